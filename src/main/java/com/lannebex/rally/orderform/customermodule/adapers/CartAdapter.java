/*
 * Shows the cart's products in a RecyclerView and lets the user change each line's count or note,
 * delete a line, expand its color list, or open its detail screen. Each row reads from the shared
 * list data. Whether a change is written to LocalDatabase or sent as a Volley POST to Utils.mAPI
 * depends on type, read from the "type" preference when view holders are created: 2 means local
 * and 1 means server, and any other value writes no price text and makes every edit do nothing.
 * Both paths change the list item only after the store accepts the change, then refresh the
 * adapter and call MyCart.UpdateDatatoUI, so count changes and deletions need a MyCart as the
 * context.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemCartLayoutBinding;
import com.lannebex.rally.orderform.CustomRequest;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.customermodule.LocalDatabase;
import com.lannebex.rally.orderform.customermodule.MyCart;
import com.lannebex.rally.orderform.customermodule.ProductDetails;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyCartholder> {

    /**
     * Used for dialogs, toasts, preferences and the database, and cast to MyCart after a
     * successful change.
     */
    Context context;
    /**
     * The caller's own list, not a copy, so deletions remove items from the list the caller holds.
     */
    ArrayList<Product> data;
    /**
     * Created from the first parent's context and reused for every later row.
     */
    LayoutInflater layoutInflater;
    /**
     * Stays 0 until the first onCreateViewHolder, and every save path checks it.
     */
    int type;
    /**
     * Local cart store that the type 2 paths read and write.
     */
    LocalDatabase localDatabase;

    public CartAdapter(Context context, ArrayList<Product> data) {
        this.context = context;
        this.data = data;
        this.localDatabase = new LocalDatabase(context);

    }

    @NonNull
    @Override
    public MyCartholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // Reread for each new holder, so a changed preference takes effect as rows are created;
        // Integer.parseInt throws if the stored value is not a decimal integer.
        type = Integer.parseInt(PreferenceUtil.getData("type", context));

        ItemCartLayoutBinding itemCartLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_cart_layout, parent, false);
        return new MyCartholder(itemCartLayoutBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCartholder holder, int position) {

        // The click listeners below capture position at bind time and look up data.get(position)
        // only when clicked.
        Product pdata = data.get(position);

        holder.itemCartBinding.setProduct(pdata);
        // Shows the price with its tax rate: a price of 250 with gst 12 gives " ₹ 250(12%)".
        if (type == 1)
            holder.itemCartBinding.productCurPrice.setText(" ₹ " + data.get(position).getW_price()+"("+data.get(position).getGst()+"%)");
        else if (type == 2)
            holder.itemCartBinding.productCurPrice.setText(" ₹ " + data.get(position).getR_price()+"("+data.get(position).getGst()+"%)");

        // updateCount resets isapplicable to 0, so after any count change the offer banner is
        // hidden on the next bind.
        if (data.get(position).getIsapplicable() == 1) {
            holder.itemCartBinding.specialOffer.setVisibility(View.VISIBLE);
        } else {
            holder.itemCartBinding.specialOffer.setVisibility(View.GONE);
        }
        holder.itemCartBinding.cartIncrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A step of moq is added, and a moq of 0 counts as 1. For example, count 10 with
                // moq 6 asks for 16; both strings are parsed, so non-numeric values throw.
                int o_count = Integer.parseInt(data.get(position).getCount());
                int moq_count = Integer.parseInt(data.get(position).getMoq()) == 0 ? 1 : Integer.parseInt(data.get(position).getMoq());
                updateCount(data.get(position), o_count + moq_count, position, holder);
            }
        });
        holder.itemCartBinding.cartDecrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int o_count = Integer.parseInt(data.get(position).getCount());
                int moq_count = Integer.parseInt(data.get(position).getMoq()) == 0 ? 1 : Integer.parseInt(data.get(position).getMoq());
                // A count of 0 does nothing. With moq 6, count 10 goes to 4, while count 6 would
                // reach 0, so the user is asked to remove the line instead.
                if (o_count > 0) {
                    int final_value = o_count - moq_count;
                    if (final_value > 0) {
                        updateCount(data.get(position), final_value, position, holder);
                    } else {
                        // Reached when one more step would take the count to zero or below; only
                        // "Yes" removes the line.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Cart");
                        builder.setMessage("DO YOU WANT TO REMOVE");
                        builder.setCancelable(true);

                        builder.setNegativeButton(
                                "No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                DeleteIt(position);
                            }
                        });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }
                }
            }
        });
        // Deleting a line always goes through a confirmation dialog.
        holder.itemCartBinding.cartDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Cart");
                builder.setMessage("DO YOU WANT TO DELETE");
                builder.setCancelable(true);

                builder.setNegativeButton(
                        "No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        DeleteIt(position);
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();

            }
        });
        // Shows the stored note; tapping it opens an empty field rather than the current note.
        holder.itemCartBinding.itemlistPN.setText(data.get(position).getNote());
        holder.itemCartBinding.itemlistPN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View alertLayout = inflater.inflate(R.layout.note_edittext_layout, null);
                EditText noteEdittext = alertLayout.findViewById(R.id.edittextnote);
                builder.setView(alertLayout);
                builder.setCancelable(true);
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String note = noteEdittext.getText().toString();
                        // The dialog is passed along so it is cancelled only once the note has
                        // been stored.
                        updateNoteToServer(position, note, dialogInterface);
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();

            }
        });
        // Opens the bottom sheet prefilled with the current count, so any value can be entered
        // directly.
        holder.itemCartBinding.cartCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customCount(data.get(position).getCount(), position, holder);
            }
        });
        // Toggles the color list and flips the arrow icon; a list that is INVISIBLE matches
        // neither branch and stays as it is.
        holder.itemCartBinding.itemExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (holder.itemCartBinding.dColorsRecycerview.getVisibility() == View.VISIBLE) {
                    holder.itemCartBinding.dColorsRecycerview.setVisibility(View.GONE);
                    holder.itemCartBinding.itemExpand.setImageResource(R.drawable.icon_down);
                } else if (holder.itemCartBinding.dColorsRecycerview.getVisibility() == View.GONE) {
                    holder.itemCartBinding.dColorsRecycerview.setVisibility(View.VISIBLE);
                    holder.itemCartBinding.itemExpand.setImageResource(R.drawable.icon_up);
                }
            }
        });
        // Tapping the name does the same toggle as the arrow.
        holder.itemCartBinding.productName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (holder.itemCartBinding.dColorsRecycerview.getVisibility() == View.VISIBLE) {
                    holder.itemCartBinding.dColorsRecycerview.setVisibility(View.GONE);
                    holder.itemCartBinding.itemExpand.setImageResource(R.drawable.icon_down);
                } else if (holder.itemCartBinding.dColorsRecycerview.getVisibility() == View.GONE) {
                    holder.itemCartBinding.dColorsRecycerview.setVisibility(View.VISIBLE);
                    holder.itemCartBinding.itemExpand.setImageResource(R.drawable.icon_up);
                }

            }
        });

        // When a product has selected colors, binding always forces the color list open, even if
        // the user collapsed it before a rebind. The list passed to ColorAdapter holds the item
        // count and the sum of the selected color counts. A line without colors shows none.
        holder.itemCartBinding.dColorsRecycerview.setAdapter(null);
        if (data.get(position).getSelected_colors() != null) {
            if (data.get(position).getSelected_colors().size() > 0) {
                ColorAdapter colorAdapter = new ColorAdapter(context, data.get(position).getSelected_colors(),
                        Integer.parseInt(data.get(position).getCount()), getColorsSelectedCount(data.get(position).getSelected_colors()), 1);
                holder.itemCartBinding.dColorsRecycerview.setAdapter(colorAdapter);
            }
            if (holder.itemCartBinding.dColorsRecycerview.getVisibility() == View.GONE) {
                holder.itemCartBinding.dColorsRecycerview.setVisibility(View.VISIBLE);
                holder.itemCartBinding.itemExpand.setImageResource(R.drawable.icon_up);

            }
        }
        // Tapping anywhere else on the row opens the product's detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetails.class);
                // Needed because context may not be an Activity, and startActivity from a
                // non-activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ProductDetails receives from_type 2, the product, its position and the whole
                // cart list under "recomended".
                intent.putExtra("from_type", 2);
                intent.putExtra("data", data.get(position));
                intent.putExtra("pos", position);
                intent.putExtra("recomended", data);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Stores a line's note, locally for type 2 or through the "updatenote" server method for type
     * 1, and updates the row only after the store accepts it.
     */
    private void updateNoteToServer(int position, String text, DialogInterface dialogInterface) {
        // The local path has no failure check: the item, the database and the screen are all
        // updated, then the dialog is closed.
        if (type == 2) {
            data.get(position).setNote(text);
            localDatabase.updateNote(Integer.parseInt(data.get(position).getP_id()), text);
            notifyDataSetChanged();
            dialogInterface.cancel();
        } else if (type == 1) {
            // The request identifies the user by userid, session, type and sub_id from
            // preferences, and the line by its cart id.
            Map<String, String> params = new HashMap<>();
            params.put("method", "updatenote");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("subid", PreferenceUtil.getData("sub_id", context));
            params.put("cartid", data.get(position).getId());
            params.put("note", text);
            // the session token is kept out of the log
            Map<String, String> logParams = new HashMap<>(params);
            logParams.remove("session");
            Log.d("Responded", logParams.toString());
            // A progress dialog is shown before the request is queued; every response, error and
            // parse branch dismisses it.
            Utils.displayCustomDailog(context);
            RequestQueue queue = Utils.newRequestQueue(context);
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());
                            Utils.dismissCustomDailog();
                            try {
                                // Success means the "error" field is the string "false" in any
                                // case; if that field is missing, getString throws and the
                                // JSONException branch shows the message.
                                if (response.getString("error").equalsIgnoreCase("false")) {
                                    data.get(position).setNote(text);
                                    notifyDataSetChanged();
                                    dialogInterface.cancel();
                                } else {
                                    // On a refused update the note in memory stays unchanged.
                                    Toast.makeText(context, "Update Failed", Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissCustomDailog();
                                Toast.makeText(context, "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network or HTTP failures show Volley's message and change nothing.
                    Log.d("ResponseE", error.toString());
                    Utils.dismissCustomDailog();
                    Toast.makeText(context, "Volley Error:\n" + error.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
            queue.add(jsonObjectRequest);
        }
    }

    /**
     * Removes the line at position, from LocalDatabase for type 2 or through the "deletetocart"
     * server method for type 1, and removes it from data only on success.
     */
    void DeleteIt(int position) {
        if (type == 2) {
            try {
                // deleteCartItem returns whether the row was deleted; if it returns false, the
                // list is left as it is.
                if (localDatabase.deleteCartItem(data.get(position))) {
                    Toasty.success(context, "Removed from Cart", Toast.LENGTH_SHORT).show();
                    // Removes the first element equal to this product, then rebinds every row so
                    // their captured positions match the shorter list.
                    data.remove(data.get(position));
                    notifyDataSetChanged();
                    ((MyCart) context).UpdateDatatoUI();
                } else {
                    Toasty.info(context, "Removed Failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any exception from the database step is recorded in Crashlytics and reported as
                // a failed deletion, without touching the list.
                FirebaseCrashlytics.getInstance().recordException(e);
                Toast.makeText(context, "Deletion Failed", Toast.LENGTH_SHORT).show();
            }
        } else if (type == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "deletetocart");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("subid", PreferenceUtil.getData("sub_id", context));
            params.put("cartid", data.get(position).getId());
            params.put("deltype", "s");
            // the session token is kept out of the log
            Map<String, String> logParams = new HashMap<>(params);
            logParams.remove("session");
            Log.d("Responded", logParams.toString());
            Utils.displayCustomDailog(context);
            RequestQueue queue = Utils.newRequestQueue(context);
            // The request sends the same user and session fields as the other server calls, plus
            // the cart id of the line.
            CustomRequest objectRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, params, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("ResponseS", response.toString());
                    Utils.dismissCustomDailog();
                    try {
                        // Same success test as the note update, on "error" equal to "false".
                        if (response.getString("error").equalsIgnoreCase("false")) {
                            Toasty.success(context, "Removed from Cart", Toast.LENGTH_SHORT).show();
                            // Removal and refresh happen only after the server confirms, so a
                            // failed request leaves the row in place.
                            data.remove(data.get(position));
                            notifyDataSetChanged();
                            ((MyCart) context).UpdateDatatoUI();

                        } else {
                            Toasty.info(context, "Removed Failed", Toast.LENGTH_SHORT).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.dismissCustomDailog();
                        Toast.makeText(context, "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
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
            queue.add(objectRequest);
        }
    }

    /**
     * Shows a bottom sheet where the user types an exact count for the line at pos and saves it
     * through updateCount.
     */
    void customCount(String count, int pos, MyCartholder holder) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View bottomSheet = LayoutInflater.from(context).inflate(R.layout.layout_cart_count, null);
        EditText tv_count = bottomSheet.findViewById(R.id.count_value);
        ImageView back = bottomSheet.findViewById(R.id.back);
        Button add = bottomSheet.findViewById(R.id.count_add);

        // Prefilled with the current count string.
        tv_count.setText("" + count);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field only shows a toast and keeps the sheet open.
                if (tv_count.getText().toString().isEmpty()) {
                    Toast.makeText(context, "Enter Count", Toast.LENGTH_SHORT).show();
                } else if (tv_count.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Enter Count", Toast.LENGTH_SHORT).show();

                } else {
                    // The typed number goes to updateCount as it is, without rounding to the moq
                    // step, and the sheet closes at once without waiting for the store's answer.
                    updateCount(data.get(pos), Integer.parseInt(tv_count.getText().toString()), pos, holder);
                    bottomSheetDialog.dismiss();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(bottomSheet);
        bottomSheetDialog.show();
    }

    /**
     * Saves o_count as the line's new count; the item, isapplicable and applicable_amount change
     * only after the local write or the server accepts it.
     */
    private void updateCount(Product product, int o_count, int pos, MyCartholder holder) {

        if (type == 2) {

            // The third argument, 0, resets the offer flag, and the R_price is stored alongside
            // the new count.
            int i = (localDatabase.updateQuanty(Integer.parseInt(product.getP_id()), o_count, 0, product.getR_price()));
            // A positive return is treated as success; otherwise nothing changes on screen and no
            // message is shown.
            if (i > 0) {
                data.get(pos).setCount(String.valueOf(o_count));
                // Any change to the count drops the special offer, and the amount falls back to
                // the R_price.
                data.get(pos).setIsapplicable(0);
                data.get(pos).setApplicable_amount(data.get(pos).getR_price());
                // Rebinds only this row, which runs the color block again with the new count, then
                // lets MyCart recompute its totals.
                notifyItemChanged(pos);
                ((MyCart) context).UpdateDatatoUI();
                // Makes sure the color list is open after the change so the updated color split is
                // visible.
                if (holder.itemCartBinding.dColorsRecycerview.getVisibility() == View.GONE) {
                    holder.itemCartBinding.dColorsRecycerview.setVisibility(View.VISIBLE);
                    holder.itemCartBinding.itemExpand.setImageResource(R.drawable.icon_up);
                }
            }

        } else if (type == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("method", "updatequantity");
            params.put("id", PreferenceUtil.getData("userid", context));
            params.put("session", PreferenceUtil.getData("session", context));
            params.put("type", PreferenceUtil.getData("type", context));
            params.put("subid", PreferenceUtil.getData("sub_id", context));
            params.put("cartid", product.getId());
            params.put("count", String.valueOf(o_count));
            // is_applicable is always sent as 0, so the server also drops the offer when the count
            // changes.
            params.put("is_applicable", String.valueOf(0));
            // Sends the product's current applicable_amount, unlike the local path, which replaces
            // it with R_price.
            params.put("applicable_amount", product.getApplicable_amount());
            // the session token is kept out of the log
            Map<String, String> logParams = new HashMap<>(params);
            logParams.remove("session");
            Log.d("Responded", logParams.toString());
            RequestQueue queue = Utils.newRequestQueue(context);
            Utils.displayCustomDailog(context);
            CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Utils.mAPI, params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("ResponseS", response.toString());
                            Utils.dismissCustomDailog();
                            try {
                                // On success the item gets the new count and is marked not
                                // applicable, and the row is rebound.
                                if (response.getString("error").equalsIgnoreCase("false")) {
                                    data.get(pos).setCount(String.valueOf(o_count));
                                    data.get(pos).setIsapplicable(0);
                                    data.get(pos).setApplicable_amount(product.getApplicable_amount());
                                    notifyItemChanged(pos);
                                    ((MyCart) context).UpdateDatatoUI();
                                    if (holder.itemCartBinding.dColorsRecycerview.getVisibility() == View.GONE) {
                                        holder.itemCartBinding.dColorsRecycerview.setVisibility(View.VISIBLE);
                                        holder.itemCartBinding.itemExpand.setImageResource(R.drawable.icon_up);
                                    }
                                } else {
                                    // On refusal the server's "message" is shown; if it is absent,
                                    // optString yields an empty string and the toast is blank.
                                    Toast.makeText(context, "" + response.optString("message"), Toast.LENGTH_SHORT).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Utils.dismissCustomDailog();
                                Toast.makeText(context, "Json Error:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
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
            queue.add(jsonObjectRequest);
        }

    }

    /**
     * Adds up the count of each selected color, so "2" and "3" give 5; null or an empty list gives
     * 0, and a non-numeric count throws.
     */
    private int getColorsSelectedCount(ArrayList<ColorModel> selected_colors) {
        int count = 0;
        if (selected_colors != null) {
            for (int i = 0; i < selected_colors.size(); i++) {
                count += Integer.parseInt(selected_colors.get(i).getCount());
            }
        }
        return count;
    }

    @Override
    public int getItemCount() {
        // One row per product in data, so rows removed from the list disappear after the next
        // notify.
        return data.size();
    }

    /**
     * Holds the row's data binding so that onBindViewHolder and updateCount can reach its views
     * directly.
     */
    class MyCartholder extends RecyclerView.ViewHolder {

        ItemCartLayoutBinding itemCartBinding;

        public MyCartholder(ItemCartLayoutBinding b) {
            super(b.getRoot());
            itemCartBinding = b;
        }
    }
}
