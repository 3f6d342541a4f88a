/*
 * Implements the button settings binding with a bit mask of dirty values. Each setter stores its
 * value, sets one bit and asks for a rebind. Later, executeBindings copies and clears the mask and
 * updates only the views whose bit is set. The ids in setVariable match the ids the setters pass
 * to notifyPropertyChanged. The constructor ends with invalidateAll, so the first pass refreshes
 * every view.
 */
package com.zenvinia.mytaxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvinia.mytaxi.R;

public class ButtonSettingsFragmentBindingImpl extends ButtonSettingsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills a five-slot array: slot 0 is the root LinearLayout, 1 is imageView, 2 is
     * name, 3 is address and 4 is imageView8. No view is looked up by id, because sViewsWithIds is
     * null.
     */
    public ButtonSettingsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ButtonSettingsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.address.setTag(null);
        this.imageView.setTag(null);
        this.imageView8.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        // Tags are reset once the views are mapped, and setRootTag then records this binding on
        // the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit, and every mask tested in executeBindings includes
                // it, so all five views update. It also replaces the all-ones start value of
                // mDirtyFlags.
                mDirtyFlags = 0x40L;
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

    /**
     * Returns false for an id this layout does not use, so the caller can tell the variable was
     * not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setDetails((String) variable);
        }
        else if (6 == variableId) {
            setIsRed((Boolean) variable);
        }
        else if (3 == variableId) {
            setIcon((Integer) variable);
        }
        else if (9 == variableId) {
            setIsVisible((Boolean) variable);
        }
        else if (10 == variableId) {
            setTitle((String) variable);
        }
        else if (8 == variableId) {
            setId((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(@Nullable String Details) {
        this.mDetails = Details;
        synchronized(this) {
            // Takes the same lock as the copy-and-clear in executeBindings, so a bit set here is
            // not wiped between the copy and the reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsRed(@Nullable Boolean IsRed) {
        this.mIsRed = IsRed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable Integer Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setId(@Nullable Integer Id) {
        this.mId = Id;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear happen in one locked step. A setter that runs afterwards sets its bit
        // again and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String details = mDetails;
        java.lang.Boolean isRed = mIsRed;
        java.lang.Integer icon = mIcon;
        java.lang.Boolean isVisible = mIsVisible;
        java.lang.String title = mTitle;

        // Example: after setDetails alone the mask is 0x1, so 0x41 & 0x1 = 0x1 and only this block
        // runs while the other four skip. Null details empty the text and hide the address with
        // GONE.
        if ((dirtyFlags & 0x41L) != 0) {

            TextViewBindingAdapter.setText(this.address, details);
            this.address.setVisibility(details != null ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // safeUnbox turns a null isRed into false, so only true picks primaryRed; any other
            // value uses placeTextColor.
            this.name.setTextColor(getColorFromResource(this.name, androidx.databinding.ViewDataBinding.safeUnbox(isRed) ? R.color.primaryRed : R.color.placeTextColor));
        }
        if ((dirtyFlags & 0x44L) != 0) {

            // A null icon is unboxed to 0 before it reaches setImageViewResource.
            com.zenvinia.mytaxi.util.DatabindingUtils.setImageViewResource(this.imageView, androidx.databinding.ViewDataBinding.safeUnbox(icon));
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // imageView8 shows only when isVisible is true. Null counts as false and hides it with
            // GONE.
            this.imageView8.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(isVisible) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            TextViewBindingAdapter.setText(this.name, title);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): isRed
        flag 2 (0x4L): icon
        flag 3 (0x8L): isVisible
        flag 4 (0x10L): title
        flag 6 (0x40L): null
    flag mapping end*/
}
