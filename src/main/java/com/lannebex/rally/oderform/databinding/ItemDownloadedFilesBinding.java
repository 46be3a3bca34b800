/*
 * Exposes the file-name text view and the option image of the item_downloaded_files layout. It
 * also provides static factories that inflate that layout or bind to a view already inflated from
 * it. No bindable variable is declared, so data binding pushes nothing into these views. Callers
 * fill the name and wire the option image themselves through the two public fields.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.chootdev.typefaced.TypeFacedTextView;

public abstract class ItemDownloadedFilesBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView filenName;

  @NonNull
  public final ImageView itemOption;

  /**
   * Only stores the two views handed in by the concrete binding.
   */
  protected ItemDownloadedFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView filenName, ImageView itemOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filenName = filenName;
    this.itemOption = itemOption;
  }

  @NonNull
  public static ItemDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadedFilesBinding>inflateInternal(inflater, R.layout.item_downloaded_files, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDownloadedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadedFilesBinding>inflateInternal(inflater, R.layout.item_downloaded_files, null, false, component);
  }

  public static ItemDownloadedFilesBinding bind(@NonNull View view) {
    // The view must have been inflated from item_downloaded_files.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadedFilesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemDownloadedFilesBinding)bind(component, view, R.layout.item_downloaded_files);
  }
}
