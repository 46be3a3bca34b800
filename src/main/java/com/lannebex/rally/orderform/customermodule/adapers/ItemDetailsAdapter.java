/*
 * Lists products read-only, one row per product in the constructor's list, showing title, price,
 * count and image; MyHolder looks up the row views once and onBindViewHolder fills them for each
 * position.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;

import java.util.ArrayList;

public class ItemDetailsAdapter extends RecyclerView.Adapter<ItemDetailsAdapter.MyHolder> {
    Context context;
    ArrayList<Product> data;
    public ItemDetailsAdapter(Context context, ArrayList<Product> data) {
        this.context = context;
        this.data = data;
        Utils.ImageLoaderInitialization(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemdetails_itemlayout,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        // The price shows as " ₹ " followed by the value, for example " ₹ 120".
        holder.price.setText(" ₹ "+data.get(position).getR_price());
        holder.qty.setText(data.get(position).getCount());
        Utils.LoadImage(data.get(position).getImage(),holder.imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title,price,qty;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Views are found once per holder and reused on every rebind.
            imageView = itemView.findViewById(R.id.product_image);
            title= itemView.findViewById(R.id.product_name);
            price= itemView.findViewById(R.id.product_amount);
            qty= itemView.findViewById(R.id.product_qty);
        }
    }
}
