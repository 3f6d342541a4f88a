/*
 * Folds each EditCardUiState message into a new immutable EditCardState, using the copy helper's
 * flag mask to choose which fields keep their current values.
 */
package app.cardedit;

import com.arkivanov.mvikotlin.core.store.Reducer;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class EditCardReducer implements Reducer {
    @Override
    public final Object reduce(Object current, Object update) {
        // Both casts throw ClassCastException for other types; a null update matches no branch and
        // ends in the final throw.
        EditCardState state = (EditCardState) current;
        EditCardUiState message = (EditCardUiState) update;
        Intrinsics.checkNotNullParameter(state, "<this>");
        if (message instanceof EditCardUiState.Loading) {
            return state;
        } else if (message instanceof EditCardUiState.Loaded) {
            // Mask 4 keeps hasConnection, while the loaded list replaces the cards and the shimmer
            // turns off.
            return EditCardState.copy(
                    state,
                    ((EditCardUiState.Loaded)message).cards,
                    false,
                    false,
                    4);
        } else if (message instanceof EditCardUiState.Shimmer) {
            boolean visible = ((EditCardUiState.Shimmer) message).visible;
            // Mask 1 keeps the current cards, and shimmer and connection both take the message's
            // flag, so a Shimmer, always visible, sets both true.
            return EditCardState.copy(
                    state,
                    null,
                    visible,
                    visible,
                    1);
        } else if (Intrinsics.areEqual(message, EditCardUiState.Empty.instance)) {
            return EditCardState.copy(
                    state,
                    null,
                    false,
                    false,
                    1);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
