package uz.mytaxi.feature.auth.user_name.store

import api.comment.CommentSender
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import selrivo.EnterNameState
import kotlinx.coroutines.launch
import ui.event.NameAction
import ui.event.NameEvent
import ui.event.ScreenStateEvent
import ui.event.TextSizeEvent
import resources.ResourceManager
import utils.isAllowedSymbol

class EnterNameExecutor(
    private val repository: CommentSender,
    private val resourceManager: ResourceManager
) : CoroutineExecutor<NameEvent, NameAction, EnterNameState, ScreenStateEvent, TextSizeEvent>() {
    
    override fun executeIntent(intent: NameEvent, getState: () -> EnterNameState) {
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
                    publish(TextSizeEvent.TextSizeReset)
                }.onFailure {
                    // A failure with a null message dispatches nothing, so no error is shown.
                    it.message?.let { it1 ->
                        dispatch(ScreenStateEvent.ErrorStateChanged(it1, true))
                    }
                }
        }
    }
}
