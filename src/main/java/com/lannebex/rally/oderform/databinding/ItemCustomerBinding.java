/*
 * Declares the typed view handles and the bindable customer variable for the item_customer layout.
 * It also offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Each factory ends in ViewDataBinding, which returns the concrete binding for
 * the layout. Callers then set the row's data with setCustomer and read it back with getCustomer.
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

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.chootdev.typefaced.TypeFacedTextView;

public abstract class ItemCustomerBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView itemCity;

  @NonNull
  public final TypeFacedTextView itemMobile;

  @NonNull
  public final ImageView itemOption;

  @NonNull
  public final TypeFacedTextView itemState;

  @NonNull
  public final TypeFacedTextView itemType;

  @NonNull
  public final TypeFacedTextView status;

  @NonNull
  public final View view;

  /**
   * The customer shown by the row, possibly null. Only the subclass's setCustomer writes it.
   */
  @Bindable
  protected CustomerModel mCustomer;

  /**
   * The subclass pulls these views out of its mapped view array by slot; this base only stores
   * them in the public final fields.
   */
  protected ItemCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView itemCity, TypeFacedTextView itemMobile, ImageView itemOption,
      TypeFacedTextView itemState, TypeFacedTextView itemType, TypeFacedTextView status,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCity = itemCity;
    this.itemMobile = itemMobile;
    this.itemOption = itemOption;
    this.itemState = itemState;
    this.itemType = itemType;
    this.status = status;
    this.view = view;
  }

  public abstract void setCustomer(@Nullable CustomerModel customer);

  @Nullable
  public CustomerModel getCustomer() {
    return mCustomer;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the process-wide default binding component, so most callers need only this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this factory can only produce bindings for item_customer.
    return ViewDataBinding.<ItemCustomerBinding>inflateInternal(inflater, R.layout.item_customer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCustomerBinding>inflateInternal(inflater, R.layout.item_customer, null, false, component);
  }

  public static ItemCustomerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from item_customer, for example inside a list adapter's
    // holder. The view must come from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCustomerBinding)bind(component, view, R.layout.item_customer);
  }
}
