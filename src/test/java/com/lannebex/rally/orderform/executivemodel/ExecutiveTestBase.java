package com.lannebex.rally.orderform.executivemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.orderform.AppTestBase;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/** Shared steps of the executive's jobs: the signed-in executive, screens opened in turn, rows. */
public abstract class ExecutiveTestBase extends AppTestBase {
    static final String EXECUTIVE = "9000000011";

    /** Data[0] of the executive's login (userid, session...). */
    protected JSONObject login;
    /** For each screen opened by open(): the screen that started it and the intent it used. */
    private final Map<Activity, Object[]> openedBy = new HashMap<>();

    protected JSONObject signInExecutive() {
        login = signIn(EXECUTIVE);
        return login;
    }

    /** Id of the seeded customer with this name. */
    protected String customerId(String name) {
        for (JSONObject c : server.customers()) {
            if (c.optString("cust_name").equals(name)) {
                return c.optString("cust_id");
            }
        }
        throw new AssertionError("no customer " + name);
    }

    /** Starts the screen the given one opened last, after checking which screen that is. */
    protected <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(screen, intent).setup().get();
        openedBy.put(next, new Object[]{from, intent});
        return next;
    }

    /**
     * Hands the result a finished screen set back to the screen that opened it, parcelled as a
     * device hands it over (a copy, not the finished screen's own lists).
     */
    protected void returnResult(Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " is finishing", finished.isFinishing());
        Object[] caller = openedBy.get(finished);
        Intent result = shadowOf(finished).getResultIntent();
        if (result != null) {
            Parcel parcel = Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(finished).getResultCode(), result);
    }

    /**
     * The row view at the position, after laying the list out tall enough to hold every row. A
     * data-bound row gets its values now rather than on the next frame.
     */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        ViewDataBinding binding = DataBindingUtil.getBinding(row);
        if (binding != null) {
            binding.executePendingBindings();
        }
        return row;
    }

    /** A finger tap on a laid-out row, for lists whose rows are handled by a touch listener. */
    protected static void tap(RecyclerView list, int position) {
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
    }
}
