/*
 * Maps one row of the logs table through ORMLite. The library uses the no-argument constructor
 * when it reads rows, then fills each annotated field by its column name.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One logged server exchange: the address, the status code, the answer, the time and the request
 * body.
 */
@Keep
@DatabaseTable(tableName = "logs")
public class Log {
    /**
     * generatedId means the database assigns the id on insert. The five-argument constructor
     * leaves it 0 until the row is created.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;
    @DatabaseField(columnName = "url")
    private String url;
    /**
     * The status code and the date are stored as text, so any sorting on those columns compares
     * strings, not numbers or times.
     */
    @DatabaseField(columnName = "status_code")
    private String statusCode;
    @DatabaseField(columnName = "log_body")
    private String logBody;
    @DatabaseField(columnName = "date")
    private String date;
    @DatabaseField(columnName = "log_request")
    private String logRequest;

    public Log() {
    }

    public Log(String url, String statusCode, String logBody, String date, String logRequest) {
        this.url = url;
        this.statusCode = statusCode;
        this.logBody = logBody;
        this.date = date;
        this.logRequest = logRequest;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getLogBody() {
        return logBody;
    }

    public String getDate() {
        return date;
    }

    public String getLogRequest() {
        return logRequest;
    }
}
