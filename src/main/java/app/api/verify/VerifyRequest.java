/*
 * Builds the JSON body that submits a code for checking: method "cards.verify" with params that
 * hold both the token and the code.
 */
package app.api.verify;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyRequest {
    @SerializedName("method")
    private final String method;
    @SerializedName("params")
    private final VerifyParams params;

    public VerifyRequest(String code, String token) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(token, "token");
        this.method = "cards.verify";
        // The argument order flips here: this constructor takes the code first, but VerifyParams
        // takes the token first.
        this.params = new VerifyParams(token, code);
    }

    public final VerifyParams getParams() {
        return this.params;
    }
}
