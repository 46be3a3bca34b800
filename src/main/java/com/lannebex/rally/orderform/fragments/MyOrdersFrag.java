/*
 * Shows one tab's subset of a list of orders in a RecyclerView. newInstance packs the full list, a
 * tab type and a from value into the arguments, and onCreate reads them back. onCreateView builds
 * the view once: it copies the orders that match the type into data, then either attaches a
 * MyOrderAdapter or shows the no-data panel. filter passes search text to that adapter.
 */
package com.lannebex.rally.orderform.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.adapter.MyOrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrdersFrag extends Fragment {

    /**
     * data backs the adapter and holds only this tab's matches; allOrders is the unfiltered input.
     */
    ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> allOrders = new ArrayList<HashMap<String, String>>();
    RecyclerView recyclerView;
    MyOrderAdapter myOrderAdapter;
LinearLayout nodat_ll, nointernet_ll;
EditText search;
/**
 * type selects the filter rule in onCreateView, and from is passed through unchanged to
 * MyOrderAdapter.
 */
int type = 0,from=0;

    public static MyOrdersFrag newInstance(ArrayList<HashMap<String, String>> data, int type,int from) {
        MyOrdersFrag fragment = new MyOrdersFrag();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putInt("type", type);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    public MyOrdersFrag() {
        // Required empty public constructor
    }
/**
 * The inflated view is cached. A repeated onCreateView, such as on return from the back stack,
 * returns it as is rather than rerunning the filter loop, which would append duplicate entries to
 * data.
 */
View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, allOrders stays the empty list from its field initializer, so no rows
            // are shown.
            allOrders =(ArrayList<HashMap<String, String>> ) getArguments().getSerializable("data");
            type = getArguments().getInt("type", 0);
            from =getArguments().getInt("from",0);
            Log.d("ResponseData",""+allOrders.size());
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(view == null) {
           view = inflater.inflate(R.layout.fragment_my_orders, container, false);
            recyclerView = view.findViewById(R.id.myorders_recylerview);
            nodat_ll = view.findViewById(R.id.nodatafoun_ll);
            nointernet_ll = view.findViewById(R.id.internetconnection_ll);
            search = view.findViewById(R.id.orders_search);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);


            // Keep only the orders that match this tab's type
            for(int j = 0; j<allOrders.size(); j++){
                if(type == 0){
                    if(!allOrders.get(j).get("p_pending").equalsIgnoreCase("0")){
                        data.add(allOrders.get(j));
                    }
                }else if(type == 1){
                    if(!allOrders.get(j).get("p_notsent").equalsIgnoreCase("0")){
                        data.add(allOrders.get(j));
                    }
                }else if( type == 2){
                    if(allOrders.get(j).get("p_count").equalsIgnoreCase(allOrders.get(j).get("p_sent"))){
                    data.add(allOrders.get(j));
                    }}
            }



            // The no-internet panel is hidden in both branches. Only the list or the no-data panel
            // is shown.
            if (data.size() > 0) {
                myOrderAdapter = new MyOrderAdapter(getActivity(),  data,from,type);
                recyclerView.setAdapter(myOrderAdapter);
                recyclerView.setVisibility(View.VISIBLE);
                nodat_ll.setVisibility(View.GONE);
                nointernet_ll.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                nodat_ll.setVisibility(View.VISIBLE);
                nointernet_ll.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Does nothing until an adapter exists, which means before the view is built or when no order
     * matched this tab.
     */
    public void filter(String text) {
        if(myOrderAdapter !=null) {
            myOrderAdapter.filter(text);
        }
    }

}
