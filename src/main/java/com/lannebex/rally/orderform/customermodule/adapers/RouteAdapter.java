/*
 * Lists routes with data binding, filters them by name, and lets the user rename a route from a
 * row's popup menu. The constructor copies the initial rows into a backup, and filter rebuilds the
 * displayed list from that backup on each call. Choosing edit opens a bottom sheet bound to the
 * route. Submitting posts an editroute request built from stored preference values, and a
 * successful reply closes the sheet and calls the AdapterChangeListener so the owner can reload.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemRouteBinding;
import com.lannebex.rally.oderform.databinding.LayoutAddRouteBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.models.RouteModel;
import com.lannebex.rally.orderform.interfaces.AdapterChangeListener;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.MyRouteHolder>{
    Context context;
    /**
     * data is the caller's own list and filter clears and refills it. backup is filled only in the
     * constructor, so filter can only show rows that were present then.
     */
    ArrayList<RouteModel> data,backup;
    AdapterChangeListener adapterChangeListener;
    public  RouteAdapter(Context context, ArrayList<RouteModel> data,AdapterChangeListener adapterChangeListener){
        this.context=context;
        this.data=data;
        this.backup=new ArrayList<>();
        this.backup.addAll(data);
        this.adapterChangeListener=adapterChangeListener;
        Utils.ImageLoaderInitialization(context);
    }
    @Override
    public MyRouteHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        ItemRouteBinding itemRouteBinding=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_route,
                parent,false);
        return new MyRouteHolder(itemRouteBinding);
    }

    @Override
    public void onBindViewHolder( MyRouteHolder holder, final int position) {

        holder.itemRouteBinding.setRoute(data.get(position));
        // A new PopupMenu anchored to the row's option icon is built on every bind. Four actions
        // of the shared customer menu are hidden, and the listener acts only on menu_edit.
        final PopupMenu popupMenu =new PopupMenu(context,holder.itemRouteBinding.itemOption);
        popupMenu.getMenuInflater().inflate(R.menu.customer_actions,popupMenu.getMenu());
        popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_directions).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_activate).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_block).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id=item.getItemId();
                // The route is looked up by the bound position when the item is clicked; returning
                // false does not mark the click as consumed.
                if (id == R.id.menu_edit) {
                    editRoute(data.get(position));
                }
                return  false;
            }
        });
        holder.itemRouteBinding.itemOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public void filter(String text) {

        // Matching is a case-insensitive substring test on the route name, so "nor" matches "North
        // Zone". An empty query restores every backed-up row.
        String charText = text.toLowerCase();
        // Clearing data also clears the list the caller passed in, since it is the same object.
        data.clear();
        if (charText.equals("")) {
            data.addAll(backup);
        } else  {
            for (RouteModel routeModel: backup) {
                if (routeModel.getRoute_name().toLowerCase().contains(charText)) {
                    data.add(routeModel);
                }
            }
        }
        // Every row is rebound, which also refreshes the positions captured by the popup
        // listeners.
        notifyDataSetChanged();
    }
    class MyRouteHolder extends RecyclerView.ViewHolder{
        ItemRouteBinding itemRouteBinding;
        public MyRouteHolder( ItemRouteBinding itemRouteBinding) {
            super(itemRouteBinding.getRoot());
            this.itemRouteBinding=itemRouteBinding;
        }
    }
    /**
     * Builds the edit sheet for one route. The sheet and binding are final so the click handlers
     * and network callbacks can reach them.
     */
    void editRoute(final RouteModel routeModel){
        final BottomSheetDialog bottomSheetDialog;
        bottomSheetDialog=new BottomSheetDialog(context);
        final LayoutAddRouteBinding layoutAddRouteBinding= DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_add_route,
                null,false);
        layoutAddRouteBinding.setRoute(routeModel);
        // The layout is shared with route creation, so the title and button text are replaced for
        // editing.
        layoutAddRouteBinding.headerTitle.setText("Edit Route");
        layoutAddRouteBinding.cAdd.setText("Update Route");

        layoutAddRouteBinding.cAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name only shows a toast and sends nothing.
                if(layoutAddRouteBinding.rName.getText().toString().isEmpty()) {
                    Utils.makeToast(context, "Enter  Route Name");
                }
                else{
                    // The progress dialog shown here is dismissed in both the success callback and
                    // the error callback.
                    Utils.displayCustomDailog(context);
                    Map<String, String> map = new HashMap<>();
                    map.put("method", "editroute");
                    // The user id, session and types come from stored preferences; rid identifies
                    // the route and rname carries the new name.
                    map.put("id", PreferenceUtil.getData("userid", context));
                    map.put("session", PreferenceUtil.getData("session", context));
                    map.put("type", PreferenceUtil.getData("type", context));
                    map.put("ctype", PreferenceUtil.getData("sub_type", context));
                    map.put("rid", routeModel.getId());
                    map.put("rname", layoutAddRouteBinding.rName.getText().toString());

                    Log.d("Responded", map.toString());

                    RequestQueue requestQueue = Utils.newRequestQueue(context);
                    CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("ResponseS", response.toString());
                            Utils.dismissCustomDailog();
                            try {
                                // The server signals failure with error equal to the string "true"
                                // plus a msg to show, and any other value counts as success. A
                                // missing key raises JSONException, which is shown as a toast.
                                if (response.getString("error").equals("true")) {
                                    Toasty.error(context, response.getString("msg"), Toast.LENGTH_LONG).show();
                                }  else {
                                    Toasty.success(context, "Updated Successfully", Toast.LENGTH_LONG).show();
                                    bottomSheetDialog.dismiss();
                                    // The owner is told only after success; on a server-reported
                                    // error the sheet stays open so the user can correct the name
                                    // and resubmit.
                                    adapterChangeListener.onAdapterChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "Json Error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("ResponseE", error.toString());
                            Utils.dismissCustomDailog();
                            // Network or HTTP failures also leave the sheet open and show Volley's
                            // message.
                            Toast.makeText(context, "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    requestQueue.add(jsonObjectRequest);

                }
            }
        });

        layoutAddRouteBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(layoutAddRouteBinding.getRoot());
        bottomSheetDialog.show();
    }
}
