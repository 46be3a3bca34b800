/*
 * Concrete binding for the order status layout. Its public constructor lets mapBindings walk the
 * view tree and fill a 13-slot array from the id-to-slot table, then casts each slot to the
 * parent's field type; the root sits in slot 0 and is kept privately. With no bound variable and
 * no observed field, the only state is the dirty-flag word. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannebex.rally.oderform.R;

public class ActivityOrderStatusBindingImpl extends ActivityOrderStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of this table and start at 1 because slot 0 is the root; twelve
        // ids plus the root give the count 13 used below.
        sViewsWithIds.put(R.id.profile_back, 1);
        sViewsWithIds.put(R.id.status_ll, 2);
        sViewsWithIds.put(R.id.cart_recyclerview, 3);
        sViewsWithIds.put(R.id.checkout_ll, 4);
        sViewsWithIds.put(R.id.orderid, 5);
        sViewsWithIds.put(R.id.service_name, 6);
        sViewsWithIds.put(R.id.os_total, 7);
        sViewsWithIds.put(R.id.text_tax, 8);
        sViewsWithIds.put(R.id.os_tax, 9);
        sViewsWithIds.put(R.id.text_total, 10);
        sViewsWithIds.put(R.id.os_grandtotal, 11);
        sViewsWithIds.put(R.id.go_home, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOrderStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityOrderStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example, slot 3,
        // the cart recycler view, comes first, and slot 12, go_home, comes third; the 0 is the
        // count of observed fields.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[12]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[5]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[11]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[9]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[8]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Reached from the constructor, so a new binding starts with a pending pass; the
                // lock is shared with hasPendingBindings and executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock; the layout has no expressions, so a pass does
        // nothing else and leaves hasPendingBindings false.
        long dirtyFlags = 0;
        synchronized(this) {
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
