package com.zenvinia.mytaxi.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.zenvinia.mytaxi.api.JsonResult;

/**
 * The "app-news" answer: the news item to show as an ad, absent when there is none.
 */
@Keep
public class Ad extends JsonResult {
    @Expose
    private News news;

    public News getNews() {
        return news;
    }
}
