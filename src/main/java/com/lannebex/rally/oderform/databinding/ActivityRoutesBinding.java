/*
 * Binds the routes layout to six typed, non-null view fields: a floating action button, two image
 * views, a linear layout, a recycler view and an edit text. It also offers static factories that
 * inflate the layout or wrap a view already inflated from it. Each factory without a component
 * argument forwards to a deprecated overload with DataBindingUtil's default component, and those
 * overloads call ViewDataBinding with the activity_routes layout id.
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
import com.chootdev.typefaced.TypeFacedEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityRoutesBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton addRoute;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView filters;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView routesRecycerview;

  @NonNull
  public final TypeFacedEditText search;

  /**
   * Views arrive in alphabetical order of field name; the two ImageView parameters, back and
   * filters, sit side by side, and swapping them would still compile.
   */
  protected ActivityRoutesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addRoute, ImageView back, ImageView filters, LinearLayout nodataLl,
      RecyclerView routesRecycerview, TypeFacedEditText search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRoute = addRoute;
    this.back = back;
    this.filters = filters;
    this.nodataLl = nodataLl;
    this.routesRecycerview = routesRecycerview;
    this.search = search;
  }

  /**
   * With a non-null root and attachToRoot false, layout params come from that parent, but the view
   * is not added to it.
   */
  @NonNull
  public static ActivityRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRoutesBinding>inflateInternal(inflater, R.layout.activity_routes, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is not attached and has no parent layout params.
   */
  @NonNull
  public static ActivityRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoutesBinding>inflateInternal(inflater, R.layout.activity_routes, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_routes using the default component.
   */
  public static ActivityRoutesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind returns for activity_routes; the view must be that
   * layout's root.
   */
  @Deprecated
  public static ActivityRoutesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRoutesBinding)bind(component, view, R.layout.activity_routes);
  }
}
