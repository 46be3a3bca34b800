/*
 * Hosts a two-tab bottom navigation bar and swaps a child fragment inside the main_bnv_fl
 * container: tab 0 shows CustomerNewArrivalsFrag and tab 1 shows ProductsFrag. The layout is
 * inflated once and cached in the view field, so the first child fragment and the tab listener are
 * set up only on the first onCreateView call.
 */
package com.lannebex.rally.orderform.customermodule.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lannebex.rally.oderform.R;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

public class CustomerHomeFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Cached root view; later onCreateView calls return it as is, so the child fragment is not
     * added again and a second listener is not attached.
     */
    View view;
    BottomNavigationBar bottomNavigationBar;

    private String mParam1;
    private String mParam2;


    public CustomerHomeFrag() {
        // Required empty public constructor
    }


    /**
     * Puts the two strings into the arguments bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static CustomerHomeFrag newInstance(String param1, String param2) {
        CustomerHomeFrag fragment = new CustomerHomeFrag();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    Fragment fragment=null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_customer_home, container, false);


            // add rather than replace is used because the container is still empty here; every
            // later switch goes through LoadFrag, which uses replace.
            FragmentTransaction fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            fragmentTransaction.add(R.id.main_bnv_fl, new CustomerNewArrivalsFrag());
            fragmentTransaction.commit();

            bottomNavigationBar = view.findViewById(R.id.bottom_nv_view);

            // The start position 0 matches the new-arrivals fragment added just above, so the
            // selected tab and the shown content agree at launch.
            bottomNavigationBar
                    .addItem(new BottomNavigationItem(R.drawable.icon_home, "Home"))
                    .addItem(new BottomNavigationItem(R.drawable.icon_basket, "Products"))
                    .setFirstSelectedPosition(0)
                    .initialise();


            // Each selection builds a new fragment instance, so a tab's earlier screen state is
            // not reused; reselecting the current tab does nothing.
            bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    if (position == 0) {

                        LoadFrag(new CustomerNewArrivalsFrag());

                    } else if (position == 1) {

                        LoadFrag(new ProductsFrag());

                    }

                }

                @Override
                public void onTabUnselected(int position) {

                }

                @Override
                public void onTabReselected(int position) {

                }
            });


        }
        return view;
    }

    /**
     * Uses the child fragment manager, so the swapped fragments belong to this fragment; replace
     * removes whatever currently sits in main_bnv_fl before showing the given one.
     */
    private void LoadFrag(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.main_bnv_fl, fragment);
        fragmentTransaction.commit();
    }
}
