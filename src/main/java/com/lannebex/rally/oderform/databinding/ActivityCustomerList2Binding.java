/*
 * Holds typed references to the id-bearing views of activity_customer_list2, so screens reach them
 * without findViewById. Callers get an instance from the static inflate and bind factories. Each
 * overload without a component forwards DataBindingUtil.getDefaultComponent() to a deprecated
 * overload, and that overload passes R.layout.activity_customer_list2 to ViewDataBinding. The
 * concrete subclass fills these fields from the views it maps.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannebex.rally.oderform.R;
import com.chootdev.typefaced.TypeFacedEditText;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Exposes the id-bearing views of activity_customer_list2; it declares no bindable variables.
 */
public abstract class ActivityCustomerList2Binding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor.
   */
  @NonNull
  public final FloatingActionButton addCustomer;

  @NonNull
  public final ImageView back;

  /**
   * Nothing in this binding sets an adapter on the list or toggles nodataLl.
   */
  @NonNull
  public final RecyclerView customersRecycerview;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final TypeFacedEditText search;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters follow the alphabetical order of the field names, not their place in the layout.
   * The subclass passes 0 for _localFieldCount since no field is observed.
   */
  protected ActivityCustomerList2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addCustomer, ImageView back, RecyclerView customersRecycerview,
      LinearLayout nodataLl, TypeFacedEditText search, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCustomer = addCustomer;
    this.back = back;
    this.customersRecycerview = customersRecycerview;
    this.nodataLl = nodataLl;
    this.search = search;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityCustomerList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload; with attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityCustomerList2Binding>inflateInternal(inflater, R.layout.activity_customer_list2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ActivityCustomerList2Binding>inflateInternal(inflater, R.layout.activity_customer_list2, null, false, component);
  }

  /**
   * Finds the binding for an already inflated root view, using the default component.
   */
  public static ActivityCustomerList2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerList2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an activity_customer_list2 layout.
    return (ActivityCustomerList2Binding)bind(component, view, R.layout.activity_customer_list2);
  }
}
