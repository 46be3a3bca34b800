/*
 * Loads the full product list from the same endpoint and builds Products with their offers, colors
 * and attachments. It keeps every product and collects the distinct categories into a spinner list
 * headed by "All". The category spinner and the search box both pass their values to ItemAdapter,
 * through filterByCat and filter. Neither does anything until a successful reply has created the
 * adapter. The request fields depend on the user type, which is read from preferences when the
 * view is created. As in the other screens, the view is inflated once and cached, so the request
 * runs once per fragment instance.
 */
package com.lannebex.rally.orderform.customermodule.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.adapter.ItemAdapter;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.customermodule.models.OfferModel;
import com.lannebex.rally.orderform.models.AttachmentModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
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

public class ProductsFrag extends Fragment {

    View view;

    Spinner cat_spinner;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayout nodata_ll;
    EditText search;
    /**
     * All parsed products, unfiltered; filtering is left to ItemAdapter.
     */
    ArrayList<Product> Data = new ArrayList<>();
    /**
     * Starts with "All", then holds each distinct prod_cat in the order it first appears; spinner
     * positions index this list directly.
     */
    ArrayList<String> categories = new ArrayList<>();
    /**
     * Saved user type: 1 or 2 changes which customer fields are sent.
     */
    int type;
    ItemAdapter itemAdapter;

