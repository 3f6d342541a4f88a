package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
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
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
