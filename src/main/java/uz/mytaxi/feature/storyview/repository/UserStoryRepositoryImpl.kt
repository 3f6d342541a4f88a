/*
 * Adapts the network service to UserStoryDataSource by awaiting each call and turning the outcome
 * into a Kotlin Result: a successful HTTP response gives success with the body, an unsuccessful
 * one gives failure wrapping the error body text, and any thrown exception gives failure.
 */
package uz.mytaxi.feature.storyview.repository

import app.stories.StoryItem
import storydata.UserStoryDataSource
import storyapi.UserStoryRepository

class UserStoryRepositoryImpl(private val service: UserStoryRepository) : UserStoryDataSource {
    override suspend fun postViewStory(userId: String): Result<Any?> {
        return try {
            val response = service.postViewStory(userId).await()
            // A missing error body produces the exception message "null", because toString is
            // called on the null string.
            if (response.isSuccessful) Result.success(response.body())
            else Result.failure(Exception(response.errorBody()?.string().toString()))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun getStories(userId: String): Result<List<StoryItem>> {
        return try {
            val response = service.getStories(userId).await()
            // A null body or a null story list gives an empty list, not a failure.
            if (response.isSuccessful) Result.success(response.body()?.getUserStories().orEmpty())
            else Result.failure(Exception(response.errorBody()?.string().toString()))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
