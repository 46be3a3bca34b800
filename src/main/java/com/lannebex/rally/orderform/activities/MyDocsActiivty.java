/*
 * Shows the signed-in user's documents in a list fetched from the server, but only once both
 * storage permissions are held. onCreate binds the layout and then takes one of two paths. If both
 * permissions are already granted it calls LoadData at once; otherwise it requests them with code
 * 100, and onRequestPermissionsResult calls LoadData only when both come back granted. LoadData
 * posts a listmessage request built from saved preferences. Its response fills Data with
 * DocumentModel items and switches between the RecyclerView and the no-data layout.
 */
package com.lannebex.rally.orderform.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityMyDocsActiivtyBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.adapter.MyDocAdapter;
import com.lannebex.rally.orderform.models.DocumentModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDocsActiivty extends AppCompatActivity {

    ActivityMyDocsActiivtyBinding binding;
    /**
     * Document rows built from the response; the list is only appended to and never cleared.
     */
    ArrayList<DocumentModel> Data=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding inflates the layout and returns the generated binding whose views (back,
        // mydocsRecycerview, nodataLl) are used below, so it must run before any of them is
        // touched.
        binding= DataBindingUtil.setContentView(this,R.layout.activity_my_docs_actiivty);

        getSupportActionBar().hide();

        // Installs a process-wide VM policy built with no checks enabled, replacing whatever VM
        // policy was in place.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Both storage permissions must already be granted to load at once; if either is missing,
        // both are requested together and loading waits for onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            LoadData();
        } else {
            // Permission is missing and must be requested.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Load mydocs from the server
     */
    private void LoadData() {
        // The progress dialog shown here is dismissed in every branch of both listeners below,
        // including the JSON failure path.
        Utils.displayCustomDailog(this);
        Map<String, String> params = new HashMap();
        params.put("method", "listmessage");
        params.put("id", PreferenceUtil.getData("userid",getApplicationContext()));
        // Logged before session and type are added, so this log line carries only method and id.
        Log.d("Responded", params.toString());
        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        params.put("type",PreferenceUtil.getData("type",getApplicationContext()));


        // The request runs asynchronously and the listeners are called later, so nothing after
        // add() can rely on the response.
        RequestQueue requestQueue = Utils.newRequestQueue(MyDocsActiivty.this);
        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST, Utils.mAPI, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseS", response.toString());

                        Utils.dismissCustomDailog();
                        try {
                            // error is compared as the text "true", and any other value counts as
                            // success. A missing error or cust_det key makes getString or
                            // getJSONArray throw JSONException, which lands in the catch below.
                            if (response.getString("error").equals("true")) {
                                Toasty.error(getApplicationContext(), response.getString("message") + "", Toast.LENGTH_SHORT).show();
                            } else {

                                JSONArray array = response.getJSONArray("cust_det");
                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject object = array.getJSONObject(i);
                                    // optString returns "" for a missing key, so an entry lacking
                                    // file_n still becomes a row with an empty URL.
                                    DocumentModel item = new DocumentModel(getApplicationContext());
                                    item.setId(object.optString("message_id"));
                                    item.setName(object.optString("message"));
                                    item.setUrl(object.optString("file_n"));
                                    Data.add(item);

                                }

                                // With zero rows the list is hidden and nodataLl is shown;
                                // otherwise the adapter receives this same Data list object.
                                if (Data.size() > 0) {
                                    binding.mydocsRecycerview.setAdapter(new MyDocAdapter(MyDocsActiivty.this,Data));
                                    binding.mydocsRecycerview.setVisibility(View.VISIBLE);
                                    binding.nodataLl.setVisibility(View.GONE);
                                } else {
                                    binding.mydocsRecycerview.setVisibility(View.GONE);
                                    binding.nodataLl.setVisibility(View.VISIBLE);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.dismissCustomDailog();
                            Toasty.error(MyDocsActiivty.this, e.getMessage() + "", Toast.LENGTH_SHORT).show();

                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());

                Utils.dismissCustomDailog();
                // Concatenating with "" always yields a String, which is the text "null" when the
                // error has no message.
                Toasty.error(MyDocsActiivty.this, error.getMessage() + "", Toast.LENGTH_SHORT).show();

            }
        });

        requestQueue.add(jsonObjReq);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request code used in onCreate, and results for any other code are
        // ignored here.
        if (requestCode == 100) {
            // Both results must be present and granted, in the order requested (write, then read).
            // An interrupted request can return an empty array, which falls through to the denial
            // toast.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                LoadData();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
