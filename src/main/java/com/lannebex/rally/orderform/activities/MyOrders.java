/*
 * Fetches the user's orders in one request and shows the same list in three pager tabs, each a
 * MyOrdersFrag, with a toolbar search that filters the visible tab. onCreate reads the starting
 * tab from the intent extra type and calls LoadData. Its response fills Data with one string map
 * per order and only then attaches OrdersPageAdapter. The adapter's getItem stores each fragment
 * it builds in pending_frag, notsent_frag or sent_frag. applyFilterForFragment uses those fields
 * with the shared query_key, so filtering does nothing for a tab whose fragment does not exist
 * yet.
 */
package com.lannebex.rally.orderform.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.BaseActivity2;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.InternetConnection;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.fragments.MyOrdersFrag;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.tabs.TabLayout;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's orders in three tabs: Pending, Cancelled and Sent.
 */
public class MyOrders extends BaseActivity2 {
    /**
     * One map per order, keyed by the names set in LoadData; the same list is handed to all three
     * fragments and is only ever appended to.
     */
    ArrayList<HashMap<String,String>> Data=new ArrayList<>();
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Set by OrdersPageAdapter.getItem and read by applyFilterForFragment; each stays null until
     * the pager has created that page.
     */
    MyOrdersFrag notsent_frag,pending_frag,sent_frag;
    LinearLayout nodata_ll;
    /**
     * Latest search text, kept so it can be reapplied when the user swipes to another tab.
     */
    String query_key="";
    /**
     * Tab index from the intent extra type (0 if absent); it is selected after loading and again
     * on every resume.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarRequired(false);
        setContentView(R.layout.activity_orders__list);

        getSupportActionBar().setTitle("MyOrders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        type=getIntent().getIntExtra("type",0);

        tabLayout = findViewById(R.id.myorders_tablayout);
        viewPager = findViewById(R.id.myorders_viewpager);
        nodata_ll=findViewById(R.id.nodatafoun_ll);

        // Nothing appears in the pager until LoadData's response attaches the adapter.
        LoadData();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reapplies the current query to the newly selected tab, since each fragment is
                // filtered through its own call.
                applyFilterForFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns true for every item, so each menu event is consumed here and never reaches the
     * superclass, including ids other than home and folder.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_item_folder) {
            openFolder();
        }
        return true;
    }
    private void openFolder() {
        Intent intent=new Intent(this, DownloadedFilesActivity.class);
        startActivity(intent);


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu_search supplies both the search and folder items, and both are forced visible here.
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchitem = menu.findItem(R.id.menu_item_search);
        searchitem.setVisible(true);
        menu.findItem(R.id.menu_item_folder).setVisible(true);

        SearchView searchView = (SearchView) searchitem.getActionView();
        searchView.setQueryHint("Search Order");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Filtering runs on every text change, and an empty query is passed on like any
                // other.
                if (viewPager != null && query != null) {
                    Log.d("ResponseQuery", query);
                    query_key = query;
                    int currentitem = viewPager.getCurrentItem();
                    applyFilterForFragment(currentitem);
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Position 0 maps to pending_frag, 1 to notsent_frag and 2 to sent_frag. Any other position,
     * or a fragment not yet created, does nothing.
     */
    private void applyFilterForFragment(int position){
        if(position==0){
            if(pending_frag!=null) {
                pending_frag.filter(query_key);
            }
        }else if(position==1){
            if(notsent_frag!=null) {
                notsent_frag.filter(query_key);
            }
        }else if(position==2){
            if(sent_frag!=null) {
                sent_frag.filter(query_key);
            }
        }
    }
    private void LoadData() {
        // Without a connection nothing is requested and no message is shown, so the views keep
        // their layout defaults.
        if(InternetConnection.checkConnection(getApplicationContext())) {
            Utils.displayCustomDailog(this);
            Map<String, String> params = new HashMap();
            params.put("method", "getorders");
            params.put("id", PreferenceUtil.getData("userid",getApplicationContext()));
            // Logged before session, type, ctype and srbit are added, so only method and id appear
            // in this line.
            Log.d("Responded", params.toString());
            params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
            params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
            params.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
            params.put("srbit","s");

            RequestQueue requestQueue = Utils.newRequestQueue(MyOrders.this);
            CustomRequest jsonObjReq = new CustomRequest(Request.Method.POST, Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseS", response.toString());

                            Utils.dismissCustomDailog();
                            try {
                                // On error the text is read from msg, whereas the documents screen
                                // reads message.
                                if (response.getString("error").equals("true")) {
                                    Toasty.error(getApplicationContext(), response.getString("msg") + "", Toast.LENGTH_SHORT).show();
                                } else {

                                    JSONArray array = response.getJSONArray("orders");
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        HashMap<String, String> module = new HashMap<>();
                                        module.put("ordered_id", object.optString("orderid"));
                                        module.put("placed_on", object.optString("order_date"));
                                        module.put("status", object.optString("order_status"));
                                        module.put("amount", object.optString("order_amount"));
                                        module.put("delivery", object.optString("ddate"));
                                        module.put("party_id", object.optString("cust_id"));
                                        module.put("party_name", object.optString("custName"));
                                        module.put("billtoadd", object.optString("billto"));
                                        module.put("ship", object.optString("shipto"));
                                        module.put("transporter", object.optString("transporter"));
                                        // Counts go through optInt, so a missing or non-numeric
                                        // value becomes "0". For example, ProCount 5 stores "5"
                                        // and an absent ProCount stores "0". The text fields use
                                        // optString and become "" when absent.
                                        module.put("p_count", String.valueOf(object.optInt("ProCount")));
                                        module.put("p_sent", String.valueOf(object.optInt("Sent")));
                                        module.put("p_notsent", String.valueOf(object.optInt("Notsent")));
                                        module.put("p_pending", String.valueOf(object.optInt("pending")));
                                        module.put("pdf_url", object.optString("PdfUrl"));
                                        module.put("web_url", object.optString("web_url"));
                                        module.put("web_name", object.optString("web_name"));

                                        Data.add(module);

                                    }

                                    // The adapter is created only after Data is filled, because
                                    // getItem hands Data to each fragment as it is built.
                                    if (Data.size() > 0) {
                                        viewPager.setAdapter(new OrdersPageAdapter(getSupportFragmentManager()));
                                        viewPager.setCurrentItem(type);
                                        tabLayout.setupWithViewPager(viewPager);
                                        // A limit of 2 with three pages keeps every page within
                                        // reach of any position; from page 0, pages 1 and 2 both
                                        // stay created.
                                        viewPager.setOffscreenPageLimit(2);
                                        tabLayout.setVisibility(View.VISIBLE);
                                        viewPager.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);
                                    } else {
                                        tabLayout.setVisibility(View.GONE);
                                        viewPager.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }

                                }
                            } catch (JSONException e) {
                                // A malformed or incomplete response hides the tabs and pager and
                                // shows the no-data layout, as the network error path does.
                                e.printStackTrace();
                                Utils.dismissCustomDailog();
                                tabLayout.setVisibility(View.GONE);
                                viewPager.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                                Toasty.error(MyOrders.this, e.getMessage() + "", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", error.toString());

                    Utils.dismissCustomDailog();
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                    Toasty.error(MyOrders.this, error.getMessage() + "", Toast.LENGTH_SHORT).show();

                }
            });
            // Allows 90000 ms (90 s) per attempt, with Volley's default retry count and backoff
            // multiplier.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjReq);
        }
    }

    class OrdersPageAdapter extends FragmentPagerAdapter
    {
        /**
         * Its length fixes getCount at 3. The page titled Cancelled is the one whose fragment is
         * stored in notsent_frag.
         */
        String title[]={"Pending","Cancelled","Sent"};
        public OrdersPageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when a page has no fragment yet. Each one is
         * recorded in its field so the search can reach it, and the second argument to newInstance
         * equals the position.
         */
        @Override
        public Fragment getItem(int position) {
            if(position==0) {
                pending_frag = MyOrdersFrag.newInstance(Data, 0, 1);
                return pending_frag;
            } else if(position==1) {
                notsent_frag = MyOrdersFrag.newInstance(Data, 1, 1);
                return notsent_frag;
            }else if(position==2) {
                sent_frag = MyOrdersFrag.newInstance(Data, 2, 1);
                return sent_frag;
            }
            // Not reached for the three positions getCount allows.
            return null;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed, so it sets the transition for the finishing activity.
        Animatoo.animateSlideRight(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns to the intent's tab on every resume, for example after coming back from
        // DownloadedFilesActivity, even if the user had swiped elsewhere.
        if(viewPager!=null)
        viewPager.setCurrentItem(type);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Empties everything super just saved, so a recreated activity gets none of this screen's
        // saved state, including the fragment manager's.
        if (outState!= null){
            outState.clear();

        }
    }

}
