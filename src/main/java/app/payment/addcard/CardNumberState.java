/*
 * Card number field state: the entered text plus the drawable resource shown at the end of the
 * field, with value equality over both.
 */
package app.payment.addcard;

import kotlin.jvm.internal.Intrinsics;


public final class CardNumberState {
    public final String text;
    public final int drawableEnd;

    public CardNumberState(String text, int drawableEnd) {
        // Null text fails here, so hashCode never sees a null text.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.drawableEnd = drawableEnd;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardNumberState)) {
            return false;
        }
        CardNumberState cardNumberState = (CardNumberState) obj;
        if (!Intrinsics.areEqual(this.text, cardNumberState.text)) {
            return false;
        }
        return this.drawableEnd == cardNumberState.drawableEnd;
    }

    @Override
    public final int hashCode() {
        // The hash is the text hash times 31 plus drawableEnd; empty text gives just drawableEnd,
        // and the text "4" gives 52 * 31 = 1612 plus drawableEnd.
        return (this.text.hashCode() * 31) + this.drawableEnd;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CardNumberState(text=");
        sb.append(this.text);
        sb.append(", drawableEnd=");
        return sb.append(this.drawableEnd).append(')').toString();
    }
}
