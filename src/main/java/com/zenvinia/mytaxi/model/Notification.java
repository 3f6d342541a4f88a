/*
 * Gson reads a notification from server JSON and ORMLite stores it in the notifications table. The
 * eight @Expose fields are named the same in JSON and in the table. oneSignal and osNotificationId
 * have no JSON annotations and exist only as columns, set locally through the constructor or
 * setters. The no-argument constructor serves both libraries, so the oneSignal default applies to
 * parsed and loaded objects alike.
 */
package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A news item or push message shown in the notifications list. read is 1 once opened; date holds
 * the time as text.
 */
@Keep
@DatabaseTable(tableName = "notifications")
public class Notification extends BaseModel {
    /**
     * id = true makes the server's id the primary key. A second notification with the same id
     * therefore maps to the same row instead of adding one.
     */
    @Expose
    @SerializedName("id")
    @DatabaseField(columnName = "id", id = true)
    private int id;
    @Expose
    @SerializedName("body")
    @DatabaseField(columnName = "body")
    private String body;
    @Expose
    @SerializedName("url")
    @DatabaseField(columnName = "url")
    private String url;
    @Expose
    @SerializedName("date")
    @DatabaseField(columnName = "date")
    private String date;
    /**
     * Boxed, so an absent read value stays null, which is distinct from 0.
     */
    @Expose
    @SerializedName("read")
    @DatabaseField(columnName = "read")
    private Integer read;
    @Expose
    @SerializedName("preview")
    @DatabaseField(columnName = "preview")
    private String preview;
    @Expose
    @SerializedName("title")
    @DatabaseField(columnName = "title")
    private String title;
    @Expose
    @SerializedName("image")
    @DatabaseField(columnName = "image")
    private String image;
    /**
     * Defaults to FALSE for objects built by the no-argument constructor. The full constructor and
     * the setter still accept null.
     */
    @DatabaseField(columnName = "one_signal")
    public Boolean oneSignal = Boolean.FALSE;
    @DatabaseField(columnName = "os_notification_id")
    private String osNotificationId;

    public Notification() {
    }

    /**
     * Copies all ten values as given, with no defaults, so a null oneSignal stays null.
     */
    public Notification(int id, String body, String url, String date, Integer read, String preview,
                        String title, String image, Boolean oneSignal, String osNotificationId) {
        this.id = id;
        this.body = body;
        this.url = url;
        this.date = date;
        this.read = read;
        this.preview = preview;
        this.title = title;
        this.image = image;
        this.oneSignal = oneSignal;
        this.osNotificationId = osNotificationId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOsNotificationId() {
        return osNotificationId;
    }

    public void setOsNotificationId(String osNotificationId) {
        this.osNotificationId = osNotificationId;
    }

    /**
     * Returns the boxed value. Using it directly in a condition throws NullPointerException on
     * unboxing if null was stored.
     */
    public Boolean isOneSignal() {
        return oneSignal;
    }

    public void setOneSignal(Boolean oneSignal) {
        this.oneSignal = oneSignal;
    }
}
