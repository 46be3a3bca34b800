/*
 * Shows the shopping cart, totals it with GST, and submits it as one order. The stored "type"
 * preference picks the mode: type 2 reads rows from LocalDatabase and orders for the party saved
 * in preferences, and type 1 loads the cart and profile through MyViewModel. LoadCartData fills
 * Data, which the adapter displays and the book-now button submits. UpdateDatatoUI recomputes the
 * totals. insertOrder asks for a note, builds the JSON with ConvertJsonDataToString, posts
 * "insertorder", and on success clears the cart and opens WebViewActivity.
 */
package com.lannebex.rally.orderform.customermodule;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityMyCartBinding;
import com.lannebex.rally.orderform.BaseActivity;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.WebViewActivity;
import com.lannebex.rally.orderform.customermodule.adapers.CartAdapter;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.models.ProfileModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.lannebex.rally.orderform.viewmodel.MyViewModel;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCart extends BaseActivity {
    ActivityMyCartBinding binding;
    Cursor cursor;
    LocalDatabase localDatabase;
    CartAdapter cartAdapter;
    /**
     * Cart rows for this screen. LoadCartData fills it, CartAdapter receives the same list
     * reference, and the book-now button validates and submits it.
     */
    ArrayList<Product> Data = new ArrayList<>();
    String payment_type = null;
    /**
     * Tax and grand total written by UpdateDatatoUI. ConvertJsonDataToString resets grand_total to
     * 0 and rebuilds it from the order lines.
     */
    double tax_amount;
    private double grand_total = 0.00;
    ProfileModel profileModel = null;
    MyViewModel viewModel;
    /**
     * Cart mode from the "type" preference: 2 uses the local database and a party, 1 uses the view
     * model and profile. Any other value loads nothing and blocks ordering.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_cart);
        localDatabase = new LocalDatabase(getApplicationContext());
        viewModel = new ViewModelProvider(this).get(MyViewModel.class);
        getSupportActionBar().hide();
        // Integer.parseInt needs the stored preference to be a whole number, or onCreate throws
        // here.
        type = Integer.parseInt(PreferenceUtil.getData("type", getApplicationContext()));
        if (type == 2) {
            binding.partyNameLl.setVisibility(View.VISIBLE);
            binding.partyName.setText(""+PreferenceUtil.getData("partyname", getApplicationContext()));
        } else {
            binding.partyNameLl.setVisibility(View.GONE);
            // Only type 1 needs the profile, because ConvertJsonDataToString takes the party name,
            // id and address from profileModel in that mode.
            LoadProfile();
        }

        LoadCartData();
        binding.tsBooknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty cart only shows a toast and never opens the note sheet.
                if (Data.size() > 0) {

                    Log.d("ResponseCount",Data.toString());
                    // isColorCountValid shows its own toast for the first mismatching product, so
                    // nothing more is shown here when it fails.
                    if (isColorCountValid(Data)) {
                        if (type==2){
                            // Type 2 orders are placed for the party id kept in preferences. An
                            // empty id means no party is selected, and the id is cleared again
                            // after a successful order.
                            if (!PreferenceUtil.getData("partyid",getApplicationContext()).equalsIgnoreCase("")) {
                                insertOrder(Data);
                            }else {
                                Toast.makeText(MyCart.this, "Party Name is Lost Try Again from Start!!", Toast.LENGTH_SHORT).show();
                            }
                        } else if (type==1){
                            // profileModel is filled asynchronously by LoadProfile. Until it
                            // arrives, a type 1 order is refused, which also keeps
                            // ConvertJsonDataToString from reading a null profile.
                            if (profileModel!= null){
                                insertOrder(Data);
                            }else {
                                Toast.makeText(MyCart.this, "SomeThing Went Wrong !! Try Later", Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            // Reached for any type other than 1 or 2.
                            Toast.makeText(MyCart.this, "Login is not Proper try to Re login Again", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(MyCart.this, "Order is Empty", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.profileBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks that each product with picked colors has color counts that add up to its quantity.
     * For example, count "10" with colors 4 and 6 passes, while 4 and 5 sums to 9, fails, toasts
     * and stops at that product. Products with null or empty color lists are not checked.
     */
    private boolean isColorCountValid(ArrayList<Product> Data) {
        boolean valid = true;
        for (Product product : Data) {
            if ((product.getSelected_colors() != null) && (product.getSelected_colors().size() > 0)) {
                // The product count must be an integer string here, because Integer.parseInt is
                // used.
                int mainproductCount = Integer.parseInt(product.getCount());
                int allchildcount = getSelectColorCount(product.getSelected_colors());
                if (mainproductCount != allchildcount) {
                    valid = false;
                    Toast.makeText(MyCart.this, product.getTitle() + " colors count are not matching", Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
        return valid;
    }

    /**
     * Adds up the count of every selected color. A null list gives 0, and each count is parsed
     * with Integer.parseInt.
     */
    private int getSelectColorCount(ArrayList<ColorModel> selected_colors) {
        int count = 0;
        if (selected_colors != null){

            for (int i = 0; i < selected_colors.size(); i++) {
                count += Integer.parseInt(selected_colors.get(i).getCount());
            }
        }

        return count;
    }

    void LoadProfile() {

        // The observer stays attached for the activity's lifetime and keeps the latest non-null
        // profile. Null emissions leave the previous value in place.
        viewModel.getParentProfile(getApplicationContext()).observe(this, profileModel1 -> {
            if (profileModel1 != null) {
                profileModel = profileModel1;
            }
        });
    }

    /**
     * Opens a bottom sheet for an order note. The order is sent only when confirm is tapped, and
     * the back button just closes the sheet without sending anything.
     */
    private void insertOrder(ArrayList<Product> data) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(MyCart.this);
        View sheetView = LayoutInflater.from(this).inflate(R.layout.layout_order_note, null);

        EditText order_note = sheetView.findViewById(R.id.order_note);
        ImageView backButton = sheetView.findViewById(R.id.back);
        Button order_confirm = sheetView.findViewById(R.id.order_confirm);


        order_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the request is sent. Every response and error path below
                // dismisses the Utils dialog shown next.
                bottomSheetDialog.dismiss();
                Utils.displayCustomDailog(MyCart.this);
                String json_data = ConvertJsonDataToString(data);
                Log.e("jsondata", json_data);
                Map<String, String> map = new HashMap<>();
                map.put("method", "insertorder");

                // custid is the party for type 2 and the logged-in user otherwise. "id" always
                // carries the logged-in user.
                if (type == 2) {
                    map.put("custid", PreferenceUtil.getData("partyid", MyCart.this));
                } else {
                    map.put("custid", PreferenceUtil.getData("userid", MyCart.this));
                }

                map.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
                map.put("session", PreferenceUtil.getData("session", getApplicationContext()));
                map.put("type", PreferenceUtil.getData("type", getApplicationContext()));
                map.put("ctype", PreferenceUtil.getData("sub_type", getApplicationContext()));
                map.put("jsondata", json_data);
                // The note is read at the moment confirm is tapped, not when the sheet opens.
                map.put("note", order_note.getText().toString());
                Log.d("Responded", map.toString());
                RequestQueue requestQueue = Utils.newRequestQueue(MyCart.this);
                // Volley delivers these listeners on the main thread, so they can touch views and
                // start activities.
                CustomRequest mUserDataRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, map, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseS", response.toString());
                        try {
                            // "error" is compared as a string. If the key is missing, getString
                            // throws, and the catch below dismisses the dialog and shows the
                            // message.
                            if (response.getString("error").equalsIgnoreCase("true")) {
                                Utils.dismissCustomDailog();
                                Toasty.error(getApplicationContext(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                Utils.dismissCustomDailog();

                                // The order id is read with getString for the toast and with
                                // optString for the intent extra.
                                Toasty.success(getApplicationContext(), "Order Id :" + response.getString("order id"), Toast.LENGTH_SHORT).show();
                                // Clears the cart before leaving. For type 1 this sends a separate
                                // request that finishes after this activity is gone.
                                clearWholeDatabase();

                                // Passes the order id and the server-given page name and URL to
                                // WebViewActivity, with type fixed at 1.
                                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                                intent.putExtra("order_id", response.optString("order id"));
                                intent.putExtra("name", response.optString("web_name"));
                                intent.putExtra("url", response.optString("web_url"));
                                intent.putExtra("type", 1);
                                startActivity(intent);
                                finish();
                                // The party id is cleared only after a successful order, so a
                                // failed order keeps the party for a retry.
                                PreferenceUtil.saveData("partyid","",getApplicationContext());


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.dismissCustomDailog();
                            Toasty.error(getApplicationContext(), "Json Error:\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ResponseE", error.toString());
                        Utils.dismissCustomDailog();
                        Toasty.error(getApplicationContext(), "Volley Error:\n" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
                // Uses a 90000 ms (90 second) initial timeout with Volley's default retry count
                // and backoff multiplier.
                mUserDataRequest.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(mUserDataRequest);

            }

        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();

    }


    /**
     * Empties the cart after an order. Type 2 wipes LocalDatabase, type 1 asks the server to
     * delete the cart, and other types do nothing.
     */
    private void clearWholeDatabase() {
        if (type == 2) {
            localDatabase.clear();
        } else if (type == 1) {
            // Server-side delete with deltype "m" and the sub_id preference as subid.
            Map<String, String> map = new HashMap<>();
            map.put("method", "deletetocart");
            map.put("id", PreferenceUtil.getData("userid", getApplicationContext()));
            map.put("session", PreferenceUtil.getData("session", getApplicationContext()));
            map.put("type", PreferenceUtil.getData("type", getApplicationContext()));
            map.put("subid", PreferenceUtil.getData("sub_id", getApplicationContext()));
            map.put("deltype", "m");
            Log.d("Responded", map.toString());
            // Uses the application context because insertOrder finishes the activity right after
            // calling this method.
            RequestQueue requestQueue = Utils.newRequestQueue(getApplicationContext());
            CustomRequest mUserDataRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, map, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("ResponseS", response.toString());
                    try {
                        // A successful delete needs no action here. Only parse and network
                        // failures are reported, as long toasts.
                        if (response.getString("error").equalsIgnoreCase("false")) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", error.toString());
                    Toast.makeText(getApplicationContext(), "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            requestQueue.add(mUserDataRequest);
        }
    }

    /**
     * Fills Data once at startup and decides whether the list or the empty view is shown. The
     * totals are then computed by UpdateDatatoUI.
     */
    private void LoadCartData() {
        if (type == 2) {
            Product product;
            try {
                // The cursor columns are read by position, 0 through 12. Column 0 is an int turned
                // into the product id string, and column 10 is the applicable flag.
                cursor = localDatabase.getPendingOrderData();
                while (cursor.moveToNext()) {
                    product = new Product(getApplicationContext());
                    product.setP_id((String.valueOf(cursor.getInt(0))));
                    product.setTitle(cursor.getString(1));
                    product.setImage(cursor.getString(2));
                    product.setPro_cat(cursor.getString(3));
                    product.setW_price(cursor.getString(4));
                    product.setR_price(cursor.getString(5));
                    product.setGst(cursor.getString(6));
                    product.setMoq(cursor.getString(7));
                    product.setCount(cursor.getString(8));
                    product.setNote(cursor.getString(9));
                    product.setIsapplicable(cursor.getInt(10));
                    product.setApplicable_amount(cursor.getString(11));
                    // Column 12 holds the chosen colors as a Gson JSON list of ColorModel, and an
                    // empty string means no colors. For example, "[]" and "" both end up as an
                    // empty list.
                    String colorsstr = cursor.getString(12);
                    if (!colorsstr.equals("")){
                        Type colorListType = new TypeToken<List<ColorModel>>(){}.getType();
                        ArrayList<ColorModel> selectedColors = new Gson().fromJson(colorsstr, colorListType);
                        product.setSelected_colors(selectedColors);
                    } else {
                        product.setSelected_colors(new ArrayList<>());
                    }


                    Data.add(product);
                }
                cursor.close();
                // The adapter and divider are set up only when rows exist, otherwise the empty
                // view is shown.
                if (Data.size() > 0) {
                    cartAdapter = new CartAdapter(MyCart.this, Data);
                    binding.cartRecyclerview.setAdapter(cartAdapter);
                    binding.cartRecyclerview.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                    TriggerUI(true);
                    UpdateDatatoUI();
                } else {
                    TriggerUI(false);
                }


            } catch (Exception e) {
                // Any failure while reading or parsing rows is only logged, and the screen stays
                // as it was.
                Log.d("ResponseDatabaseexce", e.toString());
            }

        } else if (type == 1) {
            // The progress dialog is dismissed on the first emission, whether or not products is
            // null.
            Utils.displayCustomDailog(this);
            viewModel.getMyCartProducts(this, true).observe(this, products -> {
                Utils.dismissCustomDailog();
                if (products != null) {
                    // Products are appended to Data, the same list the adapter receives right
                    // below.
                    Data.addAll(products);
                    if (Data.size() > 0) {
                        cartAdapter = new CartAdapter(MyCart.this, Data);
                        binding.cartRecyclerview.setAdapter(cartAdapter);
                        binding.cartRecyclerview.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                        TriggerUI(true);
                        UpdateDatatoUI();
                    } else {
                        TriggerUI(false);
                    }
                }
            });
        }
    }

    /**
     * Recomputes the subtotal, tax and grand total and writes them to the three labels. It is
     * public, so other classes can ask for a refresh. An empty cart zeroes the labels and switches
     * to the empty view.
     */
    public void UpdateDatatoUI() {
        ArrayList<Product> data = new ArrayList<>();
        if (type == 2) {
            // This local grand_total holds the pre-tax subtotal and hides the field of the same
            // name, which later gets subtotal plus tax.
            double grand_total = 0.0;
            this.tax_amount = 0.0;
            this.grand_total = 0.0;
            double amount = 0.0;
            Cursor cursor;
            Product product;
            try {
                // Reads the rows again from the database instead of using Data, so the totals
                // match what is stored at the time of the call. The note and colors columns are
                // not needed here.
                cursor = localDatabase.getPendingOrderData();
                while (cursor.moveToNext()) {
                    product = new Product(getApplicationContext());
                    product.setP_id((String.valueOf(cursor.getInt(0))));
                    product.setTitle(cursor.getString(1));
                    product.setImage(cursor.getString(2));
                    product.setPro_cat(cursor.getString(3));
                    product.setW_price(cursor.getString(4));
                    product.setR_price(cursor.getString(5));
                    product.setGst(cursor.getString(6));
                    product.setMoq(cursor.getString(7));
                    product.setCount(cursor.getString(8));
                    product.setIsapplicable(cursor.getInt(10));
                    product.setApplicable_amount(cursor.getString(11));
                    data.add(product);
                }
                cursor.close();

                if (data.size() > 0) {
                    for (Product pro : data) {
                        try {
                            int mCurrentGST = 0;
                            // Only a whole-number GST parses here; an empty one counts as 0. A value
                            // with "%" or a decimal throws, and that product is left out of the
                            // totals after a toast.
                            if (pro.getGst() != null && !pro.getGst().isEmpty()) {
                                mCurrentGST = Integer.parseInt(pro.getGst());
                            }
                            // An applicable flag of 1 prices the line at applicable_amount,
                            // otherwise at r_price.
                            if (pro.getIsapplicable() == 1) {
                                double amount1 = Double.parseDouble(pro.getApplicable_amount());
                                // Each line is rounded to a whole amount before tax, and the tax
                                // is rounded on its own. For example, r_price 99.5 × 3 = 298.5,
                                // which rounds to 299. At GST 12 the tax is 35.88, which rounds to
                                // 36, so the grand total gets 335.
                                amount = amount1 * (Integer.parseInt(pro.getCount()));
                                amount = Math.round(amount);
                                grand_total = grand_total + amount;
                                double chargs = (mCurrentGST * amount) / 100;
                                chargs = Math.round(chargs);
                                this.tax_amount = this.tax_amount + chargs;
                            } else {
                                double amount1 = Double.parseDouble(pro.getR_price());
                                amount = amount1 * (Integer.parseInt(pro.getCount()));
                                amount = Math.round(amount);
                                grand_total = grand_total + amount;
                                double chargs = (mCurrentGST * amount) / 100;
                                chargs = Math.round(chargs);
                                this.tax_amount = this.tax_amount + chargs;
                            }


                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The total label shows the pre-tax sum. The grand total label shows that sum
                    // plus the summed, rounded taxes.
                    this.grand_total = this.tax_amount + grand_total;
                    binding.serviceNewPriceTotal.setText(" ₹ " + grand_total);
                    binding.taxAmount.setText(" ₹ " + this.tax_amount);
                    binding.grandtotal.setText(" ₹ " + this.grand_total);

                } else {
                    this.tax_amount = 0.0;
                    this.grand_total = 0.0;
                    binding.serviceNewPriceTotal.setText(" ₹ " + 0.0);
                    binding.taxAmount.setText(" ₹ " + this.tax_amount);
                    binding.grandtotal.setText(" ₹ " + this.grand_total);
                    TriggerUI(false);
                }
            } catch (SQLException e) {
                Log.d("ResponseDatabaseexce", e.toString());
            }
        } else if (type == 1) {
            // Type 1 fetches the cart again through the view model and totals it when the data
            // arrives. A null result leaves the labels unchanged.
            viewModel.getMyCartProducts(this, true).observe(this, products -> {
                if (products != null) {
                    // Same totalling as the local branch, with the same parsing rule for GST.
                    double grand_total = 0.0;
                    this.tax_amount = 0.0;
                    this.grand_total = 0.0;
                    double amount = 0.0;
                    data.addAll(products);
                    if (data.size() > 0) {
                        for (Product pro : data) {
                            try {
                                int mCurrentGST = 0;
                                if (pro.getGst() != null && !pro.getGst().isEmpty()) {
                                    mCurrentGST = Integer.parseInt(pro.getGst());
                                }
                                if (pro.getIsapplicable() == 1) {
                                    double amount1 = Double.parseDouble(pro.getApplicable_amount());
                                    amount = amount1 * (Integer.parseInt(pro.getCount()));
                                    amount = Math.round(amount);
                                    grand_total = grand_total + amount;
                                    double chargs = (mCurrentGST * amount) / 100;
                                    chargs = Math.round(chargs);
                                    this.tax_amount = this.tax_amount + chargs;
                                } else {
                                    double amount1 = Double.parseDouble(pro.getR_price());
                                    amount = amount1 * (Integer.parseInt(pro.getCount()));
                                    amount = Math.round(amount);
                                    grand_total = grand_total + amount;
                                    double chargs = (mCurrentGST * amount) / 100;
                                    chargs = Math.round(chargs);
                                    this.tax_amount = this.tax_amount + chargs;
                                }


                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        this.grand_total = this.tax_amount + grand_total;
                        binding.serviceNewPriceTotal.setText(" ₹ " + grand_total);
                        binding.taxAmount.setText(" ₹ " + this.tax_amount);
                        binding.grandtotal.setText(" ₹ " + this.grand_total);

                    } else {
                        this.tax_amount = 0.0;
                        this.grand_total = 0.0;
                        binding.serviceNewPriceTotal.setText(" ₹ " + 0.0);
                        binding.taxAmount.setText(" ₹ " + this.tax_amount);
                        binding.grandtotal.setText(" ₹ " + this.grand_total);
                        TriggerUI(false);
                    }
                }
            });

        }

    }

    /**
     * Shows either the cart list or the no-data layout, never both.
     */
    void TriggerUI(boolean enable) {
        if (enable) {
            binding.cartRecyclerview.setVisibility(View.VISIBLE);
            binding.nodataLl.setVisibility(View.GONE);
        } else {
            binding.cartRecyclerview.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the order JSON that is posted as "jsondata". It holds one object per product under
     * "Data", the party fields, the summed tax under "tax" and the grand total under "Amt".
     */
    private String ConvertJsonDataToString(ArrayList<Product> data) {

        // Uses the field grand_total as the running total, so the value left by UpdateDatatoUI is
        // replaced here.
        this.grand_total = 0;
        JSONObject sys = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        double tax = 0.0;
        for (int i = 0; i < data.size(); i++) {

            Log.d("ResponseCart", data.get(i).toString());
            try {
                JSONObject product_detail = new JSONObject();
                double total = 0.0;

                product_detail.put("item_name", data.get(i).getTitle());
                product_detail.put("item_id", data.get(i).getP_id());
                product_detail.put("Qty", data.get(i).getCount());
                // With colors chosen, "color" is the note, a comma, then each nonzero color as
                // "name - count,". For example, note "rush" with Red 4, Blue 0 and Green 6 gives
                // "rush,Red - 4,Green - 6,".
                if ((data.get(i).getSelected_colors() != null) && (data.get(i).getSelected_colors().size()>0)){
                    StringBuilder builder = new StringBuilder();
                     builder.append(data.get(i).getNote());
                     builder.append(",");
                    for (int k = 0; k < data.get(i).getSelected_colors().size(); k++) {
                        ColorModel model = data.get(i).getSelected_colors().get(k);
                        // Empty and zero color counts are left out of the text.
                        if (!model.getCount().equals("")){
                            if (Integer.parseInt(model.getCount())>0) {
                                builder.append("" + model.getColor_name() + " - " + model.getCount());
                                builder.append(",");
                            }
                        }
                    }
                    product_detail.put("color", builder.toString());

                } else {
                    product_detail.put("color",data.get(i).getNote());
                }

                double con_qty = 0.0;
                double price = 0.0;
                double tax_amount = 0.0;
                // A count stored as the text "null" is sent as quantity 1.
                if (!data.get(i).getCount().equalsIgnoreCase("null")) {
                    con_qty = Double.parseDouble(data.get(i).getCount());
                } else {
                    con_qty = 1;
                }
                // Rate is chosen in this order: applicable_amount when the flag is 1, then r_price
                // unless it is the text "null", then w_price.
                if (data.get(i).getIsapplicable() == 1) {
                    price = Double.parseDouble(data.get(i).getApplicable_amount());
                } else if (!data.get(i).getR_price().equalsIgnoreCase("null")) {
                    price = Double.parseDouble(data.get(i).getR_price());
                } else {
                    price = Double.parseDouble(data.get(i).getW_price());
                }

                // Amt is sent without rounding. For example, 3 × 99.5 gives Amt 298.5 in the line
                // object, while the order total below uses 299.
                total = con_qty * price;


                product_detail.put("Rate", price);
                product_detail.put("Amt", total);
                jsonArray.put(i, product_detail);

                double chargs = 0.0;
                // Unlike UpdateDatatoUI, GST here may carry a "%" or decimals. For example, "12%"
                // becomes 12.0, and an empty GST adds no tax.
                if (!data.get(i).getGst().equalsIgnoreCase("")) {
                    if (data.get(i).getGst().contains("%")) {
                        chargs = Double.parseDouble(data.get(i).getGst().replace("%", ""));
                    } else {
                        chargs = Double.parseDouble(data.get(i).getGst());
                    }
                }
                // Tax is taken on the unrounded line amount and then rounded. For example, 12% of
                // 298.5 is 35.82, which rounds to 36.
                tax_amount = (chargs * total) / 100;
                total = Math.round(total);
                tax_amount = Math.round(tax_amount);
                tax = tax + tax_amount;


                // Adds the rounded line amount and its rounded tax. For the example above, 299 +
                // 36 = 335 is added.
                grand_total = grand_total + total + tax_amount;


            } catch (JSONException e) {
                Toasty.error(getApplicationContext(), "Json error:\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

        try {


            sys.put("Data", jsonArray);

            // Type 2 takes the party, addresses and transporter from preferences and sends
            // DeliveryDate empty.
            if (type == 2) {
                sys.put("PartyName", PreferenceUtil.getData("partyname", getApplicationContext()));
                sys.put("PartyID", PreferenceUtil.getData("partyid", getApplicationContext()));
                sys.put("DeliveryDate", "");
                sys.put("BillToAdd", PreferenceUtil.getData("billto", getApplicationContext()));
                sys.put("ShipToAdd", PreferenceUtil.getData("shipto", getApplicationContext()));
                sys.put("Transporter", PreferenceUtil.getData("transporter", getApplicationContext()));
            } else if (type == 1) {

                // Type 1 uses the profile for both bill-to and ship-to addresses. The book-now
                // check ensures profileModel is set before this runs.
                sys.put("PartyName", profileModel.getName());
                sys.put("PartyID", profileModel.getId());
                sys.put("DeliveryDate", "");
                sys.put("BillToAdd",profileModel.getAddress());
                sys.put("ShipToAdd", profileModel.getAddress());
                sys.put("Transporter", "");
            }

            // "tax" is the sum of rounded line taxes, and "Amt" is the sum of rounded line amounts
            // plus those taxes.
            sys.put("tax", tax);
            sys.put("Amt", grand_total);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a put above failed, the JSON built so far is still returned.
        return sys.toString();
    }
}
