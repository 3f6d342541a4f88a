/*
 * Token response body read by Gson: the annotated JSON keys fill the private fields, and the
 * getters are the only way to read them.
 */
package network.api;

import com.google.gson.annotations.SerializedName;

import dto.UserDto;

public final class AuthResponse {
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("id")
    private long userId;

    @SerializedName("client_info")
    private UserDto clientInfo;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final UserDto getClientInfo() {
        return this.clientInfo;
    }
}
