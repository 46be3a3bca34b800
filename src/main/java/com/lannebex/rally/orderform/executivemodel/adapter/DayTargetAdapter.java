/*
 * Binds each DayTarget to the item_day_target layout through data binding and reports row taps to
 * the OnAdapterChangeListner given at construction. The list is held by reference and shown in
 * order, with no filtering. The receiver of the tapped position decides what a tap does.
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
import com.lannebex.rally.oderform.databinding.ItemDayTargetBinding;
import com.lannebex.rally.orderform.executivemodel.models.DayTarget;
import com.lannebex.rally.orderform.interfaces.OnAdapterChangeListner;

import java.util.ArrayList;

public class DayTargetAdapter extends RecyclerView.Adapter<DayTargetAdapter.MyDayTargetHolder> {
    Context context;
    ArrayList<DayTarget> data;
    /**
     * Must not be null, since every row click calls it directly.
     */
    OnAdapterChangeListner adapterChangeListener;

    public DayTargetAdapter(Context context, ArrayList<DayTarget> data, OnAdapterChangeListner adapterChangeListener) {
        this.context = context;
        this.data = data;
        this.adapterChangeListener = adapterChangeListener;
    }

    @Override
    public MyDayTargetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDayTargetBinding itemDayTargetBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_day_target, parent, false);
        return new MyDayTargetHolder(itemDayTargetBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDayTargetHolder holder, int position) {
        DayTarget dayTarget = data.get(position);
        holder.itemDayTargetBinding.setDay(dayTarget);

        // The click listener is set again on each bind. A recycled view therefore reports the
        // position of its latest binding, which is captured from this call's argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterChangeListener.onAdapterPositionChange(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyDayTargetHolder extends RecyclerView.ViewHolder {
        ItemDayTargetBinding itemDayTargetBinding;

        public MyDayTargetHolder(ItemDayTargetBinding itemDayTargetBinding) {
            super(itemDayTargetBinding.getRoot());
            this.itemDayTargetBinding = itemDayTargetBinding;
        }
    }
}
