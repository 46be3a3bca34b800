/*
 * Holds the item_route view binding: a typed reference to the itemOption image view and the
 * RouteModel last set, plus static inflate and bind helpers that all resolve against the
 * item_route layout resource. The concrete subclass implements setRoute and moves the model's data
 * into the views. getRoute only reads mRoute back.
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

public abstract class ItemRouteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemOption;

  @Bindable
  protected RouteModel mRoute;

  /**
   * Only itemOption gets a public field. The card root and the text view that shows the route name
   * are kept private in the subclass.
   */
  protected ItemRouteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOption = itemOption;
  }

  public abstract void setRoute(@Nullable RouteModel route);

  @Nullable
  public RouteModel getRoute() {
    return mRoute;
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card becomes a child of root. Otherwise root, which may
    // be null, only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRouteBinding>inflateInternal(inflater, R.layout.item_route, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return ViewDataBinding.<ItemRouteBinding>inflateInternal(inflater, R.layout.item_route, null, false, component);
  }

  public static ItemRouteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRouteBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for a view that was already inflated from item_route.
    return (ItemRouteBinding)bind(component, view, R.layout.item_route);
  }
}
