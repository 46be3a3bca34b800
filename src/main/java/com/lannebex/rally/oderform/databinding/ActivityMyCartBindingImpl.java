/*
 * Concrete binding for activity_my_cart. The static table gives nine ids slots 1 to 9, mapBindings
 * fills a ten-slot array from the inflated tree, and the private constructor passes the slots on
 * in superclass field order while keeping slot 0 as the LinearLayout root. One dirty long, guarded
 * by the instance lock, tracks whether a pass is pending. invalidateAll sets it and schedules a
 * rebind, hasPendingBindings tests it, and executeBindings only clears it, since nothing is bound
 * to any view.
 */
package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;

/**
 * Maps the id-bearing views of activity_my_cart; no variable is bound, so executeBindings does
 * nothing.
 */
public class ActivityMyCartBindingImpl extends ActivityMyCartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the ids take slots 1 to 9.
        sViewsWithIds.put(R.id.profile_back, 1);
        // Slot numbers only need to be unique and below the array size passed to mapBindings;
        // adding an id means raising that size.
        sViewsWithIds.put(R.id.party_name_ll, 2);
        sViewsWithIds.put(R.id.party_name, 3);
        sViewsWithIds.put(R.id.cart_recyclerview, 4);
        sViewsWithIds.put(R.id.nodata_ll, 5);
        sViewsWithIds.put(R.id.service_new_price_total, 6);
        sViewsWithIds.put(R.id.tax_amount, 7);
        sViewsWithIds.put(R.id.grandtotal, 8);
        sViewsWithIds.put(R.id.ts_booknow, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Runs mapBindings before the private constructor, so every view is resolved before the final
     * fields are set.
     */
    public ActivityMyCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow the table, while arguments follow field names. profile_back sits in slot 1 but
     * is passed sixth, because profileBack sorts after partyNameLl, and cart_recyclerview in slot
     * 4 is passed first.
     */
    private ActivityMyCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (fields sorted by name), not slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[6]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[7]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[9]
            );
        // The root has no id, so it is reached only through slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout marker tag used during mapping; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces one initial pass, which here only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x1, the only flag, marks a full pass as pending.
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

    /**
     * No variable exists, so the value is dropped and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The local field count is 0, so nothing is observed, and false means no rebind is requested.
     */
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
            // The flags are read and reset under the lock. With no bindings the copy is never
            // used.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
