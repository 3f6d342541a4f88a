/*
 * Defines the inputs the card-editing store accepts: three stateless events shared as single
 * instances, a click carrying a list position, and a selection carrying the chosen Card.
 */
package app.cardedit;

import app.card.Card;

import kotlin.jvm.internal.Intrinsics;

public interface EditCardEvent {

    final class Load implements EditCardEvent {

        public static final EditCardEvent.Load instance = new EditCardEvent.Load();
    }

    final class Back implements EditCardEvent {

        public static final EditCardEvent.Back instance = new EditCardEvent.Back();
    }

    final class Close implements EditCardEvent {

        public static final EditCardEvent.Close instance = new EditCardEvent.Close();
    }

    final class ItemClicked implements EditCardEvent {

        public final int index;

        /**
         * The index is stored as given with no range check, so negative or out-of-range values
         * reach whoever consumes the event.
         */
        public ItemClicked(int index) {
            this.index = index;
        }
    }

    final class CardSelected implements EditCardEvent {

        public final Card card;

        public CardSelected(Card card) {
            Intrinsics.checkNotNullParameter(card, "card");
            this.card = card;
        }
    }
}
