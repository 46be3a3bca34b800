/*
 * Declares the edit-profile screen's views and one bindable ProfileModel, plus static factories
 * for the layout_edit_profile resource. The views are the name, location, address and pincode
 * fields, the state and city spinners, the picture, the header, the back image and the edit
 * button. Factories without a component use DataBindingUtil's default and delegate to the
 * overloads that call inflateInternal or bind, and the result is cast to this type.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.ProfileModel;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedEditText;
import com.chootdev.typefaced.TypeFacedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class LayoutEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TypeFacedTextView headerTitle;

  @NonNull
  public final TypeFacedButton pEdit;

  @NonNull
  public final TypeFacedEditText pLocation;

  @NonNull
  public final TypeFacedEditText pName;

  @NonNull
  public final CircleImageView pic;

  @NonNull
  public final TypeFacedEditText regAddress;

  @NonNull
  public final Spinner regCity;

  @NonNull
  public final TypeFacedEditText regPincode;

  @NonNull
  public final Spinner regState;

  /**
   * Holds whatever setProfile last stored. getProfile returns it directly, and it is null before
   * any assignment.
   */
  @Bindable
  protected ProfileModel mProfile;

  /**
   * Each view argument is stored in the public final field of the same name, so callers must pass
   * views in this parameter order. _localFieldCount goes to the superclass unchanged.
   */
  protected LayoutEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TypeFacedTextView headerTitle, TypeFacedButton pEdit,
      TypeFacedEditText pLocation, TypeFacedEditText pName, CircleImageView pic,
      TypeFacedEditText regAddress, Spinner regCity, TypeFacedEditText regPincode,
      Spinner regState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.headerTitle = headerTitle;
    this.pEdit = pEdit;
    this.pLocation = pLocation;
    this.pName = pName;
    this.pic = pic;
    this.regAddress = regAddress;
    this.regCity = regCity;
    this.regPincode = regPincode;
    this.regState = regState;
  }

  /**
   * Abstract here, with no setter body at this level; storing the profile and refreshing the views
   * fall to a subclass.
   */
  public abstract void setProfile(@Nullable ProfileModel Profile);

  @Nullable
  public ProfileModel getProfile() {
    return mProfile;
  }

  @NonNull
  public static LayoutEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root and attachToRoot are passed straight through
    // to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditProfileBinding>inflateInternal(inflater, R.layout.layout_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the binding's root
    // view to its own hierarchy.
    return ViewDataBinding.<LayoutEditProfileBinding>inflateInternal(inflater, R.layout.layout_edit_profile, null, false, component);
  }

  public static LayoutEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view is the root of a layout_edit_profile layout.
    return (LayoutEditProfileBinding)bind(component, view, R.layout.layout_edit_profile);
  }
}
