package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

/**
 * Writes the customer's name into cdName, mobile into cdMobile, mobile2 into cdMobile2, address
 * into cdAddress, the formatted state, city and pin into cdLocality, route into cdRoute, payment
 * into cdPayment. Views found by id are only mapped.
 */
public class ActivityCustomerDetailsBindingImpl extends ActivityCustomerDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 15 are found by id. Slots 1 to 7 are the bound views, found by their
        // binding_N tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.cd_status, 9);
        sViewsWithIds.put(R.id.cd_directions, 10);
        sViewsWithIds.put(R.id.salesman_recycerview, 11);
        sViewsWithIds.put(R.id.salesman_nodata, 12);
        sViewsWithIds.put(R.id.subdealers_recycerview, 13);
        sViewsWithIds.put(R.id.subdealers_nodata, 14);
        sViewsWithIds.put(R.id.add_subdealer, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomerDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indexes 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (fields sorted by name), not slot order.
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedButton) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[5]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[7]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[6]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[9]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        // These tags only served to locate the bound views, so they are cleared after mapping.
        this.cdAddress.setTag(null);
        this.cdLocality.setTag(null);
        this.cdMobile.setTag(null);
        this.cdMobile2.setTag(null);
        this.cdName.setTag(null);
        this.cdPayment.setTag(null);
        this.cdRoute.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is BR.Customer, the id passed to notifyPropertyChanged in setCustomer. Other ids return
        // false.
        if (BR.Customer == variableId) {
            setCustomer((com.lannebex.rally.orderform.models.CustomerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomer(@Nullable com.lannebex.rally.orderform.models.CustomerModel Customer) {
        this.mCustomer = Customer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Customer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed. Changing the model's values in place leaves the views stale
        // until setCustomer or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannebex.rally.orderform.models.CustomerModel customer = mCustomer;
        java.lang.String customerName = null;
        java.lang.String customerMobile = null;
        java.lang.String customerMobile2 = null;
        java.lang.String customerAddress = null;
        java.lang.String customerState = null;
        java.lang.String customerCity = null;
        java.lang.String customerPin = null;
        java.lang.String customerRoute = null;
        java.lang.String customerPayment = null;
        java.lang.String cdLocalityLocality = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null customer leaves every value null, which clears the texts.
                if (customer != null) {
                    // read customer.Name
                    customerName = customer.getName();
                    // read customer.Mobile
                    customerMobile = customer.getMobile();
                    // read customer.Mobile2
                    customerMobile2 = customer.getMobile2();
                    // read customer.Address
                    customerAddress = customer.getAddress();
                    // read customer.State
                    customerState = customer.getState();
                    // read customer.City
                    customerCity = customer.getCity();
                    // read customer.Pin
                    customerPin = customer.getPin();
                    // read customer.Route
                    customerRoute = customer.getRoute();
                    // read customer.Payment
                    customerPayment = customer.getPayment();
                }

                // read String.format(cdLocality.getResources().getString(R.string.address_locality), customerState, customerCity, customerPin)
                cdLocalityLocality = java.lang.String.format(cdLocality.getResources().getString(R.string.address_locality), customerState, customerCity, customerPin);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdName, customerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdMobile, customerMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdMobile2, customerMobile2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdAddress, customerAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdLocality, cdLocalityLocality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdRoute, customerRoute);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cdPayment, customerPayment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customer
        flag 1 (0x2L): null
    flag mapping end*/
}
