/*
 * Exposes story loading as a read-only StateFlow of Result2. It starts as Progress(null, false),
 * moves to Progress(null, true) when loading begins, then ends as Success with the list or Failure
 * with the error.
 */
package uz.mytaxi.feature.storyview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.result.Result2
import app.stories.StoryItem
import storydata.UserStoryDataSource

class UserStoryViewModel(val repository: UserStoryDataSource) : ViewModel() {
    private val state =
        MutableStateFlow<Result2<List<StoryItem>>>(Result2.Progress(null, false))
    val uiState = state.asStateFlow()

    fun loadUserStories(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            state.value = Result2.Progress(null, true)

            val result = repository.getStories(userId)
            // Only one of these two callbacks runs, so the state gets exactly one final value per
            // load.
            result.onSuccess { state.value = Result2.Success(it) }
            result.onFailure { state.value = Result2.Failure(it) }
        }
    }

    fun postUserView(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The returned Result is ignored, so a failed view post never changes uiState.
            repository.postViewStory(userId)
        }
    }
}
