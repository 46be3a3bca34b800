/*
 * Declares the add-sub-dealer screen's views (back image, header, picture, name and mobile fields,
 * add button) and one bindable SubDealerModel, plus static factories tied to the
 * layout_add_sub_dealer resource. Inflate overloads without a component supply DataBindingUtil's
 * default and delegate to the overloads that call inflateInternal. bind works the same way and
 * casts its result to this type.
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
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedEditText;
import com.chootdev.typefaced.TypeFacedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutAddSubDealerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TypeFacedButton cAdd;

  @NonNull
  public final TypeFacedEditText dMobile;

  @NonNull
  public final TypeFacedEditText dName;

  @NonNull
  public final TypeFacedTextView headerTitle;

  @NonNull
  public final CircleImageView pic;

  /**
   * Written only through setSubDealer. getSubDealer returns it unchanged, and it is null before
   * any assignment.
   */
  @Bindable
  protected SubDealerModel mSubDealer;

  /**
   * Arguments go into the public final view fields by position, so a subclass must pass its views
   * in exactly this order.
   */
  protected LayoutAddSubDealerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TypeFacedButton cAdd, TypeFacedEditText dMobile, TypeFacedEditText dName,
      TypeFacedTextView headerTitle, CircleImageView pic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cAdd = cAdd;
    this.dMobile = dMobile;
    this.dName = dName;
    this.headerTitle = headerTitle;
    this.pic = pic;
  }

  /**
   * LayoutAddSubDealerBindingImpl stores the value, sets a dirty bit and requests a rebind that
   * refreshes dName and dMobile.
   */
  public abstract void setSubDealer(@Nullable SubDealerModel SubDealer);

  @Nullable
  public SubDealerModel getSubDealer() {
    return mSubDealer;
  }

  @NonNull
  public static LayoutAddSubDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddSubDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddSubDealerBinding>inflateInternal(inflater, R.layout.layout_add_sub_dealer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddSubDealerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAddSubDealerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, leaving the caller to place the returned root
    // view.
    return ViewDataBinding.<LayoutAddSubDealerBinding>inflateInternal(inflater, R.layout.layout_add_sub_dealer, null, false, component);
  }

  public static LayoutAddSubDealerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddSubDealerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_add_sub_dealer layout for the cast to this type to
    // succeed.
    return (LayoutAddSubDealerBinding)bind(component, view, R.layout.layout_add_sub_dealer);
  }
}
