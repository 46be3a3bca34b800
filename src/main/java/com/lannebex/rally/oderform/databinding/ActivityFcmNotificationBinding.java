/*
 * Abstract typed access to the activity_fcm_notification layout: two ImageViews, four
 * TypeFacedTextViews and one bindable NotificationModel variable. The static inflate and bind
 * factories create the concrete binding through ViewDataBinding, using DataBindingUtil's default
 * component unless a deprecated overload passes one. Callers assign the model through
 * setNotification, which the subclass implements. getNotification returns whatever was last
 * assigned, or null before any assignment.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.NotificationModel;
import com.chootdev.typefaced.TypeFacedTextView;

/**
 * Typed holder for activity_fcm_notification. The subclass writes the notification's title,
 * date, message and expiry date; back and nImage are only exposed.
 */
public abstract class ActivityFcmNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TypeFacedTextView nDate;

  @NonNull
  public final TypeFacedTextView nExpDate;

  @NonNull
  public final ImageView nImage;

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
   * Only stores the views the subclass located. The model stays null until setNotification runs.
   */
  protected ActivityFcmNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TypeFacedTextView nDate, TypeFacedTextView nExpDate, ImageView nImage,
      TypeFacedTextView nMessage, TypeFacedTextView nTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.nDate = nDate;
    this.nExpDate = nExpDate;
    this.nImage = nImage;
    this.nMessage = nMessage;
    this.nTitle = nTitle;
  }

  /**
   * In ActivityFcmNotificationBindingImpl this stores the model, raises a change for
   * BR.Notification and requests a rebind that rewrites the four texts.
   */
  public abstract void setNotification(@Nullable NotificationModel notification);

  /**
   * Reads the field directly, so it returns the last assigned model even before its views have
   * been rebound.
   */
  @Nullable
  public NotificationModel getNotification() {
    return mNotification;
  }

  /**
   * Until a model is set, the first rebind pass writes null to all four texts, because the
   * notification is still null.
   */
  @NonNull
  public static ActivityFcmNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFcmNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityFcmNotificationBinding>inflateInternal(inflater, R.layout.activity_fcm_notification, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root keeps no container layout params.
   */
  @NonNull
  public static ActivityFcmNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFcmNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ActivityFcmNotificationBinding>inflateInternal(inflater, R.layout.activity_fcm_notification, null, false, component);
  }

  /**
   * Expects the root view of an already inflated activity_fcm_notification; the texts are
   * refreshed only after a model is set or invalidateAll runs.
   */
  public static ActivityFcmNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFcmNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an activity_fcm_notification layout.
    return (ActivityFcmNotificationBinding)bind(component, view, R.layout.activity_fcm_notification);
  }
}
