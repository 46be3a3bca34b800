/*
 * Holds typed references to the views of activity_customer_details, plus the nullable
 * CustomerModel variable whose text fields a concrete subclass writes into its text views.
 * Instances come from the static inflate and bind factories. Each overload without a component
 * forwards DataBindingUtil.getDefaultComponent() to a deprecated overload, and that overload hands
 * R.layout.activity_customer_details to ViewDataBinding. The customer is set through the abstract
 * setCustomer and read back through getCustomer, and both use the mCustomer field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.CustomerModel;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedTextView;

/**
 * Exposes the customer header, the salesman and sub-dealer lists and the add button of
 * activity_customer_details, and binds the customer's text fields from the Customer variable.
 */
public abstract class ActivityCustomerDetailsBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and, being final, never changes
   * afterwards.
   */
  @NonNull
  public final TypeFacedButton addSubdealer;

  @NonNull
  public final ImageView back;

  /**
   * cdAddress, cdLocality, cdMobile, cdMobile2, cdName, cdPayment and cdRoute take customer values
   * on each rebind; the other fields only give access to their views.
   */
  @NonNull
  public final TypeFacedTextView cdAddress;

  @NonNull
  public final ImageView cdDirections;

  @NonNull
  public final TypeFacedTextView cdLocality;

  @NonNull
  public final TypeFacedTextView cdMobile;

  @NonNull
  public final TypeFacedTextView cdMobile2;

  @NonNull
  public final TypeFacedTextView cdName;

  @NonNull
  public final TypeFacedTextView cdPayment;

  @NonNull
  public final TypeFacedTextView cdRoute;

  /**
   * cdStatus shares the cd prefix, but no customer value is written into it.
   */
  @NonNull
  public final TypeFacedTextView cdStatus;

  @NonNull
  public final TypeFacedTextView salesmanNodata;

  /**
   * Nothing in this binding attaches an adapter to either list or shows or hides the no-data
   * labels.
   */
  @NonNull
  public final RecyclerView salesmanRecycerview;

  @NonNull
  public final TypeFacedTextView subdealersNodata;

  @NonNull
  public final RecyclerView subdealersRecycerview;

  /**
   * Written only through setCustomer, and may be null.
   */
  @Bindable
  protected CustomerModel mCustomer;

  /**
   * Parameters come in the alphabetical order of the field names, not in layout order, so a caller
   * must pass the views in that order. The subclass passes 0 for _localFieldCount because it
   * observes no fields.
   */
  protected ActivityCustomerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedButton addSubdealer, ImageView back, TypeFacedTextView cdAddress,
      ImageView cdDirections, TypeFacedTextView cdLocality, TypeFacedTextView cdMobile,
      TypeFacedTextView cdMobile2, TypeFacedTextView cdName, TypeFacedTextView cdPayment,
      TypeFacedTextView cdRoute, TypeFacedTextView cdStatus, TypeFacedTextView salesmanNodata,
      RecyclerView salesmanRecycerview, TypeFacedTextView subdealersNodata,
      RecyclerView subdealersRecycerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addSubdealer = addSubdealer;
    this.back = back;
    this.cdAddress = cdAddress;
    this.cdDirections = cdDirections;
    this.cdLocality = cdLocality;
    this.cdMobile = cdMobile;
    this.cdMobile2 = cdMobile2;
    this.cdName = cdName;
    this.cdPayment = cdPayment;
    this.cdRoute = cdRoute;
    this.cdStatus = cdStatus;
    this.salesmanNodata = salesmanNodata;
    this.salesmanRecycerview = salesmanRecycerview;
    this.subdealersNodata = subdealersNodata;
    this.subdealersRecycerview = subdealersRecycerview;
  }

  /**
   * The subclass stores the value, sets its dirty flag, notifies BR.Customer and requests a
   * rebind. A null customer is accepted and empties the customer texts on the next pass.
   */
  public abstract void setCustomer(@Nullable CustomerModel customer);

  /**
   * Returns what setCustomer last stored, or null before any call.
   */
  @Nullable
  public CustomerModel getCustomer() {
    return mCustomer;
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload takes an explicit component; with attachToRoot true, the inflated tree is added
   * to root.
   */
  @NonNull
  @Deprecated
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ActivityCustomerDetailsBinding>inflateInternal(inflater, R.layout.activity_customer_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no container layout params apply.
    return ViewDataBinding.<ActivityCustomerDetailsBinding>inflateInternal(inflater, R.layout.activity_customer_details, null, false, component);
  }

  /**
   * Looks up the binding for an already inflated view, using the default component.
   */
  public static ActivityCustomerDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an activity_customer_details layout.
    return (ActivityCustomerDetailsBinding)bind(component, view, R.layout.activity_customer_details);
  }
}
