/*
 * Shows order summaries built from maps of string fields. Each row's header colour comes from the
 * adapter-wide statustype, and a delivery status strip follows each order's own "status" value. A
 * snapshot of the initial list is kept so filter can rebuild the shown list from it by substring
 * matching on four fields. The details button picks between two detail screens using the stored
 * "type" and "sub_type" preferences and the from flag. The download row opens a web view only when
 * the order has a non-empty "pdf_url".
 */
package com.lannebex.rally.orderform.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.activities.OrderedDetails;
import com.lannebex.rally.orderform.activities.WebViewActivity;
import com.lannebex.rally.orderform.customermodule.RecievedOrderDetails;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {
    /**
     * Two-digit hours, minutes and seconds; for example 1, 5 and 9 format as "01:05:09".
     */
    private static final String FORMAT = "%02d:%02d:%02d";
    Context context;
    /**
     * data is the caller's own list and is cleared and refilled by filter; backup_data is a
     * snapshot taken at construction, so orders added to the caller's list later never appear in
     * filter results.
     */
    ArrayList<HashMap<String,String>> data,backup_data;
    String charText;
    /**
     * type is read from preferences once at construction; from chooses the details screen, and
     * statustype chooses the header colour for every row.
     */
    int pos = 0,type,from,statustype;

    public MyOrderAdapter(Context context, ArrayList<HashMap<String, String>> data, int from, int statustype) {
        this.context = context;
        this.data = data;
        backup_data = new ArrayList<>();
        backup_data.addAll(data);
        this.from = from;
        this.statustype = statustype;
        // parseInt throws NumberFormatException if the stored "type" is empty or not numeric, so
        // the preference must be set before the adapter is built.
        type = Integer.parseInt(PreferenceUtil.getData("type",context));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_myorder_layout,parent,false);
        return new MyOrderAdapter.MyViewHolder(v);
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A missing key makes get return null, and string concatenation then shows the text
        // "null".
        holder.orderid.setText("OrderId : "+ data.get(position).get("ordered_id"));
        holder.placedon.setText("Placed On :  "+ data.get(position).get("placed_on"));
        holder.partyname.setText(" "+data.get(position).get("party_name"));
        holder.amount.setText(" ₹ "+data.get(position).get("amount"));

        holder.delivery_exp.setText(""+ data.get(position).get("delivery"));
        holder.ship_to.setText(""+ data.get(position).get("ship"));
        holder.bill_to.setText(""+ data.get(position).get("billtoadd"));

        holder.sent_tv.setText(""+ data.get(position).get("p_sent"));
        holder.notsent_tv.setText(""+ data.get(position).get("p_notsent"));
        holder.pending_tv.setText(""+ data.get(position).get("p_pending"));
        holder.totla_tv.setText(""+ data.get(position).get("p_count"));


        // statustype is fixed for the whole adapter, so all rows share one header colour; values
        // other than 0, 1 or 2 leave the header as laid out.
        if(statustype==0){
            holder.header_ll.setBackgroundColor(ContextCompat.getColor(context,R.color.yellow));
        }else if(statustype==1){
            holder.header_ll.setBackgroundColor(ContextCompat.getColor(context,R.color.colorRed));
        }else if(statustype==2){
            holder.header_ll.setBackgroundColor(ContextCompat.getColor(context,R.color.green));
        }

        // "0" is pending and "1" is delivered; any other value hides the strip. A missing "status"
        // key makes equals throw NullPointerException.
        if(data.get(position).get("status").equals("0")){
            holder.relativelayout.setVisibility(View.VISIBLE);
            holder.status.setText("Delivery Pending");
            holder.status.setTextColor(Color.parseColor("#121111"));

            // Pending still marks the dispatched step as done.
            holder.disptachedimageview.setImageResource(R.drawable.check_circle_yellow);
            holder.dispatchedTextview.setTextColor(Color.parseColor("#4CAF50"));

            holder.view.setBackgroundColor(context.getResources().getColor(R.color.colorRed));
        }else if(data.get(position).get("status").equals("1")){
            holder.relativelayout.setVisibility(View.VISIBLE);
            holder.status.setText("Delivered");
            holder.status.setTextColor(Color.parseColor("#4CAF50"));

            holder.disptachedimageview.setImageResource(R.drawable.check_circle_yellow);
            holder.dispatchedTextview.setTextColor(Color.parseColor("#4CAF50"));

            // Delivered also fills in the delivered step and tints the side view green.
            holder.deliveredimageview.setImageResource(R.drawable.check_circle_yellow);
            holder.productStatusTextview.setText("Delivered");
            holder.productStatusTextview.setTextColor(Color.parseColor("#4CAF50"));

            holder.view.setBackgroundColor(context.getResources().getColor(R.color.colorGreenT));
        }else {
            holder.relativelayout.setVisibility(View.GONE);
            holder.view.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }
        holder.downlaod_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "pdf_url" only decides whether the screen opens; the activity receives
                // "web_name" and "web_url" together with type 2.
                if(!data.get(position).get("pdf_url").equals("")) {
                    Intent    intent=new Intent(context, WebViewActivity.class);
                    intent.putExtra("order_id", data.get(position).get("ordered_id"));
                    intent.putExtra("name", data.get(position).get("web_name"));
                    intent.putExtra("url", data.get(position).get("web_url"));
                    intent.putExtra("type",2);
                    context.startActivity(intent);
            } else{
                Toast.makeText(context,"PO Not Found",Toast.LENGTH_SHORT).show();
            }
            }
        });
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int subtype;
                // An empty "sub_type" counts as 0; any other value must parse as an integer.
                if(!PreferenceUtil.getData("sub_type",context).equals(""))
                    subtype = Integer.parseInt(PreferenceUtil.getData("sub_type",context));
                else
                    subtype = 0;
                // Only type 1 with sub_type 1 looks at from. For example, type 1, sub_type "1" and
                // from 2 open RecievedOrderDetails, from 1 opens OrderedDetails, and every other
                // combination opens OrderedDetails.
                if(type==1&&subtype==1){
                    if(from==1)
                        context.startActivity(new Intent(context, OrderedDetails.class)
                                .putExtra("orderid",data.get(position).get("ordered_id"))
                        );
                    else
                        context.startActivity(new Intent(context, RecievedOrderDetails.class)
                                .putExtra("orderid",	data.get(position).get("ordered_id")));
                } else {
                    context.startActivity(new Intent(context, OrderedDetails.class)
                            .putExtra("orderid",data.get(position).get("ordered_id"))
                    );
                }
            }
        });

    }
    /**
     * Sets no read-URI grant and does not catch, so a missing PDF viewer makes startActivity throw
     * to the caller.
     */
    public static final void openPDF(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView status,amount,orderid,placedon,partyname,delivery_exp,ship_to,bill_to,sent_tv,notsent_tv
                ,pending_tv,totla_tv;
        Button details;
        View view;
        LinearLayout downlaod_ll;
        LinearLayout header_ll;
        LottieAnimationView download;
        ImageView disptachedimageview,deliveredimageview;
        TextView dispatchedTextview,productStatusTextview;
        RelativeLayout relativelayout;
        /**
         * Looks up every child view once per holder, so binding does not repeat findViewById.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.MO_status);
            amount = itemView.findViewById(R.id.MO_amount);
            orderid = itemView.findViewById(R.id.MO_ordeid);
            placedon = itemView.findViewById(R.id.MO_placedon);
            partyname = itemView.findViewById(R.id.MO_partyname);
            delivery_exp = itemView.findViewById(R.id.MO_delivery);
            ship_to = itemView.findViewById(R.id.MO_ship_to);
            bill_to = itemView.findViewById(R.id.MO_bill_to);

            sent_tv = itemView.findViewById(R.id.sent_tv);
            notsent_tv = itemView.findViewById(R.id.notsent_tv);
            pending_tv = itemView.findViewById(R.id.pending_tv);
            totla_tv = itemView.findViewById(R.id.total_tv);

            details = itemView.findViewById(R.id.MO_details);
            view =  itemView.findViewById(R.id.view);
            download = itemView.findViewById(R.id.download);
            downlaod_ll = itemView.findViewById(R.id.download_ll);
            header_ll = itemView.findViewById(R.id.header_ll);
            relativelayout = itemView.findViewById(R.id.relativelayoutStatus);

            disptachedimageview = itemView.findViewById(R.id.dispatchedimage);
            deliveredimageview = itemView.findViewById(R.id.productStatusImageview);

            dispatchedTextview = itemView.findViewById(R.id.dispatchedtextview);
            productStatusTextview = itemView.findViewById(R.id.productstatusTextview);
        }
    }
    /**
     * Lower-cases the query with the default locale and refills data from backup_data. An order is
     * kept if its id, placed-on date, amount or party name contains the query, so "ab" keeps a
     * party named "Abc Traders". An empty query restores every order. Each order in the snapshot
     * must have all four keys, or toLowerCase throws NullPointerException.
     */
    public void filter(String s) {
        charText = s.toLowerCase(Locale.getDefault());
        // Clearing mutates the caller's list as well, because data is held by reference.
        data.clear();
        if (charText.length() == 0) {
            data.addAll(backup_data);
        } else {
            for (HashMap<String,String> order : backup_data) {
                if (order.get("ordered_id").toLowerCase(Locale.getDefault()).contains(charText)
                        ||order.get("placed_on").toLowerCase(Locale.getDefault()).contains(charText)
                        ||order.get("amount").toLowerCase(Locale.getDefault()).contains(charText)
                        ||order.get("party_name").toLowerCase(Locale.getDefault()).contains(charText)
                ) {
                    data.add(order);
                }
            }
        }
        // A full refresh is used because any subset of rows may have changed.
        notifyDataSetChanged();
    }

}
