/*
 * Binds one daily-order card to a DailyModel. setDaily stores the model and raises bit 0x1, and
 * invalidateAll raises bit 0x2. The next executeBindings pass reads party name, order id, item
 * name and date. The order id is wrapped in a string resource format, and all four values are
 * written to their text views. The dirty-flag long, locked on this, is the state shared between
 * the setter and the rebind pass.
 */
package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class ItemDailyOrdersBindingImpl extends ItemDailyOrdersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider-style view has an id without a binding, so it takes slot 5 after the
        // root and the four bound text views in 0 to 4.
        sViewsWithIds.put(R.id.view, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemDailyOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, enough for index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemDailyOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Clears the markers mapBindings used to find the bound views.
        this.itemDate.setTag(null);
        this.itemName.setTag(null);
        this.itemOrderid.setTag(null);
        this.itemPartyname.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last because the rebind it schedules reads the view fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces every value to be recomputed on the next pass.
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
        if (BR.Daily == variableId) {
            setDaily((com.lannebex.rally.orderform.executivemodel.models.DailyModel) variable);
        }
        else {
            // Any id other than BR.Daily returns false. A wrong type for BR.Daily fails the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDaily(@Nullable com.lannebex.rally.orderform.executivemodel.models.DailyModel Daily) {
        this.mDaily = Daily;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change first, and the rebind is only scheduled.
        notifyPropertyChanged(BR.Daily);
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
            // Snapshots and clears under the lock, so a concurrent setDaily raises a new bit and
            // gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingAdapterTextViewTextStringFormatItemOrderidGetResourcesGetStringOrderid = null;
        java.lang.String dailyPartyname = null;
        java.lang.String dailyDate = null;
        java.lang.String dailyOrderid = null;
        java.lang.String dailyItemName = null;
        com.lannebex.rally.orderform.executivemodel.models.DailyModel daily = mDaily;

        // True for 0x1 (setDaily) or 0x2 (invalidateAll), since each ANDs with 0x3 to a nonzero
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the four strings stay null and are still written to the views.
                if (daily != null) {
                    // read daily.partyname
                    dailyPartyname = daily.getPartyname();
                    // read daily.orderid
                    dailyOrderid = daily.getOrderid();
                    // read daily.item_name
                    dailyItemName = daily.getItem_name();
                    // read daily.date
                    dailyDate = daily.getDate();
                }


                // read String.format(itemOrderid.getResources().getString(R.string.orderid), daily.orderid)
                androidXDatabindingAdapterTextViewTextStringFormatItemOrderidGetResourcesGetStringOrderid = java.lang.String.format(itemOrderid.getResources().getString(R.string.orderid), dailyOrderid);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemDate, dailyDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemName, dailyItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemOrderid, androidXDatabindingAdapterTextViewTextStringFormatItemOrderidGetResourcesGetStringOrderid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPartyname, dailyPartyname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): daily
        flag 1 (0x2L): null
    flag mapping end*/
}
