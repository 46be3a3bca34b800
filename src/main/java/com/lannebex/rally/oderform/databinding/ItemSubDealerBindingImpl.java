/*
 * Fills the two text views of the sub-dealer card from SubDealerModel: the name goes into
 * itemVerdictName and the mobile into itemVerdictType. mapBindings first collects six views, the
 * two bound text views have their tags cleared, and invalidateAll sets the invalidate bit so the
 * first pass writes both texts. setSubDealer stores the model and sets bit 0x1. executeBindings
 * swaps mDirtyFlags to zero under the lock and updates both views together whenever either bit is
 * set.
 */
package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class ItemSubDealerBindingImpl extends ItemSubDealerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views without bindings are listed by id. Indices 0 (root card), 1 (name)
        // and 2 (mobile) are absent.
        sViewsWithIds.put(R.id.item_verdict_pic, 3);
        sViewsWithIds.put(R.id.item_status, 4);
        sViewsWithIds.put(R.id.item_option, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemSubDealerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSubDealerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, so index 5 comes first, and indices 1
        // and 2 land in itemVerdictName and itemVerdictType.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            );
        // These two views carry bindings, so their lookup tags are cleared here. The root tag is
        // then set to this binding.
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
                // The plain assignment drops any pending 0x1 bit. This is harmless because the
                // same mask tests both bits.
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
        // Any other variable id yields false, and a value that is not a SubDealerModel throws
        // ClassCastException.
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
        notifyPropertyChanged(BR.SubDealer);
        // The rebind runs later, so the views show the previous model until executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No model fields are observed, so edits to the name or mobile inside the same model
        // object need another setSubDealer call to appear.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannebex.rally.orderform.customermodule.models.SubDealerModel subDealer = mSubDealer;
        java.lang.String subDealerName = null;
        java.lang.String subDealerMobile = null;

        // Both strings are read from the same model reference in one pass. For example,
        // setSubDealer(null) leaves flags at 0x1, both strings stay null, and both text views are
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (subDealer != null) {
                    // read subDealer.name
                    subDealerName = subDealer.getName();
                    // read subDealer.mobile
                    subDealerMobile = subDealer.getMobile();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVerdictName, subDealerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemVerdictType, subDealerMobile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subDealer
        flag 1 (0x2L): null
    flag mapping end*/
}
