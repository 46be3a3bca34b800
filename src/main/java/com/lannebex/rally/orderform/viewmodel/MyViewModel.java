/*
 * Fetches order-form data from the server, including profiles, routes, customers, cart and
 * catalogue products, orders, notifications and reports, and hands each result to the UI through a
 * LiveData field. Each getter builds a parameter map from its arguments and values read through
 * PreferenceUtil, logs it with the session masked by loggable, and posts it as a CustomRequest to
 * Utils.mAPI with a 90-second timeout. The listener then maps the JSON reply into model objects
 * and publishes them with setValue, or null or an empty list when something fails. Some getters
 * send their request only while their field is null. Others clear the field first, so every call
 * sends a new request and returns a new holder. Error text from several getters also flows into
 * the three shared error LiveData fields.
 */
package com.lannebex.rally.orderform.viewmodel;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.customermodule.models.ExecutiveModel;
import com.lannebex.rally.orderform.customermodule.models.OfferModel;
import com.lannebex.rally.orderform.customermodule.models.ProductDetailsModel;
import com.lannebex.rally.orderform.customermodule.models.RouteModel;
import com.lannebex.rally.orderform.customermodule.models.SubDealerModel;
import com.lannebex.rally.orderform.executivemodel.models.DayTarget;
import com.lannebex.rally.orderform.executivemodel.models.DistrubuterModel;
import com.lannebex.rally.orderform.models.AttachmentModel;
import com.lannebex.rally.orderform.models.BannerModel;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.lannebex.rally.orderform.models.LocationModel;
import com.lannebex.rally.orderform.models.NotificationModel;
import com.lannebex.rally.orderform.models.OutofStockModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.models.ProfileModel;
import com.lannebex.rally.orderform.models.TargetResponseModel;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyViewModel extends ViewModel {
    /**
     * Error channels shared by several getters, so a value here can come from any request in
     * flight. failuremessage is set only by the location and profile getters. jsonError is set on
     * a JSONException by the location, profile, route, executive and cart getters. volleyError is
     * set by the error listeners of the location, profile, route, executive, order-detail,
     * customer-detail, cart and distributor getters. The last two use postValue, which queues the
     * update for the main thread; the listeners use setValue elsewhere.
     */
    public MutableLiveData<String> failuremessage = new MutableLiveData<>();
    public MutableLiveData<String> jsonError = new MutableLiveData<String>();
    public MutableLiveData<String> volleyError = new MutableLiveData<>();


    /**
     * One holder per getter, null until that getter first runs. A getter that tests the field
     * before building it sends one request per ViewModel and then returns the cached holder. A
     * getter that assigns null first builds a new holder and sends a request on every call, so an
     * observer still attached to an older holder receives nothing further.
     */
    public MutableLiveData<ProfileModel> ProfileModel;
    public MutableLiveData<CustomerModel> CustomerInfo;
    public MutableLiveData<HashMap<String, String>> ExecutiveInfo;
    public MutableLiveData<HashMap<String, String>> DashBoardInfo;
    public MutableLiveData<NotificationModel> NotificationInfo;
    public MutableLiveData<TargetResponseModel> TargetDetails;
    public MutableLiveData<Product> ProductDetails;
    public MutableLiveData<ArrayList<BannerModel>> BannerList;
    public MutableLiveData<ArrayList<NotificationModel>> NotificationList;
    public MutableLiveData<ArrayList<Product>> ProductList;
    public MutableLiveData<ArrayList<HashMap<String, String>>> CustomersList;
    public MutableLiveData<ArrayList<ExecutiveModel>> ExecutiveList;
    public MutableLiveData<ArrayList<Product>> MyCartProducts;
    public MutableLiveData<ArrayList<ProductDetailsModel>> OrderProductsList;
    public MutableLiveData<ArrayList<RouteModel>> RouteList;
    public MutableLiveData<ArrayList<LocationModel>> LocationList;
    public MutableLiveData<ArrayList<OutofStockModel>> OutofStockList;
    public MutableLiveData<ArrayList<DistrubuterModel>> DistrubutersList;

    // Request parameters as text for logging, with the session token masked
    private static String loggable(Map<String, String> params) {
        // The map is copied because params is the same map that is then passed to CustomRequest;
        // masking it in place would change what the request carries. Example: {method=profile,
        // session=abc} is logged as {method=profile, session=***}, with HashMap order not fixed. A
        // map without a session key, such as the location request's, is printed as it is.
        Map<String, String> copy = new HashMap<>(params);
        if (copy.containsKey("session")) {
            copy.put("session", "***");
        }
        return copy.toString();
    }

    /**
     * Loads the city and state list only while LocationList is null, so one request goes out per
     * ViewModel and later calls return the same holder. The request carries only the action name,
     * with no id, session or type.
     */
    public LiveData<ArrayList<LocationModel>> getLocationLists(Context context) {
        if (LocationList == null) {
            LocationList = new MutableLiveData<>();

            // Declared outside the listeners so the success path and the error path publish the
            // same list object. When the request fails, nothing has been added and observers
            // receive an empty list.
            final ArrayList<LocationModel> mLocations = new ArrayList<>();


            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "list_city_state");

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                // optString returns "" when "error" is missing, and "" fails
                                // equalsIgnoreCase("false"), so a reply without the flag takes the
                                // else branch. A JSON boolean false and the text "False" both
                                // pass, because optString turns the boolean into "false".
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    // getJSONArray throws JSONException when "location" is absent
                                    // or is not an array, so such a reply ends in the catch block
                                    // below and LocationList gets no value from it.
                                    if (response.getJSONArray("location") != null) {
                                        JSONArray mArray = response.getJSONArray("location");

                                        for (int i = 0; i < mArray.length(); i++) {

                                            // getJSONObject throws if an element is not an object.
                                            // That stops the loop and goes to the catch, and the
                                            // entries already gathered in mLocations are never
                                            // published.
                                            JSONObject location = mArray.getJSONObject(i);
                                            LocationModel mLocation = new LocationModel();

                                            // The server's keys location_ID, parent_id and
                                            // location fill the id, parent id and name. A missing
                                            // key gives an empty string, not null, so the model
                                            // never receives null from these reads.
                                            mLocation.setLocation_id(location.optString("location_ID"));
                                            mLocation.setLocation_parent_id(location.optString("parent_id"));
                                            mLocation.setLocation_name(location.optString("location"));


                                            mLocations.add(mLocation);

                                        }

                                        // An empty "location" array still publishes an empty list.
                                        // The error flag and a network error publish an empty list
                                        // too, so a caller's loading chain goes on.
                                        LocationList.setValue(mLocations);

                                    } else {
                                        failuremessage.setValue("No Data Found");
                                    }
                                } else {
                                    failuremessage.setValue("No Data Found");
                                    LocationList.setValue(mLocations);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                // A JSONException reaches only the toast and jsonError.
                                // LocationList is not set on this path, so an observer waiting on
                                // the list gets no value for this failure.
                                jsonError.postValue(e.getMessage());
                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    volleyError.postValue(error.getMessage());
                    LocationList.setValue(mLocations);
                }
            });

            // The first attempt waits 90000 ms. With Volley's default retry count of 1 and backoff
            // multiplier of 1, the retry waits 90000 + 90000 × 1 = 180000 ms, so one request can
            // take about four and a half minutes before the error listener runs.
            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Queuing is asynchronous, so the method returns the holder below before any reply.
            // Observers get the list later, when one of the listeners calls setValue.
            queue.add(myReq);


        }
        return LocationList;
    }

    /**
     * Loads the signed-in user's own profile, only while ProfileModel is null. The stored type
     * chooses which reply keys fill the model: 2 reads the exec_* style keys, 1 reads the cust_*
     * style keys. Any other number publishes a ProfileModel whose setters were never called.
     */
    public LiveData<ProfileModel> getParentProfile(Context context) {
        if (ProfileModel == null) {
            ProfileModel = new MutableLiveData<>();


            // parseInt runs before any request is built, so a stored type that is not an integer
            // throws NumberFormatException to the caller of this method. The parsed value is
            // captured by the listener and used when the reply arrives.
            int type = Integer.parseInt(PreferenceUtil.getData("type", context));

            Map<String, String> params = new HashMap<String, String>();


            params.put("method", "profile");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            // ctype carries the stored sub_type, while type carries the stored type. The same five
            // keys (method, id, session, type, ctype) go out from the route, executive and
            // customer-detail getters.
            params.put("ctype", PreferenceUtil.getData("sub_type", context));

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    // A missing "profile" key makes getJSONArray throw, so the
                                    // reply goes to the catch, which shows a toast and posts to
                                    // jsonError but leaves ProfileModel without a value.
                                    if (response.getJSONArray("profile") != null) {
                                        JSONArray profile = response.getJSONArray("profile");
                                        // Only the first profile entry is read. An empty array
                                        // skips the whole block without calling setValue and
                                        // without setting failuremessage, so observers see no
                                        // value in that case.
                                        if (profile.length() > 0) {

                                            JSONObject parent = profile.optJSONObject(0);
                                            ProfileModel mProfile = new ProfileModel();

                                            // For an executive (type 2) the coordinates come from
                                            // lat and lon and the photo from execphoto. The
                                            // customer branch below reads the same lat, lon and
                                            // execphoto keys, but takes the rest from cust_* and
                                            // c-prefixed keys.
                                            if (type == 2) {
                                                mProfile.setId(parent.optString("id"));
                                                mProfile.setName(parent.optString("exec_name"));
                                                mProfile.setMobile(parent.optString("exec_mobile"));
                                                mProfile.setPic(parent.optString("execphoto"));
                                                mProfile.setAddress(parent.optString("address"));
                                                mProfile.setStateid(parent.optString("state"));
                                                mProfile.setState(parent.optString("staten"));
                                                mProfile.setCityid(parent.optString("city"));
                                                mProfile.setCity(parent.optString("cityn"));
                                                mProfile.setPin(parent.optString("pin"));
                                                mProfile.setLat(parent.optString("lat"));
                                                mProfile.setLang(parent.optString("lon"));


                                            } else if (type == 1) {
                                                mProfile.setId(parent.optString("cust_id"));
                                                mProfile.setName(parent.optString("cust_name"));
                                                mProfile.setMobile(parent.optString("cust_mobile"));
                                                mProfile.setPic(parent.optString("execphoto"));
                                                mProfile.setAddress(parent.optString("cust_address"));
                                                mProfile.setStateid(parent.optString("cstate"));
                                                mProfile.setState(parent.optString("statename"));
                                                mProfile.setCityid(parent.optString("ccity"));
                                                mProfile.setCity(parent.optString("cityname"));
                                                mProfile.setPin(parent.optString("cpin"));
                                                mProfile.setLat(parent.optString("lat"));
                                                mProfile.setLang(parent.optString("lon"));

                                            }

                                            // ProfileModel here names the field, not the class.
                                            // When a variable and a type share a simple name, Java
                                            // reads the name as the variable, so this call sets
                                            // the LiveData.
                                            ProfileModel.setValue(mProfile);


                                        }
                                    } else {
                                        ProfileModel.setValue(null);
                                        failuremessage.setValue("No Data Found");
                                    }
                                } else {
                                    ProfileModel.setValue(null);
                                    failuremessage.setValue("No Data Found");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                jsonError.postValue(e.getMessage());
                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error is reported only through the toast and volleyError.
                    // ProfileModel gets no value on this path, unlike the route and executive
                    // getters, which publish null.
                    Log.d("ResponseE", " " + error.getMessage());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    volleyError.postValue(error.getMessage());

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return ProfileModel;
    }

    /**
     * Clearing RouteList first makes every call send a new listroute request and return a new
     * holder, so callers should observe the LiveData each call returns. A false flag and a network
     * error publish null. A JSONException reaches only jsonError and a toast.
     */
    public LiveData<ArrayList<RouteModel>> getRoutes(Context context) {
        RouteList = null;
        if (RouteList == null) {
            RouteList = new MutableLiveData<>();

            // Starts empty and is filled by the listener. An empty listroute array therefore
            // publishes an empty list, which observers can tell apart from the null that marks a
            // failure.
            final ArrayList<RouteModel> mRoutes = new ArrayList<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "listroute");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("ctype", PreferenceUtil.getData("sub_type", context));

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    // Without a listroute array, getJSONArray throws and the reply
                                    // is handled by the catch below, so RouteList is left without
                                    // a value for that reply.
                                    if (response.getJSONArray("listroute") != null) {
                                        JSONArray mArray = response.getJSONArray("listroute");

                                        for (int i = 0; i < mArray.length(); i++) {

                                            JSONObject route = mArray.getJSONObject(i);
                                            RouteModel mRoute = new RouteModel();
                                            // Each route keeps only id, route_name and status,
                                            // read with optString, so missing keys become empty
                                            // strings rather than nulls.
                                            mRoute.setId(route.optString("id"));
                                            mRoute.setRoute_name(route.optString("route_name"));
                                            mRoute.setStatus(route.optString("status"));

                                            mRoutes.add(mRoute);

                                        }


                                        RouteList.setValue(mRoutes);

                                    } else {
                                        RouteList.setValue(null);

                                    }
                                } else {
                                    RouteList.setValue(null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();

                                jsonError.postValue(e.getMessage());
                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    volleyError.postValue(error.getMessage());
                    RouteList.setValue(null);
                }
            });

            // Same timeout policy as the other getters: 90 seconds for the first attempt and a
            // longer wait for Volley's retry.
            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return RouteList;
    }

    /**
     * Lists executives for the signed-in user. The field is cleared first, so each call sends
     * listexec again and returns a new holder. Failures follow the route getter: a false flag or a
     * network error publishes null, and a JSONException posts only to jsonError.
     */
    public LiveData<ArrayList<ExecutiveModel>> getExecutives(Context context) {
        ExecutiveList = null;
        if (ExecutiveList == null) {
            ExecutiveList = new MutableLiveData<>();

            final ArrayList<ExecutiveModel> mUsers = new ArrayList<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "listexec");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("ctype", PreferenceUtil.getData("sub_type", context));

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    if (response.getJSONArray("executives") != null) {
                                        JSONArray mArray = response.getJSONArray("executives");

                                        for (int i = 0; i < mArray.length(); i++) {

                                            JSONObject exec = mArray.getJSONObject(i);

                                            // ExecutiveModel takes the Context in its constructor,
                                            // so every item is built with the Context passed to
                                            // this getter. The reply's photo key feeds setPic, and
                                            // status is copied as text.
                                            ExecutiveModel mUser = new ExecutiveModel(context);
                                            mUser.setId(exec.optString("exec_id"));
                                            mUser.setName(exec.optString("exec_name"));
                                            mUser.setMobile(exec.optString("exec_mobile"));
                                            mUser.setPic(exec.optString("photo"));
                                            mUser.setStatus(exec.optString("status"));

                                            mUsers.add(mUser);

                                        }


                                        // The list is published only after every element has been
                                        // read. One element that is not an object throws inside
                                        // the loop and sends the whole reply to the catch.
                                        ExecutiveList.setValue(mUsers);

                                    } else {
                                        ExecutiveList.setValue(null);

                                    }
                                } else {
                                    ExecutiveList.setValue(null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                jsonError.postValue(e.getMessage());
                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    volleyError.postValue(error.getMessage());
                    ExecutiveList.setValue(null);
                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return ExecutiveList;
    }


    /**
     * method is sent as the "method" value, so the caller picks the server action. orderID goes out
     * as "oid". No "ctype" is sent.
     */
    public LiveData<ArrayList<ProductDetailsModel>> getOrderDetails(Context context, String method, String orderID) {

        // Clearing the holder gives each order view its own request and its own LiveData, so
        // opening two orders in turn does not show the first order's lines under the second.
        OrderProductsList = null;
        if (OrderProductsList == null) {
            OrderProductsList = new MutableLiveData<>();
            final ArrayList<ProductDetailsModel> items = new ArrayList<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", method);
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("oid", orderID);
            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            try {

                                // getString throws JSONException when "error" is absent, which
                                // reaches the catch and publishes null. Only the text true, in any
                                // case, counts as a failure. Any other value, such as "false" or
                                // "0", goes on to parse orders_pro.
                                if (response.getString("error").equalsIgnoreCase("true")) {

                                    // The server's message is toasted, and observers then receive
                                    // null. If "message" is absent, getString throws before the
                                    // toast and the catch publishes null instead.
                                    Toasty.error(context, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                                    OrderProductsList.setValue(null);


                                } else {

                                    // With no failure flagged, orders_pro must be an array;
                                    // otherwise getJSONArray throws and the catch publishes null.
                                    // An empty array publishes an empty list.
                                    JSONArray arrayProducts = response.getJSONArray("orders_pro");

                                    for (int i = 0; i < arrayProducts.length(); i++) {

                                        JSONObject obj = arrayProducts.getJSONObject(i);


                                        ProductDetailsModel mDetailsModel = new ProductDetailsModel();
                                        // Every line field is copied as text without parsing or
                                        // checking. gst fills the percentage, tax the amount, and
                                        // total is kept as the server computed it, so the UI shows
                                        // server figures, not values worked out here.
                                        mDetailsModel.setId(obj.optString("order_detid"));
                                        mDetailsModel.setP_id(obj.optString("product_id"));
                                        mDetailsModel.setP_name(obj.optString("prod_name"));
                                        mDetailsModel.setQty(obj.optString("quantity"));
                                        mDetailsModel.setRate(obj.optString("price"));
                                        mDetailsModel.setGst_per(obj.optString("gst"));
                                        mDetailsModel.setGst_amount(obj.optString("tax"));
                                        mDetailsModel.setTotal(obj.optString("total"));
                                        mDetailsModel.setStatus(obj.optString("o_status"));

                                        items.add(mDetailsModel);
                                    }

                                    OrderProductsList.setValue(items);


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure publishes null, so observers can stop waiting.
                                // Unlike most other getters, this path raises no toast and posts
                                // nothing to jsonError.
                                OrderProductsList.setValue(null);


                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    volleyError.postValue(error.getMessage());
                    OrderProductsList.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }

        return OrderProductsList;
    }


    /**
     * Fetches one customer's details. It sends custID as ofid together with the caller's own id,
     * session, type and ctype, under the same profile action that getParentProfile uses. The field
     * is cleared first, so each call sends a new request and returns a new holder.
     */
    public LiveData<CustomerModel> getCustomerDetails(Context context, String custID) {
        CustomerInfo = null;
        if (CustomerInfo == null) {
            CustomerInfo = new MutableLiveData<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "profile");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("ctype", PreferenceUtil.getData("sub_type", context));
            params.put("ofid", custID);
            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            // No try block is needed here: every read below uses opt accessors,
                            // which return null, an empty string or a fallback instead of throwing
                            // JSONException.
                            if (response.optString("error").equalsIgnoreCase("false")) {


                                JSONArray array = response.optJSONArray("profile");
                                if (array != null) {
                                    if (array.length() > 0) {
                                        // Only the first profile entry becomes the customer.
                                        // Further entries are ignored, and an empty or missing
                                        // array publishes null.
                                        JSONObject obj = array.optJSONObject(0);


                                        CustomerModel customer = new CustomerModel();
                                        customer.setId(obj.optString("cust_id"));
                                        customer.setName(obj.optString("cust_name"));
                                        customer.setAddress(obj.optString("cust_address"));
                                        customer.setMobile(obj.optString("cust_mobile"));
                                        customer.setMobile2(obj.optString("cust_mobile1"));

                                        customer.setAddress(obj.optString("cust_address"));

                                        customer.setStateid(obj.optString("cstate"));
                                        customer.setState(obj.optString("statename"));
                                        customer.setCityid(obj.optString("ccity"));
                                        customer.setCity(obj.optString("cityname"));
                                        customer.setPin(obj.optString("pin"));

                                        customer.setLat(obj.optString("lat"));
                                        customer.setLang(obj.optString("lon"));



                                        // payment and routes are stored as the server sends them,
                                        // as text. This code does not split the routes value or
                                        // turn it into route objects.
                                        customer.setPayment(obj.optString("payment"));
                                        customer.setRoute(obj.optString("routes"));

                                        customer.setStatus(obj.optString("status"));


                                        // Both nested lists start empty and are set on the
                                        // customer even when their arrays are absent, so a
                                        // published customer carries non-null executive and
                                        // sub-dealer lists.
                                        ArrayList<ExecutiveModel> mExecutives = new ArrayList<>();
                                        JSONArray executives = obj.optJSONArray("executive");
                                        if (executives != null) {
                                            for (int i = 0; i < executives.length(); i++) {

                                                JSONObject exec = executives.optJSONObject(i);

                                                // Nested executives keep only name, id and photo;
                                                // the photo key here is exec_photo. Each one is
                                                // built with the Context, as in getExecutives.
                                                ExecutiveModel mModel = new ExecutiveModel(context);
                                                mModel.setName(exec.optString("exec_name"));
                                                mModel.setId(exec.optString("exec_id"));
                                                mModel.setPic(exec.optString("exec_photo"));
                                                mExecutives.add(mModel);

                                            }
                                        }
                                        customer.setExecutives(mExecutives);

                                        ArrayList<SubDealerModel> mSubDealers = new ArrayList<>();
                                        // Sub-dealer entries are read from the array under the
                                        // reply key "mobile". Each one keeps id, name, mobile,
                                        // status, addedon and lastlogin as text.
                                        JSONArray subdealers = obj.optJSONArray("mobile");
                                        if (subdealers != null) {
                                            for (int i = 0; i < subdealers.length(); i++) {

                                                JSONObject sub = subdealers.optJSONObject(i);

                                                SubDealerModel mSubDealer = new SubDealerModel();
                                                mSubDealer.setId(sub.optString("id"));
                                                mSubDealer.setName(sub.optString("name"));
                                                mSubDealer.setMobile(sub.optString("mobile"));
                                                mSubDealer.setStatus(sub.optString("status"));

                                                mSubDealer.setAddedon(sub.optString("addedon"));
                                                mSubDealer.setLastlogin(sub.optString("lastlogin"));

                                                mSubDealers.add(mSubDealer);

                                            }
                                        }

                                        customer.setSubDealers(mSubDealers);


                                        CustomerInfo.setValue(customer);


                                    } else {
                                        CustomerInfo.setValue(null);
                                    }
                                } else {
                                    CustomerInfo.setValue(null);
                                }
                            } else {

                                CustomerInfo.setValue(null);
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.getMessage());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    // A network error reaches only a toast and volleyError. CustomerInfo receives
                    // no value, so an observer of this holder keeps waiting.
                    volleyError.postValue(error.getMessage());

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }

        return CustomerInfo;
    }


    /**
     * Loads the customers to visit for the current user, sending the user id both as execid and as
     * id. The field is cleared first, so every call sends a new request and returns a new holder.
     */
    public LiveData<ArrayList<HashMap<String, String>>> getCustomersList(Context context) {
        CustomersList = null;
        if (CustomersList == null) {
            CustomersList = new MutableLiveData<>();

            Map<String, String> params = new HashMap<String, String>();

            params.put("method", "listcompanyvisit");
            params.put("execid", PreferenceUtil.getData("userid", context));
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("ctype", PreferenceUtil.getData("sub_type", context));
            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            // Built inside the listener, so each reply gets a fresh list and
                            // nothing carries over from an earlier reply.
                            ArrayList<HashMap<String, String>> mUsers = new ArrayList<>();
                            HashMap<String, String> obj;

                            try {

                                // No error flag is checked. The reply must carry cust_det as an
                                // array; otherwise getJSONArray throws, the catch shows a toast,
                                // and CustomersList gets no value.
                                JSONArray array = response.getJSONArray("cust_det");

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject customer = array.getJSONObject(i);
                                    obj = new HashMap<>();
                                    // Each customer becomes a flat map whose comp_* keys rename
                                    // the server's cust_* keys. UI code reading these maps uses
                                    // comp_name, comp_id, comp_num, comp_num1 and comp_address,
                                    // plus visit, lat and lon.
                                    obj.put("comp_name", customer.optString("cust_name"));
                                    obj.put("comp_id", customer.optString("cust_id"));
                                    obj.put("comp_num", customer.optString("cust_mobile"));
                                    obj.put("comp_num1", customer.optString("cust_mobile1"));
                                    obj.put("comp_address", customer.optString("cust_address"));
                                    // visit is read as a number and stored back as text. A value
                                    // of 3 or "3" becomes "3", and a missing or non-numeric value
                                    // becomes "0".
                                    obj.put("visit", String.valueOf(customer.optInt("visit")));
                                    obj.put("lat", customer.optString("lat"));
                                    obj.put("lon", customer.optString("lon"));

                                    mUsers.add(obj);


                                }

                                CustomersList.setValue(mUsers);

                            } catch (JSONException e) {
                                e.printStackTrace();

                                Toasty.error(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.getMessage());

                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    // A network error publishes null, while a parse failure above publishes
                    // nothing. Observers can therefore see null, a list, or no value at all.
                    CustomersList.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return CustomersList;
    }

    /**
     * Returns the cached cart unless isRefresh is true. In that case the holder is dropped and a
     * new listcart request goes out, so a caller that refreshes must observe the new LiveData this
     * call returns. Besides the usual user fields, the request sends the stored sub_id as subid.
     */
    public LiveData<ArrayList<Product>> getMyCartProducts(Context context, boolean isRefresh) {
        if (isRefresh)
            MyCartProducts = null;
        if (MyCartProducts == null) {
            MyCartProducts = new MutableLiveData<>();

            final ArrayList<Product> mProducts = new ArrayList<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "listcart");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("ctype", PreferenceUtil.getData("sub_type", context));
            params.put("subid", PreferenceUtil.getData("sub_id", context));

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    // The cart items sit under cust_det. A reply with the flag
                                    // false but no such array throws here, and the catch posts to
                                    // jsonError without setting MyCartProducts.
                                    if (response.getJSONArray("cust_det") != null) {
                                        JSONArray mArray = response.getJSONArray("cust_det");

                                        for (int i = 0; i < mArray.length(); i++) {

                                            JSONObject cust = mArray.getJSONObject(i);

                                            Product product = new Product(context);
                                            product.setId(cust.optString("id"));
                                            product.setP_id(cust.optString("pid"));
                                            product.setTitle(cust.optString("title"));
                                            product.setImage(cust.optString("image"));
                                            product.setPro_cat(cust.optString("pcat"));
                                            product.setW_price(cust.optString("wprice"));
                                            product.setR_price(cust.optString("rprice"));
                                            product.setGst(cust.optString("gst"));
                                            product.setMoq(cust.optString("moq"));
                                            product.setCount(cust.optString("count"));
                                            product.setNote(cust.optString("note"));
                                            // is_applicable is read as an int, so a missing or
                                            // non-numeric value gives 0. applicable_amount and the
                                            // prices, gst, moq and count stay as text.
                                            product.setIsapplicable(cust.optInt("is_applicable"));
                                            product.setApplicable_amount(cust.optString("applicable_amount"));


                                            // selected_colors holds a JSON list encoded inside a
                                            // string field. optString returns "" when the key is
                                            // missing, and that takes the empty-list branch below,
                                            // so setSelected_colors always receives a list in this
                                            // loop.
                                            String mColors = cust.optString("selected_colors");

                                            if (!mColors.equals("")) {
                                                // The anonymous TypeToken subclass keeps the generic
                                                // argument List<ColorModel> at runtime, which
                                                // List.class alone would lose to erasure. Gson then
                                                // builds ColorModel items and, for a List type, an
                                                // ArrayList, which fits the ArrayList variable.
                                                Type type = new TypeToken<List<ColorModel>>() {
                                                }.getType();
                                                ArrayList<ColorModel> colors = new Gson().fromJson(mColors, type);

                                                product.setSelected_colors(colors);
                                            } else {
                                                product.setSelected_colors(new ArrayList<ColorModel>());
                                            }


                                            mProducts.add(product);

                                        }


                                        // The cart list is published after the loop. An empty
                                        // cust_det array gives an empty list, while a false flag
                                        // or a network error gives null.
                                        MyCartProducts.setValue(mProducts);

                                    } else {
                                        MyCartProducts.setValue(null);

                                    }
                                } else {
                                    MyCartProducts.setValue(null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                jsonError.postValue(e.getMessage());
                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    volleyError.postValue(error.getMessage());
                    MyCartProducts.setValue(null);
                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return MyCartProducts;
    }

    /**
     * Loads the product catalogue for custid. The request goes out only while ProductList is null;
     * later calls return the cached holder without sending anything.
     */
    public LiveData<ArrayList<Product>> getProducts(Context context, String custid) {

        if (ProductList == null) {
            ProductList = new MutableLiveData<>();

            final ArrayList<Product> mProducts = new ArrayList<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "listproduct_sp");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            // ctype carries the stored type here, as in getProductDetails, while the route,
            // executive and cart getters send sub_type under that key.
            params.put("ctype", PreferenceUtil.getData("type", context));
            params.put("custid", custid);

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    // Inside the flag check, the catalogue must sit under
                                    // product_det. A missing array throws, and the catch toasts
                                    // and publishes null.
                                    JSONArray mArray = response.getJSONArray("product_det");
                                    for (int i = 0; i < mArray.length(); i++) {

                                        JSONObject obj = mArray.getJSONObject(i);
                                        Product product = new Product(context);

                                        // prod_id and prod_name use throwing getters. One product
                                        // without them aborts the whole list, and null is
                                        // published. Android's getInt also accepts a numeric
                                        // string, so "15" becomes 15 and is stored again as "15".
                                        product.setP_id(String.valueOf(obj.getInt("prod_id")));
                                        product.setTitle(obj.getString("prod_name"));
                                        product.setPro_cat(obj.optString("prod_cat"));
                                        product.setImage(obj.optString("img"));
                                        // The wholesale and retail prices are both filled from
                                        // prod_price, and every product starts with a count of 1
                                        // before the user changes it.
                                        product.setW_price(obj.optString("prod_price"));
                                        product.setR_price(obj.optString("prod_price"));
                                        product.setGst(String.valueOf(obj.getString("gst")));
                                        product.setMoq(obj.optString("moq"));
                                        product.setCount(String.valueOf(1));
                                        product.setWithgst(obj.optString("withgst"));
                                        product.setNewarrival(obj.optString("new_Arr"));

                                        // A new list is made for each product. setOffers runs only
                                        // when offers holds at least one item, so otherwise the
                                        // product keeps whatever its constructor gave it.
                                        ArrayList<OfferModel> offersList = new ArrayList<>();

                                        JSONArray offers = obj.optJSONArray("offers");
                                        if (offers != null) {
                                            if (offers.length() > 0) {
                                                for (int ii = 0; ii < offers.length(); ii++) {
                                                    JSONObject offerobj = offers.optJSONObject(ii);

                                                    OfferModel mModel = new OfferModel();

                                                    mModel.setId(offerobj.optString("id"));
                                                    mModel.setProd_id(offerobj.optString("pro_id"));
                                                    // optInt gives 0 when the qty is missing or not
                                                    // numeric; the price keeps its fraction, so 12.75
                                                    // stays "12.75".
                                                    mModel.setQty(String.valueOf(offerobj.optInt("qty")));
                                                    mModel.setRate_per_peice(offerobj.optString("price"));
                                                    offersList.add(mModel);

                                                }
                                                product.setOffers(offersList);
                                            }
                                        }


                                        // Colors follow the same rule as offers: setColors runs
                                        // only when the colors array is present and non-empty.
                                        ArrayList<ColorModel> colorList = new ArrayList<>();

                                        JSONArray colors = obj.optJSONArray("colors");
                                        if (colors != null) {
                                            if (colors.length() > 0) {
                                                for (int j = 0; j < colors.length(); j++) {
                                                    JSONObject colorobj = colors.optJSONObject(j);

                                                    ColorModel mModel = new ColorModel();

                                                    mModel.setId(colorobj.optString("id"));
                                                    mModel.setColor_name(colorobj.optString("color_n"));
                                                    // Every color gets the same fixed display code and a
                                                    // count of "0". It also takes the product's moq, so
                                                    // setMoq above must run before this loop for getMoq
                                                    // to return the server's value.
                                                    mModel.setColor_code("#40b48f");
                                                    mModel.setCount("0");
                                                    mModel.setMoq(product.getMoq());
                                                    colorList.add(mModel);

                                                }
                                                product.setColors(colorList);
                                            }
                                        }

                                        // Attachments from the images array keep id, type and
                                        // imavid_n. type is copied as sent, and setAttachments
                                        // runs only when at least one item exists.
                                        ArrayList<AttachmentModel> attachmentsList = new ArrayList<>();

                                        JSONArray attchArray = obj.optJSONArray("images");
                                        if (attchArray != null) {
                                            if (attchArray.length() > 0) {
                                                for (int j = 0; j < attchArray.length(); j++) {
                                                    JSONObject attachmentobj = attchArray.optJSONObject(j);

                                                    AttachmentModel mModel = new AttachmentModel();

                                                    mModel.setId(attachmentobj.optString("id"));
                                                    mModel.setType(attachmentobj.optString("type"));
                                                    mModel.setData(attachmentobj.optString("imavid_n"));
                                                    attachmentsList.add(mModel);

                                                }
                                                product.setAttachments(attachmentsList);
                                            }
                                        }


                                        mProducts.add(product);
                                    }


                                    // An empty product_det array publishes an empty list. Null
                                    // means a false flag, a parse failure or a network error.
                                    ProductList.setValue(mProducts);

                                } else {
                                    ProductList.setValue(null);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                ProductList.setValue(null);


                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    // A network error publishes null with a toast. Unlike the cart and route
                    // getters, it posts nothing to volleyError.
                    ProductList.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }

        return ProductList;
    }

    /**
     * Loads banners only while BannerList is null, so one request goes out per ViewModel. The
     * banner items are read from the reply's cust_det array.
     */
    public LiveData<ArrayList<BannerModel>> getBannersLists(Context context) {
        if (BannerList == null) {
            BannerList = new MutableLiveData<>();

            final ArrayList<BannerModel> mBanners = new ArrayList<>();


            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "get_banner");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    if (response.getJSONArray("cust_det") != null) {
                                        JSONArray mArray = response.getJSONArray("cust_det");

                                        for (int i = 0; i < mArray.length(); i++) {

                                            JSONObject cust = mArray.getJSONObject(i);

                                            BannerModel mBanner = new BannerModel();
                                            // Each banner keeps prod_id, new_Arr, redirect and img
                                            // as text. Deciding what redirect leads to is left to
                                            // the code that observes the list.
                                            mBanner.setProd_id(cust.optString("prod_id"));
                                            mBanner.setNew_Arr(cust.optString("new_Arr"));
                                            mBanner.setRedirect(cust.optString("redirect"));
                                            mBanner.setImg(cust.optString("img"));
                                            mBanners.add(mBanner);

                                        }


                                        // A reply with zero banners publishes an empty list. Null
                                        // means a false flag, a missing array, a parse failure or
                                        // a network error.
                                        BannerList.setValue(mBanners);

                                    } else {
                                        BannerList.setValue(null);
                                    }
                                } else {
                                    BannerList.setValue(null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                BannerList.setValue(null);
                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    BannerList.setValue(null);
                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return BannerList;
    }

    /**
     * Loads messages only on the first call: the executives' (type and m_type "1") when the stored
     * user type is "2", else the customers' ("2"). No id or session is sent.
     */
    public LiveData<ArrayList<NotificationModel>> getNotifications(Context context) {
        // The stored type is read only when the list is first built. Later calls return this
        // holder even if the stored type has changed since then.
        if (NotificationList == null) {
            NotificationList = new MutableLiveData<>();

            final ArrayList<NotificationModel> mNotifications = new ArrayList<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "listmessages");
            String mType = PreferenceUtil.getData("type", context).equals("2") ? "1" : "2";
            params.put("type", mType);
            params.put("m_type", mType);

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    // A missing listmessage array throws here, and the catch
                                    // toasts and publishes null, the same result as a false flag.
                                    if (response.getJSONArray("listmessage") != null) {
                                        JSONArray mArray = response.getJSONArray("listmessage");

                                        for (int i = 0; i < mArray.length(); i++) {

                                            JSONObject message = mArray.getJSONObject(i);
                                            // Each message is built with the Context and keeps id,
                                            // title, body, m_date, exp_date and file_n as text.
                                            // The dates are not parsed here.
                                            NotificationModel mMessage = new NotificationModel(context);

                                            mMessage.setId(message.optString("message_id"));
                                            mMessage.setTitle(message.optString("title"));
                                            mMessage.setMessage(message.optString("message"));
                                            mMessage.setDate(message.optString("m_date"));
                                            mMessage.setExp_date(message.optString("exp_date"));
                                            mMessage.setFile(message.optString("file_n"));


                                            mNotifications.add(mMessage);

                                        }


                                        NotificationList.setValue(mNotifications);

                                    } else {
                                        NotificationList.setValue(null);
                                    }
                                } else {
                                    NotificationList.setValue(null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                NotificationList.setValue(null);
                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", " " + error.toString());
                    // A network error publishes null without a toast and without posting to
                    // volleyError, so this is the quietest failure path among the getters.
                    NotificationList.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return NotificationList;
    }

    /**
     * Fetches one message by id, sent as mid, with no user fields. The request goes out only while
     * NotificationInfo is null, that is on the first call for this ViewModel.
     */
    public LiveData<NotificationModel> getNotificationDetails(Context context, String id) {
        if (NotificationInfo == null) {
            NotificationInfo = new MutableLiveData<>();

            Map<String, String> params = new HashMap<String, String>();


            params.put("method", "messages_detail");
            params.put("mid", id);

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            // Only opt accessors are used, so no JSONException can arise. The
                            // detail reply reuses the listmessage key, and only its first entry is
                            // read.
                            if (response.optString("error").equalsIgnoreCase("false")) {


                                JSONArray array = response.optJSONArray("listmessage");
                                if (array != null) {
                                    if (array.length() > 0) {
                                        JSONObject obj = array.optJSONObject(0);


                                        NotificationModel mMessage = new NotificationModel(context);

                                        mMessage.setId(obj.optString("message_id"));
                                        mMessage.setTitle(obj.optString("title"));
                                        mMessage.setMessage(obj.optString("message"));
                                        mMessage.setDate(obj.optString("m_date"));
                                        mMessage.setExp_date(obj.optString("exp_date"));
                                        mMessage.setFile(obj.optString("file_n"));


                                        // Fields mirror getNotifications, so a detail view and a
                                        // list row built from the same message show the same
                                        // values.
                                        NotificationInfo.setValue(mMessage);


                                    } else {
                                        NotificationInfo.setValue(null);
                                    }
                                } else {
                                    NotificationInfo.setValue(null);
                                }
                            } else {

                                NotificationInfo.setValue(null);
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.getMessage());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    NotificationInfo.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }

        return NotificationInfo;

    }

    /**
     * Fetches the cart and message counters in one reply. The field is cleared first, so every
     * call asks again and returns a new holder.
     */
    public LiveData<HashMap<String, String>> getDashBoardInfo(Context context) {
        DashBoardInfo = null;
        if (DashBoardInfo == null) {
            DashBoardInfo = new MutableLiveData<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "count_cart_msg");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            if (response.optString("error").equalsIgnoreCase("false")) {


                                JSONArray array = response.optJSONArray("cust_det");
                                if (array != null) {
                                    if (array.length() > 0) {
                                        JSONObject obj = array.optJSONObject(0);

                                        // The counts stay as text under cart_c and msg_c; a
                                        // counter the server omits is "". For example, cart_c 3
                                        // and msg_c 0 give {cart_c=3, msg_c=0}.
                                        HashMap<String, String> counts = new HashMap<>();
                                        counts.put("cart_c", obj.optString("cart_c"));
                                        counts.put("msg_c", obj.optString("msg_c"));

                                        DashBoardInfo.setValue(counts);


                                    } else {
                                        DashBoardInfo.setValue(null);
                                    }
                                } else {
                                    DashBoardInfo.setValue(null);
                                }
                            } else {

                                DashBoardInfo.setValue(null);
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.getMessage());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    DashBoardInfo.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }

        return DashBoardInfo;
    }

    /**
     * Same mapping as getProducts, but for the single product pid, reading only the first
     * product_det entry. The field is cleared on every call, so each detail screen gets a fresh
     * request and holder.
     */
    public LiveData<Product> getProductDetails(Context context, String pid) {
        ProductDetails = null;
        if (ProductDetails == null) {
            ProductDetails = new MutableLiveData<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "listproduct_sp_det");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("ctype", PreferenceUtil.getData("type", context));
            params.put("pid", pid);

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    JSONArray resdata = response.optJSONArray("product_det");

                                    if (resdata != null) {
                                        if (resdata.length() > 0) {
                                            JSONObject obj = resdata.optJSONObject(0);
                                            Product product = new Product(context);

                                            // As in the catalogue, a missing or non-numeric
                                            // prod_id or a missing prod_name throws, and the catch
                                            // publishes null.
                                            product.setP_id(String.valueOf(obj.getInt("prod_id")));
                                            product.setTitle(obj.getString("prod_name"));
                                            product.setPro_cat(obj.optString("prod_cat"));
                                            product.setImage(obj.optString("img"));
                                            product.setW_price(obj.optString("prod_price"));
                                            product.setR_price(obj.optString("prod_price"));
                                            product.setGst(String.valueOf(obj.getString("gst")));
                                            product.setMoq(obj.optString("moq"));
                                            product.setCount(String.valueOf(1));
                                            product.setWithgst(obj.optString("withgst"));
                                            product.setNewarrival(obj.optString("new_Arr"));

                                            ArrayList<OfferModel> offersList = new ArrayList<>();

                                            JSONArray offers = obj.optJSONArray("offers");
                                            if (offers != null) {
                                                if (offers.length() > 0) {
                                                    for (int ii = 0; ii < offers.length(); ii++) {
                                                        JSONObject offerobj = offers.optJSONObject(ii);

                                                        OfferModel mModel = new OfferModel();

                                                        mModel.setId(offerobj.optString("id"));
                                                        mModel.setProd_id(offerobj.optString("pro_id"));
                                                        mModel.setQty(String.valueOf(offerobj.optInt("qty")));
                                                        mModel.setRate_per_peice(offerobj.optString("price"));
                                                        offersList.add(mModel);

                                                    }
                                                    product.setOffers(offersList);
                                                }
                                            }


                                            ArrayList<ColorModel> colorList = new ArrayList<>();

                                            JSONArray colors = obj.optJSONArray("colors");
                                            if (colors != null) {
                                                if (colors.length() > 0) {
                                                    for (int j = 0; j < colors.length(); j++) {
                                                        JSONObject colorobj = colors.optJSONObject(j);

                                                        ColorModel mModel = new ColorModel();

                                                        mModel.setId(colorobj.optString("id"));
                                                        mModel.setColor_name(colorobj.optString("color_n"));
                                                        mModel.setColor_code("#40b48f");
                                                        mModel.setCount("0");
                                                        // getMoq returns the value set from the reply a few
                                                        // lines above, so every color shares the product's
                                                        // moq, and its count starts at "0".
                                                        mModel.setMoq(product.getMoq());
                                                        colorList.add(mModel);

                                                    }
                                                    product.setColors(colorList);
                                                }
                                            }

                                            ArrayList<AttachmentModel> attachmentsList = new ArrayList<>();

                                            JSONArray attchArray = obj.optJSONArray("images");
                                            if (attchArray != null) {
                                                if (attchArray.length() > 0) {
                                                    for (int j = 0; j < attchArray.length(); j++) {
                                                        JSONObject attachmentobj = attchArray.optJSONObject(j);

                                                        AttachmentModel mModel = new AttachmentModel();

                                                        mModel.setId(attachmentobj.optString("id"));
                                                        mModel.setType(attachmentobj.optString("type"));
                                                        mModel.setData(attachmentobj.optString("imavid_n"));
                                                        attachmentsList.add(mModel);

                                                    }
                                                    product.setAttachments(attachmentsList);
                                                }
                                            }

                                            ProductDetails.setValue(product);

                                        } else {

                                            ProductDetails.setValue(null);
                                        }

                                    } else {

                                        ProductDetails.setValue(null);
                                    }

                                } else {

                                    ProductDetails.setValue(null);
                                }
                            } catch (JSONException e) {

                                // A parse failure publishes null first and then toasts the bare
                                // exception message, without the JsonException prefix the list
                                // getters use.
                                ProductDetails.setValue(null);
                                Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.getMessage());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    ProductDetails.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }

        return ProductDetails;
    }

    /**
     * Fetches the executive report for the range from mFromDate to mToDate, sent unchanged as
     * fdate and tdate. Their format is whatever the caller passes. The field is cleared first, so
     * each range gets its own request and holder.
     */
    public LiveData<TargetResponseModel> getTargetDetails(Context context, String mFromDate, String mToDate) {
        TargetDetails = null;
        if (TargetDetails == null) {
            TargetDetails = new MutableLiveData<>();


            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "get_exec_report");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("fdate", mFromDate);
            params.put("tdate", mToDate);

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            // The model is built before the flag check but published only when the
                            // flag is false. It is still published when the target array is absent
                            // or empty, with its fields unset.
                            TargetResponseModel responseModel = new TargetResponseModel(context);

                            if (response.optString("error").equalsIgnoreCase("false")) {


                                JSONArray array = response.optJSONArray("target");
                                if (array != null) {
                                    if (array.length() > 0) {
                                        JSONObject obj = array.optJSONObject(0);


                                        // The totals totalOrder, Sent, cancelled, Pending and
                                        // VisitCount are copied as text. The capitalised keys must
                                        // match the reply exactly, because lookups are
                                        // case-sensitive.
                                        responseModel.setExec_id(obj.optString("exec_id"));
                                        responseModel.setExec_name(obj.optString("exec_name"));
                                        responseModel.setExec_phot(obj.optString("exec_photo"));
                                        responseModel.setTotalOrder(obj.optString("totalOrder"));
                                        responseModel.setSent(obj.optString("Sent"));
                                        responseModel.setCancelled(obj.optString("cancelled"));
                                        responseModel.setPending(obj.optString("Pending"));
                                        responseModel.setVisitcount(obj.optString("VisitCount"));


                                    }
                                }

                                ArrayList<DayTarget> mTargets = new ArrayList<>();

                                JSONArray array2 = response.optJSONArray("orderCount");
                                if (array2 != null) {
                                    if (array2.length() > 0) {
                                        for (int i = 0; i < array2.length(); i++) {
                                            JSONObject obj = array2.optJSONObject(i);
                                            DayTarget mDayTarget = new DayTarget();

                                            try {
                                                // getFormatedDay declares ParseException. It is
                                                // caught for each day, so one bad date leaves only
                                                // that day's name unset, while its raw Date and
                                                // totalCount are still kept.
                                                mDayTarget.setDate_name(Utils.getFormatedDay(obj.optString("Date")));
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            mDayTarget.setDate(obj.optString("Date"));
                                            mDayTarget.setCount(obj.optString("totalCount"));
                                            mTargets.add(mDayTarget);
                                        }
                                        // daysData is set only when orderCount has at least one
                                        // item. Otherwise the model keeps what its constructor
                                        // gave it.
                                        responseModel.setDaysData(mTargets);
                                    }

                                }


                                TargetDetails.setValue(responseModel);


                            } else {

                                TargetDetails.setValue(null);
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.getMessage());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    TargetDetails.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }

        return TargetDetails;
    }

    /**
     * Executive version of getDashBoardInfo: the count_msg_exec reply gives only msg_c, so the
     * published map has that single key, holding "" when the server omits it.
     */
    public LiveData<HashMap<String, String>> getExecutiveInfo(Context context) {
        ExecutiveInfo = null;
        if (ExecutiveInfo == null) {
            ExecutiveInfo = new MutableLiveData<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "count_msg_exec");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());

                            if (response.optString("error").equalsIgnoreCase("false")) {


                                JSONArray array = response.optJSONArray("cust_det");
                                if (array != null) {
                                    if (array.length() > 0) {
                                        JSONObject obj = array.optJSONObject(0);

                                        HashMap<String, String> counts = new HashMap<>();
                                        counts.put("msg_c", obj.optString("msg_c"));

                                        // A false flag, a missing or empty cust_det array and a
                                        // network error each publish null, so observers can treat
                                        // null as no counter to show.
                                        ExecutiveInfo.setValue(counts);


                                    } else {
                                        ExecutiveInfo.setValue(null);
                                    }
                                } else {
                                    ExecutiveInfo.setValue(null);
                                }
                            } else {

                                ExecutiveInfo.setValue(null);
                            }


                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.d("ResponseE", " " + error.getMessage());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    ExecutiveInfo.setValue(null);

                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }

        return ExecutiveInfo;
    }

    /**
     * Loads products awaiting approval, only while OutofStockList is null. The items come from the
     * reply's target array.
     */
    public LiveData<ArrayList<OutofStockModel>> getOutofStock(Context context) {
        if (OutofStockList == null) {
            OutofStockList = new MutableLiveData<>();

            final ArrayList<OutofStockModel> mOutofStocks = new ArrayList<>();


            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "get_approval_prod");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));

            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    if (response.getJSONArray("target") != null) {
                                        JSONArray mArray = response.getJSONArray("target");

                                        for (int i = 0; i < mArray.length(); i++) {

                                            JSONObject item = mArray.getJSONObject(i);

                                            OutofStockModel mOutofStock = new OutofStockModel(context);
                                            // Each item keeps rsid, order_id, order_date,
                                            // product_id, prod_name, img and quantity as text. The
                                            // model is built with the Context.
                                            mOutofStock.setRsid(item.optString("rsid"));
                                            mOutofStock.setOrderid(item.optString("order_id"));
                                            mOutofStock.setPlacedon(item.optString("order_date"));
                                            mOutofStock.setProduct_id(item.optString("product_id"));
                                            mOutofStock.setProduct_name(item.optString("prod_name"));
                                            mOutofStock.setProduct_pic(item.optString("img"));
                                            mOutofStock.setQty(item.optString("quantity"));


                                            mOutofStocks.add(mOutofStock);

                                        }


                                        OutofStockList.setValue(mOutofStocks);

                                    } else {
                                        OutofStockList.setValue(null);

                                    }
                                } else {
                                    OutofStockList.setValue(null);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                OutofStockList.setValue(null);

                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();

                    // A network error publishes null after a toast, without posting to
                    // volleyError.
                    OutofStockList.setValue(null);
                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return OutofStockList;
    }

    /**
     * Loads the executive's distributors, only while DistrubutersList is null. The items come from
     * the reply's target array, and each one keeps only cust_id as id and cust_name as name.
     */
    public LiveData<ArrayList<DistrubuterModel>> getDistributers(Context context) {
        if (DistrubutersList == null) {
            DistrubutersList = new MutableLiveData<>();

            final ArrayList<DistrubuterModel> mUsers = new ArrayList<>();

            Map<String, String> params = new HashMap<String, String>();
            params.put("method", "get_exec_distributor");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));


            Log.d("Responded", loggable(params));

            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest myReq = new CustomRequest(Request.Method.POST,
                    Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());


                            try {
                                if (response.optString("error").equalsIgnoreCase("false")) {
                                    if (response.getJSONArray("target") != null) {
                                        JSONArray mArray = response.getJSONArray("target");

                                        for (int i = 0; i < mArray.length(); i++) {

                                            JSONObject cust = mArray.getJSONObject(i);

                                            DistrubuterModel mUser = new DistrubuterModel();
                                            mUser.setId(cust.optString("cust_id"));
                                            mUser.setName(cust.optString("cust_name"));


                                            mUsers.add(mUser);

                                        }


                                        // An empty target array publishes an empty list. A false
                                        // flag, a parse failure or a network error publishes null,
                                        // and a network error also posts its message to
                                        // volleyError.
                                        DistrubutersList.setValue(mUsers);

                                    } else {
                                        DistrubutersList.setValue(null);

                                    }
                                } else {
                                    DistrubutersList.setValue(null);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "JsonException" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                DistrubutersList.setValue(null);
                            }


                        }


                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d("ResponseE", " " + error.toString());
                    Toast.makeText(context, "VolleyExce" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    volleyError.postValue(error.getMessage());
                    DistrubutersList.setValue(null);
                }
            });

            myReq.setRetryPolicy(new DefaultRetryPolicy(
                    90000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(myReq);


        }
        return DistrubutersList;
    }


}
