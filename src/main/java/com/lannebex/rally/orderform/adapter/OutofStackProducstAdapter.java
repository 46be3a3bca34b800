/*
 * Shows ordered products as rows of name, rate and quantity, taken from maps of string fields,
 * with each picture loaded through Utils from the "pic" value.
 */
package com.lannebex.rally.orderform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemOrderProductBinding;
import com.lannebex.rally.orderform.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class OutofStackProducstAdapter extends RecyclerView.Adapter<OutofStackProducstAdapter.MyProductHolder> {
    Context context;
    ArrayList<HashMap<String,String>> data;

    public OutofStackProducstAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
       // Runs on every construction so the image loader is ready before the first bind calls
       // LoadImage.
       Utils.ImageLoaderInitialization(context);
    }

    @NonNull
    @Override
    public MyProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemOrderProductBinding itemOrderProductBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_order_product,parent,false);
        return new OutofStackProducstAdapter.MyProductHolder(itemOrderProductBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyProductHolder holder, int position) {

        // Missing keys show as the text "null" because of string concatenation.
        holder.itemOrderProductBinding.pName.setText(""+data.get(position).get("name"));
        holder.itemOrderProductBinding.pPrice.setText(""+data.get(position).get("rate"));
        holder.itemOrderProductBinding.pQty.setText("Qty : "+data.get(position).get("qty"));

        // The picture view is reloaded on each bind, so a recycled row's image is replaced with
        // the current product's.
        Utils.LoadImage(data.get(position).get("pic"),holder.itemOrderProductBinding.pPic);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    class MyProductHolder extends RecyclerView.ViewHolder{

        ItemOrderProductBinding itemOrderProductBinding;

        public MyProductHolder(ItemOrderProductBinding itemOrderProductBinding) {
            super(itemOrderProductBinding.getRoot());
            this.itemOrderProductBinding = itemOrderProductBinding;
        }
    }

}
