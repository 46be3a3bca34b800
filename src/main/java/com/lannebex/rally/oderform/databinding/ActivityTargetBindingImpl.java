/*
 * Builds the targets screen binding. A static table numbers twelve view ids from 1 to 12,
 * mapBindings walks the root LinearLayout into a thirteen-slot array, and the private constructor
 * casts each slot into the parent's parameter order. With no variables or observable fields, the
 * dirty-flag methods track only one bit: invalidateAll sets it and executeBindings clears it.
 * requestRebind asks the framework to run executeBindings later.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;

public class ActivityTargetBindingImpl extends ActivityTargetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 plus root slot 0 give the 13 passed to mapBindings. A new entry must use
        // slot 13 and raise that count to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.from_ll, 1);
        sViewsWithIds.put(R.id.from_date, 2);
        sViewsWithIds.put(R.id.to_ll, 3);
        sViewsWithIds.put(R.id.to_date, 4);
        sViewsWithIds.put(R.id.t_show, 5);
        sViewsWithIds.put(R.id.o_sent, 6);
        sViewsWithIds.put(R.id.o_cancelled, 7);
        sViewsWithIds.put(R.id.o_pending, 8);
        sViewsWithIds.put(R.id.o_no_visit, 9);
        sViewsWithIds.put(R.id.o_total_orders, 10);
        sViewsWithIds.put(R.id.targets_recycerview, 11);
        sViewsWithIds.put(R.id.nodata_ll, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views found for each registered id, indexed by slot. sIncludes
        // is null because no included binding layouts are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from slot order: fromDate is the first parameter but comes
        // from slot 2, fromLl from slot 1 and nodataLl from slot 12. A wrong index hands the
        // parent the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[7]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[9]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[8]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[6]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[10]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, so the first rebind request sees a fully built binding.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so there are no cases and the method returns
        // false for every id.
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
