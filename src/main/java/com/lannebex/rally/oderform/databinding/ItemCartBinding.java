/*
 * Declares the cart row binding. It holds typed references to the count text, the decrement,
 * delete and increment icons, the current and old price texts, the product image, the name text
 * and a container, plus a bindable Product variable. The subclass implements setProduct to store
 * the product and schedule a rebind, and getProduct returns whatever was last stored. The inflate
 * and bind methods resolve R.layout.item_cart through ViewDataBinding, using DataBindingUtil's
 * default component when none is passed.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.Product;

public abstract class ItemCartBinding extends ViewDataBinding {
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView cartCount;
    @NonNull
    public final ImageView cartDecrement;
    @NonNull
    public final ImageView cartDelete;
    @NonNull
    public final ImageView cartIncrement;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView productCurPrice;
    @NonNull
    public final ImageView productIamge;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView productName;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView productOldPrice;
    @NonNull
    public final LinearLayout serviceChildLl;
    @Bindable
    protected Product mProduct;
    /**
     * The views arrive in alphabetical field order, and the subclass pulls each one from its slot.
     * For example, cartCount comes from slot 3 while cartDecrement comes from slot 7.
     */
    protected ItemCartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.chootdev.typefaced.TypeFacedTextView cartCount
        , ImageView cartDecrement
        , ImageView cartDelete
        , ImageView cartIncrement
        , com.chootdev.typefaced.TypeFacedTextView productCurPrice
        , ImageView productIamge
        , com.chootdev.typefaced.TypeFacedTextView productName
        , com.chootdev.typefaced.TypeFacedTextView productOldPrice
        , LinearLayout serviceChildLl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartCount = cartCount;
        this.cartDecrement = cartDecrement;
        this.cartDelete = cartDelete;
        this.cartIncrement = cartIncrement;
        this.productCurPrice = productCurPrice;
        this.productIamge = productIamge;
        this.productName = productName;
        this.productOldPrice = productOldPrice;
        this.serviceChildLl = serviceChildLl;
    }
    /**
     * Implementations store the value in mProduct, because getProduct reads that field. They also
     * mark the binding dirty so the views refresh.
     */
    public abstract void setProduct(@Nullable Product product);
    @Nullable
    public Product getProduct() {
        return mProduct;
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemCartBinding)ViewDataBinding.<ItemCartBinding>inflateInternal(inflater, R.layout.item_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the row root gets no layout params from a container.
        return (ItemCartBinding)ViewDataBinding.<ItemCartBinding>inflateInternal(inflater, R.layout.item_cart, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCartBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCartBinding)bind(bindingComponent, view, R.layout.item_cart);
    }
}
