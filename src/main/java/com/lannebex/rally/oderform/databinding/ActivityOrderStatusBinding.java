/*
 * Gives typed, non-null access to the twelve views of the order status layout: a recycler view,
 * two linear layouts, seven text views, an image view and a button. It also offers static
 * factories that inflate that layout or wrap an existing view of it. Values reach the fields only
 * through the protected constructor, which the concrete subclass calls with views found by id. The
 * factories without a component argument reuse DataBindingUtil's default component and forward to
 * the deprecated overloads that call ViewDataBinding.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedTextView;

public abstract class ActivityOrderStatusBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cartRecyclerview;

  @NonNull
  public final LinearLayout checkoutLl;

  @NonNull
  public final TypeFacedButton goHome;

  @NonNull
  public final TypeFacedTextView orderid;

  @NonNull
  public final TypeFacedTextView osGrandtotal;

  @NonNull
  public final TypeFacedTextView osTax;

  @NonNull
  public final TypeFacedTextView osTotal;

  @NonNull
  public final ImageView profileBack;

  @NonNull
  public final TypeFacedTextView serviceName;

  @NonNull
  public final LinearLayout statusLl;

  @NonNull
  public final TypeFacedTextView textTax;

  @NonNull
  public final TypeFacedTextView textTotal;

  /**
   * Parameters are in alphabetical order of field name, not in layout order. A subclass must match
   * them slot by slot, because swapping two of the seven same-typed text views would still
   * compile.
   */
  protected ActivityOrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cartRecyclerview, LinearLayout checkoutLl, TypeFacedButton goHome,
      TypeFacedTextView orderid, TypeFacedTextView osGrandtotal, TypeFacedTextView osTax,
      TypeFacedTextView osTotal, ImageView profileBack, TypeFacedTextView serviceName,
      LinearLayout statusLl, TypeFacedTextView textTax, TypeFacedTextView textTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartRecyclerview = cartRecyclerview;
    this.checkoutLl = checkoutLl;
    this.goHome = goHome;
    this.orderid = orderid;
    this.osGrandtotal = osGrandtotal;
    this.osTax = osTax;
    this.osTotal = osTotal;
    this.profileBack = profileBack;
    this.serviceName = serviceName;
    this.statusLl = statusLl;
    this.textTax = textTax;
    this.textTotal = textTotal;
  }

  /**
   * With a non-null root and attachToRoot false, the inflater still builds layout params from that
   * parent without adding the view to it.
   */
  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderStatusBinding>inflateInternal(inflater, R.layout.activity_order_status, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the root has no parent layout params until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderStatusBinding>inflateInternal(inflater, R.layout.activity_order_status, null, false, component);
  }

  public static ActivityOrderStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and goes straight to ViewDataBinding.bind; the result is cast to
   * this type, so the view must be the root of activity_order_status.
   */
  @Deprecated
  public static ActivityOrderStatusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrderStatusBinding)bind(component, view, R.layout.activity_order_status);
  }
}
