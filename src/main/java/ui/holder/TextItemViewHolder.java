/*
 * Holder for MainItem rows: bind copies the title into descriptionText and eContent into blurView,
 * and shows the logo only when the row is selected.
 */
package ui.holder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.BlurBackgroundBinding;

import items.ListItem;


public final class TextItemViewHolder extends BindableViewHolder {

	public final BlurBackgroundBinding binding;

	public TextItemViewHolder(BlurBackgroundBinding binding) {
		super(root(binding));
		this.binding = binding;
	}

	private static ConstraintLayout root(BlurBackgroundBinding binding) {
		ConstraintLayout root = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		return root;
	}

	@Override
	public final void bind(ListItem item, boolean selected) {
		ListItem.MainItem mainItem = (ListItem.MainItem) item;
		// A null item skips binding, so the recycled holder keeps the texts and logo state from
		// the item it showed last.
		if (mainItem != null) {
			this.binding.descriptionText.setText(mainItem.title);
			((TextView) this.binding.blurView).setText(mainItem.eContent);
			// INVISIBLE keeps the logo's space when unselected, so the text layout stays put.
			this.binding.logoView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
