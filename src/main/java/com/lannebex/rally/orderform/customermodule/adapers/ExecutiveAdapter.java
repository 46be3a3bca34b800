/*
 * Shows a list of executives as data-bound rows, each with a status label and a popup menu that
 * either opens an edit bottom sheet or posts a status change to the server. The constructor copies
 * the incoming list into backup, and filter rebuilds the shown list from that copy, so every
 * search starts from the full set captured at construction. The edit sheet and updateImage share
 * the pic view and the imageselected flag. The sheet's picture tap starts an image chooser with
 * request code 100, and updateImage, given the picked URI, shows the image and marks it so the
 * update request includes the photo. After a successful server call the AdapterChangeListener is
 * notified; the adapter does not change its own rows then.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemExecutiveBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.models.ExecutiveModel;
import com.lannebex.rally.orderform.interfaces.AdapterChangeListener;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutiveAdapter extends RecyclerView.Adapter<ExecutiveAdapter.MyExecutiveHolder> {
    Context context;
    /**
     * The list being shown. It is the caller's own list object, so filter clears and refills the
     * caller's list as well.
     */
    ArrayList<ExecutiveModel> data;
    AdapterChangeListener adapterChangeListener;
    /**
     * Set to 1 once updateImage has put a picked image into pic for the open edit sheet, otherwise
     * 0; only when it is 1 does the update request carry a photo.
     */
    int imageselected=0;
    /**
     * Snapshot of every row passed to the constructor; filter searches this list, never the shown
     * one.
     */
    ArrayList<ExecutiveModel> backup;

    /**
     * Picture view of the most recently opened edit sheet; it stays null until editExecutive first
     * runs, and updateImage ignores URIs while it is null.
     */
    ImageView pic;

    public ExecutiveAdapter(Context context, ArrayList<ExecutiveModel> data, AdapterChangeListener adapterChangeListener) {
        this.context = context;
        this.data = data;
        backup = new ArrayList<>();
        backup.addAll(data);
        this.adapterChangeListener = adapterChangeListener;
        Utils.ImageLoaderInitialization(context);
    }

    @NonNull
    @Override
    public MyExecutiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemExecutiveBinding itemExecutiveBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_executive, parent, false);
        return new MyExecutiveHolder(itemExecutiveBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyExecutiveHolder holder, int position) {
        ExecutiveModel executiveModel = data.get(position);
        holder.itemExecutiveBinding.setExec(executiveModel);
        Utils.LoadImage(executiveModel.getPic(), holder.itemExecutiveBinding.itemVerdictPic, R.drawable.ic_undraw_male_avatar);

        //set Status color
        if (data.get(position).getStatus().equalsIgnoreCase("1")) { //Active
            holder.itemExecutiveBinding.itemStatus.setText("Active");
            holder.itemExecutiveBinding.itemStatus.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            // Any status other than "1" in any letter case, such as "0", lands here and shows as
            // Blocked.
            holder.itemExecutiveBinding.itemStatus.setText("Blocked");
            holder.itemExecutiveBinding.itemStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
        }

        //Pop Up
        PopupMenu popupMenu = new PopupMenu(context, holder.itemExecutiveBinding.itemOption);
        // A fresh menu is built on every bind, so its visible items match the row's current
        // status.
        popupMenu.getMenuInflater().inflate(R.menu.executive_actions, popupMenu.getMenu());
        // Delete is hidden on every row, so an active row offers edit and block, and a blocked row
        // offers edit and activate.
        popupMenu.getMenu().findItem(R.id.menu_delete).setVisible(false);
        if (data.get(position).getStatus().equalsIgnoreCase("1")) { //Active
            popupMenu.getMenu().findItem(R.id.menu_activate).setVisible(false);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_block).setVisible(false);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Block sends status "0" and activate sends "1". The executive is read from data
                // at click time using the position captured at bind.
                switch (item.getItemId()) {
                    case R.id.menu_edit:
                        editExecutive(data.get(position));
                    break;
                    case R.id.menu_block:
                        updateStatus(data.get(position), "0");
                    break;
                    case R.id.menu_activate:
                        updateStatus(data.get(position), "1");
                    break;
                }
                return false;
            }
        });

        holder.itemExecutiveBinding.itemOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void filter(String search) {
        // Matching ignores case because both the search and each name and mobile are lowercased;
        // for example, the search "98" keeps every backed-up row whose name or mobile contains 98.
        search = search.toLowerCase();
        data.clear();
        // An empty search restores every backed-up row in its original order.
        if (search.equals("")) {
            data.addAll(backup);
        } else {
            for (ExecutiveModel executiveModel : backup) {
                if (executiveModel.getName().toLowerCase().contains(search) || executiveModel.getMobile().toLowerCase().contains(search)) {
                    data.add(executiveModel);
                }
            }
        }
        // The whole list is redrawn because any number of rows may have come or gone.
        notifyDataSetChanged();
    }

    /****EDIT EXECUTIVE******/
    void editExecutive(ExecutiveModel executiveModel) {
        // Builds a bottom sheet prefilled with the executive's name, mobile and picture. Its
        // Update button validates the fields and posts a profileupdate request whose jsondata
        // holds a Data array with one object of execid, execname, execmobile and, when a new image
        // was picked, photo.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View bottomSheet = LayoutInflater.from(context).inflate(R.layout.layout_add_exec, null);

        // a new dialog starts without a picked image
        imageselected = 0;
        // Kept in the field so updateImage can put the chooser result into this sheet.
        pic =  bottomSheet.findViewById(R.id.pic);
        EditText name =  bottomSheet.findViewById(R.id.e_name);
        EditText number =  bottomSheet.findViewById(R.id.e_mobile);
        Button create =  bottomSheet.findViewById(R.id.e_add);
        ImageView back = bottomSheet.findViewById(R.id.back);

        /***set values for update **/
        name.setText(executiveModel.getName());
        number.setText(executiveModel.getMobile());
        Utils.LoadImage(executiveModel.getPic(),pic,R.drawable.ic_undraw_male_avatar);
        create.setText("Update");

        //onlcick Events
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if we have read and write permission
                int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // The chooser opens only when both storage permissions are already granted;
                // otherwise the tap does nothing and no permission is asked for.
                if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
                    // The result goes to the hosting activity with request code 100, and the
                    // context must be an AppCompatActivity or the cast below throws.
                    Intent intent = new Intent();
                    //to fetch files of type "image/*"
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    ((AppCompatActivity) context).startActivityForResult(Intent.createChooser(intent, "Select Picture"), 100);
                }
            }
        });

        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order and stop at the first failure: empty name, then empty
                // mobile, then a mobile length other than 10. For example, "98765" gets the
                // 10-digit toast. Length counts characters, so any ten characters pass.
                if (name.getText().toString().isEmpty()) {
                    Utils.makeToast(context, "Enter Exec Name");
                } else if (number.getText().toString().isEmpty()) {
                    Utils.makeToast(context, "Enter Exec Mobile");
                } else if (number.getText().toString().length() != 10) {
                    Utils.makeToast(context, "Enter Valid 10 digit Number");
                } else {
                    // The progress dialog stays up until one of the two Volley callbacks dismisses
                    // it.
                    Utils.displayCustomDailog(context);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("method", "profileupdate");
                    map.put("id", PreferenceUtil.getData("userid", context));
                    map.put("session", PreferenceUtil.getData("session", context));
                    map.put("type", PreferenceUtil.getData("type", context));
                    map.put("ctype", PreferenceUtil.getData("sub_type", context));
                    map.put("of", "e");
                    try {

                        JSONObject main = new JSONObject();
                        JSONArray jsonArray = new JSONArray();

                        JSONObject request = new JSONObject();
                        request.put("execid", executiveModel.getId());
                        request.put("execname", name.getText().toString());
                        request.put("execmobile", number.getText().toString());
                        // The photo is encoded from whatever bitmap pic shows at that moment, and
                        // it is sent only after updateImage has set a new picture.
                        if (imageselected == 1) {
                            BitmapDrawable drawable = (BitmapDrawable) pic.getDrawable();
                            Bitmap bitmap = drawable.getBitmap();
                            request.put("photo", Utils.ConvertBitmaptoString(bitmap));
                        }
                        jsonArray.put(request);
                        main.put("Data", jsonArray);
                        // If building the JSON throws, the trace is printed and the request still
                        // goes out, without jsondata.
                        map.put("jsondata", main.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // the session token stays out of the log
                    Map<String, String> logMap = new HashMap<String, String>(map);
                    logMap.remove("session");
                    Log.d("Responded", logMap.toString());

                    RequestQueue requestQueue = Utils.newRequestQueue(context);
                    CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, map, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            Log.d("ResponseS", jsonObject.toString());
                            Utils.dismissCustomDailog();
                            try {
                                // The server signals failure with the string "true" in error, and
                                // any other value counts as success. A missing error or msg key
                                // throws JSONException and shows the Json Error toast instead.
                                if (jsonObject.getString("error").equals("true")) {
                                    Toasty.error(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                                } else {
                                   Toasty.success(context,"Updated Successfully",Toast.LENGTH_LONG).show();
                                    // The sheet closes only on success, so a failed update keeps
                                    // the typed values for another try.
                                    bottomSheetDialog.dismiss();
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
                            Toast.makeText(context, "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                    // The first timeout is 150000 ms with one retry and a multiplier of 1, so the
                    // retry's timeout becomes 150000 + 150000 × 1 = 300000 ms.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1));
                    requestQueue.add(jsonObjectRequest);
                }

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(bottomSheet);
        bottomSheetDialog.show();
    }

    /*****UPDATE EXECUTIVE STATUS ********/
    void updateStatus(ExecutiveModel executiveModel, String status) {
        // Posts a salesmanstatus request for this executive with the status the popup menu passes.
        // It uses the same session fields and response handling as the profile update, leaves the
        // row unchanged locally, and only tells the listener on success.
        Utils.displayCustomDailog(context);
        Map<String, String> map = new HashMap<String, String>();
        map.put("method", "salesmanstatus");
        map.put("id", PreferenceUtil.getData("userid", context));
        map.put("session", PreferenceUtil.getData("session", context));
        map.put("type", PreferenceUtil.getData("type", context));
        map.put("ctype", PreferenceUtil.getData("sub_type", context));
        map.put("ofid", executiveModel.getId());
        map.put("status", status); // 1 or 0

        // the session token stays out of the log
        Map<String, String> logMap = new HashMap<String, String>(map);
        logMap.remove("session");
        Log.d("Responded", logMap.toString());

        RequestQueue requestQueue = Utils.newRequestQueue(context);
        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, map, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.d("ResponseS", jsonObject.toString());
                Utils.dismissCustomDailog();
                try {
                    if (jsonObject.getString("error").equals("true")) {
                        Toasty.error(context, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    } else {
                        Toasty.success(context,"Updated Successfully",Toast.LENGTH_LONG).show();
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
                Toast.makeText(context, "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(150000, 1, 1));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Receives the chosen image's URI. Setting imageselected here is what makes the next Update
     * send the photo. Calls made before any edit sheet has opened are ignored.
     */
    public void updateImage(Uri data) {
        if (pic != null) {
            pic.setImageURI(data);
            imageselected = 1;
        }
    }

    /**
     * Holds the row binding so bind can set the model and reach the status, picture and option
     * views without lookups.
     */
    class MyExecutiveHolder extends RecyclerView.ViewHolder {
        ItemExecutiveBinding itemExecutiveBinding;

        public MyExecutiveHolder(@NonNull ItemExecutiveBinding itemExecutiveBinding) {
            super(itemExecutiveBinding.getRoot());
            this.itemExecutiveBinding = itemExecutiveBinding;
        }
    }
}
