/*
 * Implements the edit-favorite binding with two dirty bits: 0x1 for the place and 0x2 for a full
 * refresh. setPlace stores the place, sets 0x1 and requests a rebind. Later, executeBindings
 * copies and clears the bits; when either bit is set, it reads name, comment and details from the
 * place into the three inputs. The constructor calls invalidateAll, so the first pass fills the
 * inputs even if no place was set.
 */
package com.zenvinia.mytaxi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zenvinia.mytaxi.R;
import com.zenvinia.mytaxi.model.Place;

public class EditFavoriteFragmentBindingImpl extends EditFavoriteFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound value get slots 4 to 10 of the bindings array. Slots
        // 1 to 3 are the inputs and slot 0 is the root, which gives the 11 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.text_input_layout, 6);
        sViewsWithIds.put(R.id.select_address, 7);
        sViewsWithIds.put(R.id.text_input_layout2, 8);
        sViewsWithIds.put(R.id.text_input_layout3, 9);
        sViewsWithIds.put(R.id.fab, 10);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public EditFavoriteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private EditFavoriteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.addressInput.setTag(null);
        this.commentInput.setTag(null);
        // Only the root and the three bound inputs get setTag(null); the views found by id are
        // left as they are.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameInput.setTag(null);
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
        // Id 7 is the same id that setPlace passes to notifyPropertyChanged, and any other id
        // returns false.
        if (7 == variableId) {
            setPlace((Place) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlace(@Nullable Place Place) {
        this.mPlace = Place;
        // Takes the same lock as the copy-and-clear in executeBindings, so this bit is not dropped
        // between the copy and the reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenvinia.mytaxi.model.Place place = mPlace;
        java.lang.String placeName = null;
        java.lang.String placeComment = null;
        java.lang.String placeDetails = null;

        // 0x3 covers both bits, so a new place and a full refresh take the same path. With a null
        // place all three strings stay null and the inputs are emptied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (place != null) {
                    // read place.name
                    placeName = place.getName();
                    // read place.comment
                    placeComment = place.getComment();
                    // read place.details
                    placeDetails = place.getDetails();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The place's details fill the address input. The adapter leaves an input alone when
            // its text already equals the new value.
            TextViewBindingAdapter.setText(this.addressInput, placeDetails);
            TextViewBindingAdapter.setText(this.commentInput, placeComment);
            TextViewBindingAdapter.setText(this.nameInput, placeName);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): place
        flag 1 (0x2L): null
    flag mapping end*/
}
