/*
 * Connects the add-customer layout to one CustomerModel. The constructor finds every view and
 * calls invalidateAll. Later, setCustomer or setVariable set a dirty bit and ask for a rebind.
 * executeBindings then copies the model's name, address, second mobile, pincode, payment and
 * formatted latitude/longitude into six text fields. One long of dirty bits, guarded by locking on
 * the instance, is shared by invalidateAll, setCustomer, hasPendingBindings and executeBindings.
 * The spinners, button, picture and section layouts are located here but never written.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class LayoutAddCustomerBindingImpl extends LayoutAddCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that takes no bound value to its slot in the bindings array, slots 7 to
     * 19. Slots 0 to 6 are left for the root and the six text fields that receive values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.header_title, 8);
        sViewsWithIds.put(R.id.pic, 9);
        sViewsWithIds.put(R.id.c_state, 10);
        sViewsWithIds.put(R.id.c_city, 11);
        sViewsWithIds.put(R.id.distributors_ll, 12);
        sViewsWithIds.put(R.id.c_distributer, 13);
        sViewsWithIds.put(R.id.salesman_ll, 14);
        sViewsWithIds.put(R.id.c_salesman, 15);
        sViewsWithIds.put(R.id.paymnet_ll, 16);
        sViewsWithIds.put(R.id.routes_ll, 17);
        sViewsWithIds.put(R.id.c_route, 18);
        sViewsWithIds.put(R.id.c_add, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAddCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots hold the root (0), the six bound fields (1 to 6) and the thirteen id-mapped
        // views (7 to 19). mapBindings fills the array before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutAddCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are passed by position, so each slot must line up with the matching superclass
        // parameter. The 0 is the count of observed local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[19]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[3]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[6]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[13]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[2]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[1]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[5]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[4]
            , (android.widget.Spinner) bindings[18]
            , (com.lannebex.rally.orderform.utils.MultiSpinner) bindings[15]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            );
        this.cAddress.setTag(null);
        this.cAltno.setTag(null);
        this.cLocation.setTag(null);
        this.cName.setTag(null);
        this.cPayment.setTag(null);
        this.cPincode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass writes every field even if no Customer has
        // been assigned; in that case each field receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. When the constructor calls it, the field's initial
                // all-ones value is replaced by exactly 0x2. Since 0x2 & 0x3 is nonzero, the next
                // executeBindings rewrites every field.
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
        // Only the Customer id is accepted. Any other id leaves state unchanged and returns false.
        // A value of the wrong type for this id fails the cast with a ClassCastException.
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
        // Null is allowed and makes the next pass write null to all six fields. Setting the same
        // object again still marks the binding dirty, because no equality check is made.
        this.mCustomer = Customer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Customer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields were registered. Change notifications
        // from the model therefore never mark anything dirty; only setCustomer or invalidateAll
        // can.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one synchronized block. A setCustomer that arrives
            // during this pass sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String CustomerGetPin = null;
        java.lang.String CustomerGetMobile2 = null;
        java.lang.String CustomerGetAddress = null;
        java.lang.String CustomerGetLang = null;
        java.lang.String CustomerGetPayment = null;
        java.lang.String CustomerGetName = null;
        com.lannebex.rally.orderform.models.CustomerModel Customer = mCustomer;
        java.lang.String CustomerGetLat = null;
        java.lang.String cLocationAndroidStringAddressLatLangCustomerGetLatCustomerGetLang = null;

        // Mask 0x3 covers both bits. After setCustomer the flags are 0x1, after invalidateAll they
        // are 0x2, and either way every value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Customer the getters are skipped, all strings stay null, and the
                // format call receives null for both latitude and longitude.
                if (Customer != null) {
                    // read Customer.pin
                    CustomerGetPin = Customer.getPin();
                    // read Customer.mobile2
                    CustomerGetMobile2 = Customer.getMobile2();
                    // read Customer.address
                    CustomerGetAddress = Customer.getAddress();
                    // read Customer.lang
                    CustomerGetLang = Customer.getLang();
                    // read Customer.payment
                    CustomerGetPayment = Customer.getPayment();
                    // read Customer.name
                    CustomerGetName = Customer.getName();
                    // read Customer.lat
                    CustomerGetLat = Customer.getLat();
                }


                // format @string/address_lat_lang
                cLocationAndroidStringAddressLatLangCustomerGetLatCustomerGetLang = String.format(cLocation.getResources().getString(R.string.address_lat_lang), CustomerGetLat, CustomerGetLang);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cAddress, CustomerGetAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cAltno, CustomerGetMobile2);
            // The location field gets the address_lat_lang resource formatted with latitude first,
            // then longitude. The resource is looked up through cLocation's resources when the
            // bind runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cLocation, cLocationAndroidStringAddressLatLangCustomerGetLatCustomerGetLang);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cName, CustomerGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cPayment, CustomerGetPayment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cPincode, CustomerGetPin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Customer
        flag 1 (0x2L): null
    flag mapping end*/
}
