/*
 * Response whose list key holds Comment objects; getList returns null when the key is absent.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.model.Comment;

import java.util.List;

public class CommentResult {
    @Expose
    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }
}
