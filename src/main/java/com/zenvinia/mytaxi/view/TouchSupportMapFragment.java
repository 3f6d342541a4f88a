/*
 * Puts the map fragment's content view inside a FrameLayout that sees every touch first, passes it
 * to an optional listener, and turns a one-finger double tap into a one-step zoom-in. onCreateView
 * builds the wrapper around the inner view and hands the wrapper to the framework, while getView
 * still returns the inner map view. The wrapper asks for the map on construction and keeps it once
 * onMapReady delivers it.
 */
package com.zenvinia.mytaxi.view;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.GestureDetectorCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public class TouchSupportMapFragment extends SupportMapFragment {
    public TouchableWrapper mTouchView;
    public View mOriginalContentView;

    private ConsumingTouchListener mListener;

    public interface ConsumingTouchListener {
        boolean onTouch(MotionEvent event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstance);

        mTouchView = new TouchableWrapper(getActivity());
        mTouchView.addView(mOriginalContentView);

        return mTouchView;
    }

    /**
     * Returns the inner view rather than the wrapper that onCreateView returned, and stays null
     * until onCreateView has run.
     */
    @Override
    public View getView() {
        return mOriginalContentView;
    }

    /**
     * The listener's boolean result is ignored by dispatchTouchEvent, so it can observe events but
     * never stop them reaching the map.
     */
    public void setNonConsumingTouchListener(ConsumingTouchListener listener) {
        this.mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout implements OnMapReadyCallback {
        GoogleMap map;
        GestureDetectorCompat gestureDetectorCompat;

        long lastTouch = 0;
        long lastDoubleTouch = 0;

        boolean needZoomIn = false;

        public TouchableWrapper(Context context) {
            super(context);
            getMapAsync(this);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (mListener != null) mListener.onTouch(event);

            // A second single-finger down within the double-tap timeout arms the zoom: with a
            // first down at 1000 ms, a second at 1200 ms and a 300 ms timeout, 200 < 300 sets the
            // flag.
            if (event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1) {
                if (SystemClock.uptimeMillis() - lastTouch < ViewConfiguration.getDoubleTapTimeout()) {
                    needZoomIn = true;
                    lastDoubleTouch = SystemClock.uptimeMillis();
                }
                lastTouch = SystemClock.uptimeMillis();
            }

            if (event.getAction() == MotionEvent.ACTION_UP && event.getPointerCount() == 1 && needZoomIn) {
                needZoomIn = false;
                // The up must come within 300 ms of the second down; returning true then keeps
                // that up from reaching the map.
                if (SystemClock.uptimeMillis() - lastDoubleTouch < 300) {
                    zoomIn();
                    return true;
                }
            }

            // A second finger cancels any armed zoom and clears lastTouch, so the next single tap
            // starts a fresh pair.
            if (event.getPointerCount() == 2) {
                needZoomIn = false;
                lastTouch = 0;
            }

            return super.dispatchTouchEvent(event);
        }

        private void zoomIn() {
            map.animateCamera(CameraUpdateFactory.zoomIn());
        }

        @Override
        public void onMapReady(GoogleMap googleMap) {
            map = googleMap;
        }
    }
}
