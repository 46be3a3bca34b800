/*
 * Writes the bound RouteModel's route_name into the text view inside the root card. Construction
 * locates three views, clears the binding tags and calls invalidateAll. setRoute sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock and updates the
 * text when bit 0x1 or 0x2 is set.
 */
package com.lannebex.rally.oderform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class ItemRouteBindingImpl extends ItemRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only itemOption has an id mapped, at index 2. Index 0 is the card root and index 1 is
        // the text view that receives the route name.
        sViewsWithIds.put(R.id.item_option, 2);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.chootdev.typefaced.TypeFacedTextView mboundView1;

    public ItemRouteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 matches indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRouteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.chootdev.typefaced.TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The plain assignment discards a pending 0x1 bit. This is harmless because
                // executeBindings tests both bits with one mask.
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
        // Returns false for every variable id except BR.Route. A value that is not a RouteModel
        // throws ClassCastException on the cast.
        if (BR.Route == variableId) {
            setRoute((com.lannebex.rally.orderform.customermodule.models.RouteModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoute(@Nullable com.lannebex.rally.orderform.customermodule.models.RouteModel Route) {
        this.mRoute = Route;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs callbacks registered on this binding, and requestRebind
        // schedules executeBindings, so the text changes when that pass runs rather than within
        // this call.
        notifyPropertyChanged(BR.Route);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a route name changed inside the model shows only
        // after setRoute is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannebex.rally.orderform.customermodule.models.RouteModel route = mRoute;
        java.lang.String routeRouteName = null;

        // For example, a fresh binding has flags 0x2, and 0x2 & 0x3 is nonzero. The name is
        // therefore read even if setRoute was never called, which leaves routeRouteName null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (route != null) {
                    // read route.route_name
                    routeRouteName = route.getRoute_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null name clears the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, routeRouteName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): route
        flag 1 (0x2L): null
    flag mapping end*/
}
