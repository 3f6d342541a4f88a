package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Holds the id, etag and response strings. All start null and carry no JSON annotations. Stored
 * by ORMLite in the cache table, keyed by id (CacheDao's String key).
 */
@Keep
@DatabaseTable(tableName = "cache")
public final class Cache extends BaseModel {
    @DatabaseField(columnName = "etag")
    private String etag;
    @DatabaseField(columnName = "id", id = true)
    private String id;
    @DatabaseField(columnName = "response")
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
