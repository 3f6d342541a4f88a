package api2;

import com.google.gson.JsonObject;

import network.Call;

import http.Body;
import http.POST;
import http.Path;

import httpclient.ResponseBody;

public interface CorpRegisterService {
    /**
     * The JsonObject is sent as given, and the response is left as a raw body.
     */
    @POST("v1/clients/{client_id}/corp-client-register/")
    Call<ResponseBody> registerCorpClient(@Path("client_id") String clientId,
                                          @Body JsonObject data);
}
