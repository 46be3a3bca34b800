/*
 * Lets the user pick one customer from a list fetched from the server, with a search by name, and
 * hands that customer back to the calling screen as an activity result. onCreate wires the views
 * and starts LoadCustomersFromServer. The Volley callback of that method fills
 * CustomerDetailsList, and only then builds CompanyAdapter and swaps the progress bar for the
 * list. Typing in the search box calls the adapter's filter, which rebuilds the shown rows from a
 * snapshot taken when the adapter was built. Tapping a row puts that customer's fields in an
 * Intent, sets RESULT_OK and finishes the activity.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectParty extends AppCompatActivity {

    EditText search;
    ListView listView;
    ProgressBar progressBar;
    /**
     * Filled once per server response. The adapter is handed this same list, so the adapter's
     * filter also clears and refills it.
     */
    ArrayList<HashMap<String, String>> CustomerDetailsList = new ArrayList<>();
    CompanyAdapter companyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_party);
        getSupportActionBar().setTitle("Customers");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        search = findViewById(R.id.SPSsearch);
        listView = findViewById(R.id.SPlistview);
        progressBar = findViewById(R.id.SPprogressbar);
        LoadCustomersFromServer();
        // The watcher is attached before the response arrives. Keystrokes made before then find no
        // adapter and do nothing.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (companyAdapter != null) {
                    companyAdapter.filter(String.valueOf(s));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts a listcompany request carrying the stored user id, session, type and sub_type, then
     * builds the list when Volley calls back on the main thread. Nothing is returned; results
     * arrive only through the two listeners below.
     */
    private void LoadCustomersFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "listcompany");
        params.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        params.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
        Log.d("Responded", params.toString());
        RequestQueue queue = Utils.newRequestQueue(this);
        CustomRequest serverRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ResponseS", response.toString());
                try {
                    // getJSONArray throws if cust_det is missing. That lands in the catch below,
                    // which shows the exception message as an error toast.
                    JSONArray json = response.getJSONArray("cust_det");

                    for (int i = 0; i < json.length(); i++) {
                        HashMap<String, String> ret = new HashMap<>();
                        JSONObject mainObject = json.getJSONObject(i);
                        // optString gives an empty string for an absent key, so every map holds
                        // all five keys and filter and getView never get a Java null for them.
                        ret.put("cust_id", mainObject.optString("cust_id"));
                        ret.put("cust_address", mainObject.optString("cust_address"));
                        ret.put("cust_name", mainObject.optString("cust_name"));
                        ret.put("cust_mobile", mainObject.optString("cust_mobile"));
                        ret.put("cust_mobile1", mainObject.optString("cust_mobile1"));
                        CustomerDetailsList.add(ret);
                    }
                    // With an empty array the adapter is never created, so the list stays hidden
                    // and the progress bar keeps showing.
                    if (CustomerDetailsList.size() > 0) {
                        companyAdapter = new CompanyAdapter(getApplicationContext(), CustomerDetailsList);
                        listView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        listView.setAdapter(companyAdapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toasty.error(SelectParty.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());
                Toasty.error(SelectParty.this, "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

        queue.add(serverRequest);
    }


    /**
     * Shows the customers held in data and filters them against storeddata. storeddata is a copy
     * taken in the constructor that keeps the full set while data shrinks and grows.
     */
    class CompanyAdapter extends BaseAdapter {
        Context ctx;
        ArrayList<HashMap<String, String>> data;
        ArrayList<HashMap<String, String>> storeddata;
        CardView cardView;
        String charText;
        TextView companyname,phonenum;

        public CompanyAdapter(Context ctx, ArrayList<HashMap<String, String>> data) {
            this.ctx = ctx;
            this.data = data;
            storeddata= new ArrayList<>();
            storeddata.addAll(this.data);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and does not reuse convertView. After binding,
            // companyname and phonenum point at the last row built.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.select_party_item, null);
            companyname = rowView.findViewById(R.id.SPcompanyname);
            phonenum = rowView.findViewById(R.id.SPphonenum);
            companyname.setText(data.get(position).get("cust_name"));
            // The two numbers are joined by two spaces, so a customer with mobile 98 and an empty
            // second number shows "98  ".
            phonenum.setText(data.get(position).get("cust_mobile")+"  "+data.get(position).get("cust_mobile1"));
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position indexes the currently filtered data, so after a search the tapped
                    // row's own customer is returned. cust_id is sent as an int, so the stored id
                    // must be numeric, because parseInt throws otherwise.
                    Intent intent = new Intent();
                    intent.putExtra("cust_id", Integer.parseInt(data.get(position).get("cust_id")));
                    intent.putExtra("cust_address", data.get(position).get("cust_address"));
                    intent.putExtra("cust_name", data.get(position).get("cust_name"));
                    intent.putExtra("cust_mobile", data.get(position).get("cust_mobile"));
                    intent.putExtra("cust_mobile1", data.get(position).get("cust_mobile1"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

            return rowView;
        }


        /**
         * Does a case-insensitive substring match on cust_name only, lowercasing both sides with
         * the default locale. For example, "ab" keeps "Cabin" and drops "Delta", and an empty
         * string restores every stored customer. notifyDataSetChanged makes the ListView redraw
         * its rows from the new data.
         */
        void filter(String text) {
            charText = text.toLowerCase(Locale.getDefault());
            data.clear();
            if (charText.length() == 0) {
                data.addAll(storeddata);
            } else
            {
                for (HashMap<String,String> customer : storeddata)
                {
                    if (customer.get("cust_name").toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        data.add(customer);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }
}
