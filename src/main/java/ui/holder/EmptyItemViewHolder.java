/*
 * Holder whose bind does nothing; its item view is the binding's root cast to ConstraintLayout.
 */
package ui.holder;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PlainViewBinding;

import items.ListItem;


public final class EmptyItemViewHolder extends BindableViewHolder {

	public EmptyItemViewHolder(PlainViewBinding binding) {
		super(root(binding));
	}

	/**
	 * Static so it can run as the argument to super, before the instance exists; the cast throws
	 * ClassCastException if root is another view type.
	 */
	private static ConstraintLayout root(PlainViewBinding binding) {
		ConstraintLayout root = (ConstraintLayout) binding.root;
		Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		return root;
	}

	@Override
	public final void bind(ListItem item, boolean selected) {
	}
}
