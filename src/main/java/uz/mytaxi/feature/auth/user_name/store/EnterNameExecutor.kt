package uz.mytaxi.feature.auth.user_name.store

import api.comment.CommentSender
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import selrivo.EnterNameState
import kotlinx.coroutines.launch
import ui.event.NameEvent
import ui.event.ScreenStateEvent
import ui.event.TextSizeEvent
import resources.ResourceManager
import utils.isAllowedSymbol

class EnterNameExecutor(
    private val repository: CommentSender,
    private val resourceManager: ResourceManager
) : CoroutineExecutor<NameEvent, Nothing, EnterNameState, ScreenStateEvent, TextSizeEvent>() {
    
    override fun executeIntent(intent: NameEvent, getState: () -> EnterNameState) {
        when (intent) {
            is NameEvent.NameChanged -> onNameChanged(intent)
            is NameEvent.NameUnchanged -> publish(TextSizeEvent.TextSizeUnchanged.INSTANCE)
            is NameEvent.NameReset -> submitName(getState)
        }
    }

    private fun onNameChanged(intent: NameEvent.NameChanged) {
        val length = intent.name.length
        // Next is enabled only for 1 to 30 characters, so an empty name or one of 31 or more keeps
        // it disabled.
        dispatch(ScreenStateEvent.ScreenStateChanged(intent.name, length in 1..30, length > 0))
        // Longer names get a smaller text size. With a default of 24: 1 to 10 characters stay at
        // 24, 11 to 20 give 16 and 21 to 30 give 8; an empty name and 31 or more keep the default.
        val textSize = when (length) {
            in 11..20 -> intent.defaultTextSize - 8F
            in 21..30 -> intent.defaultTextSize - 16F
            else -> intent.defaultTextSize
        }
        publish(TextSizeEvent.TextSizeChanged(textSize))
    }

    /** Checks the name typed so far and, when it is valid, creates the profile with it. */
    private fun submitName(getState: () -> EnterNameState) {
        val state = getState()
        scope.launch {
            // The state is read once before launch, so later edits are not seen here. An empty
            // name passes, since all() on an empty string is true.
            val isValid = state.name.all { char ->
                char.isLetter() || isAllowedSymbol(char)
            }
            
            if (!isValid) {
                dispatch(ScreenStateEvent.ErrorStateChanged(resourceManager.getInvalidNameMessage(), true))
                return@launch
            }
            
            // Validation ran on the untrimmed name, so spaces are accepted only if isAllowedSymbol
            // accepts them.
            repository.sendComment(state.name.trim())
                .onSuccess{
                    publish(TextSizeEvent.TextSizeReset.INSTANCE)
                }.onFailure {
                    // A failure with a null message dispatches nothing, so no error is shown.
                    it.message?.let { message ->
                        dispatch(ScreenStateEvent.ErrorStateChanged(message, true))
                    }
                }
        }
    }
}
