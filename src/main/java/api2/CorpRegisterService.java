/*
 * Declares one Retrofit POST that sends a Gson JsonObject as the body for the client in the path
 * and returns the raw, unparsed response body.
 */
package api2;

import com.google.gson.JsonObject;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface CorpRegisterService {
    @POST("v1/clients/{client_id}/corp-client-register/")
    Call<ResponseBody> registerCorpClient(@Path("client_id") String clientId,
                                          @Body JsonObject data);
}
