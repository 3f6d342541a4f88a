/*
 * Holder over a FrameLayout root whose bind only casts the item to EmptyItem, so an item of
 * another type throws ClassCastException while a null item passes.
 */
package ui.holder;

import kotlin.jvm.internal.Intrinsics;

import android.widget.FrameLayout;

import app.binding.SimpleViewBinding;

import items.ListItem;


public final class FrameItemViewHolder extends BindableViewHolder {

	public FrameItemViewHolder(SimpleViewBinding binding) {
		super(root(binding));
	}

	/**
	 * Static so it can run as the argument to super; the cast and null check fail at construction
	 * on a mismatched binding.
	 */
	private static FrameLayout root(SimpleViewBinding binding) {
		FrameLayout root = (FrameLayout) binding.root;
		Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		return root;
	}

	@Override
	public final void bind(ListItem item, boolean selected) {
		// Only the item type is checked; nothing is shown from it.
		ListItem.EmptyItem emptyItem = (ListItem.EmptyItem) item;
	}
}
