package app.cardedit;

import a5.e;

/**
 * Binds this screen's store to its event, state and effect types.
 */
public interface EditCardStore extends e<EditCardEvent, EditCardState, EditCardEffect> {
}
