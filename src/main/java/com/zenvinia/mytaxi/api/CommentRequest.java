/*
 * Request body wrapping a single comment string, which is the only field sent.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;

public class CommentRequest {
    @Expose
    private String comment;

    public CommentRequest(String comment) {
        this.comment = comment;
    }
}
