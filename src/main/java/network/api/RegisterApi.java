/*
 * Retrofit suspend call that registers a phone number: the number goes into the URL path, the map
 * is sent as a JSON object of numeric values, and the raw response body is returned.
 */
package network.api;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface RegisterApi {

    @POST("v1/register/{phone}/")
    Object registerPhone(@Path("phone") String phone,
                         @Body HashMap<String, Double> body,
                         Continuation<? super Response<ResponseBody>> callback);

}
