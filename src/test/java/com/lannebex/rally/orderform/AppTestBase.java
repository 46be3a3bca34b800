package com.lannebex.rally.orderform;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Runs each test against a fresh server stand-in on an ephemeral port, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    private HttpServer proxy;

    @Before
    public void startServer() {
        installSignature();
        server = StubServer.start(0);
        Utils.mAPI = server.apiUrl();
    }

    @After
    public void stopServer() throws Exception {
        // the app's progress dialogs are static: close them while this test's screens are alive
        Utils.dismissCustomDailog();
        Utils.dismissBubbleDailog();
        Utils.dismissAnimDailog();
        // so is Material's snackbar manager: let go of this test's snackbar, or the next one waits behind it
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        // and FileProvider's roots, which name this test's own folders
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server.stop();
        if (proxy != null) {
            proxy.stop(0);
        }
    }

    /** Puts a proxy before the server that answers an error for the method named in failing[0]. */
    protected void startProxy(String[] failing) throws Exception {
        String target = server.apiUrl();
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] body = read(exchange.getRequestBody());
            String form = "&" + new String(body, StandardCharsets.UTF_8);
            byte[] reply;
            if (URLDecoder.decode(form, "UTF-8").contains("&method=" + failing[0] + "&")) {
                reply = "{\"error\":\"true\",\"msg\":\"Try again later\",\"message\":\"Try again later\"}"
                        .getBytes(StandardCharsets.UTF_8);
            } else {
                HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
                reply = read(c.getInputStream());
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        proxy.start();
        Utils.mAPI = "http://127.0.0.1:" + proxy.getAddress().getPort() + "/api";
    }

    protected static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream s = in) {
            for (int b; (b = s.read()) != -1; ) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    /**
     * Runs the main looper until the condition holds (Volley delivers its replies there); the
     * looper's clock moves on with the time waited, so delayed posts run too.
     */
    protected static void pumpUntil(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Pumps the main looper for the given time, moving its clock on as well. */
    protected static void pumpFor(long millis) {
        for (long t = 0; t < millis; t += 10) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** An installed app is signed: Login reads the SMS Retriever hash from the signature. */
    static void installSignature() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName()).signatures =
                new android.content.pm.Signature[]{new android.content.pm.Signature("30820122")};
    }

    /** Signs in on the server as the app does and saves the preferences that Otp saves. */
    protected JSONObject signIn(String mobile) {
        JSONObject data = server.signIn(mobile);
        android.content.Context c = RuntimeEnvironment.getApplication();
        PreferenceUtil.saveData("userid", data.optString("userid"), c);
        PreferenceUtil.saveData("mobile", data.optString("mobile"), c);
        PreferenceUtil.saveData("session", data.optString("session"), c);
        PreferenceUtil.saveData("type", data.optString("type"), c);
        PreferenceUtil.saveData("sub_type", data.optString("custType"), c);
        PreferenceUtil.saveData("sub_id", data.optString("subid"), c);
        return data;
    }

    /** A form POST to the server as the app sends it (name, value, ...); the reply as JSON. */
    protected JSONObject post(String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8")).append('&');
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.apiUrl()).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return new JSONObject(in.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The same POST as the given login (its Data[0]): method, id, session and type, then the fields. */
    protected JSONObject callAs(JSONObject as, String method, String... fields) {
        String[] all = new String[8 + fields.length];
        String[] head = {"method", method, "id", as.optString("userid"), "session", as.optString("session"),
                "type", as.optString("type")};
        System.arraycopy(head, 0, all, 0, 8);
        System.arraycopy(fields, 0, all, 8, fields.length);
        return post(all);
    }

    /** The next activity the given one started, or fails. */
    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started by " + activity.getClass().getSimpleName());
        }
        return intent;
    }

    /** Every visible text under the view, for assertions on what a screen shows. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
