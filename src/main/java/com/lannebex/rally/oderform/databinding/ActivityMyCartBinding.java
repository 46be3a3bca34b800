/*
 * Abstract typed access to nine views of activity_my_cart: a RecyclerView, two LinearLayouts, four
 * TypeFacedTextViews, an ImageView and a TypeFacedButton. There are no bindable variables, so
 * callers fill every view in code. The inflate overloads build the binding from the layout
 * resource, and the bind overloads wrap a view already inflated from it. Overloads without a
 * component use DataBindingUtil's default one, and the deprecated ones forward to ViewDataBinding.
 * The protected constructor receives the views from the subclass and only stores them.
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

/**
 * Exposes the id-bearing views of activity_my_cart; it declares no bindable variables.
 */
public abstract class ActivityMyCartBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cartRecyclerview;

  @NonNull
  public final TypeFacedTextView grandtotal;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final TypeFacedTextView partyName;

  @NonNull
  public final LinearLayout partyNameLl;

  @NonNull
  public final ImageView profileBack;

  @NonNull
  public final TypeFacedTextView serviceNewPriceTotal;

  @NonNull
  public final TypeFacedTextView taxAmount;

  @NonNull
  public final TypeFacedButton tsBooknow;

  /**
   * Parameters come in field-name order, and the subclass must pass its views in the same order.
   * Several parameters share a type, so two swapped TypeFacedTextViews would still compile but
   * bind the wrong view to each field.
   */
  protected ActivityMyCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cartRecyclerview, TypeFacedTextView grandtotal, LinearLayout nodataLl,
      TypeFacedTextView partyName, LinearLayout partyNameLl, ImageView profileBack,
      TypeFacedTextView serviceNewPriceTotal, TypeFacedTextView taxAmount,
      TypeFacedButton tsBooknow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartRecyclerview = cartRecyclerview;
    this.grandtotal = grandtotal;
    this.nodataLl = nodataLl;
    this.partyName = partyName;
    this.partyNameLl = partyNameLl;
    this.profileBack = profileBack;
    this.serviceNewPriceTotal = serviceNewPriceTotal;
    this.taxAmount = taxAmount;
    this.tsBooknow = tsBooknow;
  }

  /**
   * The component is DataBindingUtil's current default, and it may be null.
   */
  @NonNull
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityMyCartBinding>inflateInternal(inflater, R.layout.activity_my_cart, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root has no container layout params.
   */
  @NonNull
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ActivityMyCartBinding>inflateInternal(inflater, R.layout.activity_my_cart, null, false, component);
  }

  /**
   * Expects the root view of an already inflated activity_my_cart and uses the default component.
   */
  public static ActivityMyCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an activity_my_cart layout.
    return (ActivityMyCartBinding)bind(component, view, R.layout.activity_my_cart);
  }
}
