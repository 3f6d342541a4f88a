/*
 * Holds the found views of a header with an icon, title, search field, item list and footer under
 * a root ConstraintLayout. getRoot returns that stored root.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView iconImage;

    public final TextView titleLabel;

    public final EditText searchInput;

    public final RecyclerView itemList;

    public final LinearLayout footerLayout;

    /**
     * Assigns the arguments without checks, so a null passed here stays null in the public final
     * field for the whole life of the binding. The caller is responsible for finding every view
     * first.
     */
    public ListHeaderBinding(ConstraintLayout rootLayout, ImageView iconImage,
                              TextView titleLabel, EditText searchInput,
                              RecyclerView itemList, LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleLabel = titleLabel;
        this.searchInput = searchInput;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
