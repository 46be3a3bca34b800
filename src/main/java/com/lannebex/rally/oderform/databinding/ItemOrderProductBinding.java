/*
 * Gives callers typed access to the picture, name, price and quantity views of one
 * item_order_product layout. A binding is obtained from the static inflate or bind methods, which
 * differ only in whether a parent and a binding component are supplied. Because the layout
 * declares no model variable, any content must be set on the public view fields directly; a rebind
 * never changes them.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.chootdev.typefaced.TypeFacedTextView;

/**
 * Exposes the picture, name, price and quantity views of item_order_product; it declares no
 * bindable variables.
 */
public abstract class ItemOrderProductBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView pName;

  @NonNull
  public final ImageView pPic;

  @NonNull
  public final TypeFacedTextView pPrice;

  @NonNull
  public final TypeFacedTextView pQty;

  /**
   * Parameters follow field-name order, so the subclass passes slot 2 (name) before slot 1
   * (picture). The subclass shown passes 0 for _localFieldCount since it observes nothing.
   */
  protected ItemOrderProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView pName, ImageView pPic, TypeFacedTextView pPrice, TypeFacedTextView pQty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pName = pName;
    this.pPic = pPic;
    this.pPrice = pPrice;
    this.pQty = pQty;
  }

  /**
   * The parent supplies layout params for the root; with attachToRoot true, the root is also added
   * to it.
   */
  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ItemOrderProductBinding>inflateInternal(inflater, R.layout.item_order_product, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_order_product instead of inflating a new one.
   */
  public static ItemOrderProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an item_order_product layout.
    return (ItemOrderProductBinding)bind(component, view, R.layout.item_order_product);
  }
}
