/*
 * Shows a list of MapItem rows, each with an image, a title and a checked or unchecked mark, and
 * uses MapItemDiffCallback to diff submitted lists. onCreateViewHolder inflates item_map_type and
 * binds its three children, and onBindViewHolder fills them from the item. Taps go through a
 * MapTypeClickListener to the holder in itemClickListener at the moment of the tap.
 */
package ui.adapters2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageOverlayBinding;
import kotlin.Unit;
import app.diff.MapItemDiffCallback;
import kotlin.jvm.functions.Function1;
import items.MapItem;
import androidx.viewbinding.ViewBindings;

import com.zenvinia.mytaxi.R;

public final class MapTypeAdapter extends ListAdapter<MapItem, MapTypeAdapter.MapTypeViewHolder> {
    /**
     * Left null until the caller sets it, and row taps are ignored while it is null.
     */
    public MapTypeClickListenerHolder itemClickListener;

    public MapTypeAdapter() {
        super(new MapItemDiffCallback());
    }

    @Override
    public MapTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_map_type, viewGroup, false);
        // missingId follows each lookup, so the exception names the first absent child. For
        // example, it names tv_map_type when both images are found but the text view is not.
        int missingId = R.id.img_map_type;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_map_type);
        if (imageView != null) {
            missingId = R.id.ivIsCheck;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIsCheck);
            if (imageView2 != null) {
                missingId = R.id.tv_map_type;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_map_type);
                if (textView != null) {
                    ImageOverlayBinding imageOverlayBinding = new ImageOverlayBinding((ConstraintLayout) view, imageView, imageView2, textView, 1);
                    return new MapTypeViewHolder(imageOverlayBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(MapTypeViewHolder mapTypeViewHolder, int position) {
        MapItem mapItem = getItem(position);
        Intrinsics.checkNotNullExpressionValue(mapItem, "item");
        ImageOverlayBinding imageOverlayBinding = mapTypeViewHolder.binding;
        MapTypeAdapter mapTypeAdapter = MapTypeAdapter.this;
        ImageView imageView = imageOverlayBinding.imageTwo;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivIsCheck");
        mapTypeAdapter.getClass();
        // Set on every bind because a recycled row still shows the image of the item it last held.
        imageView.setImageResource(mapItem.isChecked ? R.drawable.ic_check_selected : R.drawable.ic_check_unselected);
        imageOverlayBinding.labelText.setText(mapItem.title);
        imageOverlayBinding.imageOne.setImageResource(mapItem.image);
        // Each bind installs a new listener holding this item, replacing any listener left from
        // the row's previous use.
        mapTypeViewHolder.itemView.setOnClickListener(new MapTypeClickListener(mapTypeViewHolder.itemView, this, mapItem));
    }

    /**
     * Holds the Kotlin callback for a tapped MapItem, and the cast narrows the wildcard parameter
     * type to the stored one.
     */
    public static final class MapTypeClickListenerHolder {
        public final Function1<MapItem, Unit> listener;

        public MapTypeClickListenerHolder(Function1<? super MapItem, Unit> listener) {
            this.listener = (Function1<MapItem, Unit>) listener;
        }
    }

    /**
     * The binding's root view becomes itemView, which onBindViewHolder uses for the click
     * listener.
     */
    public final class MapTypeViewHolder extends RecyclerView.ViewHolder {
        public final ImageOverlayBinding binding;

        public MapTypeViewHolder(ImageOverlayBinding imageOverlayBinding) {
            super(imageOverlayBinding.getRoot());
            this.binding = imageOverlayBinding;
        }
    }
}
