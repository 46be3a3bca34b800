/*
 * Fetches a customer's product list from the server, shows it in a searchable list, and returns
 * the products the user selects to the activity that started this one. onCreate wires the views,
 * reads the party id from the launching intent, starts the POST request and hooks up the search
 * box and buttons. The response handler fills Data and categories and creates the adapter, which
 * the search box and the category popup then filter. Save returns the adapter's selected products
 * as the "data" extra with RESULT_OK. A nested listener class repeats a long-click action while a
 * press is held.
 */
package com.lannebex.rally.orderform.executivemodel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.customermodule.models.OfferModel;
import com.lannebex.rally.orderform.executivemodel.adapter.QuickEntryAdapter;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QiuckEntry extends AppCompatActivity {
    /**
     * Products parsed from the server response, in response order; this is the list handed to the
     * adapter.
     */
    ArrayList<Product> Data = new ArrayList<>();
    RecyclerView recyclerView;
    EditText search;
    Button Cancel, Save;
    String party_id;
    TextView textView;
    /**
     * Entries for the filter popup: "ALL" first, then each distinct prod_cat in the order it first
     * appears, until the popup sorts the list in place.
     */
    ArrayList<String> categories = new ArrayList<>();
    /**
     * Stays null until a successful response holding at least one product; Save and the category
     * popup check for null before using it.
     */
    QuickEntryAdapter quickEntryAdapter;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiuck_entry);
        getSupportActionBar().setTitle("Quick Entry");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        search = findViewById(R.id.search);
        recyclerView = findViewById(R.id.Quickentry_recycerview);
        Save = findViewById(R.id.QuickEntrySave);
        Cancel = findViewById(R.id.QuickEntryCancel);
        textView = findViewById(R.id.QuickEntryTextview);

        // Read before the load starts because the request sends it as custid; with no "partyid"
        // extra the value is null.
        party_id = getIntent().getStringExtra("partyid");
        LoadQuickEntryProductsFromServer();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter gets the whole current text on every change, not just the typed
                // characters.
                quickEntryAdapter.filter(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QiuckEntry.this.finish();
            }
        });
        Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the products have loaded nothing can be selected.
                ArrayList<Product> datalist = quickEntryAdapter == null ? new ArrayList<Product>() : quickEntryAdapter.getSelectedOrders();
                Log.d("ResponseOrderData", datalist.toString());
                // With nothing selected the screen stays open and only a toast is shown.
                if (datalist.size() == 0) {
                    Toasty.error(QiuckEntry.this.getApplicationContext(), "Select Atleast One Item", Toasty.LENGTH_SHORT).show();
                } else {
                    Intent data = new Intent();
                    // ArrayList is Serializable, so this uses the Serializable overload of
                    // putExtra.
                    data.putExtra("data", datalist);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }


    /**
     * Shows the progress dialog, posts the stored userid, session and type plus the party id to
     * Utils.mAPI, and turns the reply into Product objects. The stored "type" value is sent twice,
     * as type and as ctype. Both the success and error listeners dismiss the dialog.
     */
    private void LoadQuickEntryProductsFromServer() {
        Utils.displayCustomDailog(QiuckEntry.this);
        Map<String, String> params = new HashMap<>();
        params.put("method", "listproduct_sp");
        params.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        params.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        params.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        params.put("ctype", PreferenceUtil.getData("type", getApplicationContext()));
        params.put("custid", party_id);

        // Only the parameter names are logged so the session token stays out of the log
        Log.d("Responded", params.keySet().toString());
        RequestQueue requestQueue = Utils.newRequestQueue(this);
        CustomRequest request = new CustomRequest(Request.Method.POST, Utils.mAPI, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ResponseS", response.toString());
                try {
                    // An "error" value of "true" means the server refused the request: its message
                    // is shown and no products are added. A missing "error" key throws and lands
                    // in the catch below.
                    if (response.getString("error").equals("true")) {
                        Toasty.error(QiuckEntry.this.getApplicationContext(), "" + response.getString("message"), Toasty.LENGTH_SHORT).show();
                    } else {
                        // Added before any category so "ALL" leads the list until the popup sorts
                        // it.
                        categories.add("ALL");
                        JSONArray jsonArray = response.getJSONArray("product_det");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Product product = new Product(QiuckEntry.this);
                            // getInt and getString make prod_id, prod_name and gst required. If a
                            // product lacks one, the exception aborts the loop: earlier products
                            // stay in Data, but no adapter is built.
                            product.setP_id(String.valueOf(jsonObject.getInt("prod_id")));
                            product.setTitle(jsonObject.getString("prod_name"));
                            product.setPro_cat(jsonObject.optString("prod_cat"));
                            product.setImage(jsonObject.optString("img"));
                            // setW_price and setR_price both receive prod_price; a missing price
                            // gives "" for each.
                            product.setW_price(jsonObject.optString("prod_price", ""));
                            product.setR_price(jsonObject.optString("prod_price", ""));
                            product.setGst(String.valueOf(jsonObject.getString("gst")));
                            product.setMoq(jsonObject.optString("moq"));
                            // Each product starts with a count of "0" and an empty note.
                            product.setCount(String.valueOf(0));
                            product.setNote("");
                            product.setWithgst(jsonObject.optString("withgst", ""));
                            product.setNewarrival(jsonObject.optString("new_Arr", ""));

                            ArrayList<OfferModel> offerlist = new ArrayList<OfferModel>();
                            JSONArray offers = jsonObject.optJSONArray("offers");
                            // setOffers is called only for a non-empty offers array, so products
                            // without offers keep whatever Product holds by default.
                            if (offers != null && offers.length() > 0) {
                                for (int j = 0; j < offers.length(); j++) {
                                    JSONObject object = offers.optJSONObject(j);
                                    OfferModel model = new OfferModel();
                                    model.setId(object.optString("id"));
                                    model.setProd_id(object.optString("pro_id", ""));
                                    // The price is kept as sent, so 12.5 stays "12.5"; a missing qty
                                    // or price becomes "0".
                                    model.setQty(String.valueOf(object.optInt("qty", 0)));
                                    model.setRate_per_peice(object.optString("price", "0"));
                                    offerlist.add(model);
                                }
                                product.setOffers(offerlist);
                            }

                            // Selected offers always start as an empty list.
                            product.setSelected_offers(new ArrayList<>());

                            ArrayList<ColorModel> colors = new ArrayList<>();
                            JSONArray colorarray = jsonObject.optJSONArray("colors");
                            if (colorarray != null && colorarray.length() > 0) {
                                for (int j = 0; j < colorarray.length(); j++) {
                                    JSONObject object = colorarray.optJSONObject(j);
                                    ColorModel model = new ColorModel();
                                    model.setId(object.optString("id"));
                                    model.setColor_name(object.optString("color_n"));
                                    // Every colour gets the same fixed code, whatever its color_n,
                                    // and takes the product's moq.
                                    model.setColor_code("#40b48f");
                                    model.setCount("0");
                                    model.setMoq(product.getMoq());
                                    colors.add(model);
                                }
                                product.setColors(colors);
                                // The same list object is passed to both setColors and
                                // setSelected_colors.
                                product.setSelected_colors(colors);
                            }

                            Data.add(product);
                            // optString returns "" for a missing prod_cat, so such products add an
                            // empty-named entry to the popup.
                            if (!categories.contains(jsonObject.optString("prod_cat"))) {
                                categories.add(jsonObject.optString("prod_cat"));
                            }
                        }
                        // An empty product_det array hides the list and the search box, and the
                        // adapter stays null.
                        if (Data.size() > 0) {
                            quickEntryAdapter = new QuickEntryAdapter(QiuckEntry.this, Data);
                            recyclerView.setAdapter(quickEntryAdapter);
                            recyclerView.setVisibility(View.VISIBLE);
                            search.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            search.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toasty.error(QiuckEntry.this, "" + e.getMessage(), Toasty.LENGTH_SHORT).show();
                }
                // Reached after success and after a caught JSONException, so the dialog closes in
                // both cases.
                Utils.dismissCustomDailog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());
                Utils.dismissCustomDailog();
                // When the error has no message, the string concatenation shows the text "null".
                Toasty.error(QiuckEntry.this, "" + error.getMessage(), Toasty.LENGTH_SHORT).show();
            }
        });
        requestQueue.add(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 25 is passed back to this activity's caller with the same
        // data, and this screen closes. Any other code or result is ignored.
        if (requestCode == 25) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filters, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            // The popup is rebuilt on every tap, so it always reflects the current categories
            // list.
            PopupMenu popupMenu = new PopupMenu(this, findViewById(R.id.filter));
            // The sort is in place and case-insensitive, so "ALL" moves to its alphabetical
            // position among the categories.
            Collections.sort(categories, String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < categories.size(); i++) {
                popupMenu.getMenu().add(categories.get(i));
            }
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item2) {
                    String value = String.valueOf(item2.getTitle());
                    if (quickEntryAdapter == null) {
                        return true;   // no products loaded to filter
                    }
                    // Any capitalisation of "all" counts as the ALL entry and passes an empty
                    // category to the adapter.
                    if (value.equalsIgnoreCase("ALL")) {
                        textView.setText("LIST ITEM-ALL");
                        quickEntryAdapter.filterbyCat("");
                    } else {
                        textView.setText("LIST ITEM-" + value);
                        quickEntryAdapter.filterbyCat(value);
                    }
                    return true;
                }
            });
            popupMenu.show();
        }
        // Other items, such as home-as-up, fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Repeats a long-click action while the finger stays down. It registers itself on the view as
     * both the long-click and the touch listener. A long click starts a runnable that calls the
     * wrapped listener and reschedules itself every delay milliseconds. Lifting the finger sets
     * allow to 0 and removes the pending run.
     */
    public class ContinuousLongClickListener implements View.OnTouchListener, View.OnLongClickListener {

        /**
         * Tags the repeat messages so removeMessages(WHAT) cancels only them.
         */
        public static final int WHAT = 264776257;

        private final Handler handler;
        private final View.OnLongClickListener onLongClickListener;

        /**
         * Milliseconds between repeats, fixed at 750 in the constructor.
         */
        private int delay;
        /**
         * 1 while a press may repeat, 0 once ACTION_UP has been seen; the runnable checks it on
         * every run.
         */
        int allow = 1;

        public ContinuousLongClickListener(View view, View.OnLongClickListener onLongClickListener) {
            this.onLongClickListener = onLongClickListener;
            delay = 750;
            // A Handler made with no arguments uses the Looper of the thread that builds this
            // listener.
            handler = new Handler();

            // Registering both listeners replaces any the view already had.
            view.setOnLongClickListener(this);
            view.setOnTouchListener(this);
        }

        @Override
        public boolean onLongClick(final View view) {
            allow = 1;   // a new press repeats until its touch is removed
            Toast.makeText(QiuckEntry.this, "0", Toast.LENGTH_SHORT).show();
            // Posting rather than calling directly runs the first repeat at once, on the handler's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(QiuckEntry.this, "1", Toast.LENGTH_SHORT).show();
                    //If touch is not removed then perform action
                    if (allow == 1) {
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        onLongClickListener.onLongClick(view);
                        Toast.makeText(QiuckEntry.this, "2", Toast.LENGTH_SHORT).show();
                        // Message.obtain with this runnable as callback makes the handler run the
                        // same runnable again when the message is due.
                        Message message = Message.obtain(handler, this);
                        message.what = WHAT;
                        // One run schedules the next, so the chain ends at the first run that
                        // finds allow not equal to 1.
                        handler.sendMessageDelayed(message, delay);
                    } else {
                        if (allow == 0) {
                            Toast.makeText(QiuckEntry.this, "touch is removed", Toast.LENGTH_SHORT).show();
                            //If touch is removed the remove message from handler
                            handler.removeMessages(WHAT);
                        }
                    }
                }
            });
            // Returning true marks the long click as handled.
            return true;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // ACTION_UP ends repetition twice over: pending messages are removed, and allow is
            // cleared for any run already posted.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //touch is removed
                handler.removeMessages(WHAT);
                //allow would not be 1 anymore
                allow = 0;
                Toast.makeText(QiuckEntry.this, "touch is deactiavted", Toast.LENGTH_SHORT).show();
            }
            // Returning false lets the view keep handling the touch itself, which it needs in
            // order to detect the long press.
            return false;
        }
    }

}
