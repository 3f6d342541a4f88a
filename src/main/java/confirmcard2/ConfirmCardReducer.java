/*
 * Maps each ConfirmCardMessage to a new ConfirmCardState through ConfirmCardState.copy$default,
 * picking per message a bitmask of fields to keep, so the state passed in is never changed.
 */
package confirmcard2;

import androidx.annotation.NonNull;

import com.arkivanov.mvikotlin.core.store.Reducer;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class ConfirmCardReducer implements Reducer<ConfirmCardState, ConfirmCardMessage> {

    // Set bits of the mask keep the current value of the matching field
    @NonNull
    @Override
    public ConfirmCardState reduce(@NonNull final ConfirmCardState state,
                                   @NonNull final ConfirmCardMessage message) {
        // 223 clears only bit 32, so isLoading is the one field taken from the message.
        if (message instanceof ConfirmCardMessage.SetLoading) {
            return ConfirmCardState.copy$default(
                    state,
                    null,
                    null,
                    null,
                    null,
                    false,
                    ((ConfirmCardMessage.SetLoading) message).isLoading,
                    0,
                    false,
                    223
            );
        } else if (message instanceof ConfirmCardMessage.ShowText) {
            // 59 clears bits 4, 64 and 128: timerText and timerDuration come from the message and
            // isTimerFinished becomes false.
            return ConfirmCardState.copy$default(
                    state,
                    null,
                    null,
                    ((ConfirmCardMessage.ShowText) message).text,
                    null,
                    false,
                    false,
                    ((ConfirmCardMessage.ShowText) message).timerDuration,
                    false,
                    59
            );
        } else if (message instanceof ConfirmCardMessage.ShowError) {
            // 238 clears bits 1 and 16, so only otpText and isError take the arguments passed
            // here.
            return ConfirmCardState.copy$default(state, ((ConfirmCardMessage.ShowError) message).text, null, null, null, false, false, 0, false, 238);
        } else if (!Objects.equals(message, ConfirmCardMessage.Dismiss.INSTANCE)) {
            // Each null argument in these calls sits at a set mask bit, so no null reaches a
            // @NonNull state field; keep that pairing when editing a mask.
            if (message instanceof ConfirmCardMessage.StartTimer) {
                // 181 clears bits 2, 8 and 64, replacing phoneText, token and timerDuration while
                // isTimerFinished keeps its value.
                return ConfirmCardState.copy$default(
                        state,
                        null,
                        ((ConfirmCardMessage.StartTimer) message).phoneText,
                        null,
                        ((ConfirmCardMessage.StartTimer) message).token,
                        false,
                        false,
                        ((ConfirmCardMessage.StartTimer) message).timerDuration,
                        false,
                        181
                );
            } else if (message instanceof ConfirmCardMessage.HideTimer) {
                // 127 clears only bit 128, setting isTimerFinished to true.
                return ConfirmCardState.copy$default(
                        state,
                        null,
                        null,
                        null,
                        null,
                        false,
                        false,
                        0,
                        true,
                        127
                );
            } else {
                // Reached by any message type not handled above.
                throw new NoWhenBranchMatchedException();
            }
        } else {
            // 207 clears bits 16 and 32: isError becomes true and isLoading false.
            return ConfirmCardState.copy$default(
                    state,
                    null,
                    null,
                    null,
                    null,
                    true,
                    false,
                    0,
                    false,
                    207
            );
        }
    }
}
