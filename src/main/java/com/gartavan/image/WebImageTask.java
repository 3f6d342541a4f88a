package com.gartavan.image;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads one image from the web into an ImageView and then tells the listener, if any, whether it
 * succeeded or not.
 */
public class WebImageTask {

    public interface OnCompleteListener {
        void onComplete();
    }

    private final ImageView view;
    private final String url;
    private final OnCompleteListener listener;

    public WebImageTask(ImageView view, String url, OnCompleteListener listener) {
        this.view = view;
        this.url = url;
        this.listener = listener;
    }

    public void execute() {
        Picasso.get().load(url).into(view, new Callback() {
            @Override
            public void onSuccess() {
                complete();
            }

            @Override
            public void onError(Exception e) {
                complete();
            }
        });
    }

    private void complete() {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
