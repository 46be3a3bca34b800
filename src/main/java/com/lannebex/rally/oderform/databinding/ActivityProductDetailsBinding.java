/*
 * Holds typed, non-null references to the product details layout's twenty-two views and a bindable
 * Product variable, and offers static factories that inflate the layout or wrap an inflated view
 * of it. The views are fixed once the concrete subclass passes them to the protected constructor.
 * The product changes through setProduct, which the subclass implements by storing it in mProduct
 * and scheduling a rebind; getProduct only reads that field. Factories without a component
 * argument reuse DataBindingUtil's default component and forward to the deprecated overloads.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.Product;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedTextView;

import me.relex.circleindicator.CircleIndicator2;

public abstract class ActivityProductDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout attachmentLl;

  @NonNull
  public final RecyclerView attachmentRecyclerview;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TypeFacedTextView cartCount;

  @NonNull
  public final ImageView cartDecrement;

  @NonNull
  public final ImageView cartIncrement;

  @NonNull
  public final CircleIndicator2 circleIndicator;

  @NonNull
  public final LinearLayout colorsLl;

  @NonNull
  public final LinearLayout counterLl;

  @NonNull
  public final TypeFacedButton dAddToCart;

  @NonNull
  public final TypeFacedTextView dAmount;

  @NonNull
  public final TypeFacedButton dBuyNow;

  @NonNull
  public final RecyclerView dColorsRecycerview;

  @NonNull
  public final TypeFacedTextView dDesc;

  @NonNull
  public final RecyclerView dOffersRecycerview;

  @NonNull
  public final RecyclerView dRecomenedRecycerview;

  @NonNull
  public final TypeFacedTextView dTitle;

  @NonNull
  public final ImageView imageviewDetails;

  @NonNull
  public final LinearLayout offerLl;

  @NonNull
  public final TypeFacedTextView productMrp;

  @NonNull
  public final ImageView profileBack;

  @NonNull
  public final LinearLayout recomendedLl;

  @Bindable
  protected Product mProduct;

  /**
   * The views arrive in alphabetical order of field name. A subclass must keep that order, because
   * several neighbours share a type, such as cartDecrement and cartIncrement, and a swap would
   * compile.
   */
  protected ActivityProductDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout attachmentLl, RecyclerView attachmentRecyclerview,
      LinearLayout bottomLl, TypeFacedTextView cartCount, ImageView cartDecrement,
      ImageView cartIncrement, CircleIndicator2 circleIndicator, LinearLayout colorsLl,
      LinearLayout counterLl, TypeFacedButton dAddToCart, TypeFacedTextView dAmount,
      TypeFacedButton dBuyNow, RecyclerView dColorsRecycerview, TypeFacedTextView dDesc,
      RecyclerView dOffersRecycerview, RecyclerView dRecomenedRecycerview, TypeFacedTextView dTitle,
      ImageView imageviewDetails, LinearLayout offerLl, TypeFacedTextView productMrp,
      ImageView profileBack, LinearLayout recomendedLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentLl = attachmentLl;
    this.attachmentRecyclerview = attachmentRecyclerview;
    this.bottomLl = bottomLl;
    this.cartCount = cartCount;
    this.cartDecrement = cartDecrement;
    this.cartIncrement = cartIncrement;
    this.circleIndicator = circleIndicator;
    this.colorsLl = colorsLl;
    this.counterLl = counterLl;
    this.dAddToCart = dAddToCart;
    this.dAmount = dAmount;
    this.dBuyNow = dBuyNow;
    this.dColorsRecycerview = dColorsRecycerview;
    this.dDesc = dDesc;
    this.dOffersRecycerview = dOffersRecycerview;
    this.dRecomenedRecycerview = dRecomenedRecycerview;
    this.dTitle = dTitle;
    this.imageviewDetails = imageviewDetails;
    this.offerLl = offerLl;
    this.productMrp = productMrp;
    this.profileBack = profileBack;
    this.recomendedLl = recomendedLl;
  }

  /**
   * ActivityProductDetailsBindingImpl stores the argument in mProduct, raises its dirty bit and
   * requests a rebind, so the views change on the next pass and not during this call.
   */
  public abstract void setProduct(@Nullable Product product);

  /**
   * Returns the last value given to setProduct, or null before any call.
   */
  @Nullable
  public Product getProduct() {
    return mProduct;
  }

  /**
   * With a non-null root and attachToRoot false, layout params come from that parent, but the view
   * is not added to it.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailsBinding>inflateInternal(inflater, R.layout.activity_product_details, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the caller must add the root itself.
   */
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProductDetailsBinding>inflateInternal(inflater, R.layout.activity_product_details, null, false, component);
  }

  /**
   * Wraps an already-inflated root of activity_product_details with the default component;
   * setProduct must still be called before the text views get values.
   */
  public static ActivityProductDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this type, so the view must be the root of this
   * layout.
   */
  @Deprecated
  public static ActivityProductDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProductDetailsBinding)bind(component, view, R.layout.activity_product_details);
  }
}
