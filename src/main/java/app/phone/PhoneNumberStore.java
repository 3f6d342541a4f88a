/*
 * MVIKotlin store taking RegisterEvent intents, holding PhoneNumberState and emitting ScreenState
 * labels.
 */
package app.phone;

import app.registration.RegisterEvent;
import app.registration.ScreenState;

import com.arkivanov.mvikotlin.core.store.Store;

public interface PhoneNumberStore extends Store<RegisterEvent, PhoneNumberState, ScreenState> {
}
