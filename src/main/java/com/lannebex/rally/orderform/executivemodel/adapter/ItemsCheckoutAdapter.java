/*
 * Shows the products chosen for checkout and lets the user edit them in place in the shared list.
 * Each row shows the product's title, count, rate and note, plus its offers and selected colours.
 * Tapping an offer sets the count to that offer's quantity, marks it applicable and records it as
 * the only selected offer. Increment, decrement and note edits each undo that choice by resetting
 * applicability, the applicable amount and the selected offers. Every edit calls
 * notifyDataSetChanged, so all rows are rebound from the list. Counts and minimum order quantities
 * are strings that are parsed to int on use.
 */
package com.lannebex.rally.orderform.executivemodel.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.customermodule.adapers.ColorAdapter;
import com.lannebex.rally.orderform.customermodule.adapers.OfferAdapter;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;
import com.lannebex.rally.orderform.customermodule.models.OfferModel;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.RecyclerTouchListener;

import java.util.ArrayList;

public class ItemsCheckoutAdapter extends RecyclerView.Adapter<ItemsCheckoutAdapter.MyItemHolder> {
    Context context;
    ArrayList<Product> data;

    public ItemsCheckoutAdapter(Context context, ArrayList<Product> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MyItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyItemHolder(LayoutInflater.from(context).inflate(R.layout.items_selected_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyItemHolder holder, int position) {
        holder.itemname.setText(data.get(position).getTitle());
        // The count is parsed and printed back out, so a non-numeric count throws
        // NumberFormatException here.
        holder.quantity.setText("" + Integer.parseInt(data.get(position).getCount()));

        // A null offer list and an empty one both hide the offer views. A non-empty list shows the
        // "available" text and the offer list and, at first, hides the "applied" text.
        if (data.get(position).getOffers() != null) {
            if (data.get(position).getOffers().size() > 0) {
                holder.specialoffer_tv.setVisibility(View.VISIBLE);
                holder.offers_recyerview.setVisibility(View.VISIBLE);
                holder.specialoffer_apllied_tv.setVisibility(View.GONE);

                OfferAdapter adapter = new OfferAdapter(context, data.get(position).getOffers(), data.get(position).getSelected_offers());
                holder.offers_recyerview.setAdapter(adapter);
                // A rebound row drops its last binding's listener, so a tap applies once, to this row.
                holder.offers_recyerview.removeOnItemTouchListener(holder.offerTouch);
                holder.offerTouch = new RecyclerTouchListener(context, holder.offers_recyerview, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View childView, int childPosition) {
                        // For example, an offer with quantity 12 and rate 45 gives a count of
                        // "12", isapplicable 1, an applicable amount of 45, and a selected-offer
                        // list holding only that offer.
                        data.get(position).setCount("" + data.get(position).getOffers().get(childPosition).getQty());
                        data.get(position).setIsapplicable(1);
                        data.get(position).setApplicable_amount(data.get(position).getOffers().get(childPosition).getRate_per_peice());
                        data.get(position).getSelected_offers().clear();
                        data.get(position).getSelected_offers().add(data.get(position).getOffers().get(childPosition));
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onLongClick(View childView, int childPosition) {

                    }
                });
                holder.offers_recyerview.addOnItemTouchListener(holder.offerTouch);
            } else {
                holder.specialoffer_tv.setVisibility(View.GONE);
                holder.offers_recyerview.setVisibility(View.GONE);
                holder.specialoffer_apllied_tv.setVisibility(View.GONE);
            }
        } else {
            holder.specialoffer_apllied_tv.setVisibility(View.GONE);
            holder.specialoffer_tv.setVisibility(View.GONE);
            holder.offers_recyerview.setVisibility(View.GONE);


        }


        // This check runs after the offer block and overrides it. With isapplicable nonzero, the
        // applied label shows and the available label hides, while the offer list stays visible.
        if (data.get(position).getIsapplicable() == 0) {
            holder.specialoffer_apllied_tv.setVisibility(View.GONE);

        } else {
            holder.specialoffer_apllied_tv.setVisibility(View.VISIBLE);
            holder.specialoffer_tv.setVisibility(View.GONE);
        }


        holder.rate.setText(""+data.get(position).getR_price());
        holder.note.setText("" + data.get(position).getNote());

        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(data.get(position).getCount());
                String moq = data.get(position).getMoq();
                int minimumOrderQuantity = Integer.parseInt(moq);

                // The step is the minimum order quantity, or 1 when that is 0. For example, count
                // 10 with moq 6 becomes 16.
                if (minimumOrderQuantity == 0)
                    count = count + 1;
                else
                    count = count + minimumOrderQuantity;

                data.get(position).setCount("" + count);
                // Any change to the count drops the applied offer: the amount falls back to the
                // regular price and the offer choice is cleared.
                data.get(position).setIsapplicable(0);
                data.get(position).setApplicable_amount(data.get(position).getR_price());
                data.get(position).setSelected_offers(new ArrayList<OfferModel>());

                notifyDataSetChanged();

            }
        });

        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.parseInt(data.get(position).getCount());
                // Only a count of 0 blocks a decrement. Any other count is reduced by the same
                // step as increment, down to 0 at the least, with the same offer reset.
                if (count != 0) { // check for the count<>0
                    String moq = data.get(position).getMoq();
                    int minimumOrderQuantity = Integer.parseInt(moq);

                    // For example, count 4 with moq 6 becomes max(0, -2) = 0. With moq 0, a
                    // positive count drops by 1, so it never goes below 0.
                    if (minimumOrderQuantity == 0)
                        count = count - 1;
                    else
                        count = Math.max(0, count - minimumOrderQuantity);

                    data.get(position).setCount("" + count);
                    data.get(position).setIsapplicable(0);
                    data.get(position).setApplicable_amount(data.get(position).getR_price());
                    data.get(position).setSelected_offers(new ArrayList<OfferModel>());

                    notifyDataSetChanged();
                }
            }
        });

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is removed by the position captured at bind time. The full rebind then
                // gives the remaining rows their new positions.
                data.remove(position);
                notifyDataSetChanged();
            }
        });

        holder.note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK stores the typed note and also resets the offer state, the same way a count
                // change does. Cancel leaves the product unchanged.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View view = layoutInflater.inflate(R.layout.note_edittext_layout, null);
                final EditText editText = view.findViewById(R.id.edittextnote);

                alertDialogBuilder.setView(view);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

                alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String note = editText.getText().toString();
                        data.get(position).setNote(note);
                        data.get(position).setIsapplicable(0);
                        data.get(position).setApplicable_amount(data.get(position).getR_price());
                        data.get(position).setSelected_offers(new ArrayList<OfferModel>());
                        notifyDataSetChanged();
                        dialog.cancel();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        // The colour list is only bound when colours are selected. Otherwise the recycled row
        // shows none.
        if (data.get(position).getSelected_colors() != null && data.get(position).getSelected_colors().size() > 0) {
            // The product's count is parsed again here. The sum of the colour counts comes from
            // getColorsSelectedCount.
            ColorAdapter adapter = new ColorAdapter(context, data.get(position).getSelected_colors(), Integer.parseInt(data.get(position).getCount()), getColorsSelectedCount(data.get(position).getSelected_colors()), 1);
            holder.colors_recyerview.setAdapter(adapter);
        } else {
            holder.colors_recyerview.setAdapter(null);
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends to the same shared list and rebinds every row.
     */
    public void addItems(ArrayList<Product> model) {
        data.addAll(model);
        notifyDataSetChanged();
    }

    class MyItemHolder extends RecyclerView.ViewHolder {
        TextView itemname, quantity, rate, note, specialoffer_tv, specialoffer_apllied_tv;
        ImageView increment;
        RecyclerView offers_recyerview,colors_recyerview;
        /**
         * Keeps the touch listener added at the last bind, so the next bind can remove it before
         * adding a new one.
         */
        RecyclerTouchListener offerTouch;
        ImageView decrement;
        ImageView delete;

        public MyItemHolder(View itemView) {
            super(itemView);

            this.itemname = itemView.findViewById(R.id.itemlistPname);
            this.quantity = itemView.findViewById(R.id.itemlistPQ);
            this.rate = itemView.findViewById(R.id.itemlistPR);
            this.note = itemView.findViewById(R.id.itemlistPN);
            this.increment = itemView.findViewById(R.id.increment);
            this.decrement = itemView.findViewById(R.id.decrement);
            this.delete = itemView.findViewById(R.id.itemListdelete);
            this.specialoffer_tv = itemView.findViewById(R.id.special_offer_available);
            this.specialoffer_apllied_tv = itemView.findViewById(R.id.special_offer_applied);
            this.offers_recyerview = itemView.findViewById(R.id.offers_recycerview);
            this.colors_recyerview = itemView.findViewById(R.id.d_colors_recycerview);
        }
    }

    /**
     * Adds up the parsed counts of the colours. A null list gives 0, and counts "2" and "3" give
     * 5.
     */
    private int getColorsSelectedCount(ArrayList<ColorModel> selected_colors) {
        int colorCount = 0;
        if (selected_colors != null) {
            for (int i = 0; i < selected_colors.size(); i++) {
                colorCount = colorCount + Integer.parseInt(selected_colors.get(i).getCount());
            }
        }
        return colorCount;
    }
}
