package com.lannebex.rally.orderform.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.customermodule.ProductDetails;
import com.lannebex.rally.orderform.customermodule.adapers.ColorAdapter;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Product cards. Mode 1 is the full row of the browse screens (name, category, price, picture and
 * the colours on offer); mode 2 is the compact card of the home and "recommended" strips (name,
 * price and picture), given a fixed width when its list scrolls sideways. A tap opens
 * ProductDetails with ordering enabled.
 *
 * data is the caller's own list and is rewritten in place by filter and filterByCat; storeddata
 * is the snapshot taken at construction that both filters work from. The two filters combine: a
 * search runs inside the chosen category.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyItemHolder> {
    /**
     * Most products passed on as recommendations, to keep the Intent small.
     */
    private static final int MAX_RECOMMENDED = 10;

    Context context;
    ArrayList<Product> data;
    ArrayList<Product> storeddata;
    int mode;
    String searchText = "";
    String category = "All";

    public ItemAdapter(Context context, ArrayList<Product> data, int mode) {
        this.context = context;
        this.data = data;
        this.mode = mode;
        storeddata = new ArrayList<>();
        storeddata.addAll(data);
        Utils.ImageLoaderInitialization(context);
    }

    @NonNull
    @Override
    public MyItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.itemforsale_itemlayout, parent, false);
        if (mode == 2 && parent instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
            // In a sideways strip a match_parent card would fill the whole strip, so the compact
            // card gets a fixed width there.
            if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (int) (240 * context.getResources().getDisplayMetrics().density);
                view.setLayoutParams(params);
            }
        }
        return new MyItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyItemHolder holder, int position) {
        final Product product = data.get(position);
        holder.name.setText(product.getTitle());
        holder.price.setText("\u20B9 " + product.getR_price());
        Utils.LoadImage(product.getImage(), holder.pic);

        if (mode == 1) {
            holder.category.setVisibility(View.VISIBLE);
            holder.category.setText(product.getPro_cat());
            if (product.getColors() != null && product.getColors().size() > 0) {
                // Type 2 shows the colours without +/- buttons.
                holder.colors.setAdapter(new ColorAdapter(context, product.getColors(), 0, 0, 2));
                holder.colors.setVisibility(View.VISIBLE);
            } else {
                holder.colors.setAdapter(null);
                holder.colors.setVisibility(View.GONE);
            }
        } else {
            holder.category.setVisibility(View.GONE);
            holder.colors.setAdapter(null);
            holder.colors.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same extras as the banner tap on the customer home: from_type 1 keeps the
                // ordering controls. The recommendations are other products of the same category.
                Intent intent = new Intent(context, ProductDetails.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("from_type", 1);
                intent.putExtra("data", product);
                intent.putExtra("pos", holder.getAdapterPosition());
                intent.putExtra("recomended", getRecommended(product));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Title search, case-insensitive in the default locale, within the current category. An
     * empty text shows the whole category again.
     */
    public void filter(String text) {
        searchText = text == null ? "" : text.toLowerCase(Locale.getDefault());
        applyFilters();
    }

    /**
     * Keeps only the products of this category (exact match); "All", in any case, shows every
     * category. The current search text still applies.
     */
    public void filterByCat(String cat) {
        category = cat == null ? "All" : cat;
        applyFilters();
    }

    private void applyFilters() {
        data.clear();
        for (Product product : storeddata) {
            if (matchesCategory(product) && matchesSearch(product)) {
                data.add(product);
            }
        }
        notifyDataSetChanged();
    }

    private boolean matchesCategory(Product product) {
        if (category.equalsIgnoreCase("All")) {
            return true;
        }
        return category.equals(product.getPro_cat());
    }

    private boolean matchesSearch(Product product) {
        if (searchText.length() == 0) {
            return true;
        }
        return product.getTitle() != null
                && product.getTitle().toLowerCase(Locale.getDefault()).contains(searchText);
    }

    private ArrayList<Product> getRecommended(Product product) {
        ArrayList<Product> recommended = new ArrayList<>();
        for (Product other : storeddata) {
            if (recommended.size() >= MAX_RECOMMENDED) {
                break;
            }
            if (other != product && other.getPro_cat() != null && other.getPro_cat().equals(product.getPro_cat())) {
                recommended.add(other);
            }
        }
        return recommended;
    }

    class MyItemHolder extends RecyclerView.ViewHolder {
        TextView name, category, price;
        RecyclerView colors;
        ImageView pic;

        public MyItemHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.IFS_product_name);
            category = itemView.findViewById(R.id.IFS_product_type);
            price = itemView.findViewById(R.id.IFS_product_prize);
            colors = itemView.findViewById(R.id.d_colors_recycerview);
            pic = itemView.findViewById(R.id.p_pic);
        }
    }
}
