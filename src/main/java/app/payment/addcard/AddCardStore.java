package app.payment.addcard;

import a5.e;

/**
 * Fixes the action, state and effect types used by the add-card screen.
 */
public interface AddCardStore extends e<AddCardAction, AddCardState, AddCardEffect> {
}
