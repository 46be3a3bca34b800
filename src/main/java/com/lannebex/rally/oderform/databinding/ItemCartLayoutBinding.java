/*
 * Declares a fuller cart row binding over R.layout.item_cart_layout. It holds count and quantity
 * controls, a nested RecyclerView, an expand icon, an editable text field, price and offer texts,
 * a RoundRectCornerImageView for the product image and a product name, plus a bindable Product
 * variable. A subclass provides the views and setProduct, and getProduct reads the stored product.
 * The static inflate and bind methods delegate to ViewDataBinding with the default component
 * unless one is given.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.Product;
import com.lannebex.rally.orderform.utils.RoundRectCornerImageView;
import com.chootdev.typefaced.TypeFacedEditText;
import com.chootdev.typefaced.TypeFacedTextView;

public abstract class ItemCartLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView cartCount;
    @NonNull
    public final ImageView cartDecrement;
    @NonNull
    public final ImageView cartDelete;
    @NonNull
    public final ImageView cartIncrement;
    @NonNull
    public final RecyclerView dColorsRecycerview;
    @NonNull
    public final ImageView itemExpand;
    @NonNull
    public final TypeFacedEditText itemlistPN;
    @NonNull
    public final TypeFacedTextView productCurPrice;
    /**
     * Declared as RoundRectCornerImageView rather than ImageView, so code using this field gets
     * that class's API.
     */
    @NonNull
    public final RoundRectCornerImageView productIamge;
    @NonNull
    public final TypeFacedTextView productName;
    @NonNull
    public final TypeFacedTextView specialOffer;
    @Bindable
    protected Product mProduct;
    /**
     * Takes eleven view parameters, ordered alphabetically by field name. The subclass must pass
     * its views in exactly this order: several share a type, so a swap would still compile.
     */
    protected ItemCartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypeFacedTextView cartCount
        , ImageView cartDecrement
        , ImageView cartDelete
        , ImageView cartIncrement
        , RecyclerView dColorsRecycerview
        , ImageView itemExpand
        , TypeFacedEditText itemlistPN
        , TypeFacedTextView productCurPrice
        , RoundRectCornerImageView productIamge
        , TypeFacedTextView productName
        , TypeFacedTextView specialOffer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartCount = cartCount;
        this.cartDecrement = cartDecrement;
        this.cartDelete = cartDelete;
        this.cartIncrement = cartIncrement;
        this.dColorsRecycerview = dColorsRecycerview;
        this.itemExpand = itemExpand;
        this.itemlistPN = itemlistPN;
        this.productCurPrice = productCurPrice;
        this.productIamge = productIamge;
        this.productName = productName;
        this.specialOffer = specialOffer;
    }
    /**
     * Left to the subclass, which stores the value into mProduct so that getProduct sees it.
     */
    public abstract void setProduct(@Nullable Product product);
    @Nullable
    public Product getProduct() {
        return mProduct;
    }
    @NonNull
    public static ItemCartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemCartLayoutBinding)ViewDataBinding.<ItemCartLayoutBinding>inflateInternal(inflater, R.layout.item_cart_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the returned root is not attached anywhere.
        return (ItemCartLayoutBinding)ViewDataBinding.<ItemCartLayoutBinding>inflateInternal(inflater, R.layout.item_cart_layout, null, false, bindingComponent);
    }
    @NonNull
    public static ItemCartLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCartLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ItemCartLayoutBinding)bind(bindingComponent, view, R.layout.item_cart_layout);
    }
}
