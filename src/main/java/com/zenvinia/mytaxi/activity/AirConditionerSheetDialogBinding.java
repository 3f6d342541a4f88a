/*
 * Binds the inflated air-conditioner sheet layout to typed fields: the root as a
 * CoordinatorLayout, the conderBottom container, and an ItemView built from six views found by id.
 * inflate creates the layout and passes it to bind.
 */
package com.zenvinia.mytaxi.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zenvinia.mytaxi.R;

import app.binding.ItemView;

/** The views of layout/sheet_air_conditioner; content is the sheet's rows (ItemView). */
public final class AirConditionerSheetDialogBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final ConstraintLayout conderBottom;
    public final ItemView content;

    private AirConditionerSheetDialogBinding(CoordinatorLayout rootView, ConstraintLayout conderBottom, ItemView content) {
        this.rootView = rootView;
        this.conderBottom = conderBottom;
        this.content = content;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static AirConditionerSheetDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is attached nowhere and the caller must place
        // getRoot() itself.
        return bind(inflater.inflate(R.layout.sheet_air_conditioner, null, false));
    }

    public static AirConditionerSheetDialogBinding bind(View root) {
        // The six views are looked up inside root and passed in this order; findViewById returns
        // null for an id the layout lacks.
        ItemView content = new ItemView(root.findViewById(R.id.content), root.findViewById(R.id.airConditionerHolder),
                root.findViewById(R.id.ivAirConditionerSelector), root.findViewById(R.id.commentHolder),
                root.findViewById(R.id.buttonCreateOrder), root.findViewById(R.id.percentageValue));
        // The cast requires the layout's root to be a CoordinatorLayout; any other root throws
        // ClassCastException here.
        return new AirConditionerSheetDialogBinding((CoordinatorLayout) root, root.findViewById(R.id.conderBottom), content);
    }
}
