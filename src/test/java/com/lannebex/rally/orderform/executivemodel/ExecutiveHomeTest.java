/*
 * Signs in as an executive and drives ExecutiveDashBoard2 under Robolectric against the test
 * server. The first test waits for the Home fragment's counts, greeting and messages. It then
 * follows the unread-message dot from visible to gone as each message detail is opened and the
 * activity returns to the foreground. The second test rebuilds and then removes the Home
 * fragment's view while replies may still be pending, and checks that the list holds each message
 * once.
 */
package com.lannebex.rally.orderform.executivemodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.activities.FcmNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 1: the executive's home, its Home fragment and the unread-message dot. */
public class ExecutiveHomeTest extends ExecutiveTestBase {

    @Test
    public void homeShowsCountsAndMessagesAndTheDotFollowsUnreadMessages() {
        signInExecutive();
        ActivityController<ExecutiveDashBoard2> controller = Robolectric.buildActivity(ExecutiveDashBoard2.class).setup();
        ExecutiveDashBoard2 home = controller.get();
        TextView items = home.findViewById(R.id.HomeItemscount);
        TextView customers = home.findViewById(R.id.HomeCustcount);
        ListView messages = home.findViewById(R.id.listviewmessages);
        TextView greeting = home.findViewById(R.id.exec_name);
        // The item count starts as " 0" with a leading space. The wait ends only when that count
        // has changed, the adapter is set and the greeting carries the name.
        pumpUntil("the home", () -> messages.getAdapter() != null && !items.getText().toString().equals(" 0")
                && greeting.getText().toString().startsWith("Welcome, "));
        assertEquals(" 6", items.getText().toString());
        assertEquals(" 4", customers.getText().toString());
        assertEquals("Welcome, Ravi Kumar", greeting.getText().toString());
        // the executives' messages and those for everyone, not the customers' nor expired ones
        assertEquals(Arrays.asList(
                "Dispatch is closed on public holidays; orders placed then ship the next working day.",
                "Visit every assigned outlet at least twice this month."),
                Arrays.asList(messages.getAdapter().getItem(0), messages.getAdapter().getItem(1)));
        assertEquals(2, messages.getAdapter().getCount());

        View dot = shadowOf(home).getOptionsMenu().findItem(R.id.menu_notifications).getActionView()
                .findViewById(R.id.dot_badge);
        pumpUntil("the unread dot", () -> dot.getVisibility() == View.VISIBLE);

        // each message opens its detail, which marks it read
        for (int i = 0; i < 2; i++) {
            // Clicking position i opens FcmNotification for that message, and its detail text must
            // equal the list item at i.
            messages.performItemClick(null, i, i);
            FcmNotification detail = open(home, FcmNotification.class);
            TextView text = detail.findViewById(R.id.n_message);
            pumpUntil("the message detail", () -> text.getText().length() > 0);
            assertEquals(messages.getAdapter().getItem(i), text.getText().toString());
        }
        // Running pause through resume brings the activity back to the foreground. With both
        // messages read, the dot is expected to turn GONE.
        controller.pause().stop().restart().start().resume();
        pumpUntil("the dot to go", () -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void homeRebuiltOrLeftBeforeItsRepliesKeepsEachMessageOnce() {
        signInExecutive();
        ExecutiveDashBoard2 home = Robolectric.setupActivity(ExecutiveDashBoard2.class);
        FragmentManager fragments = home.getSupportFragmentManager();
        Fragment frag = fragments.findFragmentById(R.id.exec_home_frame);
        pumpUntil("the messages", () -> ((ListView) home.findViewById(R.id.listviewmessages)).getAdapter() != null);
        // the same fragment's view made again, as on coming back to it
        fragments.beginTransaction().detach(frag).commitNow();
        fragments.beginTransaction().attach(frag).commitNow();
        pumpFor(1000);
        assertEquals(2, ((ListView) home.findViewById(R.id.listviewmessages)).getAdapter().getCount());

        // a home left before its replies arrive lets them go
        fragments.beginTransaction().detach(frag).commitNow();
        fragments.beginTransaction().attach(frag).commitNow();
        // Removing the fragment straight after reattaching leaves its replies arriving with no
        // view. No assertion follows, so the test only requires that handling them throws nothing.
        fragments.beginTransaction().remove(frag).commitNow();
        pumpFor(1000);
    }
}
