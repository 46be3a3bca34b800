/*
 * Shows a list of color rows whose counters raise or lower each ColorModel's count, held as a
 * string, by that row's moq, or by 1 when moq is 0. When mandate_count is non-zero, every row
 * draws on one shared alloted total that may not exceed it. After each change the host
 * ProductDetails is told through dynamicCount, and the whole list is redrawn.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.customermodule.ProductDetails;
import com.lannebex.rally.orderform.customermodule.models.ColorModel;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.MyColorHolder> {

    Context context;
    ArrayList<ColorModel> data;
    /**
     * A mandate_count of 0 means no cap; otherwise alloted is the running total added across all
     * rows, starting from the value the constructor receives.
     */
    int type, mandate_count;
    int pos = 0;
    int alloted = 0;

    public ColorAdapter(Context context, ArrayList<ColorModel> data, int mandate_count, int alloted, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
        this.mandate_count = mandate_count;
        this.alloted = alloted;
    }

    @NonNull
    @Override
    public MyColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyColorHolder(LayoutInflater.from(context).inflate(R.layout.item_color_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyColorHolder holder, int position) {
        // The click listeners use the position captured at bind time, and parseInt on count or moq
        // throws NumberFormatException for non-numeric text.
        final ColorModel obj = data.get(position);
        holder.color_name.setText("" + obj.getColor_name());
        holder.count_tv.setText("" + obj.getCount());

        holder.increment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ResponseColor", "man:" + mandate_count + " , alloted:" + alloted);
                int cv = 0;
                if (mandate_count == 0) {
                    // With no cap, a count of "4" and moq "3" gives 7, while moq "0" steps by 1 to
                    // give 5.
                    cv = Integer.parseInt(data.get(position).getCount()) + (Integer.parseInt(data.get(position).getMoq()) != 0 ? Integer.parseInt(data.get(position).getMoq()) : 1);
                    holder.count_tv.setText("" + cv);
                    data.get(position).setCount("" + cv);
                    updatetoActiivty();
                } else {
                    // The whole step must fit under the cap.
                    if (alloted + (Integer.parseInt(data.get(position).getMoq()) != 0 ? Integer.parseInt(data.get(position).getMoq()) : 1) <= mandate_count) {
                        // With mandate_count 10 and alloted 8, a step of 3 would reach 11 and is
                        // refused, while a step of 2 is accepted and alloted becomes 10.
                        cv = Integer.parseInt(data.get(position).getCount()) + (Integer.parseInt(data.get(position).getMoq()) != 0 ? Integer.parseInt(data.get(position).getMoq()) : 1);
                        holder.count_tv.setText("" + cv);
                        data.get(position).setCount("" + cv);
                        alloted += (Integer.parseInt(data.get(position).getMoq()) != 0 ? Integer.parseInt(data.get(position).getMoq()) : 1);
                        updatetoActiivty();
                    }  else {
                        Toast.makeText(context, "Max reached", Toast.LENGTH_SHORT).show();
                    }
                }
                // Runs even when the step was refused, rebinding every row after this one's text
                // was already set.
                notifyDataSetChanged();
            }
        });
        holder.decrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ResponseColor", "man:" + mandate_count + " , alloted:" + alloted);

                if (mandate_count == 0) {
                    int cv = Integer.parseInt(data.get(position).getCount());
                    if (cv > 0) {
                        // Math.max stops the count at 0, so a count of 2 with moq 5 becomes 0
                        // rather than -3.
                        int cvm = Math.max(0, cv - (Integer.parseInt(data.get(position).getMoq()) != 0 ? Integer.parseInt(data.get(position).getMoq()) : 1));
                        holder.count_tv.setText("" + cvm);
                        data.get(position).setCount("" + cvm);
                        updatetoActiivty();
                    }
                } else {
                    // The check is on the shared total, not on this row, so a row with stock still
                    // shows "Min reached" once alloted is 0.
                    if (alloted != 0) {
                        int cv = Integer.parseInt(data.get(position).getCount());
                        if (cv > 0) {
                            // A row holding less than a step gives back only what it holds.
                            int tempCv = Math.min(cv, (Integer.parseInt(data.get(position).getMoq()) != 0) ? Integer.parseInt(data.get(position).getMoq()) : 1);
                            cv -= tempCv;
                            holder.count_tv.setText("" + cv);
                            data.get(position).setCount("" + cv);
                            // Subtracting tempCv rather than the full step keeps alloted equal to
                            // what was actually removed: a count of 2 with moq 3 drops to 0 and
                            // alloted falls by 2.
                            alloted -= tempCv;
                            updatetoActiivty();
                        }
                    } else {
                        Toast.makeText(context, "Min reached", Toast.LENGTH_SHORT).show();
                    }
                }
                notifyDataSetChanged();
            }
        });
        // Counters are shown only for type 1; any other type hides them, so the rows cannot be
        // changed.
        if (type == 1) {
            holder.counter_ll.setVisibility(View.VISIBLE);
        } else {
            holder.counter_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the list the clicks update in place, so callers read the current counts.
     */
    public ArrayList<ColorModel> getData() {
        return data;
    }

    /**
     * Caches the views of one item_color_product row so binding does not look them up again.
     */
    class MyColorHolder extends RecyclerView.ViewHolder {
        ImageView imageView, increment, decrement;
        TextView color_name, count_tv;
        View view;
        LinearLayout counter_ll;

        public MyColorHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_color);
            color_name = itemView.findViewById(R.id.item_color_name);
            increment = itemView.findViewById(R.id.cart_increment);
            decrement = itemView.findViewById(R.id.cart_decrement);
            count_tv = itemView.findViewById(R.id.cart_count);
            counter_ll = itemView.findViewById(R.id.counter_ll);
            view = itemView.findViewById(R.id.item_view);

        }
    }


    /**
     * Only a ProductDetails host is told about count changes; any other context gets no callback.
     */
    void updatetoActiivty() {
        if (context instanceof ProductDetails) {
            ((ProductDetails) context).dynamicCount();
        }
    }
}
