/*
 * Binds one cart row to a Product. The constructor collects the row's views into slots, clears
 * their binding tags and marks everything dirty. setProduct stores the product and raises a dirty
 * bit, and a later executeBindings pass copies the product's image, title and count into one image
 * view and two text views. The long mDirtyFlags, locked on this, is the only state shared between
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
import com.lannebex.rally.orderform.models.DocumentModel;

public class ItemCartLayoutBindingImpl extends ItemCartLayoutBinding  {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression take slots 4 to 11. Slots 0 to 3 go to
        // the root and the three bound views. These numbers must match the bindings[...] casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_cur_price, 4);
        sViewsWithIds.put(R.id.cart_decrement, 5);
        sViewsWithIds.put(R.id.cart_increment, 6);
        sViewsWithIds.put(R.id.cart_delete, 7);
        sViewsWithIds.put(R.id.special_offer, 8);
        sViewsWithIds.put(R.id.itemlistPN, 9);
        sViewsWithIds.put(R.id.item_expand, 10);
        sViewsWithIds.put(R.id.d_colors_recycerview, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCartLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 12-element array, so the count must
        // cover the highest slot, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[9]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[4]
            , (com.lannebex.rally.orderform.utils.RoundRectCornerImageView) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[8]
            );
        // Clears the markers mapBindings used to find the bound views, so they do not linger on
        // the views.
        this.cartCount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productIamge.setTag(null);
        this.productName.setTag(null);
        setRootTag(root);
        // Comes after every view field is assigned, because the rebind it schedules reads those
        // fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, the bit that forces every expression to be
                // recomputed even if no product was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings resets the
            // flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.Product == variableId) {
            setProduct((com.lannebex.rally.orderform.models.Product) variable);
        }
        else {
            // Any id other than BR.Product reports false. An object of the wrong type for
            // BR.Product fails the cast instead.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.lannebex.rally.orderform.models.Product Product) {
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told first and the rebind is only scheduled, so the views show the new
        // product after executeBindings runs.
        notifyPropertyChanged(BR.Product);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock. A setter racing this pass then raises a fresh bit
        // and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingAdapterTextViewTextProductCount = null;
        java.lang.String productTitle = null;
        java.lang.String productImage = null;
        com.lannebex.rally.orderform.models.Product product = mProduct;

        // 0x3 covers both bits. After setProduct the flags are 0x1 and 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2 and 0x2 & 0x3 = 2. Either way the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product all three values stay null and are still pushed to the views
                // below.
                if (product != null) {
                    // read product.image
                    productImage = product.getImage();
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.Count
                    androidXDatabindingAdapterTextViewTextProductCount = product.getCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartCount, androidXDatabindingAdapterTextViewTextProductCount);
            // Image loading is left to DocumentModel.loadImage, which gets the view and the image
            // string.
            DocumentModel.loadImage(this.productIamge, productImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
