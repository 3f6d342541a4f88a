/*
 * Pairs a response body, which may be null, with an ActionResponse log that must be present, and
 * bases equals, hashCode and toString on both fields.
 */
package response;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;


public final class UpdatePhoneNumberResponse {
    public ResponseBody response;
    public ActionResponse log;

    public UpdatePhoneNumberResponse() {
        // The no-argument form starts with no body and a fresh ActionResponse, so log is non-null
        // from the start.
        this(null, new ActionResponse());
    }

    public UpdatePhoneNumberResponse(ResponseBody response, ActionResponse log) {
        Intrinsics.checkNotNullParameter(log, "log");
        this.response = response;
        this.log = log;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdatePhoneNumberResponse)) return false;
        UpdatePhoneNumberResponse obj = (UpdatePhoneNumberResponse) other;
        if (!Intrinsics.areEqual(this.response, obj.response)) return false;
        return Intrinsics.areEqual(this.log, obj.log);
    }

    public final int hashCode() {
        int result = (this.response == null ? 0 : this.response.hashCode()) * 31;
        // log is read without a null test, so it must stay non-null even though the field is
        // public. Example: a null response and a log hash of 7 give 0 * 31 + 7 = 7.
        return log.hashCode() + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UpdatePhoneNumberResponse(response=");
        sb.append(this.response);
        sb.append(", log=");
        sb.append(this.log);
        sb.append(')');
        return sb.toString();
    }
}
