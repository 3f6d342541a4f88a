/*
 * An immutable pair of a card's display title and icon resource with value semantics: equals and
 * hashCode use both fields, so two items match only when title and icon both match.
 */
package payment;

import java.util.Objects;

/**
 * One saved card in the payment list: the text shown for it and its icon.
 */
public final class PaymentCardItem {
    public final String title;
    public final int iconRes;

    public PaymentCardItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentCardItem)) {
            return false;
        }
        PaymentCardItem that = (PaymentCardItem) other;
        // Objects.equals lets a null title equal only another null title.
        return iconRes == that.iconRes && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, iconRes);
    }

    @Override
    public String toString() {
        return "PaymentCardItem(title=" + title + ", iconRes=" + iconRes + ')';
    }
}
