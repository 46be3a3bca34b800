/*
 * Gives typed, final access to four views of the activity_executive_list layout: a back ImageView,
 * a TypeFacedEditText search field, a RecyclerView and a no-data LinearLayout. Static factories
 * create the binding either by inflating that layout or by wrapping a view already inflated from
 * it. The overloads that take no component fill in DataBindingUtil's default component and forward
 * to the deprecated overloads, which delegate to ViewDataBinding. The class is abstract: a
 * concrete subclass locates the views and passes them to the protected constructor, which only
 * stores them.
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

/**
 * Exposes the id-bearing views of activity_executive_list; it declares no bindable variables.
 */
public abstract class ActivityExecutiveListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView executivesRecycerview;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final TypeFacedEditText search;

  /**
   * Called by a subclass once it has located the views. Each view is stored exactly as given, and
   * the local field count goes to ViewDataBinding, which sizes its listeners for observed fields
   * from it.
   */
  protected ActivityExecutiveListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView executivesRecycerview,
      LinearLayout nodataLl, TypeFacedEditText search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.executivesRecycerview = executivesRecycerview;
    this.nodataLl = nodataLl;
    this.search = search;
  }

  /**
   * The component is whatever DataBindingUtil holds as its default at call time, and it may be
   * null.
   */
  @NonNull
  public static ActivityExecutiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExecutiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityExecutiveListBinding>inflateInternal(inflater, R.layout.activity_executive_list, root, attachToRoot, component);
  }

  /**
   * Suited to an activity's content view, since the layout is inflated without a parent.
   */
  @NonNull
  public static ActivityExecutiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExecutiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ActivityExecutiveListBinding>inflateInternal(inflater, R.layout.activity_executive_list, null, false, component);
  }

  /**
   * Expects the root view of an already inflated activity_executive_list and uses the default
   * component.
   */
  public static ActivityExecutiveListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExecutiveListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an activity_executive_list layout.
    return (ActivityExecutiveListBinding)bind(component, view, R.layout.activity_executive_list);
  }
}
