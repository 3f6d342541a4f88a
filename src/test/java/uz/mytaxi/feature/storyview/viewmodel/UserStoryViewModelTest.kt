/*
 * Checks that UserStoryViewModel turns what its story source returns into its ui state. A fake
 * source hands back a fixed Result and records the user id it was asked for. A polling helper
 * waits for the state to leave Progress before each assertion.
 */
package uz.mytaxi.feature.storyview.viewmodel

import android.app.Application
import app.stories.StoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import storydata.UserStoryDataSource
import util.result.Result2

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserStoryViewModelTest {

    /**
     * askedFor stays null until getStories runs, so the test can show the load reached the source
     * with the rider's id.
     */
    private class Source(private val answer: Result<List<StoryItem>>) : UserStoryDataSource {
        var askedFor: String? = null
        override suspend fun postViewStory(userId: String): Result<Any?> = Result.success(null)
        override suspend fun getStories(userId: String): Result<List<StoryItem>> {
            askedFor = userId
            return answer
        }
    }

    // The loads run on the IO dispatcher, so the state is polled until it leaves Progress.
    private fun UserStoryViewModel.settledState(): Result2<List<StoryItem>> {
        // Up to 500 polls 10 ms apart, about five seconds; a state still in Progress is returned
        // as is, and the cast below then fails.
        repeat(500) {
            val state = uiState.value
            if (state !is Result2.Progress) return state
            Thread.sleep(10)
        }
        return uiState.value
    }

    @Test
    fun loadedStoriesBecomeSuccessAndAFailedLoadBecomesFailure() {
        val stories = emptyList<StoryItem>()
        val source = Source(Result.success(stories))
        val viewModel = UserStoryViewModel(source)
        viewModel.loadUserStories("42")
        val success = viewModel.settledState()
        // assertSame checks identity: the state must hold the very list the source returned.
        assertSame(stories, (success as Result2.Success).data)
        assertEquals("42", source.askedFor)

        val error = IllegalStateException("no stories")
        // A fresh view model, so the first one's Success state cannot satisfy this wait.
        val failing = UserStoryViewModel(Source(Result.failure(error)))
        failing.loadUserStories("42")
        val failure = failing.settledState()
        assertSame(error, (failure as Result2.Failure).error)
    }
}
