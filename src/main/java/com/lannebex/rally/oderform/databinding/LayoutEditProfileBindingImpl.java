/*
 * Data-binding implementation for the edit-profile layout that copies a profile model's name, pin
 * and address into three edit texts. The constructor maps the layout's views into an 11-slot array
 * and hands them to the base binding. setProfile sets dirty bit 0x1 and invalidateAll sets bit
 * 0x2, and each then asks for a rebind. executeBindings takes and clears the flags under the
 * instance lock, then writes the three values through TextViewBindingAdapter.setText. Every access
 * to mDirtyFlags synchronizes on this object, so setters and the binding pass can run on different
 * threads.
 */
package com.lannebex.rally.oderform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannebex.rally.oderform.BR;
import com.lannebex.rally.oderform.R;

public class LayoutEditProfileBindingImpl extends LayoutEditProfileBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets its slot in the bindings array. Slots 0 to 3 are not listed here; they are
        // the root and the three edit texts whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.pic, 6);
        sViewsWithIds.put(R.id.p_location, 7);
        sViewsWithIds.put(R.id.reg_state, 8);
        sViewsWithIds.put(R.id.reg_city, 9);
        sViewsWithIds.put(R.id.p_edit, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus ten views, indexed 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched, which is why onFieldChange can always return
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.chootdev.typefaced.TypeFacedTextView) bindings[5]
            , (com.chootdev.typefaced.TypeFacedButton) bindings[10]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[7]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[2]
            , (android.widget.Spinner) bindings[9]
            , (com.chootdev.typefaced.TypeFacedEditText) bindings[3]
            , (android.widget.Spinner) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the views are mapped, their binding tags are cleared.
        this.mboundView0.setTag(null);
        this.pName.setTag(null);
        this.regAddress.setTag(null);
        this.regPincode.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the edit texts are written even if setProfile is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces any pending bits rather than adding to them. Bit 0x2
                // still falls inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.Profile is accepted; any other id leaves the binding unchanged and returns
        // false.
        boolean variableSet = true;
        // 11 is the binding id of the "profile" variable
        if (BR.Profile == variableId) {
            // A variable of another type throws ClassCastException here.
            setProfile((com.lannebex.rally.orderform.models.ProfileModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable com.lannebex.rally.orderform.models.ProfileModel Profile) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.Profile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setProfile call made while
            // this pass runs sets its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannebex.rally.orderform.models.ProfileModel profile = mProfile;
        java.lang.String profileName = null;
        java.lang.String profileAddress = null;
        java.lang.String profilePin = null;

        // Mask 0x3 covers both setProfile (0x1) and invalidateAll (0x2). Right after construction
        // the flags are 0x2, and 0x2 & 0x3 = 2, so this branch runs even with no profile set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null profile the three strings stay null.
                if (profile != null) {
                    // read Profile.name
                    profileName = profile.getName();
                    // read Profile.pin
                    profilePin = profile.getPin();
                    // read Profile.address
                    profileAddress = profile.getAddress();
                }
        }
        // The texts are written whenever a bit is set, so a null profile writes null into all
        // three fields.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pName, profileName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regAddress, profileAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regPincode, profilePin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
