package storydata

import app.stories.StoryItem

/**
 * User stories for the story screen; a failed request comes back as a failed Result.
 */
interface UserStoryDataSource {

    suspend fun postViewStory(userId: String): Result<Any?>

    suspend fun getStories(userId: String): Result<List<StoryItem>>
}
