/*
 * Implements the out-of-stock item binding by copying the bound model's product name into a
 * private text view. The constructor locates views with mapBindings, then invalidateAll marks the
 * binding dirty and schedules a rebind. setStock stores the model and sets its own dirty bit.
 * executeBindings later reads and clears mDirtyFlags under the object lock and writes the text
 * only when a relevant bit is set, so several setStock calls before one rebind cost a single text
 * update.
 */
package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class ItemOutofstockBindingImpl extends ItemOutofstockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view ids to slots in the bindings array. Slots 0 and 1 are left for the root
        // and the bound text view, which are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_ll, 2);
        sViewsWithIds.put(R.id.os_orderid, 3);
        sViewsWithIds.put(R.id.os_placedon, 4);
        sViewsWithIds.put(R.id.os_count, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.p_pic, 7);
        sViewsWithIds.put(R.id.os_no, 8);
        sViewsWithIds.put(R.id.os_yes, 9);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.chootdev.typefaced.TypeFacedTextView mboundView1;

    public ItemOutofstockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 10 as the array size, one slot for each index from 0 through 9 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type in the layout at that index, otherwise construction
     * throws ClassCastException.
     */
    private ItemOutofstockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[5]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[8]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[9]
            , (com.lannebex.rally.orderform.utils.RoundRectCornerImageView) bindings[7]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the views that carry bindings. setRootTag then attaches this binding
        // to the root, so later bind calls on the same view can find it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.chootdev.typefaced.TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and narrows it to 0x2
        // so that the first executeBindings still writes the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, so any pending model bit is
                // dropped. That is harmless because the 0x3 mask in executeBindings treats either
                // bit the same.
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
        // Only the Stock variable id is accepted. Any other id returns false and leaves the
        // binding untouched, and a value of the wrong type throws ClassCastException.
        if (BR.Stock == variableId) {
            setStock((com.lannebex.rally.orderform.models.OutofStockModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStock(@Nullable com.lannebex.rally.orderform.models.OutofStockModel Stock) {
        // The model is stored before the dirty bit is set, so a rebind that sees the bit also
        // reads the new model.
        this.mStock = Stock;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Stock);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the binding observes no model fields (local field count 0). Changes
        // inside an OutofStockModel therefore show only after setStock is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a setStock that arrives during this
            // pass sets a fresh bit and triggers another rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String stockProductName = null;
        com.lannebex.rally.orderform.models.OutofStockModel stock = mStock;

        // The 0x3 mask covers both the model bit and the invalidate bit. For example,
        // invalidateAll followed by setStock leaves 0x3 and setStock alone leaves 0x1, and both
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, stockProductName stays null and the text view is cleared.
                if (stock != null) {
                    // read stock.product_name
                    stockProductName = stock.getProduct_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stockProductName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stock
        flag 1 (0x2L): null
    flag mapping end*/
}
