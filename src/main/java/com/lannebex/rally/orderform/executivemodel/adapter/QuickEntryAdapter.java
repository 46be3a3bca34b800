/*
 * Lists products as rows on a quick order-entry screen. The user sets each product's quantity with
 * step buttons, with an amount typed into a dialog, or by tapping one of the product's offers.
 * Touched products go into a selection list that the caller reads through getSelectedOrders. Every
 * change writes into the shared Product objects and then calls notifyDataSetChanged, which rebinds
 * all rows so the shown counts, offer badges and click handlers follow the data. The two filter
 * methods rebuild the displayed list from a copy made at construction, so a filter hides rows
 * without losing their counts.
 */
package com.lannebex.rally.orderform.executivemodel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.customermodule.adapers.OfferAdapter;
import com.lannebex.rally.orderform.customermodule.models.OfferModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.RecyclerTouchListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Locale;

public class QuickEntryAdapter extends RecyclerView.Adapter<QuickEntryAdapter.MyQuickHolder> {
    Context context;
    /**
     * The caller's own list, held by reference: filter and filterbyCat clear and refill it, so the
     * caller's list holds the filtered contents too.
     */
    ArrayList<Product> data;
    /**
     * Shallow copy of the rows made at construction. It holds the same Product objects as data, so
     * counts set while a filter is on are still there when the filter is cleared.
     */
    ArrayList<Product> storeddata;
    /**
     * Products the user has changed, in order of last change. Each change removes the product and
     * appends it again, so a product appears once and the most recently edited one is last.
     */
    ArrayList<Product> selectedOrders;
    /**
     * Last quantity parsed from the dialog. It lives on the adapter, so every OK press on any row
     * overwrites it.
     */
    int dailogselectedQty;
    int ccc=0;

