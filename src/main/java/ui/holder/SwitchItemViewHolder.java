/*
 * Holder for switch items: bind clears both texts, unchecks the switch and shows the badge only
 * when the row is selected, without reading any value from the item.
 */
package ui.holder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.CarInfoBinding;

import items.ListItem;


public final class SwitchItemViewHolder extends BindableViewHolder {

	public final CarInfoBinding binding;

	public SwitchItemViewHolder(CarInfoBinding binding) {
		super(root(binding));
		this.binding = binding;
	}

	private static ConstraintLayout root(CarInfoBinding binding) {
		ConstraintLayout root;
		// The binding serves more than one layout; kind selects which view is the root.
		switch (binding.kind) {
			// Kind 1 uses divider as the item view; any other kind, such as 0 or 2, uses
			// container.
			case 1:
				root = (ConstraintLayout) binding.divider;
				break;
			default:
				root = (ConstraintLayout) binding.container;
		}
		Intrinsics.checkNotNullExpressionValue(root, "binding.root");
		return root;
	}

	@Override
	public final void bind(ListItem item, boolean selected) {
		// A null item leaves the views as they were, while a non-null item of another type throws
		// ClassCastException at the cast.
		if ((ListItem.SwitchItem) item == null) {
			return;
		}
		((TextView) this.binding.divider).setText(null);
		((TextView) this.binding.payload).setText(null);
		((SwitchCompat) this.binding.marker).setChecked(false);
		// INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
		// when selection changes.
		this.binding.badge.setVisibility(!selected ? View.INVISIBLE : View.VISIBLE);
	}
}
