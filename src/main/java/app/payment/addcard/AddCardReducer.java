/*
 * Pure state transition for the add-card store: each AddCardInput becomes a new AddCardState
 * through AddCardState.copy$default, whose mask picks which fields stay from the old state. Inputs
 * of any other type throw NoWhenBranchMatchedException.
 */
package app.payment.addcard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

import com.arkivanov.mvikotlin.core.store.Reducer;


public final class AddCardReducer implements Reducer {

    @Override
    public final Object reduce(Object stateObject, Object inputObject) {
        // These casts throw ClassCastException if the store passes objects of other types.
        AddCardState state = (AddCardState) stateObject;
        AddCardInput action = (AddCardInput) inputObject;
        Intrinsics.checkNotNullParameter(state, "<this>");
        // Mask 10 keeps isLoading and expDate, isError becomes false, and isReadyButtonEnabled
        // takes act.isVisible.
        if (action instanceof AddCardInput.CardNumberInput) {
            AddCardInput.CardNumberInput act = (AddCardInput.CardNumberInput) action;
            // CVV keeps its text, only its visibility follows the card number input
            return AddCardState.copy$default(state,false, false,
                    new CardNumberState(act.text, act.drawableEnd), null, new CvvState(state.cvv.text, act.isEnabled), act.isVisible, 10);
        }else if (action instanceof AddCardInput.CvvInput) {
            AddCardInput.CvvInput act = (AddCardInput.CvvInput) action;
            // Mask 14 keeps isLoading, the card number and the expiry; the CVV keeps its old
            // visibility and only its text changes.
            return AddCardState.copy$default(state,false, false,
                    null, null, new CvvState(act.text, state.cvv.isVisible), act.isVisible, 14);
        } else if (action instanceof AddCardInput.ExpDateInput) {
            AddCardInput.ExpDateInput act = (AddCardInput.ExpDateInput) action;
            // Mask 22 keeps isLoading, the card number and the CVV; isReadyButtonEnabled takes
            // hasFocus.
            return AddCardState.copy$default(state,false, false,
                    null, new ExpDateState(act.text), null, act.hasFocus,22);
        } else if (action instanceof AddCardInput.ScanInput) {
            // Mask 60 keeps the three field states and the ready flag, sets isError to true and
            // clears isLoading.
            return AddCardState.copy$default(state,true, false,
                    null, null, null, false,60);
        } else if (action instanceof AddCardInput.ReadyStateChanged) {
            AddCardInput.ReadyStateChanged act = (AddCardInput.ReadyStateChanged) action;
            // Mask 61 keeps every field except isLoading, which takes act.isReady.
            return AddCardState.copy$default(state,false, act.isReady,
                    null, null, null, false,61);

        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
