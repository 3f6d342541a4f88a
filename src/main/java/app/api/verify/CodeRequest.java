/*
 * Builds the JSON body that asks for a verification code, which Gson writes as method
 * "cards.get_verify_code" plus params.
 */
package app.api.verify;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CodeRequest {
    @SerializedName("method")
    private final String method;
    @SerializedName("params")
    private final VerifyParams params;

    public CodeRequest(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.method = "cards.get_verify_code";
        // The code is null here, and with Gson's default settings a null field is left out of the
        // output.
        this.params = new VerifyParams(token, (String) null);
    }

    public final VerifyParams getParams() {
        return this.params;
    }
}
