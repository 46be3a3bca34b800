/*
 * Declares two bound text views, a third text view and the bindable DayTarget variable for the
 * item_day_target layout. It also offers static factories that inflate that layout or bind to a
 * view already inflated from it. The concrete binding fills the count and date views from the
 * model passed to setDay, and getDay returns that model.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.executivemodel.models.DayTarget;
import com.chootdev.typefaced.TypeFacedTextView;

public abstract class ItemDayTargetBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView tCount;

  @NonNull
  public final TypeFacedTextView tDate;

  @NonNull
  public final TypeFacedTextView tText;

  /**
   * The day's target model, possibly null. Only the subclass's setDay writes it.
   */
  @Bindable
  protected DayTarget mDay;

  /**
   * The subclass passes views taken from its mapped slot array; this base only stores them.
   */
  protected ItemDayTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView tCount, TypeFacedTextView tDate, TypeFacedTextView tText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tCount = tCount;
    this.tDate = tDate;
    this.tText = tText;
  }

  public abstract void setDay(@Nullable DayTarget day);

  @Nullable
  public DayTarget getDay() {
    return mDay;
  }

  @NonNull
  public static ItemDayTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDayTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates item_day_target, whatever the caller's parent.
    return ViewDataBinding.<ItemDayTargetBinding>inflateInternal(inflater, R.layout.item_day_target, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDayTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attach, so the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDayTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDayTargetBinding>inflateInternal(inflater, R.layout.item_day_target, null, false, component);
  }

  public static ItemDayTargetBinding bind(@NonNull View view) {
    // The view must come from item_day_target.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDayTargetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDayTargetBinding)bind(component, view, R.layout.item_day_target);
  }
}
