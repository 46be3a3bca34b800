/*
 * Exposes the views of the item_sub_dealer layout as typed fields and keeps the SubDealerModel
 * last set, with static inflate and bind helpers. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with item_sub_dealer, and bind casts the binding for an existing
 * view. The subclass implements setSubDealer and copies the model's name and mobile into
 * itemVerdictName and itemVerdictType. getSubDealer only returns mSubDealer.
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
import com.lannebex.rally.orderform.customermodule.models.SubDealerModel;
import com.chootdev.typefaced.TypeFacedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemSubDealerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemOption;

  @NonNull
  public final TypeFacedTextView itemStatus;

  @NonNull
  public final TypeFacedTextView itemVerdictName;

  /**
   * A circular image view from the CircleImageView library; no model value is bound to it.
   */
  @NonNull
  public final CircleImageView itemVerdictPic;

  @NonNull
  public final TypeFacedTextView itemVerdictType;

  /**
   * Null until setSubDealer runs, and read back by getSubDealer.
   */
  @Bindable
  protected SubDealerModel mSubDealer;

  /**
   * Three of the views share the type TypeFacedTextView, so swapping their argument order would
   * compile but would bind the wrong views.
   */
  protected ItemSubDealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemOption, TypeFacedTextView itemStatus, TypeFacedTextView itemVerdictName,
      CircleImageView itemVerdictPic, TypeFacedTextView itemVerdictType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOption = itemOption;
    this.itemStatus = itemStatus;
    this.itemVerdictName = itemVerdictName;
    this.itemVerdictPic = itemVerdictPic;
    this.itemVerdictType = itemVerdictType;
  }

  public abstract void setSubDealer(@Nullable SubDealerModel subDealer);

  @Nullable
  public SubDealerModel getSubDealer() {
    return mSubDealer;
  }

  @NonNull
  public static ItemSubDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root is used only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSubDealerBinding>inflateInternal(inflater, R.layout.item_sub_dealer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSubDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ItemSubDealerBinding>inflateInternal(inflater, R.layout.item_sub_dealer, null, false, component);
  }

  public static ItemSubDealerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubDealerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an item_sub_dealer inflation for the cast to give a usable binding.
    return (ItemSubDealerBinding)bind(component, view, R.layout.item_sub_dealer);
  }
}