    public QuickEntryAdapter(Context context, ArrayList<Product> data) {
        this.context = context;
        this.data = data;
        this.storeddata = new ArrayList<>();
        this.storeddata.addAll(data);
        this.selectedOrders = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyQuickHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyQuickHolder(
                LayoutInflater.from(context).inflate(R.layout.quick_entry_items, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyQuickHolder holder, int position) {

        // Each handler below uses this same captured position to index data when tapped. That
        // holds because every change calls notifyDataSetChanged, which rebinds the rows with
        // current positions.
        holder.Pname.setText(data.get(position).getTitle());
        holder.Ptype.setText(data.get(position).getPro_cat());
        holder.Pprice.setText(" ₹ " + data.get(position).getR_price());
        // The count is stored as a string and parsed back with Integer.parseInt on each tap below,
        // so it must hold a whole number.
        holder.Pselectedqty.setText("" + data.get(position).getCount());

        // A null or empty offer list hides the offer text, the offer list and the applied badge,
        // while a non-empty list shows the text and the list. The check on isapplicable below then
        // overrides the badges.
        if (data.get(position).getOffers()!=null){
            if (data.get(position).getOffers().size()>0){
                holder.specialoffer_tv.setVisibility(View.VISIBLE);
                holder.offers_recyerview.setVisibility(View.VISIBLE);
                holder.specialoffer_apllied_tv.setVisibility(View.GONE);
                // OfferAdapter gets both the product's offers and its selected-offer list, the
                // same list the tap handler below clears and refills.
                OfferAdapter adapter = new OfferAdapter(context, data.get(position).getOffers(), data.get(position).getSelected_offers());
                holder.offers_recyerview.setAdapter(adapter);
                // Picking an offer sets the quantity and the per-piece rate from that offer
                // A rebound row drops its last binding's listener, so a tap applies once, to this row.
                holder.offers_recyerview.removeOnItemTouchListener(holder.offerTouch);
                holder.offerTouch = new RecyclerTouchListener(context, holder.offers_recyerview, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position1) {
                        // Example: tapping an offer with qty 12 and rate 40 sets the count to
                        // "12", marks an offer as applied and makes 40 the applicable amount in
                        // place of the regular price.
                        data.get(position).setCount(""+data.get(position).getOffers().get(position1).getQty());
                        data.get(position).setIsapplicable(1);
                        data.get(position).setApplicable_amount(data.get(position).getOffers().get(position1).getRate_per_peice());
                        // Clearing and then adding leaves exactly one offer selected, so a new tap
                        // replaces an earlier offer.
                        data.get(position).getSelected_offers().clear();
                        data.get(position).getSelected_offers().add(data.get(position).getOffers().get(position1));
                        notifyDataSetChanged();
                        // Removing and then adding moves the product to the end rather than
                        // listing it twice. The same pattern follows every later change.
                        if (selectedOrders.contains(data.get(position))) {
                            selectedOrders.remove(data.get(position));
                            selectedOrders.add(data.get(position));
                        } else {
                            selectedOrders.add(data.get(position));
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });
                holder.offers_recyerview.addOnItemTouchListener(holder.offerTouch);

            }else {
                holder.specialoffer_tv.setVisibility(View.GONE);
                holder.offers_recyerview.setVisibility(View.GONE);
                holder.specialoffer_apllied_tv.setVisibility(View.GONE);
            }
        }else {
            holder.specialoffer_apllied_tv.setVisibility(View.GONE);
            holder.specialoffer_tv.setVisibility(View.GONE);
            holder.offers_recyerview.setVisibility(View.GONE);
        }

        // An applied offer shows the applied badge and hides the available-offer text, while the
        // offer list stays visible so another offer can be picked. With no applied offer the badge
        // is hidden, whatever the branch above chose.
        if (data.get(position).getIsapplicable()==0){
            holder.specialoffer_apllied_tv.setVisibility(View.GONE);
        }else {
            holder.specialoffer_apllied_tv.setVisibility(View.VISIBLE);
            holder.specialoffer_tv.setVisibility(View.GONE);
        }


        holder.increment.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                int Qty = Integer.parseInt(data.get(position).getCount());
                // The step is the MOQ, or 1 when the MOQ is 0. Example: a count of 4 with MOQ 6
                // becomes 10, and with MOQ 0 it becomes 5.
                int increment = Integer.parseInt(data.get(position).getMoq()) == 0 ? 1 : Integer.parseInt(data.get(position).getMoq());
                Qty += increment;
                data.get(position).setCount(""+Qty);
                // Any manual quantity change drops an applied offer. The flag goes to 0, the
                // amount goes back to the regular price and the selected offers become a new empty
                // list.
                data.get(position).setIsapplicable(0);
                data.get(position).setApplicable_amount(data.get(position).getR_price());
                data.get(position).setSelected_offers(new ArrayList<OfferModel>());
                notifyDataSetChanged();
                if (selectedOrders.contains(data.get(position))) {
                    selectedOrders.remove(data.get(position));
                    selectedOrders.add(data.get(position));
                } else {
                    selectedOrders.add(data.get(position));
                }
            }
        });

        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                int Qty = Integer.parseInt(data.get(position).getCount());
                int decrement = Integer.parseInt(data.get(position).getMoq()) == 0 ? 1 : Integer.parseInt(data.get(position).getMoq());
                // Example: a count of 4 with MOQ 6 gives max(0, -2) = 0, so the count never goes
                // negative. A product brought to 0 this way stays in selectedOrders with count
                // "0". It is removed only when decrement is tapped again while the count is
                // already 0.
                if (Qty != 0) {
                    Qty = Math.max(0, Qty - decrement);
                    data.get(position).setCount(""+Qty);
                    data.get(position).setIsapplicable(0);
                    data.get(position).setApplicable_amount(data.get(position).getR_price());
                    data.get(position).setSelected_offers(new ArrayList<OfferModel>());
                    notifyDataSetChanged();

                    if (selectedOrders.contains(data.get(position))) {
                        selectedOrders.remove(data.get(position));
                        selectedOrders.add(data.get(position));
                    } else {
                        selectedOrders.add(data.get(position));
                    }
                } else {
                    if (selectedOrders.contains(data.get(position))) {
                        selectedOrders.remove(data.get(position));
                    }
                }
            }
        });

        // Long press opens a dialog to type the quantity directly
        holder.increment.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onLongClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View customView = factory.inflate(R.layout.quickentry_custom_dailog, null);
                final EditText dailogQty = customView.findViewById(R.id.customdailog_edittext);

                // The field starts at the MOQ, or at 1 when the MOQ is 0, so the prefilled value
                // passes the OK checks below.
                if (Integer.parseInt(data.get(position).getMoq()) == 0) {
                    dailogQty.setText("1");
                } else {
                    dailogQty.setText(data.get(position).getMoq());
                }

                builder.setView(customView);
                builder.setCancelable(true);
                builder.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty field shows an error toast and returns without changing
                                // the product.
                                if (dailogQty.getText().toString().isEmpty()) {
                                    Toasty.error(context, "Enter Quantity", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                dailogselectedQty = Integer.parseInt(dailogQty.getText().toString());

                                // With MOQ 0 any parsed value is accepted, including 0. The
                                // product is then added to or moved within selectedOrders whatever
                                // the amount.
                                if (Integer.parseInt(data.get(position).getMoq()) == 0) {
                                    data.get(position).setCount(""+ dailogselectedQty);
                                    data.get(position).setIsapplicable(0);
                                    data.get(position).setApplicable_amount(data.get(position).getR_price());
                                    data.get(position).setSelected_offers(new ArrayList<OfferModel>());
                                    notifyDataSetChanged();
                                    if (selectedOrders.contains(data.get(position))) {
                                        selectedOrders.remove(data.get(position));
                                        selectedOrders.add(data.get(position));
                                    } else {
                                        selectedOrders.add(data.get(position));
                                    }

                                    dialog.cancel();

                                } else {
                                    // The try covers only the MOQ branch. An exception thrown
                                    // inside it, such as from parsing the MOQ, is shown as a toast
                                    // with its message.
                                    try {
                                        int moq = Integer.parseInt(data.get(position).getMoq());
                                        // With a MOQ the typed quantity must be an exact multiple.
                                        // With MOQ 6, 18 is accepted and 20 shows an error toast
                                        // instead. An accepted quantity clears any applied offer,
                                        // as on the other paths.
                                        if (dailogselectedQty % moq == 0) {
                                            data.get(position).setCount(""+dailogselectedQty);
                                            data.get(position).setIsapplicable(0);
                                            data.get(position).setApplicable_amount(data.get(position).getR_price());
                                            data.get(position).setSelected_offers(new ArrayList<OfferModel>());
                                            notifyDataSetChanged();
                                            if (selectedOrders.contains(data.get(position))) {
                                                selectedOrders.remove(data.get(position));
                                                selectedOrders.add(data.get(position));
                                            } else {
                                                selectedOrders.add(data.get(position));
                                            }
                                            dialog.cancel();
                                        } else {
                                            // A rejected amount leaves the product and
                                            // selectedOrders unchanged.
                                            Toasty.error(context, "Quantity Should be Multiples of" + Integer.parseInt(data.get(position).getMoq()), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        Toasty.error(context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });

                AlertDialog alert11 = builder.create();
                alert11.show();
                // The long press is consumed, so no click follows it.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, not storeddata, so the row count follows the last filter.
        return data.size();
    }


    /**
     * The holder looks up the row's views once per inflated row. offerTouch keeps the touch
     * listener from the last bind so the next bind can detach it.
     */
    class MyQuickHolder extends RecyclerView.ViewHolder {
        TextView Pname, Ptype, Pselectedqty, Pprice,specialoffer_tv,specialoffer_apllied_tv;
        ImageView increment, decrement;
        RecyclerView offers_recyerview;
        RecyclerTouchListener offerTouch;
        public MyQuickHolder(@NonNull View itemView) {
            super(itemView);
            Pname = itemView.findViewById(R.id.product_name);
            Ptype = itemView.findViewById(R.id.product_type);
            Pprice = itemView.findViewById(R.id.quickentry_netprice);
            increment = itemView.findViewById(R.id.quickentry_increment);
            decrement = itemView.findViewById(R.id.quickentry_decrement);
            Pselectedqty = itemView.findViewById(R.id.product_selected_qty);
            specialoffer_tv = itemView.findViewById(R.id.special_offer_available);
            specialoffer_apllied_tv = itemView.findViewById(R.id.special_offer_applied);
            offers_recyerview = itemView.findViewById(R.id.offers_recycerview);

        }
    }


    public void filter(String charText) {
        // Lowercasing both sides with the default locale makes the match case-insensitive, and the
        // title only has to contain the text somewhere. Example: "soap" matches "Bath Soap 100g".
        charText = charText.toLowerCase(Locale.getDefault());
        // Each call starts again from storeddata, so filters do not stack. A title filter replaces
        // any earlier category filter, and an empty string restores every row.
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

    /**
     * Same rebuild as filter, but the text is matched against the product category instead of the
     * title.
     */
    public void filterbyCat(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();

        if (charText.length() == 0) {
            data.addAll(storeddata);
        } else {
            for (Product product : storeddata) {
                if (product.getPro_cat().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(product);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so later taps keep changing the list the caller
     * holds.
     */
    public ArrayList<Product> getSelectedOrders() {
        return selectedOrders;
    }


}
