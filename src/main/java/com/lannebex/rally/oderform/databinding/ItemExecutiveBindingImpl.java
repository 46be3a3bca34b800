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
 * Writes the exec's name into itemVerdictName, mobile into itemVerdictType. Views found by id are
 * only mapped.
 */
public class ItemExecutiveBindingImpl extends ItemExecutiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 are found by id. Slots 1 to 2 are the bound views, found by their
        // binding_N tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.item_verdict_pic, 3);
        sViewsWithIds.put(R.id.item_status, 4);
        sViewsWithIds.put(R.id.item_option, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemExecutiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemExecutiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (fields sorted by name), not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            );
        // These tags only served to locate the bound views, so they are cleared after mapping.
        this.itemVerdictName.setTag(null);
        this.itemVerdictType.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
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
        // 1 is BR.Exec, the id passed to notifyPropertyChanged in setExec. Other ids return
        // false.
        if (BR.Exec == variableId) {
            setExec((com.lannebex.rally.orderform.customermodule.models.ExecutiveModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExec(@Nullable com.lannebex.rally.orderform.customermodule.models.ExecutiveModel Exec) {
        this.mExec = Exec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Exec);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed. Changing the model's values in place leaves the views stale
        // until setExec or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannebex.rally.orderform.customermodule.models.ExecutiveModel exec = mExec;
        java.lang.String execName = null;
        java.lang.String execMobile = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null exec leaves every value null, which clears the texts.
                if (exec != null) {
                    // read exec.Name
                    execName = exec.getName();
                    // read exec.Mobile
                    execMobile = exec.getMobile();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVerdictName, execName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVerdictType, execMobile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exec
        flag 1 (0x2L): null
    flag mapping end*/
}
