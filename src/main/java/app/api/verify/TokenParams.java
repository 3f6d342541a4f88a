/*
 * Gson request parameters that carry only a token, written under the key "token".
 */
package app.api.verify;

import com.google.gson.annotations.SerializedName;

public final class TokenParams {
    @SerializedName("token")
    private final String token;

    public TokenParams(String token) {
        this.token = token;
    }
}
