/*
 * Lists out-of-stock items and lets the user answer yes (1) or no (0) for each row. Each answer
 * POSTs an "update_approval_prod" request carrying the stored user id, session and type, plus the
 * row's rsid. When the response's "error" is "false", the row is removed and the listener is told
 * its position. A progress dialog is shown before the request and dismissed in both the success
 * and the error callbacks.
 */
package com.lannebex.rally.orderform.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemOutofstockBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.interfaces.OnAdapterChangeListner;
import com.lannebex.rally.orderform.models.OutofStockModel;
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

import org.json.JSONException;
import org.json.JSONObject;

public class OutofStockAdapter extends RecyclerView.Adapter<OutofStockAdapter.MyOutofStockHolder> {
    Context context;
    ArrayList<OutofStockModel> data;

    /**
     * Told the removed position after each successful answer, so the host screen can react, for
     * example when the list becomes empty.
     */
    OnAdapterChangeListner onAdapterChangeListner;

    public OutofStockAdapter(Context context, ArrayList<OutofStockModel> data, OnAdapterChangeListner onAdapterChangeListner) {
        this.context = context;
        this.data = data;
        this.onAdapterChangeListner = onAdapterChangeListner;

        Utils.ImageLoaderInitialization(context);
    }

    @NonNull
    @Override
    public MyOutofStockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOutofstockBinding itemOutofstockBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_outofstock,parent,false);
        return new OutofStockAdapter.MyOutofStockHolder(itemOutofstockBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyOutofStockHolder holder, int position) {

        final OutofStockModel outofStockModel = data.get(position);

        holder.itemOutofstockBinding.setStock(outofStockModel);

        holder.itemOutofstockBinding.osOrderid.setText("OrderId : "+  outofStockModel.getOrderid());
        holder.itemOutofstockBinding.osPlacedon.setText("Placed On : "+  outofStockModel.getPlacedon());
        // Concatenation turns the quantity into text, so 3 shows as "3 Qty".
        holder.itemOutofstockBinding.osCount.setText(outofStockModel.getQty()+" Qty");

        Utils.LoadImage(outofStockModel.getProduct_pic(),holder.itemOutofstockBinding.pPic);

        holder.itemOutofstockBinding.osYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items can be removed after binding, so use the holder's current position
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION)
                    update(data.get(current),1,current);
            }
        });
        holder.itemOutofstockBinding.osNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION)
                    update(data.get(current),0,current);
            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyOutofStockHolder extends RecyclerView.ViewHolder {

        ItemOutofstockBinding itemOutofstockBinding;

        public MyOutofStockHolder(ItemOutofstockBinding itemOutofstockBinding) {
            super(itemOutofstockBinding.getRoot());
            this.itemOutofstockBinding = itemOutofstockBinding;
        }
    }

    /**
     * answer is 1 for yes and 0 for no; pos is the holder's position at click time and is the one
     * reported when the row is removed.
     */
    private void update(final OutofStockModel outofStockModel, final int answer, final int pos) {
        // The dialog stays up until one of the two callbacks dismisses it.
        Utils.displayCustomDailog(context);
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("method", "update_approval_prod");
        jsonParams.put("id", PreferenceUtil.getData("userid", context));
        jsonParams.put("session", PreferenceUtil.getData("session", context));
        jsonParams.put("type", PreferenceUtil.getData("type", context));
        jsonParams.put("rsid",outofStockModel.getRsid());
        jsonParams.put("answer",String.valueOf(answer));

        // The session token is left out of the log
        Map<String, String> loggedParams = new HashMap<String, String>(jsonParams);
        loggedParams.remove("session");
        Log.d("Responded",loggedParams.toString());
        // A new request queue is made for every answer.
        RequestQueue requestQueue = Utils.newRequestQueue(context);
        CustomRequest request = new CustomRequest(Request.Method.POST, Utils.mAPI, jsonParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                Log.d("ResponseS", obj.toString());
                Utils.dismissCustomDailog();
                try {
                    // "error" is compared as text, ignoring case; any other value shows the
                    // server's "msg". A missing key throws JSONException, which is handled below.
                    if (obj.getString("error").equalsIgnoreCase("false")) {
                        // The model is removed by object rather than by index, then the captured
                        // pos is reported to RecyclerView and to the listener.
                        data.remove(outofStockModel);
                        notifyItemRemoved(pos);
                        onAdapterChangeListner.onAdapterPositionChange(pos);
                    }
                    else
                        Toasty.error(context, "" + obj.getString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // A network error only logs and closes the dialog; the row stays and no message is
                // shown.
                Log.d("ResponseE", e.toString());
                Utils.dismissCustomDailog();
            }
        });


        // Timeout of 90000 ms with one retry and the default multiplier of 1, so the first attempt
        // waits up to 90 s and the retry up to 180 s.
        request.setRetryPolicy(new DefaultRetryPolicy(90000,1,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

      }

    /**
     * Returns the live list, which already reflects rows removed after successful answers.
     */
    public ArrayList<OutofStockModel> getData() {
        return data;
    }
}
