/*
 * Gson-mapped response carrying an authentication token from "auth_token" and a client id from
 * "client_id"; each is null when absent.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GetAuthTokenResult {

    @SerializedName("auth_token")
    public String authToken;
    @SerializedName("client_id")
    public String clientId;

    public String getAuthToken() {
        return authToken;
    }

    public String getClientId() {
        return clientId;
    }
}
