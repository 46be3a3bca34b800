/*
 * Checks notification handling for both kinds of user. A push intent given to MainActivity is
 * routed either to the FcmNotification detail screen or to the notification list. The executive's
 * dashboard list and the customer's notification list each open detail screens, and the customer's
 * unread dot clears once every message has been opened. It follows started screens with open and
 * awaitStart from LoginJobsTest, and detail asserts the screen type before waiting for its title.
 */
package com.lannebex.rally.orderform.activities;

import static com.lannebex.rally.orderform.activities.LoginJobsTest.awaitStart;
import static com.lannebex.rally.orderform.activities.LoginJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.AppTestBase;
import com.lannebex.rally.orderform.customermodule.CustomerDashBoard3;
import com.lannebex.rally.orderform.executivemodel.ExecutiveDashBoard2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** A push opened from the tray, and the notification list, detail and unread dot. */
public class NotificationJobsTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the detail screen the intent names and waits until it shows the message. */
    private static FcmNotification detail(Intent intent, final String title) {
        // Fails fast if the intent names another screen, before anything is built from it.
        assertEquals(FcmNotification.class.getName(), intent.getComponent().getClassName());
        final FcmNotification screen = open(intent);
        pumpUntil("the message " + title, () -> text(screen, R.id.n_title).equals(title));
        return screen;
    }

    private static void awaitImage(final Activity detail) {
        // The image loads after the text, so its drawable is polled until set.
        final ImageView image = detail.findViewById(R.id.n_image);
        pumpUntil("the message's image", () -> image.getDrawable() != null);
    }

    @Test
    public void aPushOpenedFromTheTrayShowsItsMessage() {
        signIn("9000000002");
        // A push carries type message and the message id as string extras, as a tapped tray
        // notification hands them to MainActivity.
        Intent push = new Intent(app, MainActivity.class).putExtra("type", "message").putExtra("id", "1");
        Activity splash = Robolectric.buildActivity(MainActivity.class, push).setup().get();
        FcmNotification screen = detail(awaitStart(splash, "the pushed message"), "New season stock");
        assertEquals("School bags and bottles for the new term are now in stock.", text(screen, R.id.n_message));
        awaitImage(screen);

        // With a null type the splash opens the whole notification list instead of one message.
        Intent untyped = new Intent(app, MainActivity.class).putExtra("type", (String) null);
        splash = Robolectric.buildActivity(MainActivity.class, untyped).setup().get();
        assertEquals(NotificationActiivty.class.getName(),
                awaitStart(splash, "the notification list").getComponent().getClassName());
    }

    @Test
    public void notificationsAreListedOpenedAndClearTheUnreadDot() {
        signIn("9000000011");
        ExecutiveDashBoard2 executiveHome = Robolectric.setupActivity(ExecutiveDashBoard2.class);
        final ListView messages = executiveHome.findViewById(R.id.listviewmessages);
        // The adapter must be set before its count means anything; the executive has two messages.
        pumpUntil("the executive's messages", () -> messages.getAdapter() != null && messages.getCount() == 2);
        // performItemClick needs a row view, so the adapter builds the one at position 1.
        messages.performItemClick(messages.getAdapter().getView(1, null, messages), 1, 1);
        awaitImage(detail(awaitStart(executiveHome, "the message"), "Monthly target"));
        NotificationActiivty executiveList = Robolectric.setupActivity(NotificationActiivty.class);
        final RecyclerView executiveRows = executiveList.findViewById(R.id.notification_recycerview);
        pumpUntil("the executive's list", () -> executiveRows.getChildCount() == 2);
        assertTrue(texts(executiveRows).containsAll(Arrays.asList("Monthly target", "Holiday notice")));

        // Switches to a customer, whose home shows a dot while any message is unread.
        signIn("9000000002");
        ActivityController<CustomerDashBoard3> home = Robolectric.buildActivity(CustomerDashBoard3.class).setup();
        final CustomerDashBoard3 customerHome = home.get();
        pumpUntil("the unread dot", () -> customerHome.findViewById(R.id.dot_badge) != null
                && customerHome.findViewById(R.id.dot_badge).getVisibility() == View.VISIBLE);

        NotificationActiivty list = Robolectric.setupActivity(NotificationActiivty.class);
        final RecyclerView rows = list.findViewById(R.id.notification_recycerview);
        pumpUntil("the notification list", () -> rows.getChildCount() == 2);
        assertTrue(texts(rows).containsAll(Arrays.asList("New season stock", "Holiday notice")));
        String[] titles = {"New season stock", "Holiday notice"};
        // Both rows' details are opened before the home comes back, and only then is the dot
        // expected to clear.
        for (int i = 0; i < titles.length; i++) {
            rows.getChildAt(i).performClick();
            detail(awaitStart(list, "the detail"), titles[i]);
        }

        // The same home is cycled through stop, restart and resume rather than rebuilt, so the dot
        // it already shows has to be recomputed on return.
        home.pause().stop().restart().resume();
        pumpUntil("the dot to clear", () -> customerHome.findViewById(R.id.dot_badge).getVisibility() != View.VISIBLE);
    }
}
