/*
 * Reduces screen events into a new name-entry state and never changes the old one. An error event
 * replaces only the error text. A screen event rebuilds the name, the button and the clear flag,
 * and hides the error.
 */
package selrivo;

import kotlin.jvm.internal.Intrinsics;

import com.zenvinia.mytaxi.R;

import kotlin.NoWhenBranchMatchedException;

import ui.event.ScreenStateEvent;


public final class EnterNameMapper implements com.arkivanov.mvikotlin.core.store.Reducer {
    @Override
    public Object reduce(Object state, Object event) {
        EnterNameState enterNameState = (EnterNameState) state;
        ScreenStateEvent screenStateEvent = (ScreenStateEvent) event;
        Intrinsics.checkNotNullParameter(enterNameState, "<this>");
        // Copies the name, the button and the clear flag from the current state; only the error
        // text and its visibility come from the event.
        if (screenStateEvent instanceof ScreenStateEvent.ErrorStateChanged) {
            ScreenStateEvent.ErrorStateChanged eventES = (ScreenStateEvent.ErrorStateChanged) screenStateEvent;
            ErrorTextState errorTextState = new ErrorTextState(eventES.text, eventES.isVisible);
            String name = enterNameState.name;
            NextButtonState nextButtonState = enterNameState.nextButtonState;
            boolean isClearEnabled = enterNameState.isClearEnabled;
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(nextButtonState, "nextButtonState");
            return new EnterNameState(name, nextButtonState, errorTextState, isClearEnabled);
        } else if (screenStateEvent instanceof ScreenStateEvent.ScreenStateChanged) {
            ScreenStateEvent.ScreenStateChanged eventSS = (ScreenStateEvent.ScreenStateChanged) screenStateEvent;
            String name = eventSS.name;
            // Uses the next_button text with the bold font when the button is enabled, and the
            // fill_in_the_field text with the medium font otherwise, which matches the button in
            // the default state.
            NextButtonState nextState = eventSS.isNextButtonEnabled
                ? new NextButtonState(true, R.string.next_button, R.font.lato_bold)
                : new NextButtonState(false, R.string.fill_in_the_field, R.font.lato_medium);
            // A screen change always clears the error, so an error shown earlier is hidden as soon
            // as a ScreenStateChanged event arrives.
            ErrorTextState errorState = new ErrorTextState("", false);
            Intrinsics.checkNotNullParameter(name, "name");
            return new EnterNameState(name, nextState, errorState, eventSS.isClearEnabled);
        } else {
            // Any other event type throws an exception rather than returning the state unchanged.
            throw new NoWhenBranchMatchedException();
        }
    }
}
