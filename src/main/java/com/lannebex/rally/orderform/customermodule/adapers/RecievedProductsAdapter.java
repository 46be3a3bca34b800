/*
 * Shows received products as RecyclerView rows whose colours and status spinner follow each
 * product's status code. It also writes the user's spinner choice back into the shared product
 * list. onBindViewHolder fills the texts, picks blue, green or red styling for codes "0", "1" and
 * "2", and sets the spinner to the same index. One touch flag, shared by every row, tells the
 * user's picks apart from selections made while binding. After a picked change the model's status
 * is updated in place and the AdapterChangeListener is told, so the owner can react.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.customermodule.models.ProductDetailsModel;
import com.lannebex.rally.orderform.interfaces.AdapterChangeListener;

import java.util.ArrayList;

public class RecievedProductsAdapter extends RecyclerView.Adapter<RecievedProductsAdapter.MyProductHolder> {
    Context context;
    ArrayList<ProductDetailsModel> data;
    /**
     * Labels are in index order, so a spinner position equals a status code: 0 Pending, 1 Sent, 2
     * Cancel.
     */
    ArrayList<String> status;
    /**
     * Any row's touch listener sets this and it is cleared after one accepted selection; one field
     * serves all rows.
     */
    boolean isSpinnerTouch=false;
    AdapterChangeListener adapterChangeListener;
    public  RecievedProductsAdapter(Context context, ArrayList<ProductDetailsModel> data, AdapterChangeListener adapterChangeListener){
        this.context=context;
        this.data=data;
        this.adapterChangeListener=adapterChangeListener;
        this.status=new ArrayList<>();
        status.add("Pending");
        status.add("Sent");
        status.add("Cancel");
    }
    @Override
    public MyProductHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters; attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new MyProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recieved_product, parent, false));
    }

    @Override
    public void onBindViewHolder( MyProductHolder holder, final int position) {
        // position is final because the selection listener below uses it later to pick the item
        // whose status it overwrites.
        final ProductDetailsModel model=data.get(position);
        holder.name.setText(""+model.getP_name());
        holder.qnty.setText(""+model.getQty());
        holder.price.setText("₹ "+model.getRate());
        holder.amnt.setText("₹"+ model.getTotal());
        // Each branch sets the side view colour and the background drawable and text colour of
        // price, quantity and total, and tints only the quantity's compound drawables. A code
        // other than these three matches no branch.
        if(model.getStatus().equals("0"))
        {
            //pending
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.blue));
            holder.price.setBackground(context.getResources().getDrawable(R.drawable.button_pending_bg));
            holder.price.setTextColor(context.getResources().getColor(R.color.blue));

            holder.qnty.setBackground(context.getResources().getDrawable(R.drawable.button_pending_bg));
            holder.qnty.setTextColor(context.getResources().getColor(R.color.blue));
            tintViewDrawable(holder.qnty, context.getResources().getColor(R.color.blue));

            holder.amnt.setBackground(context.getResources().getDrawable(R.drawable.button_pending_bg));
            holder.amnt.setTextColor(context.getResources().getColor(R.color.blue));
        }
        else if(model.getStatus().equals("1"))
        {
            //sent
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.colorGreenT));
            holder.price.setBackground(context.getResources().getDrawable(R.drawable.button_sent_bg));
            holder.price.setTextColor(context.getResources().getColor(R.color.colorGreenT));

            holder.qnty.setBackground(context.getResources().getDrawable(R.drawable.button_sent_bg));
            holder.qnty.setTextColor(context.getResources().getColor(R.color.colorGreenT));
            tintViewDrawable(holder.qnty, context.getResources().getColor(R.color.colorGreenT));

            holder.amnt.setBackground(context.getResources().getDrawable(R.drawable.button_sent_bg));
            holder.amnt.setTextColor(context.getResources().getColor(R.color.colorGreenT));
        }
        else if(model.getStatus().equals("2"))
        {
            //Cancelled
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
            holder.price.setBackground(context.getResources().getDrawable(R.drawable.button_cancelled_bg));
            holder.price.setTextColor(context.getResources().getColor(R.color.colorRed));

            holder.qnty.setBackground(context.getResources().getDrawable(R.drawable.button_cancelled_bg));
            holder.qnty.setTextColor(context.getResources().getColor(R.color.colorRed));
            tintViewDrawable(holder.qnty, context.getResources().getColor(R.color.colorRed));

            holder.amnt.setBackground(context.getResources().getDrawable(R.drawable.button_cancelled_bg));
            holder.amnt.setTextColor(context.getResources().getColor(R.color.colorRed));
        }


        // A fresh ArrayAdapter over the shared status list is built on every bind, with separate
        // layouts for the closed spinner and its dropdown rows.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout, status);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_layout2);
        holder.spinner.setAdapter(spinnerArrayAdapter);
        // The status string is parsed as the spinner index, so "2" selects Cancel. This selection
        // made in code can fire onItemSelected, which the touch flag ignores.
        holder.spinner.setSelection(Integer.parseInt(model.getStatus()));

        holder.spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isSpinnerTouch=true;
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // dropdown.
                return false;
            }
        });
        holder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int spinner_pos, long id) {
                // Only selections that follow a touch are written; setSelection calls made during
                // binding pass through without changing the model.
                if(isSpinnerTouch)
                {
                    // For example, choosing Sent (position 1) stores "1", so the next bind shows
                    // the green styling.
                    data.get(position).setStatus(String.valueOf(spinner_pos));
                    adapterChangeListener.onAdapterChanged();
                    isSpinnerTouch = false;   // one write per touch; rebinding selects in code
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ArrayList<ProductDetailsModel> getData() {
        return data;
    }

    /**
     * Swaps the list reference only and makes no notify call, so the displayed rows change once
     * the caller triggers a refresh.
     */
    public void setData(ArrayList<ProductDetailsModel> data) {
        this.data = data;
    }

    class MyProductHolder extends RecyclerView.ViewHolder{
        TextView name,qnty,price,amnt;
        View view;
        Spinner spinner;
        public MyProductHolder( View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.product_name);
            qnty=itemView.findViewById(R.id.product_qty);
            price=itemView.findViewById(R.id.product_amount);
            amnt=itemView.findViewById(R.id.product_total);
            view=itemView.findViewById(R.id.view);
            spinner=itemView.findViewById(R.id.spinner_status);
        }
    }
    /**
     * Applies the colour with SRC_ATOP to each non-null compound drawable (left, top, right,
     * bottom), recolouring the drawn pixels while keeping their transparency.
     */
    private void tintViewDrawable(TextView target, int newColor)
    {
        Drawable[] drawables = target.getCompoundDrawables();
        for (Drawable mutateDrawable : drawables)
        {
            if (mutateDrawable != null)
            {
                mutateDrawable.setColorFilter(newColor,PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
