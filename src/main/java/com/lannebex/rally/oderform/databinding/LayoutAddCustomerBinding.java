/*
 * Holds typed references to the 19 views of the layout_add_customer screen and the CustomerModel
 * last set on it, plus static inflate and bind helpers that all resolve against that one layout
 * resource. The views are a mix of spinners, a MultiSpinner, edit texts, linear layouts, a button
 * and images. A subclass passes them in once and they are never reassigned. Callers inflate or
 * bind, then call setCustomer. getCustomer only reads back mCustomer, and this class writes
 * nothing typed into the fields back into the model.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.lannebex.rally.orderform.utils.MultiSpinner;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedEditText;
import com.chootdev.typefaced.TypeFacedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutAddCustomerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TypeFacedButton cAdd;

  @NonNull
  public final TypeFacedEditText cAddress;

  @NonNull
  public final TypeFacedEditText cAltno;

  /**
   * cCity, cDistributer, cRoute and cState are plain Spinner widgets. Because they share a type,
   * the compiler does not check their constructor positions.
   */
  @NonNull
  public final Spinner cCity;

  @NonNull
  public final Spinner cDistributer;

  @NonNull
  public final TypeFacedEditText cLocation;

  @NonNull
  public final TypeFacedEditText cName;

  @NonNull
  public final TypeFacedEditText cPayment;

  @NonNull
  public final TypeFacedEditText cPincode;

  @NonNull
  public final Spinner cRoute;

  /**
   * The only MultiSpinner among the views, taken from the app's utils package.
   */
  @NonNull
  public final MultiSpinner cSalesman;

  @NonNull
  public final Spinner cState;

  /**
   * distributorsLl, paymnetLl, routesLl and salesmanLl are LinearLayout containers holding no
   * bound data in this class.
   */
  @NonNull
  public final LinearLayout distributorsLl;

  @NonNull
  public final TypeFacedTextView headerTitle;

  @NonNull
  public final LinearLayout paymnetLl;

  @NonNull
  public final CircleImageView pic;

  @NonNull
  public final LinearLayout routesLl;

  @NonNull
  public final LinearLayout salesmanLl;

  @Bindable
  protected CustomerModel mCustomer;

  /**
   * Receives all 19 views in a fixed order. Several arguments share a type, such as six
   * TypeFacedEditText and four Spinner arguments, so a swapped order would compile yet put views
   * in the wrong fields.
   */
  protected LayoutAddCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TypeFacedButton cAdd, TypeFacedEditText cAddress, TypeFacedEditText cAltno,
      Spinner cCity, Spinner cDistributer, TypeFacedEditText cLocation, TypeFacedEditText cName,
      TypeFacedEditText cPayment, TypeFacedEditText cPincode, Spinner cRoute,
      MultiSpinner cSalesman, Spinner cState, LinearLayout distributorsLl,
      TypeFacedTextView headerTitle, LinearLayout paymnetLl, CircleImageView pic,
      LinearLayout routesLl, LinearLayout salesmanLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cAdd = cAdd;
    this.cAddress = cAddress;
    this.cAltno = cAltno;
    this.cCity = cCity;
    this.cDistributer = cDistributer;
    this.cLocation = cLocation;
    this.cName = cName;
    this.cPayment = cPayment;
    this.cPincode = cPincode;
    this.cRoute = cRoute;
    this.cSalesman = cSalesman;
    this.cState = cState;
    this.distributorsLl = distributorsLl;
    this.headerTitle = headerTitle;
    this.paymnetLl = paymnetLl;
    this.pic = pic;
    this.routesLl = routesLl;
    this.salesmanLl = salesmanLl;
  }

  /**
   * Abstract, so the concrete binding decides how the model reaches the views.
   */
  public abstract void setCustomer(@Nullable CustomerModel customer);

  @Nullable
  public CustomerModel getCustomer() {
    return mCustomer;
  }

  @NonNull
  public static LayoutAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the inflated screen is
    // added to root; with false, only layout parameters are taken from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddCustomerBinding>inflateInternal(inflater, R.layout.layout_add_customer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and does not attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<LayoutAddCustomerBinding>inflateInternal(inflater, R.layout.layout_add_customer, null, false, component);
  }

  public static LayoutAddCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for a view that must already be the root of an inflated
    // layout_add_customer hierarchy.
    return (LayoutAddCustomerBinding)bind(component, view, R.layout.layout_add_customer);
  }
}
