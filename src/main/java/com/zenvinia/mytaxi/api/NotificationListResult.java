/*
 * Result that carries a list of notifications from the exposed "news" field. getNews returns null
 * when the key was absent, not an empty list.
 */
package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.model.Notification;

import java.util.List;

@Keep
public final class NotificationListResult extends JsonResult {
    @Expose
    private List<Notification> news;

    public final List<Notification> getNews() {
        return this.news;
    }

    public final void setNews(List<Notification> list) {
        this.news = list;
    }
}
