/*
 * Abstract binding for the visit-view layout that exposes its back image, header title, picture
 * and submit button as final fields. The static inflate and bind factories all create or attach an
 * instance for R.layout.layout_view_visit through ViewDataBinding. The non-deprecated overloads
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones that take an explicit
 * component.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedTextView;

@Keep
@SuppressWarnings("unchecked")
public abstract class LayoutViewVisitBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;

    @NonNull
    public final TypeFacedTextView headerTitle;

    @NonNull
    public final ImageView vpPic;

    @NonNull
    public final TypeFacedButton vpSubmit;

    /**
     * The subclass passes in views it has already looked up; this constructor only stores them.
     */
    protected LayoutViewVisitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView back, TypeFacedTextView headerTitle, ImageView vpPic, TypeFacedButton vpSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.headerTitle = headerTitle;
        this.vpPic = vpPic;
        this.vpSubmit = vpSubmit;
    }

    @NonNull
    public static LayoutViewVisitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the app's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutViewVisitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LayoutViewVisitBinding>inflateInternal(inflater, R.layout.layout_view_visit, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutViewVisitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutViewVisitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a view that is not attached to anything.
        return ViewDataBinding.<LayoutViewVisitBinding>inflateInternal(inflater, R.layout.layout_view_visit, null, false, component);
    }

    @NonNull
    public static LayoutViewVisitBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutViewVisitBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from layout_view_visit.
        return (LayoutViewVisitBinding)bind(component, view, R.layout.layout_view_visit);
    }
}
