/*
 * Immutable look of the next button: an enabled flag plus text and font resource ids, compared and
 * hashed by all three values.
 */
package selrivo;

import com.zenvinia.mytaxi.R;

public final class NextButtonState {
    public NextButtonState(boolean isEnabled, int textResId, int fontResId) {
        this.isEnabled = isEnabled;
        this.textResId = textResId;
        this.fontResId = fontResId;
    }

    public NextButtonState() {
        this(0);
    }

    /**
     * The default is the disabled button with the fill_in_the_field text and the medium font, the
     * same as the mapper's disabled case. The int argument is ignored.
     */
    public NextButtonState(int ignored) {
        this(false, R.string.fill_in_the_field, R.font.lato_medium);
    }

    public final boolean isEnabled;
    public final int textResId;
    public final int fontResId;

    @Override
    public final String toString() {
        return new StringBuilder("NextButtonState(isEnabled=").append(isEnabled)
                .append(", textResId=").append(textResId).append(", fontResId=").append(fontResId).append(')').toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NextButtonState)) {
            return false;
        }
        NextButtonState other = (NextButtonState) o;
        if (isEnabled != other.isEnabled) {
            return false;
        }
        if (textResId != other.textResId) {
            return false;
        }
        return fontResId == other.fontResId;
    }

    @Override
    public final int hashCode() {
        // Counts enabled as 1 and disabled as 0, then folds in each field with the factor 31. For
        // example, flag 1, text 2 and font 3 give (31+2)*31+3 = 1026.
        return ((isEnabled ? 1 : 0) * 31 + textResId) * 31 + fontResId;
    }
}
