package com.gartavan.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows a picture from a web address.
 */
public class WebImageView extends AppCompatImageView {

    public WebImageView(Context context) {
        super(context);
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageUrl(String url) {
        setImageUrl(url, null);
    }

    /** Starts loading; the listener hears when the load has ended, well or not. */
    public void setImageUrl(String url, WebImageTask.OnCompleteListener listener) {
        new WebImageTask(this, url, listener).execute();
    }
}
