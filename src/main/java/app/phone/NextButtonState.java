/*
 * Immutable description of the next button: whether it is enabled, the string and font resources
 * for its label, and a text value. The no-argument constructor and PhoneNumberState's default both
 * pass mask 15, which yields a disabled button labelled R.string.fill_in_the_field in
 * R.font.lato_medium with empty text.
 */
package app.phone;

import kotlin.jvm.internal.Intrinsics;

import com.zenvinia.mytaxi.R;



public final class NextButtonState {
	public final boolean isEnabled;
	public final int textResId;
	public final int fontResId;
	public final String text;

	public NextButtonState() {
		this(false, 0, 0, 15);
	}

	// Each set bit in mask replaces the matching argument with its default.
	public NextButtonState(boolean isEnabled, int textResId, int fontResId, int mask) {
		if ((mask & 1) != 0) {
			isEnabled = false;
		}
		// Bit 2 swaps in the fill-in-the-field string and bit 4 the medium font; for example, mask
		// 6 with (true, a, b) keeps enabled true but replaces both ids.
		textResId = (mask & 2) != 0 ? R.string.fill_in_the_field : textResId;
		fontResId = (mask & 4) != 0 ? R.font.lato_medium : fontResId;
		// Text has no parameter, so bit 8 is what supplies it, as the empty string.
		String text = (mask & 8) != 0 ? "" : null;
		Intrinsics.checkNotNullParameter(text, "text");
		this.isEnabled = isEnabled;
		this.textResId = textResId;
		this.fontResId = fontResId;
		this.text = text;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof NextButtonState)) {
			return false;
		}
		NextButtonState nextButtonState = (NextButtonState) obj;
		if (this.isEnabled != nextButtonState.isEnabled) {
			return false;
		}
		if (this.textResId != nextButtonState.textResId) {
			return false;
		}
		if (this.fontResId != nextButtonState.fontResId) {
			return false;
		}
		return Intrinsics.areEqual(this.text, nextButtonState.text);
	}

	@Override
	public final int hashCode() {
		boolean enabled = this.isEnabled;
		// Encodes enabled as 1 and disabled as 0 for the hash.
		int enabledHash = 1;
		if (!enabled) {
			enabledHash = enabled ? 1 : 0;
		}
		// Computes ((enabled*31 + textResId)*31 + fontResId)*31 + text, covering the same four
		// fields as equals.
		return this.text.hashCode()
				+ ((((((enabledHash * 31) + this.textResId) * 31) + this.fontResId) * 31));
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("NextButtonState(isEnabled=");
		sb.append(this.isEnabled);
		sb.append(", textResId=");
		sb.append(this.textResId);
		sb.append(", fontResId=");
		sb.append(this.fontResId);
		sb.append(", text=");
		return sb.append(this.text).append(')').toString();
	}
}
