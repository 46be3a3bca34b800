/*
 * Shows salesmen as rows with a name and an avatar loaded through Utils, using one view type fixed
 * at construction for every row. The constructor initialises the image loader before any bind can
 * call Utils.LoadImage.
 */
package com.lannebex.rally.orderform.customermodule.adapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.customermodule.models.ExecutiveModel;
import com.lannebex.rally.orderform.utils.Utils;

import java.util.ArrayList;

public class SalesManAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<ExecutiveModel> data;
    ArrayList<ExecutiveModel> selected_data;
    boolean isMultipleSelectable=false;
    int type;
    /**
     * type is returned for every position, so all rows share the same view type and therefore the
     * same holder class.
     */
    public SalesManAdapter(Context context, ArrayList<ExecutiveModel> data,int type){
        this.context=context;
        this.data=data;
        this.selected_data=new ArrayList<>();
        this.selected_data.addAll(data);
        this.type=type;

        Utils.ImageLoaderInitialization(context);
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 1 has a layout. onBindViewHolder binds only MySalesManHolder, so the
        // constructor's type decides whether rows are built at all.
        if(viewType==1)
            return new MySalesManHolder(LayoutInflater.from(context).inflate(R.layout.item_salesman,parent,false));

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The instanceof check limits binding to rows built from item_salesman; any other holder
        // is left untouched.
        if(holder instanceof MySalesManHolder)
        {
            final ExecutiveModel model=data.get(position);
            final MySalesManHolder myHolder=(MySalesManHolder) holder;
            // Concatenating with an empty string turns the name into text before it is set.
            myHolder.name.setText(""+model.getName());
            Utils.LoadImage(model.getPic(),myHolder.pic,R.drawable.ic_undraw_male_avatar);

        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    public class MySalesManHolder extends RecyclerView.ViewHolder
    {
        ImageView pic;
        TextView name;
        public MySalesManHolder( View itemView) {
            super(itemView);
            pic=itemView.findViewById(R.id.item_pic);
            name=itemView.findViewById(R.id.item_name);
        }
    }
}
