/*
 * Writes a SubDealerModel's name and mobile into the dName and dMobile fields of the
 * add-sub-dealer layout. The constructor finds the views and calls invalidateAll. Later,
 * setSubDealer or setVariable set bit 0x1 and ask for a rebind. executeBindings snapshots and
 * clears the bits under the instance lock before reading the model, and both fields get null when
 * no sub-dealer is set.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class LayoutAddSubDealerBindingImpl extends LayoutAddSubDealerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 go to views that have ids but no bound values. Slot 1 is dName, slot 2 is
        // dMobile, and slot 0 is the root.
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.header_title, 4);
        sViewsWithIds.put(R.id.pic, 5);
        sViewsWithIds.put(R.id.c_add, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAddSubDealerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in all, since the highest index used is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutAddSubDealerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[6]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[2]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            );
        // The bound fields and the root have their tags cleared after lookup, and setRootTag then
        // links the root to this binding.
        this.dMobile.setTag(null);
        this.dName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The constructor's call replaces the initial
                // all-ones value with 0x2, a bit that on its own makes the first pass fill both
                // fields.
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
        // Unrecognised ids return false. A value for this id that is not a SubDealerModel throws
        // ClassCastException at the cast.
        if (BR.SubDealer == variableId) {
            setSubDealer((com.lannebex.rally.orderform.customermodule.models.SubDealerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubDealer(@Nullable com.lannebex.rally.orderform.customermodule.models.SubDealerModel SubDealer) {
        this.mSubDealer = SubDealer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the SubDealer property are notified before the rebind is requested.
        notifyPropertyChanged(BR.SubDealer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing in the same synchronized block means a setSubDealer during this pass sets a
            // new bit and is handled by the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String SubDealerGetName = null;
        java.lang.String SubDealerGetMobile = null;
        com.lannebex.rally.orderform.customermodule.models.SubDealerModel SubDealer = mSubDealer;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null SubDealer skips both getters, so both fields are given null text.
                if (SubDealer != null) {
                    // read SubDealer.name
                    SubDealerGetName = SubDealer.getName();
                    // read SubDealer.mobile
                    SubDealerGetMobile = SubDealer.getMobile();
                }
        }
        // Mask 0x3: flags of 0x1 (new sub-dealer) or 0x2 (invalidate all) both give a nonzero
        // result, and both fields are written together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dMobile, SubDealerGetMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dName, SubDealerGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): SubDealer
        flag 1 (0x2L): null
    flag mapping end*/
}
