package com.lannebex.rally.orderform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lannebex.rally.orderform.activities.MainActivity;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher in its host and prints each screen it reaches: the activity, its
 * title and its visible texts. It talks to the server at -Drally.api when that is given, else to a
 * server stand-in that it starts itself. Run: sh build.sh -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StubServer server = null;
        if (System.getProperty("rally.api") == null) {
            server = StubServer.start(Integer.getInteger("rally.port", 0));
            Utils.mAPI = server.apiUrl();
        }
        System.out.println("server: " + Utils.mAPI);
        AppTestBase.installSignature();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int hop = 0; hop < 5 && activity != null; hop++) {
            AppTestBase.pumpFor(2500);
            print(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null
                    : (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        if (server != null) {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getName());
        System.out.println("   title: " + activity.getTitle());
        for (String text : AppTestBase.texts(activity.getWindow().getDecorView())) {
            System.out.println("   | " + text);
        }
    }
}
