/*
 * Declares the add-route screen's views and one bindable RouteModel, plus static factories that
 * inflate or bind the layout_add_route resource. Each inflate overload without a component
 * argument supplies DataBindingUtil's default component and delegates to the overload that calls
 * inflateInternal. The bind pair follows the same pattern and casts its result to this type.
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
import com.lannebex.rally.orderform.customermodule.models.RouteModel;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedEditText;
import com.chootdev.typefaced.TypeFacedTextView;

public abstract class LayoutAddRouteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TypeFacedButton cAdd;

  @NonNull
  public final TypeFacedTextView headerTitle;

  @NonNull
  public final TypeFacedEditText rName;

  /**
   * Holds the last value passed to setRoute. It is null until one is set, and getRoute returns it
   * as is.
   */
  @Bindable
  protected RouteModel mRoute;

  protected LayoutAddRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TypeFacedButton cAdd, TypeFacedTextView headerTitle,
      TypeFacedEditText rName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cAdd = cAdd;
    this.headerTitle = headerTitle;
    this.rName = rName;
  }

  /**
   * LayoutAddRouteBindingImpl stores the route, sets a dirty bit and requests a rebind that
   * rewrites rName.
   */
  public abstract void setRoute(@Nullable RouteModel Route);

  @Nullable
  public RouteModel getRoute() {
    return mRoute;
  }

  @NonNull
  public static LayoutAddRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddRouteBinding>inflateInternal(inflater, R.layout.layout_add_route, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<LayoutAddRouteBinding>inflateInternal(inflater, R.layout.layout_add_route, null, false, component);
  }

  public static LayoutAddRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of a layout_add_route layout.
    return (LayoutAddRouteBinding)bind(component, view, R.layout.layout_add_route);
  }
}
