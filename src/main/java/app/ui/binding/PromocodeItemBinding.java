/*
 * Binds a promo-code list item that holds an expiration date, a title and an active marker as
 * TextViews. inflate creates the item_promocode layout under a RecyclerView parent without
 * attaching it and checks the three children in that order. If all are found it stores them with
 * variant 5; a missing child ends in a NullPointerException naming its resource. Other callers can
 * build the binding directly with any root and variant. getRoot always casts rootView to
 * LinearLayout and getConstraintRoot to ConstraintLayout, so which accessor succeeds depends on
 * the root's actual type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

public final class PromocodeItemBinding implements ViewBinding {
    /** Which of the merged layouts this instance binds. */
    public final int variant;

    public final ViewGroup rootView;

    public final View expirationDate;

    public final View promocodeTitle;

    public final View textActive;

    public PromocodeItemBinding(
        ViewGroup rootView,
        View expirationDate,
        View promocodeTitle,
        View textActive,
        int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.expirationDate = expirationDate;
        this.promocodeTitle = promocodeTitle;
        this.textActive = textActive;
    }

    public final LinearLayout getRoot() {
        switch (variant) {
            case 0:
                return (LinearLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    public final ConstraintLayout getConstraintRoot() {
        switch (variant) {
            case 2:
                return (ConstraintLayout) rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    public static PromocodeItemBinding inflate(
        LayoutInflater inflater,
        RecyclerView parent) {
        View view;
        view = inflater.inflate(R.layout.item_promocode, parent, false);

        // id follows the lookup in progress. When expiration_date is missing the message names it,
        // and the later IDs are never tried.
        int id;
        id = R.id.expiration_date;
        TextView expirationDate = (TextView) ViewBindings.findChildViewById(view, R.id.expiration_date);
        if (expirationDate != null) {
            id = R.id.promocode_title;
            TextView promocodeTitle = (TextView) ViewBindings.findChildViewById(view, R.id.promocode_title);
            if (promocodeTitle != null) {
                id = R.id.text_active;
                TextView textActive = (TextView) ViewBindings.findChildViewById(view, R.id.text_active);
                if (textActive != null) {
                    // Variant 5 is not a case in either switch, so both root accessors take their
                    // default branch.
                    return new PromocodeItemBinding((LinearLayout) view, expirationDate, promocodeTitle, textActive, 5);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
