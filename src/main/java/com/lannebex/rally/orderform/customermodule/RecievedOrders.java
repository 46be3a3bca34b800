/*
 * Lists the orders this user has received, split into three tabs. LoadData posts a "getorders"
 * request with the stored login values. It copies each returned order into a string map under this
 * screen's own keys and appends the map to the shared Data list. When at least one order arrives,
 * a pager adapter hands that list to three MyOrdersFrag pages, one per tab index. An empty list,
 * an unparseable reply or a network error shows the no-data panel instead, and nothing is
 * requested without a connection.
 */
package com.lannebex.rally.orderform.customermodule;

import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.fragments.MyOrdersFrag;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecievedOrders extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Filled by LoadData and passed to each tab fragment; it is only appended to here and never
     * cleared.
     */
    ArrayList<HashMap<String,String>> Data = new ArrayList<>();
    LinearLayout nodata_ll;
    /**
     * Each holds the fragment last created by getItem for its tab, and stays null until the pager
     * asks for that page.
     */
    MyOrdersFrag pending_frag,notsent_frag,sent_frag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recieved_orders);

        getSupportActionBar().setTitle("Received Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Installs a VM policy built with no options set, replacing any VM policy set earlier in
        // the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        tabLayout = findViewById(R.id.recieved_order_tablayout);
        viewPager = findViewById(R.id.recieved_orders_viewpager);
        nodata_ll = findViewById(R.id.nodatafoun_ll);


        LoadData();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the home (up) arrow is handled, and it closes the screen; every item returns true,
        // marking it as consumed.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
        }
        return true;
    }
    private void LoadData() {
        // Without a connection the method returns with no dialog, no toast and no change to the
        // views.
        if(InternetConnection.checkConnection(getApplicationContext())){

            Utils.displayCustomDailog(this);
            Map<String, String> parms = new HashMap<>();
            parms.put("method", "getorders");
            parms.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
            parms.put("session", PreferenceUtil.getData("session", getApplicationContext()));
            parms.put("type", PreferenceUtil.getData("type", getApplicationContext()));
            parms.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
            parms.put("srbit","r");


            RequestQueue requestQueue = Utils.newRequestQueue(this);


            CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, parms, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {





                    Log.d("ResponseS", response.toString());

                    Utils.dismissCustomDailog();
                    try {
                        // The "error" key must be present; if it is missing, getString throws and
                        // the catch below shows the no-data panel.
                        if (response.getString("error").equals("true")) {

                            Toasty.error(getApplicationContext(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();



                        } else {

                            // getJSONArray throws when "orders" is missing, which also lands in
                            // the catch. The opt calls below never throw. A missing text field
                            // becomes an empty string, and a missing or non-numeric count becomes
                            // "0"; for example, an order without "Sent" stores p_sent as "0".
                            JSONArray orders = response.getJSONArray("orders");
                            for(int i =0;i<orders.length();i++){
                                JSONObject jsonObject = orders.getJSONObject(i);

                                HashMap<String,String> map = new HashMap<>();
                                map.put("ordered_id",jsonObject.optString("orderid"));
                                map.put("placed_on",jsonObject.optString("order_date"));
                                map.put("status",jsonObject.optString("order_status"));
                                map.put("amount",jsonObject.optString("order_amount"));
                                map.put("delivery",jsonObject.optString("ddate"));
                                map.put("party_id",jsonObject.optString("cust_id"));
                                map.put("party_name",jsonObject.optString("custName"));
                                map.put("billtoadd",jsonObject.optString("billto"));
                                map.put("ship",jsonObject.optString("shipto"));
                                map.put("transporter",jsonObject.optString("transporter"));
                                map.put("p_count",String.valueOf(jsonObject.optInt("ProCount")));
                                map.put("p_sent",String.valueOf(jsonObject.optInt("Sent")));
                                map.put("p_notsent",String.valueOf(jsonObject.optInt("Notsent")));
                                map.put("p_pending",String.valueOf(jsonObject.optInt("pending")));
                                map.put("pdf_url",jsonObject.optString("PdfUrl"));
                                map.put("web_url",jsonObject.optString("web_url"));
                                map.put("web_name",jsonObject.optString("web_name"));


                                Data.add(map);
                            }
                            // The pager is built only after the loop, so every tab fragment is
                            // created with the full list already in place.
                            if(Data.size()>0){
                                viewPager.setAdapter(new RecievedPageAdapter(getSupportFragmentManager()));
                                tabLayout.setupWithViewPager(viewPager);
                                // With three pages, a limit of two keeps every page alive from
                                // either end, so switching tabs does not rebuild the fragments.
                                viewPager.setOffscreenPageLimit(2);
                                tabLayout.setVisibility(View.VISIBLE);
                                viewPager.setVisibility(View.VISIBLE);
                                nodata_ll.setVisibility(View.GONE);
                            }else {
                                tabLayout.setVisibility(View.GONE);
                                viewPager.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                            }




                        }

                    } catch (JSONException e) {
                        // JSON error
                        e.printStackTrace();
                        Utils.dismissCustomDailog();
                        // A parse failure hides the tabs even if some orders were already appended
                        // to Data before the exception.
                        tabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        nodata_ll.setVisibility(View.VISIBLE);
                        Toasty.error(getApplicationContext(), ""+ e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE",error.toString());
                    // Network and HTTP failures are handled like an empty result, with the error's
                    // message shown in a toast.
                    Utils.dismissCustomDailog();
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                    Toasty.error(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

                }
            });


            requestQueue.add(jsonObjReq);
        }

    }


    /**
     * Supplies three fixed pages. getCount follows the title array, so adding a tab needs both a
     * new title and a new branch in getItem.
     */
    class RecievedPageAdapter extends FragmentPagerAdapter {
        String[] title = {"Pending", "Cancelled", "Sent"};

        public RecievedPageAdapter(@NonNull FragmentManager fm) {

            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page receives the same list, its own position as the tab index, and 2 as the
            // third argument. FragmentPagerAdapter calls this only when it must create the
            // fragment for a position.
            if (position == 0) {

                pending_frag = MyOrdersFrag.newInstance(Data,0, 2);
                return  pending_frag;
            } else if (position == 1) {
                notsent_frag = MyOrdersFrag.newInstance(Data,1, 2);
                return notsent_frag;
            } else if (position == 2) {
                sent_frag = MyOrdersFrag.newInstance(Data,2, 2);
                return sent_frag;
            }
            // Not reached while getCount is 3, since the pager asks only for positions 0 to 2.
            return null;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be from 0 to 2; the pager asks only for indexes below getCount.
            return title[position];
        }
    }
}
