package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

/**
 * One entry of a server list: an id and the text shown for it.
 */
@Keep
public class IdValuePair {
    @Expose
    private int id;
    @Expose
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
