/*
 * Retrofit call that fetches one client's bookmarks; the Continuation parameter makes it a Kotlin
 * suspend function as seen from Java.
 */
package network.api;

import kotlin.coroutines.Continuation;

import dto.BookmarksDto;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BookmarksApi {

    @GET("v1/clients/{client_id}/bookmarks/")
    Object getBookmarks(@Path("client_id") String clientId, Continuation<? super Response<BookmarksDto>> callback);
}
