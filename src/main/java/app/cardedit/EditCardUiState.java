/*
 * Defines the messages EditCardReducer folds into the state: Loading changes nothing, Loaded
 * supplies a non-null card list, Shimmer sets the shimmer and connection flags, and Empty is one
 * shared instance matched by equality.
 */
package app.cardedit;

import java.util.List;

import app.card.Card;

import kotlin.jvm.internal.Intrinsics;

public interface EditCardUiState {
    final class Empty implements EditCardUiState {
        public static final EditCardUiState.Empty instance;

        static {
            EditCardUiState.Empty state = new EditCardUiState.Empty();
            instance = state;
        }
    }

    final class Shimmer implements EditCardUiState {
        public final boolean visible;

        /**
         * This is the only constructor, so visible is always true.
         */
        public Shimmer() {
            this.visible = true;
        }
    }

    final class Loading implements EditCardUiState {
    }

    final class Loaded implements EditCardUiState {

        public final List<Card> cards;

        public Loaded(List<Card> cards) {
            Intrinsics.checkNotNullParameter(cards, "cards");
            this.cards = cards;
        }
    }
}
