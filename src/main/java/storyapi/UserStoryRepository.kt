package storyapi

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.GET
import retrofit2.http.Path
import uz.mytaxi.feature.storyview.model.UserStoryNetwork

/**
 * The backend's user stories: the pages of a client's story, and the report that it was seen.
 */
interface UserStoryRepository {

    @GET("v1/clients/{client_id}/stories/")
    fun getStories(@Path("client_id") userId: String): Deferred<Response<UserStoryNetwork>>

    @POST("v1/clients/{client_id}/stories/view/")
    fun postViewStory(@Path("client_id") userId: String): Deferred<Response<Unit>>
}
