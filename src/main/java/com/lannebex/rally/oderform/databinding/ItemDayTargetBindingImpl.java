/*
 * Binds one day-target row to a DayTarget. setDay stores the model and raises bit 0x1, and
 * invalidateAll raises bit 0x2. The next executeBindings pass copies the count into tCount and the
 * date name into tDate. tText is only located by id and is never written here.
 */
package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class ItemDayTargetBindingImpl extends ItemDayTargetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tText has an id but no binding, so it takes slot 3 after the root and the two bound
        // views.
        sViewsWithIds.put(R.id.t_text, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDayTargetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover the highest index, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDayTargetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the markers mapBindings used to locate the root and the bound views.
        this.mboundView0.setTag(null);
        this.tCount.setTag(null);
        this.tDate.setTag(null);
        setRootTag(root);
        // Comes last because the scheduled rebind reads the view fields set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full recompute on the next pass.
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
        if (BR.Day == variableId) {
            setDay((com.lannebex.rally.orderform.executivemodel.models.DayTarget) variable);
        }
        else {
            // Any id other than BR.Day returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDay(@Nullable com.lannebex.rally.orderform.executivemodel.models.DayTarget Day) {
        this.mDay = Day;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notify first, then schedule; tCount and tDate change only when executeBindings runs.
        notifyPropertyChanged(BR.Day);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setDay arriving mid-pass raises a new bit and
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dayDate_name = null;
        java.lang.String dayCount = null;
        com.lannebex.rally.orderform.executivemodel.models.DayTarget day = mDay;

        // Either 0x1 or 0x2 gives a nonzero result against 0x3, so both paths reread the model.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null day leaves both strings null, and they are still written below.
                if (day != null) {
                    // read day.date_name
                    dayDate_name = day.getDate_name();
                    // read day.Count
                    dayCount = day.getCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tCount, dayCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tDate, dayDate_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): day
        flag 1 (0x2L): null
    flag mapping end*/
}
