/*
 * Retrofit POST that sends a string-map body to one client's phone update path and returns a
 * Deferred wrapping the raw HTTP response.
 */
package api.phone;

import java.util.HashMap;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface PhoneUpdateApi {
    @POST("v1/clients/{client_id}/phone/update/")
    Deferred<Response<ResponseBody>> updatePhone(@Path("client_id") String id, @Body HashMap<String, String> body);
}
