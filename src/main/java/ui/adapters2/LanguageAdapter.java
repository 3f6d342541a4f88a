/*
 * Shows a list of LanguageItem rows in a RecyclerView, each with a flag, a name, an optional
 * translated name and a checked or unchecked mark. ListAdapter diffs submitted lists with
 * LanguageItemDiffCallback. onCreateViewHolder inflates and binds the row layout, and
 * onBindViewHolder fills it. Taps go through a LanguageClickListener to whatever
 * ItemClickListenerHolder is stored in itemClickListener at the moment of the tap.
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

import app.binding.ConstraintRootBinding;
import kotlin.Unit;
import app.diff.LanguageItemDiffCallback;
import kotlin.jvm.functions.Function1;
import items.LanguageItem;
import androidx.viewbinding.ViewBindings;

import com.zenvinia.mytaxi.R;

public final class LanguageAdapter extends ListAdapter<LanguageItem, LanguageAdapter.LanguageViewHolder> {
    /**
     * Stays null until the caller sets it, and row taps are ignored while it is null.
     */
    public ItemClickListenerHolder itemClickListener;

    public LanguageAdapter() {
        super(new LanguageItemDiffCallback());
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_language, parent, false);
        // missingId is moved to each id just before its lookup, so the exception below names the
        // first child that was not found. For example, it names ivIsCheck when img_flag exists but
        // ivIsCheck does not.
        int missingId = R.id.img_flag;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_flag);
        if (imageView != null) {
            missingId = R.id.ivIsCheck;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIsCheck);
            if (imageView2 != null) {
                missingId = R.id.tv_language;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_language);
                if (textView != null) {
                    missingId = R.id.tv_language_translated;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_language_translated);
                    if (textView2 != null) {
                        ConstraintRootBinding binding = new ConstraintRootBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, 1);
                        return new LanguageViewHolder(binding);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItem languageItem = getItem(position);
        Intrinsics.checkNotNullExpressionValue(languageItem, "item");
        ConstraintRootBinding constraintRootBinding = holder.binding;
        LanguageAdapter languageAdapter = LanguageAdapter.this;
        ImageView imageView = constraintRootBinding.badge;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivIsCheck");
        languageAdapter.getClass();
        // The check icon is chosen from isChecked on every bind, because a recycled row still
        // shows the image from its previous item.
        imageView.setImageResource(languageItem.isChecked ? R.drawable.ic_check_selected : R.drawable.ic_check_unselected);
        constraintRootBinding.titleView.setText(languageItem.title);
        constraintRootBinding.icon.setImageResource(languageItem.flag);
        String translation = languageItem.translate;
        // Both branches set visibility, so a recycled row that showed a translation is hidden
        // again for an item without one.
        if (translation != null) {
            constraintRootBinding.subtitleView.setText(translation);
            constraintRootBinding.subtitleView.setVisibility(View.VISIBLE);
        } else {
            constraintRootBinding.subtitleView.setVisibility(View.GONE);
        }
        // A new listener per bind captures this position's item, and the callback itself is looked
        // up from the adapter only when the tap happens.
        holder.itemView.setOnClickListener(new LanguageClickListener(holder.itemView, this, languageItem));
    }

    /**
     * Wraps the Kotlin callback that receives the tapped LanguageItem, and the cast narrows the
     * accepted wildcard type to the stored one.
     */
    public static final class ItemClickListenerHolder {
        public final Function1<LanguageItem, Unit> listener;

        public ItemClickListenerHolder(Function1<? super LanguageItem, Unit> listener) {
            this.listener = (Function1<LanguageItem, Unit>) listener;
        }
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintRootBinding binding;

        public LanguageViewHolder(ConstraintRootBinding constraintRootBinding) {
            super(constraintRootBinding.getRoot());
            this.binding = constraintRootBinding;
        }
    }
}
