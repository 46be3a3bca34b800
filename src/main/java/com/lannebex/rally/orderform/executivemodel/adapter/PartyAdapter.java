/*
 * Lists customers by name and mobile number, lets the user pick one or several, and narrows the
 * list by name or address. Chosen customers are kept in selected_data, and a row shows its check
 * mark when its customer is in that list. filter rebuilds the shown list from a snapshot taken at
 * construction and leaves the selection untouched, so chosen customers stay chosen while hidden by
 * a search. Callers read the choice through getSelected_data.
 */
package com.lannebex.rally.orderform.executivemodel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.CustomerModel;

import java.util.ArrayList;
import java.util.Locale;

public class PartyAdapter extends RecyclerView.Adapter<PartyAdapter.MyPartyHolder> {
    Context context;
    /**
     * data is the caller's list, which filter refills in place. backup is a copy made at
     * construction. Membership in selected_data is checked with List.contains, which uses
     * CustomerModel.equals.
     */
    ArrayList<CustomerModel> data,selected_data,backup;
    boolean isMultipleSelect;
    String charText;

    public PartyAdapter(Context context, ArrayList<CustomerModel> data, boolean isMultipleSelect) {
        this.context = context;
        this.data = data;
        this.selected_data=new ArrayList<>();
        backup=new ArrayList<>();
        backup.addAll(data);
        this.isMultipleSelect=isMultipleSelect;
    }

    @Override
    public MyPartyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new MyPartyHolder(LayoutInflater.from(context).inflate(R.layout.select_party_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyPartyHolder holder, int position) {
        CustomerModel model=data.get(position);
        holder.companyname.setText(""+model.getName());
        holder.phonenum.setText(""+model.getMobile());

        if (selected_data.contains(model)) {
            holder.filerCheck.setVisibility(View.VISIBLE);
        } else
            holder.filerCheck.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In multi-select mode, a tap toggles the customer in or out of the selection. In
                // single-select mode, the selection is cleared first, so afterwards it holds
                // exactly the tapped customer.
                if (isMultipleSelect) {
                    if (!selected_data.contains(data.get(position))) {
                        selected_data.add(data.get(position));
                    } else {
                        selected_data.remove(data.get(position));
                    }
                } else {
                    selected_data.clear();
                    if (!selected_data.contains(data.get(position)))
                        selected_data.add(data.get(position));
                    else
                        selected_data.remove(data.get(position));
                }
                // Rebinding all rows refreshes every check mark, including the one on a customer
                // that was just deselected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

  /**
   * Returns the live list, not a copy, so later taps keep changing what the caller holds.
   */
  public   ArrayList<CustomerModel> getSelected_data()
    {
        return selected_data;
    }

    /**
     * The search is lower-cased with the default locale. Names and addresses are lower-cased
     * without a locale argument before the match. For example, "road" keeps a customer whose
     * address is "MG Road". An empty search restores all backup rows.
     */
    public void filter(String search) {
        charText = search.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {
            data.addAll(backup);
        } else {

            for (CustomerModel temp : backup) {
                if (temp.getName().toLowerCase().contains(charText) || temp.getAddress().toLowerCase().contains(charText)) {
                    data.add(temp);
                }

            }
        }

        notifyDataSetChanged();
    }

    class MyPartyHolder extends RecyclerView.ViewHolder
    {
        TextView companyname,phonenum;
        ImageView filerCheck;
        public MyPartyHolder(View itemView) {
            super(itemView);
            companyname=itemView.findViewById(R.id.SPcompanyname);
            phonenum=itemView.findViewById(R.id.SPphonenum);
            filerCheck=itemView.findViewById(R.id.filer_check);
        }
    }
}
