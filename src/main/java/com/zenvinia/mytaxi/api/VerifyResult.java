package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.model.User;

/**
 * The answer to a verified sign-in code: the access token, the client id and, for a rider whose
 * profile already exists, the stored profile.
 */
@Keep
public class VerifyResult extends JsonResult {
    @Expose
    private String accessToken;
    @Expose
    private Long id;
    @Expose
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    public Long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }
}
