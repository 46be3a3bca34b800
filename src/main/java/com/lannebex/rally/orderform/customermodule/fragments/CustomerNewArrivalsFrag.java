/*
 * Fetches the product list from the server with one Volley POST and turns each JSON product into a
 * Product with its offers, colors and image attachments. Only products whose new_Arr flag is "1"
 * are kept, and these are shown in a RecyclerView through ItemAdapter. The layout is inflated once
 * and cached, so the request is sent only on the first onCreateView call. After a reply or an
 * error, TriggerUI sets the visibility of the list, the empty-state layout and the progress bar.
 */
package com.lannebex.rally.orderform.customermodule.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

public class CustomerNewArrivalsFrag extends Fragment {

    /**
     * Cached root view; because of it Loaddata runs once per fragment instance, not on every view
     * creation.
     */
    View view;

    RecyclerView newArrival_recycerview;
    LinearLayout nodata_ll;
    ProgressBar progressBar;
    /**
     * Holds the new-arrival products the adapter shows; it is cleared at the start of each
     * successful reply, so a repeated reply does not duplicate entries.
     */
    ArrayList<Product> Data = new ArrayList<>();
    ItemAdapter itemAdapter;


    public CustomerNewArrivalsFrag() {
        // Required empty public constructor
    }


    /**
     * The two parameters are not stored anywhere; the fragment only receives an empty arguments
     * bundle.
     */
    public static CustomerNewArrivalsFrag newInstance(String param1, String param2) {
        CustomerNewArrivalsFrag fragment = new CustomerNewArrivalsFrag();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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
            view = inflater.inflate(R.layout.fragment_customer_new_arrivals, container, false);

            newArrival_recycerview = view.findViewById(R.id.newarrivals_recycerview);
            nodata_ll = view.findViewById(R.id.nodata_ll);
            progressBar = view.findViewById(R.id.progressBar);

            // Runs after the view lookups because the response callbacks call TriggerUI, which
            // uses these three fields.
            Loaddata();

        }
        return view;
    }


    /**
     * Builds the form fields from saved preferences: userid is sent both as id and as custid, and
     * the saved type is sent both as type and as ctype. The reply is handled in the listeners
     * below, not in this method.
     */
    private void Loaddata() {
        Map<String, String> data_map = new HashMap<>();
        data_map.put("method", "listproduct_sp");
        data_map.put("id", PreferenceUtil.getData("userid", getActivity()));
        data_map.put("session", PreferenceUtil.getData("session", getActivity()));
        data_map.put("type", PreferenceUtil.getData("type", getActivity()));
        data_map.put("ctype", PreferenceUtil.getData("type", getActivity()));
        data_map.put("custid", PreferenceUtil.getData("userid", getActivity()));

        Log.d("Responded", data_map.toString());
        // A new request queue is made on each call through Utils.
        RequestQueue req_qu = Utils.newRequestQueue(getActivity());
        CustomRequest custom_req = new CustomRequest(Request.Method.POST, Utils.mAPI, data_map,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("ResponseS", response.toString());
                        // getActivity is also needed past this point, for building each Product
                        // and for showing toasts.
                        if (getActivity() == null) return;   // the screen was left before the reply

                        try {
                            // getString throws JSONException if "error" is missing, which leads to
                            // the catch block. Success is only the string "false", compared
                            // ignoring case, so "False" also counts.
                            String error_res = response.getString("error");
                            if (error_res.equalsIgnoreCase("false")) {
                                Data.clear();
                                // A reply without product_det also goes to the catch block and
                                // shows the empty state.
                                JSONArray data_array = response.getJSONArray("product_det");
                                for (int i = 0; i < data_array.length(); i++) {
                                    JSONObject json_obj = data_array.getJSONObject(i);
                                    Product product = new Product(getActivity());
                                    // prod_id (as an int), prod_name and gst are read with get
                                    // methods and are required: if one is missing or invalid in
                                    // any product, the whole list is dropped. The other fields use
                                    // optString, which gives an empty string when the key is
                                    // absent.
                                    product.setP_id(String.valueOf(json_obj.getInt("prod_id")));
                                    product.setTitle(json_obj.getString("prod_name"));
                                    product.setPro_cat(json_obj.optString("prod_cat"));
                                    product.setImage(json_obj.optString("img"));
                                    // The same prod_price value is stored as both W and R price.
                                    product.setW_price(json_obj.optString("prod_price"));
                                    product.setR_price(json_obj.optString("prod_price"));
                                    product.setGst(String.valueOf(json_obj.getString("gst")));
                                    product.setMoq(json_obj.optString("moq"));
                                    // Each product starts with a count of "1".
                                    product.setCount(String.valueOf(1));
                                    product.setWithgst(json_obj.optString("withgst"));
                                    product.setNewarrival(json_obj.optString("new_Arr"));


                                    //Offer Model List
                                    ArrayList<OfferModel> offermodelist = new ArrayList<>();
                                    // setOffers is called only when the array exists and has
                                    // entries; otherwise the product keeps whatever offers Product
                                    // starts with. Each element is expected to be a JSON object.
                                    JSONArray offers = json_obj.optJSONArray("offers");
                                    if (offers != null) {
                                        if (offers.length() > 0) {
                                            for (int j = 0; j < offers.length(); j++) {
                                                JSONObject offer_obj = offers.optJSONObject(j);
                                                OfferModel offerModel = new OfferModel();
                                                offerModel.setId(offer_obj.optString("id"));
                                                offerModel.setProd_id(offer_obj.optString("pro_id"));
                                                // optInt gives 0 for a missing qty; the price keeps
                                                // its decimals, so 12.5 stays "12.5".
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
                                    // and a copy of the product's moq, so every color carries the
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
                                    // The images array maps id and type directly and stores
                                    // imavid_n as the attachment data; like the lists above, it is
                                    // set only when not empty.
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

                                    // Every product is parsed in full but kept only if new_Arr
                                    // equals "1"; a missing new_Arr reads as an empty string and
                                    // is dropped.
                                    if(product.getNewarrival().equalsIgnoreCase("1")) {
                                        Data.add(product);
                                    }

                                }

                                // Example: if 10 products arrive and 3 have new_Arr "1", the
                                // adapter gets those 3; if none are flagged, the empty state shows
                                // even though the request succeeded.
                                if(Data.size()>0) {
                                    itemAdapter = new ItemAdapter(getActivity(), Data, 1);
                                    newArrival_recycerview.setAdapter(itemAdapter);
                                    TriggerUI(true);
                                }
                                else
                                    TriggerUI(false);
                            } else {
                                // Server-side failures read their text from "message"; if that key
                                // is absent, getString throws and the catch block shows the JSON
                                // error instead.
                                Toasty.error(getActivity(), "" + response.getString("message"), Toast.LENGTH_SHORT).show();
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
                // Network or server errors are only logged; the user sees the empty state with no
                // toast.
                Log.d("ResponseE", error.toString());
                TriggerUI(false);
            }
        });

        req_qu.add(custom_req);
    }

    /**
     * true shows the list and hides the empty layout; false does the reverse. In both cases the
     * progress bar is hidden, so the loading indicator ends on the first reply or error.
     */
    void TriggerUI(boolean x) {
        if (x) {
            newArrival_recycerview.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            newArrival_recycerview.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

}
