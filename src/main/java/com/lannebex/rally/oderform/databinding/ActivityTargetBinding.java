/*
 * Holds typed, non-null references to the targets screen: from and to date text views with their
 * LinearLayout containers, a tShow text view, five order-count text views, a RecyclerView and an
 * empty-state container, each assigned once by the constructor. The static inflate and bind
 * methods resolve R.layout.activity_target through ViewDataBinding. When no binding component is
 * given, they use DataBindingUtil's default component. A subclass creates the instance and passes
 * the views in this constructor's parameter order.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;

public abstract class ActivityTargetBinding extends ViewDataBinding {
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView fromDate;
    @NonNull
    public final LinearLayout fromLl;
    @NonNull
    public final LinearLayout nodataLl;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView oCancelled;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView oNoVisit;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView oPending;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView oSent;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView oTotalOrders;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView tShow;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView targetsRecycerview;
    @NonNull
    public final com.chootdev.typefaced.TypeFacedTextView toDate;
    @NonNull
    public final LinearLayout toLl;
    /**
     * Takes twelve view parameters in alphabetical field order, and the subclass maps its slots
     * onto them. Inserting a view means changing this parameter list and the subclass's casts
     * together. Most parameters share the TypeFacedTextView type, so a swapped pair still
     * compiles.
     */
    protected ActivityTargetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.chootdev.typefaced.TypeFacedTextView fromDate
        , LinearLayout fromLl
        , LinearLayout nodataLl
        , com.chootdev.typefaced.TypeFacedTextView oCancelled
        , com.chootdev.typefaced.TypeFacedTextView oNoVisit
        , com.chootdev.typefaced.TypeFacedTextView oPending
        , com.chootdev.typefaced.TypeFacedTextView oSent
        , com.chootdev.typefaced.TypeFacedTextView oTotalOrders
        , com.chootdev.typefaced.TypeFacedTextView tShow
        , androidx.recyclerview.widget.RecyclerView targetsRecycerview
        , com.chootdev.typefaced.TypeFacedTextView toDate
        , LinearLayout toLl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fromDate = fromDate;
        this.fromLl = fromLl;
        this.nodataLl = nodataLl;
        this.oCancelled = oCancelled;
        this.oNoVisit = oNoVisit;
        this.oPending = oPending;
        this.oSent = oSent;
        this.oTotalOrders = oTotalOrders;
        this.tShow = tShow;
        this.targetsRecycerview = targetsRecycerview;
        this.toDate = toDate;
        this.toLl = toLl;
    }
    @NonNull
    public static ActivityTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates activity_target and returns the binding registered for it. root
        // and attachToRoot behave as in LayoutInflater.inflate.
        return (ActivityTargetBinding)ViewDataBinding.<ActivityTargetBinding>inflateInternal(inflater, R.layout.activity_target, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTargetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false yields a detached root view. That view's layout
        // attributes from the XML are not applied to any parent.
        return (ActivityTargetBinding)ViewDataBinding.<ActivityTargetBinding>inflateInternal(inflater, R.layout.activity_target, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTargetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTargetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells bind which binding class to build for the view.
        return (ActivityTargetBinding)bind(bindingComponent, view, R.layout.activity_target);
    }
}
