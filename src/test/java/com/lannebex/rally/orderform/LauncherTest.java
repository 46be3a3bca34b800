/*
 * Drives the splash screen and the executive home in Robolectric against the stub server from
 * AppTestBase. launch() creates the splash, advances the main looper so its delayed start runs,
 * and returns the intent the splash started. Each call makes a new splash, so preferences saved
 * between calls change where it routes. The home test clicks each entry and reads the started
 * intent right after, since nextStarted takes that intent off the queue.
 */
package com.lannebex.rally.orderform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.activities.CustomerList;
import com.lannebex.rally.orderform.activities.ItemForSale;
import com.lannebex.rally.orderform.activities.Login;
import com.lannebex.rally.orderform.activities.MainActivity;
import com.lannebex.rally.orderform.activities.MyDocsActiivty;
import com.lannebex.rally.orderform.activities.MyOrders;
import com.lannebex.rally.orderform.activities.NotificationActiivty;
import com.lannebex.rally.orderform.activities.Profile_Activity;
import com.lannebex.rally.orderform.customermodule.CustomerDashBoard3;
import com.lannebex.rally.orderform.executivemodel.ExecutiveDashBoard2;
import com.lannebex.rally.orderform.executivemodel.SalesOrder;
import com.lannebex.rally.orderform.executivemodel.TakeOrderActivity;
import com.lannebex.rally.orderform.executivemodel.TargetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The launcher's routing by saved login, and the executive home's entries. */
public class LauncherTest extends AppTestBase {

    private Intent launch() {
        Activity splash = Robolectric.setupActivity(MainActivity.class);
        // Moves the looper clock 2.1 s on; the splash must start its next screen within that time
        // or nextStarted fails.
        pumpFor(2100);
        return nextStarted(splash);
    }

    @Test
    public void launcherRoutesByTheSavedLogin() {
        Intent intent = launch();
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        // With no saved login the route is Login, and the type extra, read with a default of 0,
        // must be 1.
        assertEquals(1, intent.getIntExtra("type", 0));

        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the saved type alone decides the screen: 1 gives the customer
        // dashboard and 2 the executive one.
        shadowOf(cm).setActiveNetworkInfo(null);
        PreferenceUtil.saveData("userid", "2", app);
        PreferenceUtil.saveData("type", "1", app);
        assertEquals(CustomerDashBoard3.class.getName(), launch().getComponent().getClassName());
        PreferenceUtil.saveData("type", "2", app);
        assertEquals(ExecutiveDashBoard2.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void executiveHomeStartsEachScreenItOffers() {
        signIn("9000000011");
        ExecutiveDashBoard2 home = Robolectric.setupActivity(ExecutiveDashBoard2.class);
        pumpFor(300);
        // Parallel arrays: clicking views[i] must start opened[i], so both keep the same length
        // and order.
        int[] views = {R.id.take_order, R.id.daily_reports, R.id.AddItem, R.id.ItemsCardViewHome,
                R.id.CustomerscardviewHome};
        Class<?>[] opened = {TakeOrderActivity.class, TargetActivity.class, SalesOrder.class,
                ItemForSale.class, CustomerList.class};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i]).performClick();
            assertEquals(opened[i].getName(), nextStarted(home).getComponent().getClassName());
        }
        int[] items = {R.id.menu_notifications, R.id.menu_myorders, R.id.menu_catalogue, R.id.menu_profile};
        Class<?>[] screens = {NotificationActiivty.class, MyOrders.class, MyDocsActiivty.class,
                Profile_Activity.class};
        for (int i = 0; i < items.length; i++) {
            // Selects each menu entry by id alone through a RoboMenuItem, without inflating the
            // options menu.
            home.onOptionsItemSelected(new RoboMenuItem(items[i]));
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }
}
