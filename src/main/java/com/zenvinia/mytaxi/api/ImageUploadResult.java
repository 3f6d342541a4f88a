package com.zenvinia.mytaxi.api;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

/**
 * The answer to a profile photo upload: the address of the stored image.
 */
@Keep
public class ImageUploadResult extends JsonResult {
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
