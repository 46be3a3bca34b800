/*
 * Shows offers as tiles with a quantity and a per-piece rate, and taps keep at most one offer
 * selected. The selected list is the one the caller passes in, so taps change the caller's list
 * and getSelected returns that same list. Binding highlights a tile when an offer with the same
 * id, ignoring case, is in that list. A tap clears the list and leaves it empty if the tapped
 * offer was already in it, or else adds just that offer, and then redraws every tile.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.customermodule.models.OfferModel;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyOfferHolder> {
    Context context;
    ArrayList<OfferModel> data;
    ArrayList<OfferModel> selected = new ArrayList<OfferModel>();

    public OfferAdapter(Context context, ArrayList<OfferModel> data, ArrayList<OfferModel> selected) {
        this.context = context;
        this.data = data;
        this.selected.clear();
        // From here on the field refers to the caller's list.
        this.selected = selected;
    }

    @NonNull
    @Override
    public MyOfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_offer, parent, false);
        return new MyOfferHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyOfferHolder holder, int position) {
        // For example, qty 12 and rate 5 show as "12 pcs" and "₹ 5".
        holder.qty.setText(data.get(position).getQty() + " pcs");
        holder.amnt.setText("₹ " + data.get(position).getRate_per_peice());
        Log.d("ResponseB", selected.toString() + " item :" + data.get(position).toString());
        // Only the background and the check icon differ between the two states; text colors are
        // the same in both branches.
        if (isContains(selected, data.get(position))) {
            holder.linearLayout.setBackground(context.getResources().getDrawable(R.drawable.order_checked));
            holder.qty.setTextColor(context.getResources().getColor(R.color.black));
            holder.amnt.setTextColor(context.getResources().getColor(R.color.quantum_orange));
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayout.setBackground(context.getResources().getDrawable(R.drawable.order_unchecked));
            holder.qty.setTextColor(context.getResources().getColor(R.color.black));
            holder.amnt.setTextColor(context.getResources().getColor(R.color.quantum_orange));
            holder.checked.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This test uses list contains, which compares with OfferModel equals, while
                // highlighting matches by id.
                if (selected.contains(data.get(position))) {
                    selected.clear();
                    // All tiles are redrawn because the previously selected tile changes too.
                    notifyDataSetChanged();
                } else {
                    selected.clear();
                    selected.add(data.get(position));
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ArrayList<OfferModel> getSelected() {
        return selected;
    }

    class MyOfferHolder extends RecyclerView.ViewHolder {
        TextView amnt, qty;
        ImageView checked;
        LinearLayout linearLayout;

        public MyOfferHolder(@NonNull View itemView) {
            super(itemView);
            qty = itemView.findViewById(R.id.of_qty);
            amnt = itemView.findViewById(R.id.of_amount);
            checked = itemView.findViewById(R.id.of_check);
            linearLayout = itemView.findViewById(R.id.of_linearlayout);
        }
    }

    /**
     * Scans the list, compares ids ignoring case, and stops at the first match; an empty list
     * gives false.
     */
    private boolean isContains(ArrayList<OfferModel> offerModels, OfferModel offerModel) {
        boolean check = false;
        for (OfferModel model : offerModels) {
            if (model.getId().equalsIgnoreCase(offerModel.getId())) {
                check = true;
                break;
            }
        }
        Log.d("ResponseE",check+"");
        return check;
    }
}
