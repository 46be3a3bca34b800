/*
 * Abstract typed access to the item_executive layout: the itemOption ImageView, the itemStatus,
 * itemVerdictName and itemVerdictType TypeFacedTextViews, the itemVerdictPic CircleImageView, and
 * one bindable ExecutiveModel variable. The static inflate and bind factories obtain the concrete
 * binding through ViewDataBinding, using DataBindingUtil's default component unless a deprecated
 * overload supplies one. A model is assigned through the abstract setExec and read back through
 * getExec, which returns null until the first assignment.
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
import com.lannebex.rally.orderform.customermodule.models.ExecutiveModel;
import com.chootdev.typefaced.TypeFacedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed holder for item_executive. The subclass fills itemVerdictName and itemVerdictType from
 * the executive. Pic, status and option are only exposed.
 */
public abstract class ItemExecutiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemOption;

  @NonNull
  public final TypeFacedTextView itemStatus;

  @NonNull
  public final TypeFacedTextView itemVerdictName;

  @NonNull
  public final CircleImageView itemVerdictPic;

  @NonNull
  public final TypeFacedTextView itemVerdictType;

  /**
   * Written only through setExec, and may be null.
   */
  @Bindable
  protected ExecutiveModel mExec;

  /**
   * Only stores the views a subclass has located. The arguments follow field-name order, and the
   * three text views share a type, so a swap would still compile.
   */
  protected ItemExecutiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemOption, TypeFacedTextView itemStatus, TypeFacedTextView itemVerdictName,
      CircleImageView itemVerdictPic, TypeFacedTextView itemVerdictType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOption = itemOption;
    this.itemStatus = itemStatus;
    this.itemVerdictName = itemVerdictName;
    this.itemVerdictPic = itemVerdictPic;
    this.itemVerdictType = itemVerdictType;
  }

  /**
   * Left abstract, so a subclass decides how the model reaches the views. Null is an accepted
   * argument.
   */
  public abstract void setExec(@Nullable ExecutiveModel exec);

  /**
   * Returns the stored field as it is, so the result can be null or can differ from what the views
   * currently show.
   */
  @Nullable
  public ExecutiveModel getExec() {
    return mExec;
  }

  /**
   * Passing the parent with attachToRoot false gives the root that parent's layout params without
   * adding it.
   */
  @NonNull
  public static ItemExecutiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExecutiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ItemExecutiveBinding>inflateInternal(inflater, R.layout.item_executive, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root has no container layout params.
   */
  @NonNull
  public static ItemExecutiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExecutiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ItemExecutiveBinding>inflateInternal(inflater, R.layout.item_executive, null, false, component);
  }

  /**
   * Expects the root of an already inflated item_executive and uses DataBindingUtil's default
   * component.
   */
  public static ItemExecutiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExecutiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an item_executive layout.
    return (ItemExecutiveBinding)bind(component, view, R.layout.item_executive);
  }
}
