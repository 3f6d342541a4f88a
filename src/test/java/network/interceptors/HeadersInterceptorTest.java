/*
 * Checks that the headers interceptor stamps each request with the stored token, language and
 * version. Preferences are written first, and a standalone Koin holds the version property. A
 * second interceptor captures the finished request and answers it itself.
 */
package network.interceptors;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import preferences.AppPreferences;
import uz.mytaxi.core.util.SharedPreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeadersInterceptorTest {

    @Test
    public void everyRequestCarriesTheStoredTokenLanguageAndAppVersion() throws Exception {
        AppPreferences preferences = new AppPreferences(new SharedPreferenceHelper(
                RuntimeEnvironment.getApplication()
                        .getSharedPreferences("app", Context.MODE_PRIVATE)));
        preferences.setUserToken("t0k3n");
        preferences.setAppLanguage("ru");
        // A standalone Koin application rather than the global context, so the global context is
        // left untouched.
        Koin koin = KoinApplication.Companion.init().getKoin();
        koin.setProperty("version_name", "6.2.3");

        // A one-element array lets the lambda store the request, since Java lambdas capture only
        // effectively final locals.
        Request[] sent = new Request[1];
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeadersInterceptor(koin.getScopeRegistry().getRootScope(), LazyKt.lazyOf(preferences)))
                .addInterceptor(chain -> {
                    sent[0] = chain.request();
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok")
                            .body(ResponseBody.create("", null)).build();
                }).build();
        client.newCall(new Request.Builder().url("https://api.test/v1/clients/1/profile").build()).execute();

        assertEquals("Bearer t0k3n", sent[0].header("Authorization"));
        assertEquals("ru", sent[0].header("App-Language"));
        assertEquals("6.2.3", sent[0].header("APP-VERSION"));
        assertEquals("android", sent[0].header("SYSTEM"));
    }
}
