/*
 * Collects a mobile number, asks the server to send a login OTP, and passes the returned OTP and
 * session to the Otp screen. The intent extra "type" chooses customer mode (1, the default) or
 * executive mode (2). That mode sets the header, shows or hides the link that relaunches this
 * screen in executive mode, and picks the request method and parameters. onCreate also reads the
 * app signature hash and starts the SMS Retriever, so a customer-mode request can carry that hash.
 * Each send click validates the input, shows the loading dialog and posts a CustomRequest; both of
 * its listeners dismiss that dialog.
 */
package com.lannebex.rally.orderform.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.utils.AppSignatureHelper;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {



        TextView header,executive_login;
        EditText phonenum;
        Button sendotp;
        /**
         * Holds 1 for customer or 2 for executive. It is read once in onCreate and reused for the
         * request parameters and the Otp intent.
         */
        int type;
        ImageView back;
        /**
         * The first app signature from AppSignatureHelper; it is sent as s_secret only in customer
         * mode.
         */
        String hashcode;
    Animation down_to_up;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login);

            phonenum = findViewById(R.id.phonenum);
            sendotp = findViewById(R.id.sendotp);
            header = findViewById(R.id.header);
            executive_login = findViewById(R.id.executive_login);
            back = findViewById(R.id.back);

             // A missing extra yields 1, so a plain launch is a customer login. Any value other
             // than 1 or 2 leaves the layout's own header text and link visibility unchanged.
             type = getIntent().getIntExtra("type",1);
             if (type == 1) {
                 header.setText("Customer Login");
                 executive_login.setVisibility(View.VISIBLE);
             }
             else
                 if (type ==2){
                     header.setText("Executive Login");
                     executive_login.setVisibility(View.GONE);
                 }

             executive_login.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // Relaunches this same activity with type 2 and finishes the current one, so
                     // back does not return to the customer form.
                     startActivity(new Intent(Login.this,Login.class).putExtra("type",2));
                     finish();
                 }
             });

            // Only the first entry of the helper's signature list is used.
            hashcode = new AppSignatureHelper(getApplicationContext()).getAppSignatures().get(0);
            Log.d("hashcode",hashcode);

            // Get an instance of SmsRetrieverClient, used to start listening for a matching
            // SMS message.
           SmsRetrieverClient client = SmsRetriever.getClient(Login.this);

// Starts SmsRetriever.
            Task<Void> task = client.startSmsRetriever();

// Listen for success/failure of the start Task.
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Successfully started retriever

                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Failure to start the retriever is ignored

                }
            });
            sendotp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: empty text first, then a length of exactly 10. For
                    // example, "98765" passes the first test, fails the second and shows the
                    // 10-digit snackbar.
                    if (phonenum.getText().toString().isEmpty()){
                        Snackbar.make(getWindow().getDecorView().getRootView(),
                                "Enter Number",Snackbar.LENGTH_LONG).show();
                    }
                    else
                        if (phonenum.getText().toString().length()!=10){
                            Snackbar.make(getWindow().getDecorView().getRootView(),
                                    "Invalid Phone Num..Enter 10 digits",Snackbar.LENGTH_LONG).show();
                        }
                        else {
                            // The dialog opened here is closed by whichever listener Volley calls,
                            // including the JSON-error path of the success listener.
                            Utils.displayAnimDailog(Login.this);
                            final Map<String, String> params = new HashMap<>();
                            // Executive mode posts method "login" without the hash. Customer mode
                            // posts "loginnew" plus s_secret, the app hash that the SMS Retriever
                            // needs to appear in the incoming message.
                            if (type ==2)
                                params.put("method", "login");
                            else {
                                params.put("method", "loginnew");
                                params.put("s_secret", hashcode);
                            }
                            params.put("mobile",phonenum.getText().toString());
                            params.put("type",String.valueOf(type));
                            Log.d("Responded",params.toString());
                            CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
                                    Utils.mAPI, params, createRequestSuccessListener(),
                                    createRequestErrorListener());

                            // A new queue is built through Utils on every valid click.
                            RequestQueue requestQueue = Utils.newRequestQueue(Login.this);
                            // The first attempt waits up to 90000 ms. With one retry and
                            // multiplier 1.0, the retry's timeout grows by 90000 × 1.0 to 180000
                            // ms before the error listener finally runs.
                            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
                            requestQueue.add(jsObjRequest);
                        }
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        /**
         * Builds the listener that branches on the string field "error". The value "true" clears
         * the number and shows the server's msg. Any other value reads otp and session from the
         * first element of the "login" array and opens Otp with the mobile number and type.
         */
        public Response.Listener<JSONObject> createRequestSuccessListener() {
            return new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The response carries the OTP and session, so only the error flag is logged
                    Log.d("ResponseSuccess", "===> Response => error=" + response
                            .optString("error"));
                    try {


                        // getString throws when "error" is absent, which sends control to the
                        // catch below. The comparison is case-sensitive, so only exactly "true"
                        // counts as failure.
                        if (response.getString("error").equals("true")) {
                            phonenum.setText("");
                            Toasty.error(getApplicationContext(), response.getString("msg"), Toast.LENGTH_LONG).show();
                            Utils.dismissAnimDailog();
                        }
                        else {

                            Utils.dismissAnimDailog();
                         Intent intent = new Intent(getApplicationContext(),Otp.class);
                         intent.putExtra("mobile",phonenum.getText().toString());
                         // getJSONArray and getJSONObject(0) throw on a missing or empty "login"
                         // array, which also reaches the catch. optString gives "" for a missing
                         // otp or session.
                         intent.putExtra("otp",response.getJSONArray("login").getJSONObject(0).optString("otp"));
                         intent.putExtra("session",response.getJSONArray("login").getJSONObject(0).optString("session"));
                         intent.putExtra("type",type);
                         startActivity(intent);
                         // Finishing drops the login screen from the back stack, so back from Otp
                         // does not return here.
                         finish();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The dialog must be closed here too, because a parse failure skips both
                        // dismiss calls above.
                        Utils.dismissAnimDailog();
                        Toast.makeText(Login.this, "Json Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            };
        }

        /**
         * Volley calls this on network failure, on timeout after the retry, and on an error HTTP
         * status. The dialog is dismissed first so the screen is usable again.
         */
        private Response.ErrorListener createRequestErrorListener() {
            return new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Utils.dismissAnimDailog();
                    Log.d("ResponseError", "===> JsonObjectRequest error ");
                    Log.d("ResponseError", error.toString());

                    Toasty.error(Login.this,"Something went wrong", Toast.LENGTH_SHORT).show();

                }
            };
        }


    /**
     * Loads the bottom-to-top animation into down_to_up and plays it on the send button.
     */
    private void HandleAnimations(){

            down_to_up = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_down_to_up);
            sendotp.startAnimation(down_to_up);
        }
    }
