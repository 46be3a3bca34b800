package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

/**
 * Writes the notification's title into nTitle, message into nMessage, date into nDate. Views found
 * by id are only mapped.
 */
public class ItemNotificationBindingImpl extends ItemNotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its binding_N tag, so no id lookup is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (fields sorted by name), not slot order.
        super(bindingComponent, root, 0
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[2]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[1]
            );
        // These tags only served to locate the bound views, so they are cleared after mapping.
        this.nDate.setTag(null);
        this.nMessage.setTag(null);
        this.nTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is BR.Notification, the id passed to notifyPropertyChanged in setNotification. Other ids return
        // false.
        if (BR.Notification == variableId) {
            setNotification((com.lannebex.rally.orderform.models.NotificationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotification(@Nullable com.lannebex.rally.orderform.models.NotificationModel Notification) {
        this.mNotification = Notification;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Notification);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed. Changing the model's values in place leaves the views stale
        // until setNotification or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannebex.rally.orderform.models.NotificationModel notification = mNotification;
        java.lang.String notificationTitle = null;
        java.lang.String notificationMessage = null;
        java.lang.String notificationDate = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null notification leaves every value null, which clears the texts.
                if (notification != null) {
                    // read notification.Title
                    notificationTitle = notification.getTitle();
                    // read notification.Message
                    notificationMessage = notification.getMessage();
                    // read notification.Date
                    notificationDate = notification.getDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nTitle, notificationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nMessage, notificationMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nDate, notificationDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): notification
        flag 1 (0x2L): null
    flag mapping end*/
}