    public ProductsFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_products, container, false);
            cat_spinner = view.findViewById(R.id.category_spinner);
            recyclerView = view.findViewById(R.id.products_recylerview);
            progressBar = view.findViewById(R.id.products_progressbar);
            nodata_ll = view.findViewById(R.id.nodata_ll);
            search = view.findViewById(R.id.product_search);

            // Must run before Loaddata, which branches on type. The saved value must be an integer
            // string, or parseInt throws NumberFormatException here.
            type = Integer.parseInt(PreferenceUtil.getData("type", getActivity()));

            Loaddata();
            // The reply arrives later, so itemAdapter may still be null when a selection happens;
            // the null check skips filtering until then. categories.get(position) depends on the
            // spinner adapter being built from this same list.
            cat_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (itemAdapter != null) {
                        itemAdapter.filterByCat(categories.get(position));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on each text change with the full current text. Text typed before
                    // the adapter exists is not applied when the adapter is created later.
                    if (itemAdapter != null)
                        itemAdapter.filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }
        return view;
    }


    /**
     * Sends the same listproduct_sp call as the new-arrivals screen, but custid depends on type.
     * For type 2, ctype "2" is sent with custid from partyid; for type 1, ctype "1" is sent with
     * custid from userid. Any other type sends neither ctype nor custid.
     */
    private void Loaddata() {
        Map<String, String> data_map = new HashMap<>();
        data_map.put("method", "listproduct_sp");
        data_map.put("id", PreferenceUtil.getData("userid", getActivity()));
        data_map.put("session", PreferenceUtil.getData("session", getActivity()));
        data_map.put("type", PreferenceUtil.getData("type", getActivity()));


        if (type == 2) {
            data_map.put("ctype", "2");
            data_map.put("custid", PreferenceUtil.getData("partyid", getActivity()));
        } else if (type == 1) {
            data_map.put("ctype", "1");
            data_map.put("custid", PreferenceUtil.getData("userid", getActivity()));
        }

        Log.d("Responded", data_map.toString());

        // A new request queue is made on each call through Utils.
        RequestQueue req_qu = Utils.newRequestQueue(getActivity());
        CustomRequest custom_req = new CustomRequest(Request.Method.POST, Utils.mAPI, data_map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseS", response.toString());
                        // getActivity is also used below, for each Product and for the spinner's
                        // ArrayAdapter.
                        if (getActivity() == null) return;   // the screen was left before the reply

                        try {
                            String error_res = response.getString("error");
                            if (error_res.equalsIgnoreCase("false")) {
                                // Both lists are cleared and "All" is added back first, so "All"
                                // stays at spinner position 0 and a repeated reply adds no
                                // duplicates.
                                Data.clear();
                                categories.clear();
                                categories.add("All");
                                JSONArray data_array = response.getJSONArray("product_det");
                                Log.d("ResponseSCount",""+data_array.length());

                                for (int i = 0; i < data_array.length(); i++) {
                                    JSONObject json_obj = data_array.getJSONObject(i);
                                    Product product = new Product(getActivity());
                                    // prod_id, prod_name and gst are required; if one is missing
                                    // or invalid in any product, the whole list goes to the catch
                                    // block. Keys read with opt methods default to an empty
                                    // string.
                                    product.setP_id(String.valueOf(json_obj.getInt("prod_id")));
                                    product.setTitle(json_obj.getString("prod_name"));
                                    product.setPro_cat(json_obj.optString("prod_cat"));
                                    product.setImage(json_obj.optString("img"));
                                    // The same prod_price value is stored as both W and R price.
                                    product.setW_price(json_obj.optString("prod_price"));
                                    product.setR_price(json_obj.optString("prod_price"));
                                    product.setGst(String.valueOf(json_obj.getString("gst")));
                                    product.setMoq(json_obj.optString("moq"));
                                    product.setCount(String.valueOf(1));
                                    product.setWithgst(json_obj.optString("withgst"));
                                    product.setNewarrival(json_obj.optString("new_Arr"));


                                    //Offer Model List
                                    ArrayList<OfferModel> offermodelist = new ArrayList<>();
                                    // Offers are attached only when the array is present and not
                                    // empty. optInt gives 0 for a missing qty, and price is kept
                                    // as its string.
                                    JSONArray offers = json_obj.optJSONArray("offers");
                                    if (offers != null) {
                                        if (offers.length() > 0) {
                                            for (int j = 0; j < offers.length(); j++) {
                                                JSONObject offer_obj = offers.optJSONObject(j);
                                                OfferModel offerModel = new OfferModel();
                                                offerModel.setId(offer_obj.optString("id"));
                                                offerModel.setProd_id(offer_obj.optString("pro_id"));
                                                offerModel.setQty(String.valueOf(offer_obj.optInt("qty")));
                                                offerModel.setRate_per_peice(offer_obj.optString("price"));
                                                offermodelist.add(offerModel);
                                            }
                                            product.setOffers(offermodelist);
                                        }
                                    }


                                    //Color Model List
                                    ArrayList<ColorModel> colormodelist = new ArrayList<>();
                                    // Each color gets the same fixed color code, a count of "0"
                                    // and the product's moq, so every color carries the
                                    // product-level minimum.
                                    JSONArray colors = json_obj.optJSONArray("colors");
                                    if (colors != null) {
                                        if (colors.length() > 0) {
                                            for (int k = 0; k < colors.length(); k++) {
                                                JSONObject color_obj = colors.optJSONObject(k);

                                                ColorModel colorModel = new ColorModel();
                                                colorModel.setId(color_obj.optString("id"));
                                                colorModel.setColor_name(color_obj.optString("color_n"));
                                                colorModel.setColor_code("#40b48f");
                                                colorModel.setCount("0");
                                                colorModel.setMoq(product.getMoq());
                                                colormodelist.add(colorModel);

                                            }
                                            product.setColors(colormodelist);
                                        }
                                    }

                                    //Attachment List
                                    ArrayList<AttachmentModel> attArray = new ArrayList<>();
                                    // imavid_n becomes the attachment data; the list is set only
                                    // when it has entries.
                                    JSONArray images_array = json_obj.optJSONArray("images");
                                    if (images_array != null) {
                                        if (images_array.length() > 0) {
                                            for (int k = 0; k < images_array.length(); k++) {
                                                JSONObject obj = images_array.optJSONObject(k);

                                                AttachmentModel attachmentModel = new AttachmentModel();
                                                attachmentModel.setId(obj.optString("id"));
                                                attachmentModel.setType(obj.optString("type"));
                                                attachmentModel.setData(obj.optString("imavid_n"));
                                                attArray.add(attachmentModel);
                                            }
                                            product.setAttachments(attArray);
                                        }
                                    }
                                    // Unlike the new-arrivals screen, every product is kept
                                    // regardless of new_Arr.
                                    Data.add(product);
                                    // Categories are deduplicated by exact, case-sensitive match.
                                    // Example: categories A, B, A, b give ["All", "A", "B", "b"].
                                    // A product without prod_cat adds an empty-string entry.
                                    if(!categories.contains(json_obj.optString("prod_cat")))
                                        categories.add(json_obj.optString("prod_cat"));
                                }

                                if (Data.size() > 0) {

                                    // The spinner is filled only when at least one product
                                    // arrived; its adapter wraps the categories list, so spinner
                                    // positions line up with categories.get in the selection
                                    // listener.
                                    ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_layout, categories);
                                    arrayAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
                                    cat_spinner.setAdapter(arrayAdapter);

                                    // Once this adapter exists, the spinner and search callbacks
                                    // stop being no-ops.
                                    itemAdapter = new ItemAdapter(getActivity(), Data, 1);
                                    recyclerView.setAdapter(itemAdapter);
                                    TriggerUI(true);
                                } else {
                                    TriggerUI(false);
                                }


                            } else {
                                // Server-side failures read their text from "msg" here; if that
                                // key is absent, getString throws and the catch block shows the
                                // JSON error.
                                Toasty.error(getActivity(), "" + response.getString("msg"), Toast.LENGTH_SHORT).show();
                                TriggerUI(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error shows its message in a long toast and then the empty
                            // state.
                            Toast.makeText(getActivity(), "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                            TriggerUI(false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, server or timeout errors are only logged; the user sees the empty state
                // with no toast.
                Log.d("ResponseE", error.toString());
                TriggerUI(false);
            }
        });
        // Each attempt waits up to 90000 ms (90 s) before Volley retries, using its default retry
        // count and backoff multiplier. When the retries run out, the timeout reaches
        // onErrorResponse.
        custom_req.setRetryPolicy(new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        req_qu.add(custom_req);
    }


    /**
     * true shows the product list and hides the empty layout; false does the reverse. The progress
     * bar is hidden either way once a reply or error is handled.
     */
    void TriggerUI(boolean x) {
        if (x) {
            recyclerView.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
