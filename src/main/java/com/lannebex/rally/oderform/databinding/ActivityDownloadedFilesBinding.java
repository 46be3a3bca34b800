/*
 * Holds typed references to two views of activity_downloaded_files. Callers get an instance from
 * the static inflate and bind factories. Each overload without a component forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, and that overload passes
 * R.layout.activity_downloaded_files to ViewDataBinding. The concrete subclass fills the fields
 * from its mapped slots.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;

/**
 * Exposes the file list and the empty-state panel of activity_downloaded_files; it declares no
 * bindable variables.
 */
public abstract class ActivityDownloadedFilesBinding extends ViewDataBinding {
  /**
   * Final; set once in the constructor. Nothing here attaches an adapter.
   */
  @NonNull
  public final RecyclerView docsRecycerview;

  /**
   * This binding never shows or hides the panel itself.
   */
  @NonNull
  public final LinearLayout nodataLl;

  /**
   * Parameters follow the alphabetical order of the field names. The subclass passes 0 for
   * _localFieldCount because nothing is observed.
   */
  protected ActivityDownloadedFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView docsRecycerview, LinearLayout nodataLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docsRecycerview = docsRecycerview;
    this.nodataLl = nodataLl;
  }

  @NonNull
  public static ActivityDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload; with attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityDownloadedFilesBinding>inflateInternal(inflater, R.layout.activity_downloaded_files, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ActivityDownloadedFilesBinding>inflateInternal(inflater, R.layout.activity_downloaded_files, null, false, component);
  }

  /**
   * Finds the binding for an already inflated root view, using the default component.
   */
  public static ActivityDownloadedFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDownloadedFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an activity_downloaded_files layout.
    return (ActivityDownloadedFilesBinding)bind(component, view, R.layout.activity_downloaded_files);
  }
}
