package ke;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of a failed debt payment: its type, which the error messages are looked up
 * by, and the server's own message.
 */
@Keep
public class ErrorResponse {
    @SerializedName("type")
    public String type;

    @SerializedName("message")
    public String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
