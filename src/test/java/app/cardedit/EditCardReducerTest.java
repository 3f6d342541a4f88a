/*
 * Feeds EditCardUiState messages through EditCardReducer and checks the resulting EditCardState.
 * Loaded replaces the card list and hides the shimmer but leaves hasConnection as it was. Shimmer
 * sets both flags and Empty clears both, and neither of them touches the list. Loading returns the
 * very same state object.
 */
package app.cardedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.card.Card;

public class EditCardReducerTest {

    private final EditCardReducer reducer = new EditCardReducer();
    private final List<Card> cards = Collections.singletonList(new Card(7, "8600 **** 1234", 1));

    private EditCardState reduce(EditCardState state, EditCardUiState message) {
        // The cast assumes the reducer returns an EditCardState for every message these tests
        // send.
        return (EditCardState) reducer.reduce(state, message);
    }

    @Test
    public void loadedCardsReplaceTheListAndStopTheShimmerKeepingTheConnectionFlag() {
        // Starting with hasConnection false shows that Loaded does not reset the connection flag,
        // while it does clear the shimmer.
        EditCardState offline = new EditCardState(Collections.emptyList(), true, false);

        EditCardState next = reduce(offline, new EditCardUiState.Loaded(cards));

        assertEquals(cards, next.cards);
        assertFalse(next.isShimmerVisible);
        assertFalse(next.hasConnection);
    }

    @Test
    public void shimmerShowsBothFlagsAndEmptyClearsThemWhileTheCardsStay() {
        EditCardState loaded = new EditCardState(cards, false, false);

        EditCardState shimmering = reduce(loaded, new EditCardUiState.Shimmer());
        assertEquals(cards, shimmering.cards);
        assertTrue(shimmering.isShimmerVisible);
        assertTrue(shimmering.hasConnection);

        EditCardState empty = reduce(shimmering, EditCardUiState.Empty.instance);
        assertEquals(cards, empty.cards);
        assertFalse(empty.isShimmerVisible);
        assertFalse(empty.hasConnection);
    }

    @Test
    public void loadingLeavesTheStateAsItIs() {
        EditCardState state = new EditCardState();
        // assertSame rather than assertEquals: Loading must hand back the original object, not an
        // equal copy.
        assertSame(state, reduce(state, new EditCardUiState.Loading()));
    }
}
