/*
 * Checks a login OTP and then registers the device's Firebase token. The mobile number, session
 * and type come from the launching intent; type 2 sends method otpcheck and every other type sends
 * otpchecknew. The check is posted when the user taps signin, or when a local broadcast with
 * action "otp" delivers the code; that broadcast is only listened for between onResume and
 * onPause. On success, requestSuccessListener stores the user's data in preferences and calls
 * PushFcmtoServer. That method posts the token and then opens the customer dashboard for type 1 or
 * the executive dashboard for type 2.
 */
package com.lannebex.rally.orderform.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.CustomerDashBoard3;
import com.lannebex.rally.orderform.executivemodel.ExecutiveDashBoard2;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Otp extends AppCompatActivity {
    EditText enterOtp;
    Button signin;
    TextView num;

    Animation down_to_up;
    /**
     * Both come from intent extras and are sent with the OTP check from the broadcast path.
     */
    String mobilenum,session;
    /**
     * Set from the check response just before PushFcmtoServer, which sends it as userid.
     */
    String Userid;
     /**
      * The launching intent, kept so later callbacks can read the mobile and session extras again.
      */
     Intent intent;
     /**
      * Defaults to 1 when the extra is missing. It selects the check method and the dashboard
      * opened after login.
      */
     int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        intent = getIntent();
       mobilenum =intent.getStringExtra("mobile");
       session = intent.getStringExtra("session");
       type = intent.getIntExtra("type", 1);
        String num2 = getIntent().getStringExtra("mobile");
        enterOtp = findViewById(R.id.otpvalue);
        signin = findViewById(R.id.signin);
        num = findViewById(R.id.tvLogin);
        // The text adds a fixed +91 prefix before the mobile number.
        num.setText("We have sent you OTP for \n +91"+num2);


        // Created here but registered only in onResume, so a code broadcast while the activity is
        // paused is not received.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // Get extra data included in the Intent
                if (intent.getAction().equalsIgnoreCase("otp")) {
                    // Fills the field with the broadcast's message extra and submits at once,
                    // without the empty check that the button uses.
                    final String message = intent.getStringExtra("message");
                    enterOtp.setText(message);
                    Utils.displayBubbleDailog(Otp.this);

                    Map<String, String> Data = new HashMap<>();
                    if (type==2) {
                        Data.put("method", "otpcheck");
                    }else {
                        Data.put("method", "otpchecknew");
                    }
                    // Uses the stored mobilenum and session fields, while the button path reads
                    // the same extras from intent again; both hold the same values.
                    Data.put("mobile", mobilenum);
                    Data.put("type", String.valueOf(type));
                    Data.put("session", session);
                    Data.put("otp", enterOtp.getText().toString());

                    Log.d("Responded", Data.keySet().toString());

                    CustomRequest cr = new CustomRequest(Request.Method.POST, Utils.mAPI,
                            Data, requestSuccessListener(), requestErrorListener());
                    Utils.newRequestQueue(Otp.this).add(cr);

                }
            }
        };


        signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a snackbar and sends nothing.
                if (enterOtp.getText().toString().isEmpty()) {

                    Snackbar.make(getWindow().getDecorView().getRootView(), "Enter Otp",
                            Snackbar.LENGTH_SHORT).show();


                } else {
                    // The bubble dialog stays up until one of the two listeners dismisses it.
                    Utils.displayBubbleDailog(Otp.this);

                    Map<String, String> Data = new HashMap<>();
                    if (type==2) {
                        Data.put("method", "otpcheck");
                    }else {
                        Data.put("method", "otpchecknew");
                    }
                        Data.put("mobile", intent.getStringExtra("mobile"));

                        Data.put("type", String.valueOf(type));
                        Data.put("session", intent.getStringExtra("session"));

                    Data.put("otp", enterOtp.getText().toString());

                    Log.d("Responded", Data.keySet().toString());

                    CustomRequest cr = new CustomRequest(Request.Method.POST, Utils.mAPI,
                            Data, requestSuccessListener(), requestErrorListener());
                    Utils.newRequestQueue(Otp.this).add(cr);

                }

            }
        });

    }


    /**
     * Every saved value is read from the first object of the Data array. A missing array or key
     * throws JSONException, which only dismisses the dialog, so nothing after the failing read is
     * saved and no navigation happens.
     */
    public Response.Listener<JSONObject> requestSuccessListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ResponseSuccess", "===> Response => error=" + response.optString("error"));
                try {
                    // The failure text is read from msg here, but from message in
                    // PushFcmtoServer's response.
                    if (response.getString("error").equalsIgnoreCase("true")) {
                        Toasty.error(Otp.this, "" + response.getString("msg"), Toast.LENGTH_LONG).show();
                        Utils.dismissBubbleDailog();

                    } else {
                        Utils.dismissBubbleDailog();

                        PreferenceUtil.saveData("userid", response.getJSONArray("Data").getJSONObject(0)
                                .getString("userid"), Otp.this);
                        PreferenceUtil.saveData("mobile", response.getJSONArray("Data").getJSONObject(0)
                                .getString("mobile"), Otp.this);
                        PreferenceUtil.saveData("session", response.getJSONArray("Data").getJSONObject(0)
                                .getString("session"), Otp.this);
                        // The type is saved as the server's string, and PushFcmtoServer reads it
                        // back for the fcmid request.
                        PreferenceUtil.saveData("type", response.getJSONArray("Data").getJSONObject(0)
                                .getString("type"), getApplicationContext());


                        // isNull is true both for a JSON null and for a missing custType key;
                        // either case stores sub_type as "0".
                        if (response.getJSONArray("Data").getJSONObject(0)
                                .isNull("custType")) {
                            PreferenceUtil.saveData("sub_type", "0", getApplicationContext());
                        } else {
                            PreferenceUtil.saveData("sub_type", response.getJSONArray("Data").getJSONObject(0)
                                    .getString("custType"), getApplicationContext());
                        }
                        // optString gives an empty string when subid is absent, rather than
                        // throwing.
                        PreferenceUtil.saveData("sub_id", response.getJSONArray("Data").getJSONObject(0)
                                .optString("subid"), getApplicationContext());

                        Userid = response.getJSONArray("Data").getJSONObject(0)
                                .getString("userid");

                        // Called last so that the type, sub_type and Userid it sends are already
                        // set.
                        PushFcmtoServer();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Utils.dismissBubbleDailog();

                }

            }
        };
    }

    /**
     * Any network or HTTP failure shows a generic toast and closes the bubble dialog; the user can
     * then retry with the button.
     */
    private Response.ErrorListener requestErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toasty.error(Otp.this, "Something goes wrong..Try again", Toast.LENGTH_SHORT).show();
                Log.d("ResponseE", "" + error.getMessage());
                Utils.dismissBubbleDailog();

            }
        };
    }

    /**
     * Fetches the Firebase instance id token and posts it as "fcmid". Navigation to a dashboard
     * happens only after that post succeeds. If the token task fails, the method closes its
     * progress dialog and returns without posting or navigating.
     */
    private void PushFcmtoServer() {
        // A second dialog, separate from the bubble dialog, that covers both the token fetch and
        // the post.
        Utils.displayCustomDailog(this);


        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Utils.dismissCustomDailog();
                            return;
                        }


                        String token = task.getResult().getToken();


                        Map<String, String> Data = new HashMap<>();
                        Data.put("method", "fcmid");
                        Data.put("userid", Userid);
                        // The session sent is the one from the intent, not the one just saved from
                        // the check response.
                        Data.put("session", intent.getStringExtra("session"));
                        Data.put("type", PreferenceUtil.getData("type", getApplicationContext()));
                        // ctype carries the sub_type saved in the success listener, "0" when
                        // custType was null.
                        Data.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
                        Data.put("fcmid", token);
                        Log.d("Responded", Data.keySet().toString());

                        CustomRequest cr = new CustomRequest(Request.Method.POST, Utils.mAPI, Data,
                                new Response.Listener<JSONObject>() {
                                    @Override
                                    public void onResponse(JSONObject response) {
                                        Log.d("ResponseS", response.toString());


                                        try {
                                            if (response.getString("error").equals("true")) {

                                                Utils.dismissCustomDailog();

                                                Toasty.error(getApplicationContext(), "" + response.getString("message"), Toast.LENGTH_SHORT).show();

                                            } else {

                                                Utils.dismissCustomDailog();
                                                Toasty.success(getApplicationContext(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();

                                                // Navigation uses the intent's type, not the one
                                                // stored from the response. A type other than 1 or 2
                                                // shows the success toast and stays on this screen.
                                                if (type == 1) {
                                                    // FLAG_ACTIVITY_CLEAR_TOP plus finish removes this
                                                    // screen, so pressing back from the dashboard does
                                                    // not return to it.
                                                    startActivity(new Intent(Otp.this, CustomerDashBoard3.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    finish();
                                                } else if (type == 2) {
                                                    startActivity(new Intent(Otp.this, ExecutiveDashBoard2.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                                    finish();
                                                }

                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();

                                            Utils.dismissCustomDailog();

                                            Toasty.error(Otp.this, "JSON Eroor:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                                        }


                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                Log.d("ResponseE", error.toString());

                                Utils.dismissCustomDailog();

                                Toasty.error(Otp.this, "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();

                            }
                        });
                        Utils.newRequestQueue(Otp.this).add(cr);

                    }
                });

    }
    private BroadcastReceiver receiver;

    @Override
    public void onResume() {
        // Registered here and unregistered in onPause, so the receiver is active only while the
        // activity is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


    private void HandleAnimations() {

        // Loads the down-to-up animation and plays it on the signin button.
        down_to_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_down_to_up);

        signin.startAnimation(down_to_up);

    }

}
