/*
 * Holds typed references to the id-bearing views of activity_daily_report_details, so screens
 * reach them without findViewById. Callers get an instance from the static inflate and bind
 * factories. Each overload without a component forwards DataBindingUtil.getDefaultComponent() to a
 * deprecated overload, and that overload passes R.layout.activity_daily_report_details to
 * ViewDataBinding. The concrete subclass fills these fields from the views it maps.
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
import com.chootdev.typefaced.TypeFacedTextView;

/**
 * Exposes the id-bearing views of activity_daily_report_details; it declares no bindable
 * variables.
 */
public abstract class ActivityDailyReportDetailsBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView dailyRecycerview;

  /**
   * No text is written into dateRange or headerTitle by this binding.
   */
  @NonNull
  public final TypeFacedTextView dateRange;

  @NonNull
  public final TypeFacedTextView headerTitle;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final TypeFacedEditText search;

  /**
   * Parameters follow the alphabetical order of the field names, not layout order. The subclass
   * passes 0 for _localFieldCount because nothing is observed.
   */
  protected ActivityDailyReportDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView dailyRecycerview, TypeFacedTextView dateRange,
      TypeFacedTextView headerTitle, LinearLayout nodataLl, TypeFacedEditText search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.dailyRecycerview = dailyRecycerview;
    this.dateRange = dateRange;
    this.headerTitle = headerTitle;
    this.nodataLl = nodataLl;
    this.search = search;
  }

  @NonNull
  public static ActivityDailyReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component overload; with attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  @Deprecated
  public static ActivityDailyReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityDailyReportDetailsBinding>inflateInternal(inflater, R.layout.activity_daily_report_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDailyReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDailyReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ActivityDailyReportDetailsBinding>inflateInternal(inflater, R.layout.activity_daily_report_details, null, false, component);
  }

  /**
   * Finds the binding for an already inflated root view, using the default component.
   */
  public static ActivityDailyReportDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDailyReportDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an activity_daily_report_details layout.
    return (ActivityDailyReportDetailsBinding)bind(component, view, R.layout.activity_daily_report_details);
  }
}
