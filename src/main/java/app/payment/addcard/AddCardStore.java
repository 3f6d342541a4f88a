/*
 * MVIKotlin store taking AddCardAction intents, holding AddCardState and publishing AddCardEffect
 * labels.
 */
package app.payment.addcard;

import com.arkivanov.mvikotlin.core.store.Store;

public interface AddCardStore extends Store<AddCardAction, AddCardState, AddCardEffect> {
}
