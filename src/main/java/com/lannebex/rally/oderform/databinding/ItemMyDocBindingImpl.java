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
 * Writes the myDoc's name into docName. Views found by id are only mapped.
 */
public class ItemMyDocBindingImpl extends ItemMyDocBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id. Slots 1 to 1 are the bound views, found by their
        // binding_N tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.item_doc, 2);
        sViewsWithIds.put(R.id.d_download, 3);
        sViewsWithIds.put(R.id.d_progress, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemMyDocBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMyDocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (fields sorted by name), not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // These tags only served to locate the bound views, so they are cleared after mapping.
        this.docName.setTag(null);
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
        // 5 is BR.MyDoc, the id passed to notifyPropertyChanged in setMyDoc. Other ids return
        // false.
        if (BR.MyDoc == variableId) {
            setMyDoc((com.lannebex.rally.orderform.models.DocumentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyDoc(@Nullable com.lannebex.rally.orderform.models.DocumentModel MyDoc) {
        this.mMyDoc = MyDoc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.MyDoc);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed. Changing the model's values in place leaves the views stale
        // until setMyDoc or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannebex.rally.orderform.models.DocumentModel myDoc = mMyDoc;
        java.lang.String myDocName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null myDoc leaves every value null, which clears the texts.
                if (myDoc != null) {
                    // read myDoc.Name
                    myDocName = myDoc.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.docName, myDocName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myDoc
        flag 1 (0x2L): null
    flag mapping end*/
}
