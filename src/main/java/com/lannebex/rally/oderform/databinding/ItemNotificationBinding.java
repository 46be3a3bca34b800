/*
 * Gives callers typed access to the date, message and title views of item_notification and to the
 * NotificationModel bound into them. A binding comes from one of the static inflate or bind
 * methods, which build or attach it through ViewDataBinding and return it under this type. Callers
 * then hand a model to setNotification; the implementation stores it in mNotification, which
 * getNotification reads back, and the views are updated when the next rebind runs.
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
import com.lannebex.rally.orderform.models.NotificationModel;
import com.chootdev.typefaced.TypeFacedTextView;

/**
 * Typed holder for item_notification. The subclass writes the notification's title, message
 * and date.
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView nDate;

  @NonNull
  public final TypeFacedTextView nMessage;

  @NonNull
  public final TypeFacedTextView nTitle;

  /**
   * Written only through setNotification, and may be null.
   */
  @Bindable
  protected NotificationModel mNotification;

  /**
   * Views arrive in field-name order (nDate, nMessage, nTitle), so a subclass must cast its slots
   * into this order. The subclass shown passes 0 for _localFieldCount because it observes no
   * fields.
   */
  protected ItemNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView nDate, TypeFacedTextView nMessage, TypeFacedTextView nTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nDate = nDate;
    this.nMessage = nMessage;
    this.nTitle = nTitle;
  }

  /**
   * The generated subclass stores the model, marks it dirty and requests a rebind, so the texts
   * are written when the rebind runs, not during this call.
   */
  public abstract void setNotification(@Nullable NotificationModel notification);

  @Nullable
  public NotificationModel getNotification() {
    return mNotification;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless the app installs one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ItemNotificationBinding>inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an item_notification layout.
    return (ItemNotificationBinding)bind(component, view, R.layout.item_notification);
  }
}
