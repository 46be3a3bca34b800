/*
 * Concrete binding for the product details layout, the only one here that binds data: it copies
 * the product's title and pro_cat into two text views. setProduct, or setVariable with the Product
 * id, stores the product and raises flag bit 0x1. invalidateAll raises bit 0x2, and each path
 * schedules a rebind. executeBindings then takes the flags under the lock, reads the getters once
 * if either bit is set, and passes the values to TextViewBindingAdapter. The other twenty views
 * are only looked up and handed to the parent.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class ActivityProductDetailsBindingImpl extends ActivityProductDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 are absent from this table because they belong to the title and
        // description views, which mapBindings finds by their binding tags rather than by id. The
        // table therefore starts at 3, and the array holds 23 slots.
        sViewsWithIds.put(R.id.imageview_details, 3);
        sViewsWithIds.put(R.id.profile_back, 4);
        sViewsWithIds.put(R.id.attachment_ll, 5);
        sViewsWithIds.put(R.id.attachment_recyclerview, 6);
        sViewsWithIds.put(R.id.circle_indicator, 7);
        sViewsWithIds.put(R.id.counter_ll, 8);
        sViewsWithIds.put(R.id.cart_decrement, 9);
        sViewsWithIds.put(R.id.cart_count, 10);
        sViewsWithIds.put(R.id.cart_increment, 11);
        sViewsWithIds.put(R.id.d_amount, 12);
        sViewsWithIds.put(R.id.product_mrp, 13);
        sViewsWithIds.put(R.id.offer_ll, 14);
        sViewsWithIds.put(R.id.d_offers_recycerview, 15);
        sViewsWithIds.put(R.id.colors_ll, 16);
        sViewsWithIds.put(R.id.d_colors_recycerview, 17);
        sViewsWithIds.put(R.id.recomended_ll, 18);
        sViewsWithIds.put(R.id.d_recomened_recycerview, 19);
        sViewsWithIds.put(R.id.bottom_ll, 20);
        sViewsWithIds.put(R.id.d_add_to_cart, 21);
        sViewsWithIds.put(R.id.d_buy_now, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot numbers jump around;
        // dDesc is slot 2 and dTitle is slot 1, the two views bound to product data.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (me.relex.circleindicator.CircleIndicator2) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[21]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[12]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Clears the tags that mapBindings used to find the two bound views and the root.
        this.dDesc.setTag(null);
        this.dTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet executeBindings tests the mask 0x3, so a full
                // invalidation still rereads the product and refreshes both text views.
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
        // Returns false for any id other than BR.Product, telling the caller the value was not
        // taken; a non-Product value for that id fails the cast.
        boolean variableSet = true;
        // 4 is the generated id of the "product" variable
        if (BR.Product == variableId) {
            setProduct((com.lannebex.rally.orderform.models.Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.lannebex.rally.orderform.models.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            // Raises bit 0x1 with OR, so a pending 0x2 from invalidateAll survives; after both
            // calls the word is 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks registered on this binding for the Product id; the text
        // views themselves change only when executeBindings runs.
        notifyPropertyChanged(BR.Product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setProduct during the rest of this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mProduct is read once into a local, so both text views are filled from the same product
        // even if it is replaced while the pass runs.
        com.lannebex.rally.orderform.models.Product product = mProduct;
        java.lang.String pro_catProductCom = null;
        java.lang.String titleProduct = null;

        // The mask covers the product bit and the full-invalidation bit; either alone, 0x1 after
        // setProduct or 0x2 after invalidateAll, triggers the reads.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product both strings stay null and the setters below still run, so
                // the views are given null instead of keeping the previous product's text.
                if (product != null) {
                    // read product.pro_cat
                    pro_catProductCom = product.getPro_cat();
                    // read product.title
                    titleProduct = product.getTitle();
                }
        }
        // Same mask as above, so the setters run exactly when the values were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dDesc, pro_catProductCom);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dTitle, titleProduct);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
