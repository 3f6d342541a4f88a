/*
 * Holder whose bind does nothing; its item view is the binding's container, not its root, cast to
 * ConstraintLayout.
 */
package ui.holder;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.RelativeHolderBinding;

import items.ListItem;


public final class PlaceholderItemViewHolder extends BindableViewHolder {

	public PlaceholderItemViewHolder(RelativeHolderBinding binding) {
		super(root(binding));
	}

	private static ConstraintLayout root(RelativeHolderBinding binding) {
		ConstraintLayout container = (ConstraintLayout) binding.container;
		// A null container fails here with a NullPointerException whose label reads binding.root.
		Intrinsics.checkNotNullExpressionValue(container, "binding.root");
		return container;
	}

	@Override
	public final void bind(ListItem item, boolean selected) {
	}
}
