/*
 * Holds typed references to the views of the item_outofstock layout and the OutofStockModel bound
 * to it, and gives callers static inflate and bind entry points. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout resource, while bind wraps a view that was
 * already inflated. The concrete subclass decides how the model reaches the views. Callers inflate
 * or bind first, then call setStock, and getStock only returns what was last stored in mStock.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.OutofStockModel;
import com.lannebex.rally.orderform.utils.RoundRectCornerImageView;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedTextView;

/**
 * Abstract so that inflateInternal or bind can supply the concrete binding. The view fields are
 * final and are assigned once in the constructor.
 */
public abstract class ItemOutofstockBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLl;

  @NonNull
  public final TypeFacedButton osCount;

  @NonNull
  public final TypeFacedButton osNo;

  @NonNull
  public final TypeFacedTextView osOrderid;

  @NonNull
  public final TypeFacedTextView osPlacedon;

  @NonNull
  public final TypeFacedButton osYes;

  @NonNull
  public final RoundRectCornerImageView pPic;

  @Bindable
  protected OutofStockModel mStock;

  @NonNull
  public final View view;

  /**
   * Receives every view already located by the subclass, and none is looked up here. Swapping
   * arguments of the same type, such as the three buttons, would compile but would put views in
   * the wrong fields.
   */
  protected ItemOutofstockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLl, TypeFacedButton osCount, TypeFacedButton osNo,
      TypeFacedTextView osOrderid, TypeFacedTextView osPlacedon, TypeFacedButton osYes,
      RoundRectCornerImageView pPic, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLl = headerLl;
    this.osCount = osCount;
    this.osNo = osNo;
    this.osOrderid = osOrderid;
    this.osPlacedon = osPlacedon;
    this.osYes = osYes;
    this.pPic = pPic;
    this.view = view;
  }

  public abstract void setStock(@Nullable OutofStockModel stock);

  @Nullable
  public OutofStockModel getStock() {
    return mStock;
  }

  @NonNull
  public static ItemOutofstockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil. When attachToRoot is true the
    // inflated layout is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutofstockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOutofstockBinding>inflateInternal(inflater, R.layout.item_outofstock, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOutofstockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutofstockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<ItemOutofstockBinding>inflateInternal(inflater, R.layout.item_outofstock, null, false, component);
  }

  public static ItemOutofstockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutofstockBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout. The view is expected to be the
    // root of an inflated item_outofstock hierarchy.
    return (ItemOutofstockBinding)bind(component, view, R.layout.item_outofstock);
  }
}
