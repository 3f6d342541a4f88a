package ui.holder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RelativeHolderBinding;

import items.ListItem;

import zi.f_2;

public final class PlaceholderItemViewHolder extends BindableViewHolder {

	public PlaceholderItemViewHolder(RelativeHolderBinding binding) {
		super(root(binding));
	}

	/**
	 * The item view is binding.container, which must be a ConstraintLayout or construction throws.
	 */
	private static ConstraintLayout root(RelativeHolderBinding binding) {
		ConstraintLayout container = (ConstraintLayout) binding.container;
		f_2.g("binding.root", container);
		return container;
	}

	@Override
	public final void bind(ListItem item, boolean selected) {
	}
}
