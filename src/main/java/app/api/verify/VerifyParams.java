/*
 * Gson parameter object used by both request types, holding a token and a code that may be null;
 * only the token has a getter.
 */
package app.api.verify;

import com.google.gson.annotations.SerializedName;

public final class VerifyParams {
    @SerializedName("token")
    private final String token;
    @SerializedName("code")
    private final String code;

    public VerifyParams(String token, String code) {
        this.token = token;
        this.code = code;
    }

    public final String getToken() {
        return this.token;
    }
}
