package com.lannebex.rally.orderform.customermodule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.orderform.AppTestBase;
import com.lannebex.rally.orderform.PreferenceUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The distributor 9000000001 (id 1) signed in, and the steps its screens need. */
@Config(qualifiers = "w400dp-h2000dp")
public abstract class DistributorTestBase extends AppTestBase {

    @Before
    public void signInDistributor() {
        signIn("9000000001");
    }

    /** The distributor's session, as the app saved it. */
    protected static String session() {
        return PreferenceUtil.getData("session", RuntimeEnvironment.getApplication());
    }

    /** The texts of the list's rows, once it is laid out and bound. */
    protected static List<String> rows(RecyclerView list) {
        settle();
        settle();
        return texts(list);
    }

    /** The row of the list showing this text. */
    protected static View row(RecyclerView list, String text) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** Taps the anchor of a row's popup menu and picks the item with this title. */
    protected static void pickMenu(View anchor, String title) {
        anchor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup menu", popup);
        ListView items = findList(popup.getContentView());
        assertNotNull("no menu list", items);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (String.valueOf(items.getAdapter().getItem(i)).equals(title)) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu item " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a spinner entry by its text (the spinner reports it on the next layout). */
    protected static void choose(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).equals(text)) {
                spinner.setSelection(i);
                settle();
                return;
            }
        }
        fail("no entry " + text);
    }

    /** Runs what the screen has queued: bindings, layout, dialog callbacks. */
    protected static void settle() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
