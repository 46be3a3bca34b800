/*
 * Shows the product lines of one order. onCreate reads the order id from the launching intent,
 * puts it in the action bar title, binds the three views and calls LoadDataFromServer, which posts
 * a getorders_details request built from the stored user id, session and type. The success
 * callback copies each entry of the orders_pro array into a string map in Data, then either gives
 * Data to OrderAdapter and shows the list, or shows the empty text. Network errors show the same
 * text with a toast. OrderAdapter draws each map as a row coloured by o_status, using
 * tintViewDrawable on the quantity view's icons.
 */
package com.lannebex.rally.orderform.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.BaseActivity2;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderedDetails extends BaseActivity2 {

    ListView listView;
    ProgressBar progressBar;
    TextView textView;
    /**
     * Taken from the "orderid" intent extra; shown in the title and sent as "oid". Null when the
     * extra is absent.
     */
    String orderid;

    /**
     * Rows parsed from the response, one map per product. The adapter holds this same list, not a
     * copy of it.
     */
    ArrayList<HashMap<String, String>> Data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarRequired(false);
        setContentView(R.layout.activity_ordered_details);

        Intent i = getIntent();
        orderid = i.getStringExtra("orderid");

        getSupportActionBar().setTitle("Order Id : " + orderid);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textView = findViewById(R.id.OD_textview);
        progressBar = findViewById(R.id.OD_progressbar);
        listView = findViewById(R.id.OD_listview);

        // Called last so that the views its callbacks toggle are already bound.
        LoadDataFromServer();


    }

    /**
     * Builds the POST body from the stored login values plus orderid and queues it. Results arrive
     * later in the listeners below, and those listeners are the only place the progress bar gets
     * hidden.
     */
    private void LoadDataFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "getorders_details");
        params.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        params.put("oid", orderid);
        // Logs only the parameter names, not their values.
        Log.d("Responded", params.keySet().toString());

        CustomRequest cr = new CustomRequest(Request.Method.POST, Utils.mAPI, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseS", response.toString());


                        try {
                            // The server marks failure with error set to the string "true". In
                            // that branch only a toast is shown and the view visibility is left
                            // unchanged.
                            if (response.getString("error").equals("true")) {
                                Toasty.error(getApplicationContext(), "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            } else {


                                // getJSONArray throws if orders_pro is missing, which lands in the
                                // catch and shows the empty state. The optString reads below
                                // return an empty string for a missing field instead of throwing.
                                JSONArray jsonArray = response.getJSONArray("orders_pro");
                                for (int v = 0; v < jsonArray.length(); v++) {
                                    JSONObject object = jsonArray.getJSONObject(v);
                                    // Creating HashMap
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    // Server field names are mapped to the keys the adapter reads.
                                    // OrderAdapter displays only name, qty, rate, total and
                                    // o_status; id, gst_per and gst_amt are stored but not read
                                    // there.
                                    map.put("id", object.optString("product_id"));
                                    map.put("name", object.optString("prod_name"));
                                    map.put("qty", object.optString("quantity"));
                                    map.put("rate", object.optString("price"));
                                    map.put("gst_per", object.optString("gst"));
                                    map.put("gst_amt", object.optString("tax"));
                                    map.put("total", object.optString("total"));
                                    map.put("o_status", object.optString("o_status"));
                                    // adding HashMap to ArrayList
                                    Data.add(map);
                                }

                                // An empty orders_pro array leaves Data empty and takes the else
                                // branch, which shows textView instead of the list.
                                if (Data.size() > 0) {

                                    progressBar.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);

                                    // Creating an Adapter object
                                    OrderAdapter mAdapter = new OrderAdapter(getApplicationContext(), Data);

                                    // Setting the adapter to the list
                                    listView.setAdapter(mAdapter);
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    listView.setVisibility(View.GONE);
                                    textView.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            // Any JSON read failure, including a missing error key, ends here. It
                            // shows the empty state and a toast with the exception message.
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);

                            Toasty.error(OrderedDetails.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Covers network and HTTP failures; the UI ends in the same empty state as a parse
                // failure.
                Log.d("ResponseE", error.toString());

                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                Toasty.error(OrderedDetails.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });
        // Callbacks for this request are delivered on the main thread by Volley, so they can touch
        // the views directly.
        Utils.newRequestQueue(this).add(cr);
    }

    /**
     * Inner, non-static class, so getView uses the activity's getSystemService and getResources
     * rather than the stored context.
     */
    class OrderAdapter extends BaseAdapter {

        ArrayList<HashMap<String, String>> data;
        Context context;
        /**
         * Shared fields overwritten by every getView call; after each call they hold the views of
         * the most recently built row.
         */
        TextView name, qnty, price, amnt;
        View view;

        public OrderAdapter(Context context,
                            ArrayList<HashMap<String, String>> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            // One row per parsed product map.
            return data.size();
        }

        @Override
        public Object getItem(int item) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call, and the passed-in convertView is replaced
            // rather than reused.
            convertView = inflater.inflate(R.layout.ordered_layout_item, null);

            name = convertView.findViewById(R.id.product_name);
            qnty = convertView.findViewById(R.id.product_qty);
            price = convertView.findViewById(R.id.product_amount);
            amnt = convertView.findViewById(R.id.product_total);
            view = convertView.findViewById(R.id.view);

            name.setText("" + data.get(position).get("name"));
            qnty.setText("" + data.get(position).get("qty"));
            // Both amounts get a rupee sign: rate has a space after the sign, total does not.
            price.setText("₹ " + data.get(position).get("rate"));
            amnt.setText("₹" + data.get(position).get("total"));
            // o_status picks the colour set. "0" gives blue with the pending background, "1" gives
            // colorGreenT with the sent background, and "2" gives colorRed with the cancelled
            // background; any other value keeps the layout's default look. For example, a row with
            // o_status "1" gets a green divider plus green text and sent backgrounds on price,
            // quantity and total.
            if (data.get(position).get("o_status").equals("0")) {

                view.setBackgroundColor(getResources().getColor(R.color.blue));
                price.setBackground(getResources().getDrawable(R.drawable.button_pending_bg));
                price.setTextColor(getResources().getColor(R.color.blue));
                qnty.setBackground(getResources().getDrawable(R.drawable.button_pending_bg));
                qnty.setTextColor(getResources().getColor(R.color.blue));
                // Only the quantity view's compound drawables are tinted to match the status
                // colour.
                tintViewDrawable(qnty, getResources().getColor(R.color.blue));

                amnt.setBackground(getResources().getDrawable(R.drawable.button_pending_bg));
                amnt.setTextColor(getResources().getColor(R.color.blue));

            } else if (data.get(position).get("o_status").equals("1")) {
                view.setBackgroundColor(getResources().getColor(R.color.colorGreenT));

                price.setBackground(getResources().getDrawable(R.drawable.button_sent_bg));
                price.setTextColor(getResources().getColor(R.color.colorGreenT));
                qnty.setBackground(getResources().getDrawable(R.drawable.button_sent_bg));
                qnty.setTextColor(getResources().getColor(R.color.colorGreenT));
                tintViewDrawable(qnty, getResources().getColor(R.color.colorGreenT));

                amnt.setBackground(getResources().getDrawable(R.drawable.button_sent_bg));
                amnt.setTextColor(getResources().getColor(R.color.colorGreenT));

            } else if (data.get(position).get("o_status").equals("2")) {
                view.setBackgroundColor(getResources().getColor(R.color.colorRed));

                price.setBackground(getResources().getDrawable(R.drawable.button_cancelled_bg));
                price.setTextColor(getResources().getColor(R.color.colorRed));

                qnty.setBackground(getResources().getDrawable(R.drawable.button_cancelled_bg));
                qnty.setTextColor(getResources().getColor(R.color.colorRed));
                tintViewDrawable(qnty, getResources().getColor(R.color.colorRed));

                amnt.setBackground(getResources().getDrawable(R.drawable.button_cancelled_bg));
                amnt.setTextColor(getResources().getColor(R.color.colorRed));


            }

            return convertView;

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so that the slide-right transition applies to the finishing activity.
        Animatoo.animateSlideRight(OrderedDetails.this);
    }

    /**
     * Applies the colour with SRC_ATOP to each of the view's four compound drawables (left, top,
     * right, bottom) and skips empty slots.
     */
    private void tintViewDrawable(TextView view, int color) {

        for (Drawable d : view.getCompoundDrawables()) {
            if (d != null) {
                d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }

    }
}
