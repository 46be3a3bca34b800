/*
 * Drives the app's login flows through Robolectric against the test server. It covers the splash
 * screen's session check, customer and executive OTP login, SMS auto-fill of the code, logout from
 * both dashboards, and the errors for bad input or a refused session. The helpers chain the
 * screens: login builds Login with a type extra, requestOtp types the number and opens the Otp
 * screen that the send button starts, and enterOtp submits a code and returns the home intent
 * without opening it. Each test then checks the keys saved in the preferences file named Rally and
 * what the server recorded. open and awaitStart are static so the notification tests reuse them.
 */
package com.lannebex.rally.orderform.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.AppTestBase;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.CustomerDashBoard3;
import com.lannebex.rally.orderform.customermodule.LocalDatabase;
import com.lannebex.rally.orderform.executivemodel.ExecutiveDashBoard2;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start (online), customer and executive login, OTP auto-fill and logout, with their rules. */
public class LoginJobsTest extends AppTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up the activity that an intent names, resolving the class from the intent's
     * component. This lets a started intent be followed to its live screen. The cast to T is
     * unchecked, so a wrong type shows up only where the caller assigns the result. An unknown
     * class name fails the test as an AssertionError.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent awaitStart(final Activity from, String what) {
        // Peeks so the started intent stays queued while pumping, then returns it through
        // nextStarted; what names the wait in the failure message.
        pumpUntil(what, () -> shadowOf(from).peekNextStartedActivity() != null);
        return nextStarted(from);
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private SharedPreferences prefs() {
        // Read directly so tests can check whether a key exists at all, not only its value.
        return app.getSharedPreferences("Rally", Context.MODE_PRIVATE);
    }

    private JSONObject user(String mobile) {
        // Customers are searched before executives because the two kinds of record keep the mobile
        // under different keys, cust_mobile and exec_mobile; a number in neither fails the test.
        for (JSONObject c : server.customers()) if (c.optString("cust_mobile").equals(mobile)) return c;
        for (JSONObject e : server.executives()) if (e.optString("exec_mobile").equals(mobile)) return e;
        throw new AssertionError("no user " + mobile);
    }

    private Login login(int type) {
        // The customer tests pass type 1, which the screen titles Customer Login.
        return Robolectric.buildActivity(Login.class, new Intent(app, Login.class).putExtra("type", type)).setup().get();
    }

    /** Types the number on Login, sends it, and opens the OTP screen that follows. */
    private Otp requestOtp(Login login, String mobile) {
        ((EditText) login.findViewById(R.id.phonenum)).setText(mobile);
        login.findViewById(R.id.sendotp).performClick();
        // The send click leads to a server request that only then starts Otp, so the start is
        // awaited rather than read at once.
        return open(awaitStart(login, "the OTP screen"));
    }

    private Intent enterOtp(Otp otp, String code) {
        ((EditText) otp.findViewById(R.id.otpvalue)).setText(code);
        otp.findViewById(R.id.signin).performClick();
        // Returns the home intent unopened so the caller can check which dashboard was chosen
        // before building it.
        return awaitStart(otp, "the home");
    }

    private static void awaitSnackbar(final Activity a, final String message) {
        // The snackbar lives inside the window's decor view, so the whole tree is searched on each
        // pump until the message appears.
        pumpUntil("the snackbar " + message, () -> shows(a.getWindow().getDecorView(), message));
    }

    private static boolean shows(View view, String message) {
        // Depth-first search for the Material snackbar text view showing exactly this message; the
        // id is checked before the cast to TextView, so other views are never cast.
        if (view.getId() == com.google.android.material.R.id.snackbar_text
                && ((TextView) view).getText().toString().equals(message)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), message)) return true;
            }
        }
        return false;
    }

    @Test
    public void startChecksTheSavedSessionAndOpensTheHome() {
        // Paired by index with homes: the first number is a customer and goes to
        // CustomerDashBoard3, the second an executive and goes to ExecutiveDashBoard2.
        String[] mobiles = {"9000000002", "9000000011"};
        Class<?>[] homes = {CustomerDashBoard3.class, ExecutiveDashBoard2.class};
        for (int i = 0; i < mobiles.length; i++) {
            signIn(mobiles[i]);
            Activity splash = Robolectric.setupActivity(MainActivity.class);
            assertEquals(homes[i].getName(), name(awaitStart(splash, "the home")));
            // The splash finishes itself after handing over, so Back does not return to it.
            assertTrue(splash.isFinishing());
        }
        // the server can't be reached: the saved login still opens its home, as offline
        Utils.mAPI = "http://127.0.0.1:1/api";
        Activity splash = Robolectric.setupActivity(MainActivity.class);
        // The executive home is expected here because the last pass of the loop left 9000000011
        // signed in.
        assertEquals(ExecutiveDashBoard2.class.getName(), name(awaitStart(splash, "the home")));
    }

    @Test
    public void customerLogsInWithTheOtpAndReachesTheHome() {
        Login login = login(1);
        assertEquals("Customer Login", text(login, R.id.header));
        Otp otp = requestOtp(login, "9000000001");
        // The OTP screen echoes the number with the +91 country prefix.
        assertTrue(text(otp, R.id.tvLogin).contains("+919000000001"));
        assertEquals("", otp.getIntent().getStringExtra("otp"));   // the code comes by SMS alone

        // The code is the one the server issued for this number, standing in for what the SMS
        // would carry.
        Intent home = enterOtp(otp, server.lastOtp("9000000001"));
        assertEquals(CustomerDashBoard3.class.getName(), name(home));
        JSONObject me = user("9000000001");
        // A successful sign-in saves the user's id, a session the server still counts as live,
        // type 1, sub_type 1 and a sub_id. The server also holds an FCM token for the number.
        assertEquals(me.optString("cust_id"), PreferenceUtil.getData("userid", app));
        assertTrue(server.isLive(PreferenceUtil.getData("session", app)));
        assertEquals("1", PreferenceUtil.getData("type", app));
        assertEquals("1", PreferenceUtil.getData("sub_type", app));
        assertTrue(prefs().contains("sub_id"));
        assertTrue(server.fcmTokens().containsKey("9000000001"));

        final CustomerDashBoard3 dash = open(home);
        NavigationView nav = dash.findViewById(R.id.nav_view);
        final TextView header = nav.getHeaderView(0).findViewById(R.id.p_name);
        // The drawer header's name arrives after the screen opens, so it is polled rather than
        // read.
        pumpUntil("the name in the drawer", () -> header.getText().toString().equals(me.optString("cust_name")));
        assertTrue(nav.getMenu().findItem(R.id.menu_customers).isVisible());
    }

    @Test
    public void executiveLogsInFromTheExecutiveLoginLink() {
        Login first = login(1);
        first.findViewById(R.id.executive_login).performClick();
        // The link starts a second Login at once, with no server round trip, so nextStarted needs
        // no wait.
        Login login = open(nextStarted(first));
        assertEquals("Executive Login", text(login, R.id.header));
        // On the executive screen the link to itself is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.executive_login).getVisibility());

        Intent home = enterOtp(requestOtp(login, "9000000011"), server.lastOtp("9000000011"));
        assertEquals(ExecutiveDashBoard2.class.getName(), name(home));
        // Executives are saved as type 2, customers as type 1.
        assertEquals("2", PreferenceUtil.getData("type", app));
        assertTrue(server.fcmTokens().containsKey("9000000011"));

        final ExecutiveDashBoard2 dash = open(home);
        String expected = "Welcome, " + user("9000000011").optString("exec_name");
        pumpUntil("the greeting", () -> text(dash, R.id.exec_name).equals(expected));
    }

    @Test
    public void theRetrievedSmsFillsTheOtpAndSignsIn() {
        Otp otp = requestOtp(login(1), "9000000002");
        String code = server.lastOtp("9000000002");
        // Builds the broadcast the SMS Retriever API delivers: a success status and a message with
        // the issued code after the prefix.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + code + " is your Rally login OTP. FA+9qCX9VSu");
        // No sign-in click follows the broadcast, so reaching the home shows the Otp screen both
        // filled the code and submitted it by itself.
        app.sendBroadcast(sms);

        Intent home = awaitStart(otp, "the home");
        // The field holds the code from the SMS, confirming the auto-fill path was taken.
        assertEquals(code, text(otp, R.id.otpvalue));
        assertEquals(CustomerDashBoard3.class.getName(), name(home));
        assertEquals(user("9000000002").optString("cust_id"), PreferenceUtil.getData("userid", app));
    }

    @Test
    public void logoutFromBothHomesClearsTheLoginAndTheLocalCart() {
        signIn("9000000001");
        CustomerDashBoard3 customerHome = Robolectric.setupActivity(CustomerDashBoard3.class);
        NavigationView nav = customerHome.findViewById(R.id.nav_view);
        // The customer home logs out from its drawer menu and the executive home from its options
        // menu; both ask for confirmation first.
        nav.getMenu().performIdentifierAction(R.id.menu_logout, 0);
        confirm();
        assertFalse(prefs().contains("userid"));
        assertEquals(Login.class.getName(), name(nextStarted(customerHome)));
        assertTrue(customerHome.isFinishing());

        // A pending order is stored in the local cart database so the executive logout can be
        // shown to empty it.
        signIn("9000000011");
        LocalDatabase cart = new LocalDatabase(app);
        Product p = new Product(app);
        p.setP_id("1");
        p.setTitle("Classic School Bag");
        p.setImage("");
        p.setPro_cat("Bags");
        p.setW_price("650");
        p.setR_price("650");
        p.setGst("12");
        p.setMoq("2");
        p.setCount("2");
        cart.insertPendingOrder(p, 0, "0");
        ExecutiveDashBoard2 executiveHome = Robolectric.setupActivity(ExecutiveDashBoard2.class);
        executiveHome.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        confirm();
        assertFalse(prefs().contains("userid"));
        // try-with-resources closes the cursor once its rows are counted.
        try (Cursor rows = cart.getPendingOrderData()) {
            assertEquals(0, rows.getCount());
        }
        assertEquals(Login.class.getName(), name(nextStarted(executiveHome)));
        assertTrue(executiveHome.isFinishing());
    }

    private static void confirm() {
        // Checks that the newest dialog is the logout question, presses its positive button, then
        // pumps briefly so the logout's work has run before the caller asserts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("DO YOU WANT TO LOGOUT", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pumpFor(50);
    }

    @Test
    public void loginAndOtpRefuseBadInputAndShowTheServersErrorSavingNothing() {
        Login login = login(1);
        EditText phone = login.findViewById(R.id.phonenum);
        // An empty number, a five-digit number and an unregistered ten-digit one are tried in turn
        // on the same screen. Each is refused with its own message.
        login.findViewById(R.id.sendotp).performClick();
        awaitSnackbar(login, "Enter Number");
        phone.setText("90000");
        login.findViewById(R.id.sendotp).performClick();
        awaitSnackbar(login, "Invalid Phone Num..Enter 10 digits");
        phone.setText("9999999999");
        login.findViewById(R.id.sendotp).performClick();
        // The server's refusal comes as a toast rather than a snackbar. It clears the field and
        // starts no screen.
        pumpUntil("the login error", () -> "Mobile number not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", phone.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        Otp otp = requestOtp(login, "9000000002");
        otp.findViewById(R.id.signin).performClick();
        awaitSnackbar(otp, "Enter Otp");
        // Picks a code sure to differ from the issued one: 0000, or 1111 when 0000 happens to be
        // the real code.
        String wrong = "0000".equals(server.lastOtp("9000000002")) ? "1111" : "0000";
        ((EditText) otp.findViewById(R.id.otpvalue)).setText(wrong);
        otp.findViewById(R.id.signin).performClick();
        pumpUntil("the OTP error", () -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // Pumps on after the toast so a late screen start or save would still be caught by the
        // checks below.
        pumpFor(100);
        assertNull(shadowOf(otp).getNextStartedActivity());
        // None of the failed attempts saved a login, and no FCM token reached the server for any
        // number.
        assertFalse(prefs().contains("userid"));
        assertFalse(prefs().contains("session"));
        assertTrue(server.fcmTokens().isEmpty());
    }

    @Test
    public void aRefusedSessionSendsToLogin() {
        JSONObject me = signIn("9000000002");
        // Prefixing the saved session makes it one the server does not know, so the splash's check
        // is refused.
        PreferenceUtil.saveData("session", "ended" + me.optString("session"), app);
        Activity splash = Robolectric.setupActivity(MainActivity.class);
        Intent next = awaitStart(splash, "the login screen");
        assertEquals(Login.class.getName(), name(next));
        // A refused session leads to the customer login, type 1.
        assertEquals(1, next.getIntExtra("type", 0));
    }
}
