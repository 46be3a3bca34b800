/*
 * Fetches the products a user can order with one Volley POST and shows them in a searchable,
 * category-filterable list. The response handler turns each product entry, with its offers and
 * colours, into a Product, stores it in Data and collects the distinct categories. The search box
 * narrows the current adapter by title. The filter menu replaces the adapter with one built from
 * every product or from a single category's products in filteredData. Each adapter keeps its own
 * copies of the list it was given.
 */
package com.lannebex.rally.orderform.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.adapers.ColorAdapter;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.customermodule.models.OfferModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.AnimUtils;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemForSale extends AppCompatActivity {
    EditText search;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView textView;
    /**
     * Holds every parsed product in server order. Only the response handler adds to it.
     */
    ArrayList<Product> Data = new ArrayList<>();
    ArrayList<Product> filteredData = new ArrayList<>();
    /**
     * Holds "ALL" followed by each distinct prod_cat in first-seen order. It is sorted in place
     * each time the filter menu opens.
     */
    ArrayList<String> categories = new ArrayList<>();
    /**
     * Stays null until a response yields at least one product. Until then the TextWatcher's null
     * check makes typing do nothing.
     */
    ItemListAdapter itemListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_for_sale);
        getSupportActionBar().setTitle("Rally Items");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        search = findViewById(R.id.IFSsearch);
        recyclerView = findViewById(R.id.IFSlistview);
        progressBar = findViewById(R.id.IFSprogressbar);
        textView = findViewById(R.id.IFStextview);
        LoadItemForSaleProductsFromServer();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (itemListAdapter != null) {
                    // The whole current text is passed on each keystroke, not just the changed
                    // characters.
                    itemListAdapter.filter(String.valueOf(sequence));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void LoadItemForSaleProductsFromServer() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "listproduct_sp");
        // The stored user id is sent as both "id" and "toid", and the stored type as both "type"
        // and "ctype".
        map.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
        map.put("session", PreferenceUtil.getData("session", getApplicationContext()));
        map.put("type", PreferenceUtil.getData("type", getApplicationContext()));
        map.put("ctype", PreferenceUtil.getData("type", getApplicationContext()));
        map.put("toid", PreferenceUtil.getData("userid", getApplicationContext()));
        Log.d("Responded", map.toString());

        Utils.newRequestQueue(ItemForSale.this).add(new CustomRequest(Request.Method.POST,
                Utils.mAPI, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("ResponseS", response.toString());
                try {
                    // getString throws when "error" is missing. The catch block then hides the
                    // spinner and shows the exception message.
                    if (response.getString("error").equals("true")) {
                        Toasty.error(getApplicationContext(), response.getString("message") + "", Toast.LENGTH_SHORT).show();
                    } else {

                        // "ALL" is added at the start of each successful parse, ahead of the
                        // categories found in this response.
                        categories.add("ALL");
                        JSONArray array = response.getJSONArray("product_det");
                        Log.d("ResponseSCount", array.length() + "");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Product p = new Product(ItemForSale.this);
                            // prod_id, prod_name and gst are read with throwing getters. If any is
                            // missing, parsing stops there: products already parsed stay in Data,
                            // but no adapter is set. The other fields fall back to opt defaults.
                            p.setP_id(String.valueOf(object.getInt("prod_id")));
                            p.setTitle(object.getString("prod_name"));
                            p.setPro_cat(object.optString("prod_cat"));
                            p.setImage(object.optString("img"));
                            // The single prod_price value is used for both the wholesale and the
                            // retail price. The list shows the retail one.
                            p.setW_price(object.optString("prod_price"));
                            p.setR_price(object.optString("prod_price"));
                            p.setGst(String.valueOf(object.getString("gst")));
                            p.setMoq(object.optString("moq"));
                            // Each product starts with a count of 1.
                            p.setCount(String.valueOf(1));
                            p.setWithgst(object.optString("withgst"));
                            p.setNewarrival(object.optString("new_Arr"));
                            ArrayList<OfferModel> offers = new ArrayList<>();
                            JSONArray offers_array = object.optJSONArray("offers");

                            // Offers are attached only when the array exists and has at least one
                            // entry. Otherwise setOffers is not called.
                            if (offers_array != null) {
                                if (offers_array.length() > 0) {
                                    for (int j = 0; j < offers_array.length(); j++) {
                                        JSONObject obj = offers_array.optJSONObject(j);
                                        OfferModel m = new OfferModel();
                                        m.setId(obj.optString("id"));
                                        m.setProd_id(obj.optString("pro_id"));
                                        // optInt yields 0 when a field is missing; the price keeps
                                        // its fraction, so 12.5 stays "12.5".
                                        m.setQty(String.valueOf(obj.optInt("qty")));
                                        m.setRate_per_peice(obj.optString("price"));
                                        offers.add(m);
                                    }
                                    p.setOffers(offers);
                                }
                            }

                            ArrayList<ColorModel> models = new ArrayList<>();
                            JSONArray colors_array = object.optJSONArray("colors");
                            if (colors_array != null) {
                                if (colors_array.length() > 0) {
                                    for (int k = 0; k < colors_array.length(); k++) {
                                        JSONObject obj = colors_array.optJSONObject(k);
                                        ColorModel model = new ColorModel();
                                        model.setId(obj.optString("id"));
                                        model.setColor_name(obj.optString("color_n"));
                                        // Every colour gets the same fixed colour code and a count
                                        // of "0", and takes its moq from its product.
                                        model.setColor_code("#40b48f");
                                        model.setCount("0");
                                        model.setMoq(p.getMoq());
                                        models.add(model);
                                    }
                                    p.setColors(models);
                                }
                            }
                            Data.add(p);
                            // Categories are de-duplicated by exact, case-sensitive match. A
                            // product with no prod_cat adds the empty string as a category.
                            if (!categories.contains(object.optString("prod_cat"))) {
                                categories.add(object.optString("prod_cat"));
                            }
                        }

                        if (Data.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            // The adapter copies Data, so later filtering inside it leaves Data
                            // untouched.
                            itemListAdapter = new ItemListAdapter(ItemForSale.this, Data);
                            recyclerView.setAdapter(itemListAdapter);
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ItemForSale.this, "No Items Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toasty.error(ItemForSale.this, e.getMessage() + "", Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("ResponseE", error.toString());
                progressBar.setVisibility(View.GONE);
                Toasty.error(ItemForSale.this, error.getMessage() + "", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * data is a copy of the caller's list (Data or filteredData), so filter leaves that list whole.
     * storeddata keeps the snapshot taken at construction and is the source for every search.
     */
    class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.MyListHolder> {
        Context context;
        ArrayList<Product> data;
        ArrayList<Product> storeddata;
        /**
         * Holds the last bound position. A higher position than the previous bind counts as
         * scrolling down.
         */
        int pos = 0;
        String charText;

        public ItemListAdapter(Context context, ArrayList<Product> data) {
            this.context = context;
            this.data = new ArrayList<>(data);
            storeddata = new ArrayList<>();
            storeddata.addAll(data);
            Utils.ImageLoaderInitialization(ItemForSale.this);
        }

        @Override
        public MyListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.itemforsale_itemlayout, parent, false);
            return new MyListHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyListHolder holder, int position) {
            holder.Pname.setText(data.get(position).getTitle());
            holder.Ptype.setText(data.get(position).getPro_cat());
            Utils.LoadImage(data.get(position).getImage(), holder.p_pic);
            holder.Pprice.setText("Price:" + data.get(position).getR_price());
            if (null != data.get(position).getColors()) {
                // Each row builds a new ColorAdapter for its product's colours. A product without
                // colours clears any adapter left over from a recycled row.
                ColorAdapter adapter = new ColorAdapter(context, data.get(position).getColors(), position, 0, 2);
                holder.coloRecyclerView.setAdapter(adapter);
            } else {
                holder.coloRecyclerView.setAdapter(null);
            }

            // Example: binding position 3 right after 2 passes true to AnimUtils.animate.
            // Scrolling back to 1 afterwards passes false.
            if (position > pos) {
                AnimUtils.animate(holder.itemView, true);
            } else {
                AnimUtils.animate(holder.itemView, false);
            }
            pos = position;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Rebuilds data from storeddata on each call, so narrowing and widening the search both
         * work. Example: "Bag" becomes "bag" and matches a title "School BAG". Empty text restores
         * the full snapshot.
         */
        void filter(String s) {
            charText = s.toLowerCase(Locale.getDefault());
            data.clear();
            if (charText.length() == 0) {
                data.addAll(storeddata);
            } else {
                for (Product product : storeddata) {
                    if (product.getTitle().toLowerCase(Locale.getDefault()).contains(charText)) {
                        data.add(product);
                    }
                }
            }
            notifyDataSetChanged();
        }

        class MyListHolder extends RecyclerView.ViewHolder {
            TextView Pname, Ptype, Pprice;
            RecyclerView coloRecyclerView;
            ImageView p_pic;

            public MyListHolder(View itemView) {
                super(itemView);
                Pname = itemView.findViewById(R.id.IFS_product_name);
                Ptype = itemView.findViewById(R.id.IFS_product_type);
                Pprice = itemView.findViewById(R.id.IFS_product_prize);
                coloRecyclerView = itemView.findViewById(R.id.d_colors_recycerview);
                p_pic = itemView.findViewById(R.id.p_pic);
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
        int id = item.getItemId();
        if (id == R.id.filter) {
            // The popup is rebuilt on each tap, so it always shows the categories list as it
            // stands now.
            PopupMenu popupMenu = new PopupMenu(getApplicationContext(), findViewById(R.id.filter));
            // The sort is case-insensitive, so ["ALL", "shoes", "Bags"] becomes ["ALL", "Bags",
            // "shoes"]. A category such as "Aa" would sort before "ALL".
            Collections.sort(categories, String.CASE_INSENSITIVE_ORDER);
            for (int i = 0; i < categories.size(); i++) {
                popupMenu.getMenu().add(categories.get(i));
            }
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    String title = String.valueOf(item.getTitle());
                    filteredData.clear();
                    // Because the test ignores case, a server category spelled "all" also shows
                    // every product.
                    if (title.equalsIgnoreCase("ALL")) {
                        textView.setText("LIST ITEM-" + "ALL");
                        // A new adapter takes a fresh snapshot of Data.
                        itemListAdapter = new ItemListAdapter(ItemForSale.this, Data);
                        recyclerView.setAdapter(itemListAdapter);
                    } else {
                        for (int i = 0; i < Data.size(); i++) {
                            // Category matching here is exact and case-sensitive.
                            if (Data.get(i).getPro_cat().equals(title)) {
                                filteredData.add(Data.get(i));
                            }
                        }
                        textView.setText("LIST ITEM-" + title);
                        // The new adapter copies filteredData, so clearing filteredData on the
                        // next pick does not touch the list on screen. Text already in the search
                        // box is not re-applied to the new adapter.
                        itemListAdapter = new ItemListAdapter(ItemForSale.this, filteredData);
                        recyclerView.setAdapter(itemListAdapter);
                    }
                    return true;
                }
            });
            popupMenu.show();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide-right transition is applied after super has finished the activity.
        Animatoo.animateSlideRight(this);
    }
}
