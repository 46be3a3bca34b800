/*
 * Binds sub-dealer rows through data binding and colours a status label from each dealer's status
 * string.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemSubDealerBinding;
import com.lannebex.rally.orderform.customermodule.models.SubDealerModel;

import java.util.ArrayList;

public class SubDealerAdapter extends RecyclerView.Adapter<SubDealerAdapter.MySubDealerHolder>{
    Context context;
    ArrayList<SubDealerModel> data;
    public  SubDealerAdapter(Context context,ArrayList<SubDealerModel> data){
        this.context=context;
        this.data=data;
    }
    @Override
    public MySubDealerHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        ItemSubDealerBinding itemSubDealerBinding=DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_sub_dealer,
                parent,false);
        return new MySubDealerHolder(itemSubDealerBinding);
    }

    @Override
    public void onBindViewHolder( MySubDealerHolder holder, int position) {
        holder.itemSubDealerBinding.setSubDealer(data.get(position));
        // Status "1", compared ignoring case, shows Active in green; any other value, for example
        // "0", shows Blocked in red. Both branches set the text and the colour, so a recycled row
        // never keeps the previous dealer's label.
        if(data.get(position).getStatus().equalsIgnoreCase("1")) {
            holder.itemSubDealerBinding.itemStatus.setText("Active");
            holder.itemSubDealerBinding.itemStatus.setTextColor(context.getResources().getColor(R.color.green));
        }
        else
        {
            holder.itemSubDealerBinding.itemStatus.setText("Blocked");
            holder.itemSubDealerBinding.itemStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Keeps the generated binding so onBindViewHolder can set the model and reach itemStatus
     * without findViewById.
     */
    class MySubDealerHolder extends RecyclerView.ViewHolder{
        ItemSubDealerBinding itemSubDealerBinding;
        public MySubDealerHolder( ItemSubDealerBinding itemSubDealerBinding) {
            super(itemSubDealerBinding.getRoot());
            this.itemSubDealerBinding=itemSubDealerBinding;
        }
    }
}
