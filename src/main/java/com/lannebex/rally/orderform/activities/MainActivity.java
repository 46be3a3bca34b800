/*
 * Acts as a splash screen that waits two seconds and then routes the user. A launch whose extras
 * contain "type", as from a notification, opens a notification screen; every other launch goes
 * through handleLogin. handleLogin looks for a saved "userid" in the "Rally" preferences. Without
 * one it opens Login in customer mode. With one it verifies the session with the server
 * (sessionIfo) when online, or opens the dashboard directly (openHome) when offline. openHome
 * picks the executive or customer dashboard from the saved "type", and onRestart runs handleLogin
 * again.
 */
package com.lannebex.rally.orderform.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.CustomerDashBoard3;
import com.lannebex.rally.orderform.executivemodel.ExecutiveDashBoard2;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Both fields are filled only from the launching intent's extras and stay null when those keys
     * are absent.
     */
    String  type=null,id=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The 2000 ms delay keeps the splash layout visible. A Handler built with no arguments
        // uses this thread's Looper, so the routing runs on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("type")) {

                        if (getIntent().getExtras().containsKey("type")) {
                            // Bundle.getString returns null when the value stored under "type" is
                            // not a String, which then takes the null branch below.
                            type = getIntent().getExtras().getString("type");
                        }
                        if (getIntent().getExtras().containsKey("id")) {
                            id = getIntent().getExtras().getString("id");
                        }


                        Intent intent=null;
                        // A null type opens NotificationActiivty, and "message" opens
                        // FcmNotification with the id. Any other value leaves intent null, so
                        // nothing starts and this activity is not finished.
                        if (type==null) {

                            intent=new Intent(getApplicationContext(), NotificationActiivty.class);

                        }
                      else
                            if (type.equals("message")){
                                 intent=new Intent(getApplicationContext(), FcmNotification.class);
                                 intent.putExtra("id",id);
                            }


                            if (intent!=null){
                                startActivity(intent);
                            }

                    }
                    else {
                        handleLogin();
                    }
                }
                else {


                    handleLogin();
                }

            }
        }, 2000);






    }

    void handleLogin(){

        try {
            SharedPreferences pref = getSharedPreferences("Rally", MODE_PRIVATE);
            // Only the presence of the "userid" key counts as logged in; its value is not read
            // here.
            boolean alredy_logged = pref.contains("userid");

            if (alredy_logged) {

                // Online, the server confirms the session before any dashboard opens. Offline, the
                // saved login opens its dashboard with no check.
                if (InternetConnection.checkConnection(getApplicationContext())){

                    sessionIfo();
                }
                else {
                    openHome();
                }


            } else {

                startActivity(new Intent(getApplicationContext(), Login.class).putExtra("type",1));
                finish();

            }


        }
        catch (Exception e){
            // Any exception thrown in the block above, including from startActivity or the calls
            // it makes, is reduced to this toast.
            Toast.makeText(getApplicationContext(),"SharePreference Error",Toast.LENGTH_SHORT).show();
        }
    }

    /** The saved login's dashboard: type "2" the executive's, type "1" the customer's. */
    private void openHome() {
        // getData is called separately in each branch. A saved type other than "1" or "2" starts
        // nothing and leaves this screen open.
        if (PreferenceUtil.getData("type", getApplicationContext()).equalsIgnoreCase("2")) {
            startActivity(new Intent(MainActivity.this, ExecutiveDashBoard2.class));
            finish();
        } else if (PreferenceUtil.getData("type", getApplicationContext()).equalsIgnoreCase("1")) {
            startActivity(new Intent(MainActivity.this, CustomerDashBoard3.class));
            finish();
        }
    }

    private void sessionIfo() {

        final Map<String, String> params = new HashMap<>();

        params.put("method", "sessioncheck");
        params.put("userid",PreferenceUtil.getData("userid",MainActivity.this));
        params.put("session",PreferenceUtil.getData("session",MainActivity.this));
        params.put("type",PreferenceUtil.getData("type",getApplicationContext()));
        // ctype carries the saved "sub_type". All five values come from PreferenceUtil rather than
        // the "Rally" file read in handleLogin.
        params.put("ctype",PreferenceUtil.getData("sub_type",getApplicationContext()));
        // The session token is kept out of the log
        Log.d("Responded","method="+params.get("method"));

        RequestQueue requestQueue = Utils.newRequestQueue(MainActivity.this);
        CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                Utils.mAPI, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("ResponseS",response.toString());

                try {
                    // Only "false", in any letter case, keeps the session. Any other value sends
                    // the user back to Login in customer mode, even when the saved type was
                    // executive.
                    if (response.getString("error").equalsIgnoreCase("false")) {
                        openHome();
                    }
                    else {

                        startActivity(new Intent(MainActivity.this, Login.class).putExtra("type",1));
                        finish();


                    }




                } catch (JSONException e) {

                    // A missing "error" key lands here: the toast shows, but no screen opens, so
                    // the splash stays up.
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "Json Error:\n"+e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE",error.toString());
                Toast.makeText(MainActivity.this, "Volley Error:\n"+error.getMessage(), Toast.LENGTH_LONG).show();
                // Unchecked, as when offline: the saved login opens its dashboard.
                openHome();



            }
        });

        // The retry settings come from Utils, not from the 90-second policy that Login builds.
        jsObjRequest.setRetryPolicy(Utils.getDeafultRetryConf());

        requestQueue.add(jsObjRequest);

    }

    /**
     * Runs when the user comes back to this activity after it was stopped. With a saved userid,
     * each return starts a new session check while online.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        handleLogin();

    }
}
