/*
 * Exposes the two views of the notification layout as typed, non-null fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. The concrete
 * subclass supplies the fields through the protected constructor. Each factory without a component
 * argument forwards to its deprecated twin with DataBindingUtil's default component, and that twin
 * calls ViewDataBinding with the activity_notification_actiivty layout id.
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

public abstract class ActivityNotificationActiivtyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView notificationRecycerview;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged;
   * ActivityNotificationActiivtyBindingImpl passes 0, and its onFieldChange always returns false.
   */
  protected ActivityNotificationActiivtyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout nodataLl, RecyclerView notificationRecycerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nodataLl = nodataLl;
    this.notificationRecycerview = notificationRecycerview;
  }

  @NonNull
  public static ActivityNotificationActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationActiivtyBinding>inflateInternal(inflater, R.layout.activity_notification_actiivty, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller has to place it.
   */
  @NonNull
  public static ActivityNotificationActiivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationActiivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotificationActiivtyBinding>inflateInternal(inflater, R.layout.activity_notification_actiivty, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, such as an activity's content view, using the
   * default component.
   */
  public static ActivityNotificationActiivtyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationActiivtyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNotificationActiivtyBinding)bind(component, view, R.layout.activity_notification_actiivty);
  }
}
