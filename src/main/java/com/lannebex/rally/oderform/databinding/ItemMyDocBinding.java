/*
 * Typed holder for the item_my_doc layout, whose subclass ItemMyDocBindingImpl fills in docName
 * from the bound DocumentModel. The static inflate and bind factories all pass
 * R.layout.item_my_doc to ViewDataBinding, which builds the concrete binding. Its constructor then
 * hands over the four views, which stay fixed. The model arrives later through setMyDoc.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.models.DocumentModel;
import com.chootdev.typefaced.TypeFacedTextView;

/**
 * Typed holder for item_my_doc. The subclass writes the document's name into docName; the icon,
 * download mark and progress views are only exposed.
 */
public abstract class ItemMyDocBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dDownload;

  @NonNull
  public final ProgressBar dProgress;

  @NonNull
  public final TypeFacedTextView docName;

  @NonNull
  public final ImageView itemDoc;

  /**
   * Written only through setMyDoc, and may be null.
   */
  @Bindable
  protected DocumentModel mMyDoc;

  /**
   * _localFieldCount is the number of observed model fields, and the subclass passes 0. The views
   * come in name order (dDownload, dProgress, docName, itemDoc), so the subclass passes slots 3,
   * 4, 1 and 2.
   */
  protected ItemMyDocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dDownload, ProgressBar dProgress, TypeFacedTextView docName, ImageView itemDoc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dDownload = dDownload;
    this.dProgress = dProgress;
    this.docName = docName;
    this.itemDoc = itemDoc;
  }

  /**
   * The subclass stores the value, sets dirty flag 0x1 and requests a rebind, so docName changes
   * on the next binding pass rather than at once.
   */
  public abstract void setMyDoc(@Nullable DocumentModel myDoc);

  @Nullable
  public DocumentModel getMyDoc() {
    // Returns the last value given to setMyDoc, which is null before any call; nothing is read
    // back from the views.
    return mMyDoc;
  }

  @NonNull
  public static ItemMyDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params.
    return ViewDataBinding.<ItemMyDocBinding>inflateInternal(inflater, R.layout.item_my_doc, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyDocBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyDocBinding>inflateInternal(inflater, R.layout.item_my_doc, null, false, component);
  }

  public static ItemMyDocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyDocBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an item_my_doc layout.
    return (ItemMyDocBinding)bind(component, view, R.layout.item_my_doc);
  }
}
