/*
 * Abstract typed access to three views of activity_my_docs_actiivty: a back ImageView, a
 * RecyclerView and a no-data LinearLayout. There is no bindable variable, so all content is set in
 * code. The inflate factories create the binding from the layout, and the bind factories wrap an
 * already inflated root. Overloads without a component fill in DataBindingUtil's default, while
 * the deprecated ones hand off to ViewDataBinding. The protected constructor only stores the views
 * a subclass supplies.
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

/**
 * Exposes the id-bearing views of activity_my_docs_actiivty; it declares no bindable variables.
 */
public abstract class ActivityMyDocsActiivtyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView mydocsRecycerview;

  @NonNull
  public final LinearLayout nodataLl;

  /**
   * Arguments must arrive in field-name order; the stored references are final and are never
   * reassigned.
   */
  protected ActivityMyDocsActiivtyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView mydocsRecycerview, LinearLayout nodataLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.mydocsRecycerview = mydocsRecycerview;
    this.nodataLl = nodataLl;
  }

  /**
   * The default component comes from DataBindingUtil and may be null.
   */
  @NonNull
  public static ActivityMyDocsActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDocsActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityMyDocsActiivtyBinding>inflateInternal(inflater, R.layout.activity_my_docs_actiivty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout params apply to the root.
   */
  @NonNull
  public static ActivityMyDocsActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDocsActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ActivityMyDocsActiivtyBinding>inflateInternal(inflater, R.layout.activity_my_docs_actiivty, null, false, component);
  }

  /**
   * Expects the root of an already inflated activity_my_docs_actiivty and uses the default
   * component.
   */
  public static ActivityMyDocsActiivtyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyDocsActiivtyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an activity_my_docs_actiivty layout.
    return (ActivityMyDocsActiivtyBinding)bind(component, view, R.layout.activity_my_docs_actiivty);
  }
}
