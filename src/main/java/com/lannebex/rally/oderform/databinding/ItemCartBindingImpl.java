/*
 * Fills a cart row from a Product. The image, title and count are the only bound values:
 * executeBindings reads them and pushes them to productIamge, productName and cartCount.
 * setProduct (directly or through setVariable) stores the product and raises dirty bit 0x1, and
 * invalidateAll raises 0x2. Either bit makes the next executeBindings re-read the product. Slots 1
 * to 3 hold the expression-bound views, which mapBindings finds by their layout tags rather than
 * through the id table.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.Product;

public class ItemCartBindingImpl extends ItemCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 4 because slot 0 is the root and slots 1 to 3 go to the image, name
        // and count views.
        sViewsWithIds.put(R.id.service_child_ll, 4);
        sViewsWithIds.put(R.id.product_cur_price, 5);
        sViewsWithIds.put(R.id.product_old_price, 6);
        sViewsWithIds.put(R.id.cart_decrement, 7);
        sViewsWithIds.put(R.id.cart_increment, 8);
        sViewsWithIds.put(R.id.cart_delete, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a changed product and 0x2 a full invalidation. The flags start at -1L, with
     * every bit set, until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            );
        // These three views and the root were located by their binding tags, so the tags are
        // cleared once the references are held.
        this.cartCount.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productIamge.setTag(null);
        this.productName.setTag(null);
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
        // Only BR.Product is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the value was not applied.
        if (BR.Product == variableId) {
            setProduct((Product) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable Product Product) {
        // The product is stored before the flag is raised, so the requested rebind reads the new
        // value. A null product is allowed and passes null to all three view setters.
        this.mProduct = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productCount = null;
        java.lang.String productImage = null;
        java.lang.String productTitle = null;
        com.lannebex.rally.orderform.models.Product product = mProduct;

        // 0x3 covers both bits, so either setProduct or invalidateAll triggers the read. For
        // example, after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the read
        // happens.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product the three strings stay null and are still passed on below.
                if (product != null) {
                    // read product.image
                    productImage = product.getImage();
                    // read product.title
                    productTitle = product.getTitle();
                    // read product.count
                    productCount = product.getCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartCount, productCount);
            // The image string goes to the static DocumentModel.loadImage along with the target
            // view, not to a framework adapter.
            com.lannebex.rally.orderform.models.DocumentModel.loadImage(this.productIamge, productImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
