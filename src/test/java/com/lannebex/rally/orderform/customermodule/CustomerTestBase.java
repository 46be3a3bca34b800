package com.lannebex.rally.orderform.customermodule;

import android.content.Intent;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.AppTestBase;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;


/** The customer 9000000002 of the distributor signed in, and the steps the customer's screens need. */
public abstract class CustomerTestBase extends AppTestBase {

    protected JSONObject login;

    @Before
    public void signInCustomer() {
        login = signIn("9000000002");
    }

    /** Posts a call to the server stand-in as the signed-in user, as the app would (name, value, ...). */
    protected JSONObject call(String method, String... pairs) {
        String[] fields = new String[pairs.length + 2];
        fields[0] = "subid";
        fields[1] = login.optString("subid");
        System.arraycopy(pairs, 0, fields, 2, pairs.length);
        return callAs(login, method, fields);
    }

    /** Places an order on the server for the signed-in customer: product id, quantity, rate, ... */
    protected JSONObject order(String... lines) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < lines.length; i += 3) {
            data.append(data.length() == 0 ? "" : ",").append("{\"item_id\":\"").append(lines[i])
                    .append("\",\"Qty\":\"").append(lines[i + 1]).append("\",\"Rate\":").append(lines[i + 2]).append('}');
        }
        String user = login.optString("userid");
        return call("insertorder", "custid", user, "jsondata", "{\"Data\":[" + data + "],\"PartyID\":\"" + user + "\"}");
    }

    /** The row's view, after laying the list out so its rows exist. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, Math.max(list.getMeasuredHeight(), 2000));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on a row, for lists that listen to touches rather than clicks. */
    protected static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The intent as the system hands it to the next screen: through a Parcel, so its extras are copies. */
    protected static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Browses to the product of this title (Products list, search, tap) and returns what the tap opens. */
    protected Intent productIntent(String title) {
        OrderNowActivity browse = Robolectric.buildActivity(OrderNowActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        RecyclerView rows = browse.findViewById(R.id.products_recylerview);
        pumpUntil("the products", () -> rows.getAdapter() != null);
        ((TextView) browse.findViewById(R.id.product_search)).setText(title);
        row(rows, 0).performClick();
        return nextStarted(browse);
    }
}
