/*
 * Binds one customer card to a CustomerModel. setCustomer stores the model and raises dirty bit
 * 0x1, and invalidateAll raises bit 0x2. Each later executeBindings pass reads the model and
 * writes four text views. State, city and pin are merged into one line through a string resource
 * format, while address, route and name go straight to their views. The dirty-flag long, locked on
 * this, is the only state shared between the setter and the rebind pass.
 */
package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class ItemCustomerBindingImpl extends ItemCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view, item_option and status have ids but no binding. They take slots 5 to 7, after the
        // card root in 0 and the bound text views in 1 to 4.
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.item_option, 6);
        sViewsWithIds.put(R.id.status, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots cover the highest index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[7]
            , (android.view.View) bindings[5]
            );
        // Removes the markers mapBindings used to locate the four bound text views and the root.
        this.itemCity.setTag(null);
        this.itemMobile.setTag(null);
        this.itemState.setTag(null);
        this.itemType.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last because the rebind it schedules touches the view fields assigned just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full recompute; any earlier 0x1 is dropped, which is harmless
                // because 0x2 rereads the customer anyway.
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
        if (BR.Customer == variableId) {
            setCustomer((com.lannebex.rally.orderform.models.CustomerModel) variable);
        }
        else {
            // Any id other than BR.Customer returns false. A wrong object type for BR.Customer
            // fails the cast.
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
        // Notifies listeners, then only schedules the rebind; the views change when
        // executeBindings runs.
        notifyPropertyChanged(BR.Customer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked (local field count 0), so field changes never trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass
            // raises a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String customerAddress = null;
        java.lang.String androidXDatabindingAdapterTextViewTextStringFormatItemStateGetResourcesGetStringAddressLocality = null;
        java.lang.String customerMobile = null;
        java.lang.String customerType = null;
        java.lang.String customerState = null;
        java.lang.String customerCity = null;
        java.lang.String customerPin = null;
        com.lannebex.rally.orderform.models.CustomerModel customer = mCustomer;

        // Bit 0x1 from setCustomer or bit 0x2 from invalidateAll each give a nonzero result
        // against 0x3, so either one rereads the customer.
        if ((dirtyFlags & 0x3L) != 0) {



                // Field-to-view pairing follows the code, not the view names: the address goes to
                // itemCity, the route to itemMobile and the name to itemType. A null customer
                // leaves all six strings null.
                if (customer != null) {
                    // read customer.state
                    customerState = customer.getState();
                    // read customer.Name
                    customerType = customer.getName();
                    // read customer.Pin
                    customerPin = customer.getPin();
                    // read customer.Address
                    customerAddress = customer.getAddress();
                    // read customer.Route
                    customerMobile = customer.getRoute();
                    // read customer.city
                    customerCity = customer.getCity();
                }


                // read String.format(itemState.getResources().getString(R.string.address_locality), customer.state, customer.city, customer.Pin)
                androidXDatabindingAdapterTextViewTextStringFormatItemStateGetResourcesGetStringAddressLocality = java.lang.String.format(itemState.getResources().getString(R.string.address_locality), customerState, customerCity, customerPin);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemCity, customerAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMobile, customerMobile);
            // itemState receives the formatted line, not the raw state value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemState, androidXDatabindingAdapterTextViewTextStringFormatItemStateGetResourcesGetStringAddressLocality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemType, customerType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customer
        flag 1 (0x2L): null
    flag mapping end*/
}
