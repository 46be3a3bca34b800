/*
 * Reads a date range, a title and a report type from the starting intent, shows the range, then
 * sends one POST request for either the order report or the visit report. The response's "target"
 * array becomes a list of DailyModel rows handed to DailyOrdersAdapter, which the search box then
 * filters. A progress dialog opens before the request and closes on every answer. An empty list,
 * an error flag, unreadable JSON or a network failure all end in the no-data panel through
 * TriggerUI.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityDailyReportDetailsBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.executivemodel.adapter.DailyOrdersAdapter;
import com.lannebex.rally.orderform.executivemodel.models.DailyModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail list behind one total of TargetActivity, for the same date range: the order lines with
 * status "type" (0 pending, 1 sent, 2 cancelled) from get_exec_order_report, or for type 4 the
 * visits from get_exec_visit_report. The rows can be searched.
 */
public class DailyReportDetails extends AppCompatActivity {
    ActivityDailyReportDetailsBinding binding;
    /**
     * Stays null until a non-empty response builds it, which is why the search listener checks for
     * null.
     */
    DailyOrdersAdapter adapter;
    /**
     * Range sent to the server, in TargetActivity's y-M-d form without zero padding.
     */
    String startdate, end_date, header;
    int type;
    /**
     * Format of the range shown under the title, as TargetActivity shows its dates.
     */
    SimpleDateFormat fmt2 = new SimpleDateFormat("dd MMM yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has its own header with a back button.
        getSupportActionBar().hide();
        binding = DataBindingUtil.setContentView(DailyReportDetails.this, R.layout.activity_daily_report_details);

        startdate = getIntent().getStringExtra("startdate");
        end_date = getIntent().getStringExtra("enddate");
        header = getIntent().getStringExtra("header");
        // A missing "type" extra gives 0, so the pending-order report is requested; 4 is the only
        // value routed to the visit report.
        type = getIntent().getIntExtra("type", 0);

        binding.headerTitle.setText("" + header);
        binding.dateRange.setText(showDate(startdate) + " - " + showDate(end_date));

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The listener runs on every keystroke and passes the whole current text, not just the
        // change.
        binding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // There is no adapter until the first rows arrive, so typing before then is
                // ignored.
                if (adapter != null) {
                    adapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Type 4 is the visit total; the other types are order statuses sent as the filter.
        if (type == 4) {
            getVisitedDetails(startdate, end_date);
        } else {
            getOrderDetails(startdate, end_date, header, type);
        }
    }

    /**
     * "2024-3-5" becomes "05 Mar 2024"; a date that does not parse is shown as it came.
     */
    private String showDate(String date) {
        // A missing date extra yields null here and is shown as an empty side of the range.
        if (date == null) {
            return "";
        }
        try {
            // Parsing ignores the letter count for numbers, so a zero-padded "2024-03-05" is read
            // as well as "2024-3-5"; text such as "05/03/2024" throws and falls back to the raw
            // string.
            return fmt2.format(new SimpleDateFormat("yyyy-M-d").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Requests the order lines whose status equals type for the range; header is only passed on to
     * displayOrdersData for the title.
     */
    private void getOrderDetails(String startdate, String end_date, String header, int type) {
        // A new list per call; it is filled only inside the response callback below.
        ArrayList<DailyModel> orders = new ArrayList<>();
        Utils.displayCustomDailog(this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "get_exec_order_report");
        params.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        // This "type" is the stored user type, not the method's type argument, which travels as
        // "filter"; for example type 2 sends filter "2" for cancelled lines.
        params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        params.put("fdate", startdate);
        params.put("tdate", end_date);
        params.put("filter", String.valueOf(type));

        // The copy is logged without the session value, while params, which the request sends,
        // keeps it.
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("session");
        Log.d("Responded", loggedParams.toString());

        RequestQueue queue = Utils.newRequestQueue(getApplicationContext());
        // CustomRequest takes the POST method, Utils.mAPI as the address and params as the request
        // parameters, then one listener for a parsed JSONObject and one for failures.
        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                Utils.mAPI, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseS", response.toString());
                        // Dismissed before parsing, so the dialog closes even when a JSONException
                        // follows.
                        Utils.dismissCustomDailog();
                        try {
                            // getString throws when "error" is missing, which lands in the catch
                            // and the no-data panel; any value other than "false" (case ignored)
                            // counts as a server error and shows "msg".
                            String err = response.getString("error");
                            if (err.equalsIgnoreCase("false")) {

                                // optString gives "" for absent keys, so a row missing a field
                                // still becomes a DailyModel with that field empty and stays
                                // filterable as text.
                                JSONArray rows = response.getJSONArray("target");
                                Log.d("ResponseSCount", "" + rows.length());


                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject jsonObject = rows.getJSONObject(i);
                                    DailyModel model = new DailyModel();
                                    model.setDate(jsonObject.optString("order_date"));
                                    model.setPartyname(jsonObject.optString("cust_name"));
                                    model.setOrderid(jsonObject.optString("order_id"));
                                    model.setItem_name(jsonObject.optString("prod_name"));
                                    model.setValue(jsonObject.optString("itemvalue"));
                                    orders.add(model);
                                }
                                // Only a non-empty list creates the adapter; with zero rows
                                // adapter stays null and typing in the search box has no effect.
                                if (orders.size() > 0) {
                                    displayOrdersData(orders, header);
                                } else {
                                    Toast.makeText(DailyReportDetails.this, "No Data Found", Toast.LENGTH_SHORT).show();
                                    TriggerUI(false);
                                }

                            } else {
                                // A missing "msg" makes getString throw here, which the catch
                                // below turns into the Json Error toast.
                                Toasty.error(getApplicationContext(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                                TriggerUI(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                            TriggerUI(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());
                Utils.dismissCustomDailog();
                TriggerUI(false);
            }
        });
        // Each attempt may wait 90000 ms, with Volley's default retry count and backoff
        // multiplier, before the error listener runs.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request runs asynchronously; the method returns before any row exists.
        queue.add(jsonObjReq);
    }

    private void displayOrdersData(ArrayList<DailyModel> orders, String header) {
        binding.headerTitle.setText("" + header);
        // The third argument is 1 for order rows here and 2 for visit rows in displayViistedData.
        adapter = new DailyOrdersAdapter(this, orders, 1);
        binding.dailyRecycerview.setAdapter(adapter);
        TriggerUI(true);
    }

    private void displayViistedData(ArrayList<DailyModel> visited) {
        // The title is replaced with "Visited" whatever header the intent carried.
        binding.headerTitle.setText("Visited");
        adapter = new DailyOrdersAdapter(this, visited, 2);
        binding.dailyRecycerview.setAdapter(adapter);
        TriggerUI(true);
    }

    /**
     * Same flow as getOrderDetails but with get_exec_visit_report and no "filter"; each row keeps
     * only id, datetime as date and cust_name, so orderid, item_name and value stay at
     * DailyModel's "" defaults.
     */
    private void getVisitedDetails(String startdate, String end_date) {
        ArrayList<DailyModel> orders = new ArrayList<>();
        Utils.displayCustomDailog(this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "get_exec_visit_report");
        params.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        params.put("fdate", startdate);
        params.put("tdate", end_date);

        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("session");
        Log.d("Responded", loggedParams.toString());

        RequestQueue queue = Utils.newRequestQueue(getApplicationContext());
        CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                Utils.mAPI, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseS", response.toString());
                        Utils.dismissCustomDailog();
                        try {
                            String err = response.getString("error");
                            if (err.equalsIgnoreCase("false")) {

                                JSONArray rows = response.getJSONArray("target");
                                Log.d("ResponseSCount", "" + rows.length());

                                for (int i = 0; i < rows.length(); i++) {
                                    JSONObject jsonObject = rows.getJSONObject(i);
                                    DailyModel model = new DailyModel();
                                    model.setId(jsonObject.optString("id"));
                                    model.setDate(jsonObject.optString("datetime"));
                                    model.setPartyname(jsonObject.optString("cust_name"));


                                    orders.add(model);
                                }
                                if (orders.size() > 0) {
                                    displayViistedData(orders);
                                } else {
                                    Toast.makeText(DailyReportDetails.this, "No Data Found", Toast.LENGTH_SHORT).show();
                                    TriggerUI(false);
                                }

                            } else {
                                Toasty.error(getApplicationContext(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                                TriggerUI(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                            TriggerUI(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());
                Utils.dismissCustomDailog();
                TriggerUI(false);
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(90000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjReq);
    }

    /**
     * Keeps exactly one of the list and the no-data panel visible.
     */
    void TriggerUI(boolean isHaveData) {
        if (isHaveData) {
            binding.dailyRecycerview.setVisibility(View.VISIBLE);
            binding.nodataLl.setVisibility(View.GONE);
        } else {
            binding.dailyRecycerview.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);
        }
    }
}
