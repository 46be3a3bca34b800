/*
 * Declares the view handles and the bindable daily-order variable for the item_daily_orders
 * layout. It also provides static factories that inflate that layout or bind to a view already
 * inflated from it. The concrete binding behind these factories fills the four text views from the
 * model passed to setDaily, and getDaily returns the same model.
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
import com.lannebex.rally.orderform.executivemodel.models.DailyModel;
import com.chootdev.typefaced.TypeFacedTextView;

public abstract class ItemDailyOrdersBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView itemDate;

  @NonNull
  public final TypeFacedTextView itemName;

  @NonNull
  public final TypeFacedTextView itemOrderid;

  @NonNull
  public final TypeFacedTextView itemPartyname;

  @NonNull
  public final View view;

  /**
   * The row's model, possibly null. Only the subclass's setDaily assigns it.
   */
  @Bindable
  protected DailyModel mDaily;

  /**
   * The subclass extracts these views from its mapped slot array; this base only keeps them in
   * public final fields.
   */
  protected ItemDailyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView itemDate, TypeFacedTextView itemName, TypeFacedTextView itemOrderid,
      TypeFacedTextView itemPartyname, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDate = itemDate;
    this.itemName = itemName;
    this.itemOrderid = itemOrderid;
    this.itemPartyname = itemPartyname;
    this.view = view;
  }

  public abstract void setDaily(@Nullable DailyModel daily);

  @Nullable
  public DailyModel getDaily() {
    return mDaily;
  }

  @NonNull
  public static ItemDailyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDailyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so these factories only build item_daily_orders rows.
    return ViewDataBinding.<ItemDailyOrdersBinding>inflateInternal(inflater, R.layout.item_daily_orders, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDailyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDailyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDailyOrdersBinding>inflateInternal(inflater, R.layout.item_daily_orders, null, false, component);
  }

  public static ItemDailyOrdersBinding bind(@NonNull View view) {
    // The view must have been inflated from item_daily_orders for the binding to match it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDailyOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDailyOrdersBinding)bind(component, view, R.layout.item_daily_orders);
  }
}
