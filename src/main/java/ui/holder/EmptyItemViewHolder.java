package ui.holder;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PlainViewBinding;

import items.ListItem;

import zi.f_2;

public final class EmptyItemViewHolder extends BindableViewHolder {

	public EmptyItemViewHolder(PlainViewBinding binding) {
		super(root(binding));
	}

	/**
	 * binding.root must be a ConstraintLayout, or construction throws ClassCastException.
	 */
	private static ConstraintLayout root(PlainViewBinding binding) {
		ConstraintLayout root = (ConstraintLayout) binding.root;
		f_2.g("binding.root", root);
		return root;
	}

	/**
	 * Both item and selected are ignored, so any item type is accepted.
	 */
	@Override
	public final void bind(ListItem item, boolean selected) {
	}
}
