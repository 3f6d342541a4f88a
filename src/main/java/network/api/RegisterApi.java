package network.api;

import java.util.HashMap;

import app.coroutines.ContinuationCallback;

import retrofit.ApiResponse;

import http.Body;
import http.POST;
import http.Path;

import httpclient.ResponseBody;

public interface RegisterApi {

    /**
     * The phone number is a path segment; the body maps names to Double values.
     */
    @POST("v1/register/{phone}/")
    Object registerPhone(@Path("phone") String phone,
                         @Body HashMap<String, Double> body,
                         ContinuationCallback<? super ApiResponse<ResponseBody>> callback);

}
