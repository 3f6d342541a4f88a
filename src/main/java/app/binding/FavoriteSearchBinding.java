/*
 * Inflates the favorite-search layout and then checks that five child views exist, in a fixed
 * order. It keeps only the root RelativeLayout and the favorites RecyclerView. A missing view
 * stops construction with an exception that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zenvinia.mytaxi.R;

import androidx.viewbinding.ViewBinding;

public final class FavoriteSearchBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final RecyclerView favoriteList;

    public FavoriteSearchBinding(RelativeLayout rootLayout, RecyclerView favoriteList) {
        this.rootLayout = rootLayout;
        this.favoriteList = favoriteList;
    }

    public static FavoriteSearchBinding inflate(LayoutInflater layoutInflater,
                                               ViewGroup parent) {
        // Because attachToRoot is false, the parent only supplies layout parameters, and the
        // caller must add the returned root itself.
        View root = layoutInflater.inflate(R.layout.favorite_search_layout, parent, false);
        // id always holds the view currently being looked up, so the exception after the nested
        // checks names the first view that was absent.
        int id = R.id.favoriteHolder;
        TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.favoriteHolder);
        if (label != null) {
            id = R.id.fromToCard;
            MaterialCardView card = (MaterialCardView) androidx.viewbinding.ViewBindings
                    .findChildViewById(root, R.id.fromToCard);
        if (card != null) {
            id = R.id.rvFavorites;
            RecyclerView favoriteList = (RecyclerView) androidx.viewbinding.ViewBindings
                    .findChildViewById(root, R.id.rvFavorites);
        if (favoriteList != null) {
            id = R.id.topLayout;
            RelativeLayout topLayout = (RelativeLayout) androidx.viewbinding.ViewBindings
                    .findChildViewById(root, R.id.topLayout);
        if (topLayout != null) {
            id = R.id.visualizer;
            ImageView visualizer = (ImageView) androidx.viewbinding.ViewBindings
                    .findChildViewById(root, R.id.visualizer);
        if (visualizer != null) {
            // The label, card, top layout and image are only checked for presence and are then
            // dropped. The cast assumes the inflated root is a RelativeLayout.
            return new FavoriteSearchBinding((RelativeLayout) root, favoriteList);
        }
        }
        }
        }
        }
        // Reached only when a lookup returned null. For example, if the card exists but
        // rvFavorites does not, id is still rvFavorites, and its full resource name goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
