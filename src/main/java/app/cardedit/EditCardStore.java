/*
 * Binds the card-editing store to its event, state and effect types.
 */
package app.cardedit;

import com.arkivanov.mvikotlin.core.store.Store;

public interface EditCardStore extends Store<EditCardEvent, EditCardState, EditCardEffect> {
}
