package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** A rider's session made through the stand-in's own sign-up: register, the SMS code, the token. */
public final class Sessions {
    private Sessions() {
    }

    /** Returns {client id, auth token}. */
    public static String[] signUp(Backend backend, String phone) throws Exception {
        post(backend.baseUrl() + "v1/register/" + phone);
        String code = backend.state().codes.get(phone);
        JsonObject token = post(backend.baseUrl() + "v1/token?phone_number="
                + URLEncoder.encode(phone, "UTF-8") + "&code=" + code);
        return new String[] {token.get("client_id").getAsString(), token.get("auth_token").getAsString()};
    }

    private static JsonObject post(String url) throws Exception {
        return JsonParser.parseString(post(url, "")).getAsJsonObject();
    }

    /** POSTs the JSON body to the stand-in's URL, as the app's services do, and returns the answer. */
    public static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
