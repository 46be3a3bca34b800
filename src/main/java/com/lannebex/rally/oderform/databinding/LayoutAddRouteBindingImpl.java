/*
 * Binds a RouteModel's route name into the rName field of the add-route layout. setRoute and
 * setVariable set a dirty bit and request a rebind. executeBindings later snapshots and clears the
 * bits under the instance lock, then writes the name, or null when no route is set. Bit 0x1 marks
 * a new route; bit 0x2, set by invalidateAll from the constructor, forces a full pass.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class LayoutAddRouteBindingImpl extends LayoutAddRouteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the back image, header and add button get id-mapped slots, 2 to 4. Slot 1 is the
        // bound rName field and slot 0 is the root.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.c_add, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutAddRouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, rName and the three id-mapped views. mapBindings fills them before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAddRouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[4]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[3]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so when the constructor calls it the initial
                // all-ones field becomes exactly 0x2.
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
        // Any other id returns false without touching state.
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
        // There is no equality check, so passing the same route again still sets bit 0x1 and
        // requests another rebind.
        this.mRoute = Route;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Route);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one synchronized block means a setRoute that lands
            // mid-pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String RouteGetRoute_name = null;
        com.lannebex.rally.orderform.customermodule.models.RouteModel Route = mRoute;

        // Example: after setRoute the flags are 0x1, and 0x1 & 0x3 = 1, so rName is rewritten. A
        // value of 0 means nothing is pending and rName is not touched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Route != null) {
                    // read Route.route_name
                    RouteGetRoute_name = Route.getRoute_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rName, RouteGetRoute_name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Route
        flag 1 (0x2L): null
    flag mapping end*/
}
