/*
 * Supplies the concrete binding for the take-order form. A static table gives slots 1 to 6 to the
 * name, number, bill-to, ship-to, transporter and next views, mapBindings fills a seven-slot array
 * from the root, and the constructor passes those slots to the parent. No variables or expressions
 * exist, so the dirty-flag methods only set, test and clear a single bit.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;

public class ActivityTakeOrderBindingImpl extends ActivityTakeOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot number is the index into the array that mapBindings returns. Slot 0 is reserved
        // for the root LinearLayout.
        sViewsWithIds.put(R.id.p_name, 1);
        sViewsWithIds.put(R.id.p_num, 2);
        sViewsWithIds.put(R.id.p_bill_to, 3);
        sViewsWithIds.put(R.id.p_ship_to, 4);
        sViewsWithIds.put(R.id.p_transporter, 5);
        sViewsWithIds.put(R.id.next, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1L marks everything dirty from the start, and the constructor then resets it to the single
     * 0x1 bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityTakeOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTakeOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the parent's parameter order. For example, next (slot 6) comes
        // first, then pBillTo from slot 3 and pName from slot 1.
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedButton) bindings[6]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[3]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[1]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[2]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[4]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings matched on. setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so any id is reported as accepted and nothing changes.
        boolean variableSet = true;
            return variableSet;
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
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
