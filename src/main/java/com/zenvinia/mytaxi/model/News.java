/*
 * News item read from JSON, with a title, content, a language code and promo images in several
 * widths. resetImageSize picks one width variant and overwrites imageUrl with it, so getImageUrl
 * returns the chosen image afterwards.
 */
package com.zenvinia.mytaxi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Новость
 **/
public class News {
    @Expose
    private Long id;
    @SerializedName("lang")
    @Expose
    private String languageCode;
    @Expose
    private String title;
    @Expose
    private String content;
    @SerializedName("promo_image_url")
    @Expose
    private String imageUrl;
    @SerializedName("promo_image_url_480")
    @Expose
    private String imageUrl480;
    @SerializedName("promo_image_url_720")
    @Expose
    private String imageUrl720;
    @SerializedName("promo_image_url_800")
    @Expose
    private String imageUrl800;
    @SerializedName("promo_image_url_1080")
    @Expose
    private String imageUrl1080;

    public Long getId() {
        return id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Tries the 1080, 800 and 720 variants in that order, each only when the width reaches its
     * threshold and the URL exists, then falls back to 480; if none applies, imageUrl keeps its
     * value. For example, width 800 with no 800 variant fails the 1080 check on width and the 800
     * check on the missing URL, so 720 is used; width 500 can only get 480.
     */
    public void resetImageSize(int width) {
        if (width >= 960 && imageUrl1080 != null) {
            imageUrl = imageUrl1080;
        } else if (width >= 768 && imageUrl800 != null) {
            imageUrl = imageUrl800;
        } else if (width >= 640 && imageUrl720 != null) {
            imageUrl = imageUrl720;
        } else if (imageUrl480 != null) {
            imageUrl = imageUrl480;
        }
    }
}
