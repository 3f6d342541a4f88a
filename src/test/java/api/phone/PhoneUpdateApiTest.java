/*
 * Checks the two phone-update Retrofit interfaces without a network. An OkHttp interceptor records
 * the outgoing request and answers with a chosen status and an empty JSON object. The Deferred
 * that each call returns is awaited with runBlocking.
 */
package api.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory;

import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PhoneUpdateApiTest {

    /**
     * A one-slot array because the interceptor lambda can only capture effectively final
     * variables; it holds the last request sent.
     */
    private final Request[] sent = new Request[1];

    /**
     * The code sets the canned response's status; the chain is never continued, so no request
     * leaves the process.
     */
    private Retrofit retrofit(int code) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent[0] = chain.request();
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(code).message("x")
                    .body(ResponseBody.create("{}", MediaType.get("application/json"))).build();
        }).build();
        // The coroutine call adapter lets the interfaces return Deferred values, and Gson
        // serializes the map bodies.
        return new Retrofit.Builder().baseUrl("https://api.test/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory.create()).build();
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Deferred<T> deferred) throws InterruptedException {
        // runBlocking drives the suspending await from Java; the unchecked cast restores the
        // Deferred's type.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> deferred.await(cont));
    }

    @Test
    public void updatePhonePostsTheNewNumberToTheClientsPath() throws Exception {
        HashMap<String, String> body = new HashMap<>();
        body.put("phone", "998901234567");
        Response<ResponseBody> response = await(retrofit(200).create(PhoneUpdateApi.class).updatePhone("42", body));

        assertTrue(response.isSuccessful());
        assertEquals("POST", sent[0].method());
        assertEquals("/v1/clients/42/phone/update/", sent[0].url().encodedPath());
        Buffer buffer = new Buffer();
        sent[0].body().writeTo(buffer);
        // Gson writes the one-entry map compactly, with no spaces.
        assertEquals("{\"phone\":\"998901234567\"}", buffer.readUtf8());
    }

    @Test
    public void aRejectedCodeComesBackAsAFailedResponseNotAnException() throws Exception {
        // A 400 still completes the Deferred with a Response, because the interface returns
        // Response rather than the body.
        Response<ResponseBody> response = await(retrofit(400).create(PhoneUpdateVerifyApi.class)
                .updatePhoneVerify("42", new HashMap<>()));

        assertEquals(400, response.code());
        assertEquals("/v1/clients/42/phone/update-verify/", sent[0].url().encodedPath());
    }
}
