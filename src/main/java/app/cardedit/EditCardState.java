/*
 * Holds an immutable card list with shimmer and connection flags. Every change goes through copy,
 * which returns a new instance, and equals, hashCode and toString cover all three fields.
 */
package app.cardedit;

import java.util.List;

import kotlin.collections.EmptyList;


import app.card.Card;

import kotlin.jvm.internal.Intrinsics;

public final class EditCardState {

    public final List<Card> cards;

    public final boolean isShimmerVisible;

    public final boolean hasConnection;

    public EditCardState(List<Card> cards, boolean isShimmerVisible, boolean hasConnection) {
        Intrinsics.checkNotNullParameter(cards, "cards");
        this.cards = cards;
        this.isShimmerVisible = isShimmerVisible;
        this.hasConnection = hasConnection;
    }

    /**
     * The mask is ignored, so this and the no-argument constructor both start with an empty list
     * and both flags true.
     */
    public EditCardState(int mask) {
        this(EmptyList.INSTANCE, true, true);
    }

    public EditCardState() {
        this(0);
    }

    /**
     * Each set bit in flags discards the matching argument and keeps the state's field: 1 for
     * cards, 2 for shimmer, 4 for connection. With flags 5, only the shimmer argument is used.
     */
    public static EditCardState copy(EditCardState state, List cards, boolean isShimmerVisible, boolean hasConnection, int flags) {
        if ((flags & 1) != 0) {
            cards = state.cards;
        }

        if ((flags & 2) != 0) {
            isShimmerVisible = state.isShimmerVisible;
        }

        if ((flags & 4) != 0) {
            hasConnection = state.hasConnection;
        }

        // Dereferences state so that a null state fails here; the cards check then rejects a null
        // list, such as a null argument passed with bit 1 clear.
        state.getClass();
        Intrinsics.checkNotNullParameter(cards, "cards");
        return new EditCardState(cards, isShimmerVisible, hasConnection);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("EditCardState(cards=")
                .append(this.cards)
                .append(", isShimmerVisible=")
                .append(this.isShimmerVisible)
                .append(", hasConnection=");
        return builder.append(this.hasConnection).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EditCardState)) {
            return false;
        } else {
            EditCardState that = (EditCardState) other;
            if (!Intrinsics.areEqual(this.cards, that.cards)) {
                return false;
            } else if (this.isShimmerVisible != that.isShimmerVisible) {
                return false;
            } else {
                return this.hasConnection == that.hasConnection;
            }
        }
    }

    @Override
    public int hashCode() {
        int cardsHash = this.cards.hashCode();
        int shimmerBit = this.isShimmerVisible ? 1 : 0;
        int connectionBit = 1;
        if (shimmerBit != 0) {
            shimmerBit = 1;
        }

        int connection = this.hasConnection ? 1 : 0;
        if (connection == 0) {
            connectionBit = connection;
        }

        // Each flag adds 1 when true and 0 when false, folded with factor 31: a list hash of 1
        // with both flags true gives (1*31+1)*31+1 = 993.
        return ((cardsHash * 31 + shimmerBit) * 31) + connectionBit;
    }
}
