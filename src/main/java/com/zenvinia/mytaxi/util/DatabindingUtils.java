/*
 * Binding adapter that lets layouts pass a drawable resource id to android:src through
 * setImageResource.
 */
package com.zenvinia.mytaxi.util;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

public class DatabindingUtils {

    @BindingAdapter("android:src")
    public static void setImageViewResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }


}
