/*
 * Holds typed, non-null references to the take-order form: one button and five text inputs, each
 * set once in the constructor. The static inflate and bind methods all resolve
 * R.layout.activity_take_order through ViewDataBinding. The overloads without a binding component
 * fill in DataBindingUtil's default component. A subclass builds the instance and supplies the
 * views.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.R;
import com.chootdev.typefaced.TypeFacedButton;
import com.chootdev.typefaced.TypeFacedEditText;

public abstract class ActivityTakeOrderBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedButton next;
    @NonNull
    public final TypeFacedEditText pBillTo;
    @NonNull
    public final TypeFacedEditText pName;
    @NonNull
    public final TypeFacedEditText pNum;
    @NonNull
    public final TypeFacedEditText pShipTo;
    @NonNull
    public final TypeFacedEditText pTransporter;
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * view arguments must arrive in this parameter order, which is alphabetical by field, not in
     * the slot order the subclass uses.
     */
    protected ActivityTakeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypeFacedButton next
        , TypeFacedEditText pBillTo
        , TypeFacedEditText pName
        , TypeFacedEditText pNum
        , TypeFacedEditText pShipTo
        , TypeFacedEditText pTransporter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.next = next;
        this.pBillTo = pBillTo;
        this.pName = pName;
        this.pNum = pNum;
        this.pShipTo = pShipTo;
        this.pTransporter = pTransporter;
    }
    @NonNull
    public static ActivityTakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal looks up the binding registered for the layout id, and the cast narrows
        // it to this type.
        return (ActivityTakeOrderBinding)ViewDataBinding.<ActivityTakeOrderBinding>inflateInternal(inflater, R.layout.activity_take_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTakeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTakeOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root view is detached and
        // has no parent layout params.
        return (ActivityTakeOrderBinding)ViewDataBinding.<ActivityTakeOrderBinding>inflateInternal(inflater, R.layout.activity_take_order, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTakeOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTakeOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityTakeOrderBinding)bind(bindingComponent, view, R.layout.activity_take_order);
    }
}
