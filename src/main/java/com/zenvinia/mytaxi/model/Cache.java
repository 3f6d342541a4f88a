package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

/**
 * Holds the id, etag and response strings. All start null and carry no JSON annotations.
 */
@Keep
public final class Cache extends BaseModel {
    private String etag;
    private String id;
    private String response;

    public final String getEtag() {
        return this.etag;
    }

    public final String getId() {
        return this.id;
    }

    public final String getResponse() {
        return this.response;
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setResponse(String response) {
        this.response = response;
    }
}
