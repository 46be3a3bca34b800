/*
 * Shows daily order records as data-bound rows and narrows them with a text search. Each
 * DailyModel is bound to the item_daily_orders layout. When the adapter is built with type 1, rows
 * also show the order id and item name views; other types hide them. filter rebuilds the shown
 * list from a snapshot taken in the constructor, so every search starts from the full set rather
 * than from the last result.
 */
package com.lannebex.rally.orderform.executivemodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemDailyOrdersBinding;
import com.lannebex.rally.orderform.executivemodel.models.DailyModel;

import java.util.ArrayList;
import java.util.Locale;

public class DailyOrdersAdapter extends RecyclerView.Adapter<DailyOrdersAdapter.MyDailyOrderHolder> {
    Context context;
    /**
     * data is the caller's own list: filter clears and refills it in place, so the caller sees the
     * change. backup is a copy of its contents at construction and is the only source filter draws
     * rows from.
     */
    ArrayList<DailyModel> data,backup;
    String charText;
    int type;

    public DailyOrdersAdapter(Context context, ArrayList<DailyModel> data,int type) {
        this.context = context;
        this.data = data;
        this.type=type;
        backup=new ArrayList<>();
        backup.addAll(data);
    }

    @Override
    public MyDailyOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDailyOrdersBinding itemDailyOrdersBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_daily_orders, parent, false);
        return new MyDailyOrderHolder(itemDailyOrdersBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDailyOrderHolder holder, int position) {
        DailyModel model=data.get(position);
        holder.itemDailyOrdersBinding.setDaily(model);
        // Both branches set visibility because a recycled row still carries the state of its
        // previous binding.
        if(type==1)
        {
            holder.itemDailyOrdersBinding.itemOrderid.setVisibility(View.VISIBLE);
            holder.itemDailyOrdersBinding.itemName.setVisibility(View.VISIBLE);
        }else {
            holder.itemDailyOrdersBinding.itemOrderid.setVisibility(View.GONE);
            holder.itemDailyOrdersBinding.itemName.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyDailyOrderHolder extends RecyclerView.ViewHolder {
        ItemDailyOrdersBinding itemDailyOrdersBinding;

        public MyDailyOrderHolder(ItemDailyOrdersBinding itemDailyOrdersBinding) {
            super(itemDailyOrdersBinding.getRoot());
            this.itemDailyOrdersBinding = itemDailyOrdersBinding;
        }
    }

    /**
     * The search is lower-cased with the default locale. A row is kept if its order id, date,
     * party name or item name contains it. For example, "ab" keeps a row whose party name is "Abc
     * Traders". An empty search restores every backup row. Because the result comes only from
     * backup, data ends up holding rows from the constructor snapshot alone.
     */
    public void filter(String search)
    {
        charText = search.toLowerCase(Locale.getDefault());
        data.clear();
        if(charText.length() == 0)
        {
            data.addAll(backup);
        }
        else
        {

            for (DailyModel temp : backup)
            {
                if (temp.getOrderid().toLowerCase(Locale.getDefault()).contains(charText) || temp.getDate().toLowerCase(Locale.getDefault()).contains(charText) || temp.getPartyname().toLowerCase(Locale.getDefault()).contains(charText) || temp.getItem_name().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    data.add(temp);
                }
            }
        }
        // The whole list may have changed, so every row is rebound.
        notifyDataSetChanged();
    }
}
