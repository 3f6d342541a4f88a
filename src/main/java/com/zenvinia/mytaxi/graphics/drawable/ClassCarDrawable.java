/*
 * Slides one car image into view from the left and later out past the right edge. The car moves by
 * one frame every 30 ms on the Handler created with the drawable. animateEnter and animateExit
 * start two Runnable loops that share currentFrame and mIsEnterAnimation, and draw reads both to
 * place the car. An exit requested while the enter loop is still running is recorded and starts
 * right after the last enter frame. The completion listener fires once the exit frames are used
 * up.
 */
package com.zenvinia.mytaxi.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public class ClassCarDrawable extends Drawable {
    private Drawable mCar;
    /**
     * Fraction of the bounds width where the car's left edge stops after entering; the exit path
     * starts from that same point, so the two motions join without a jump.
     */
    private float carInside = 0.7f;
    private int currentFrame;
    private int enterFramesCount = 6;
    private int exitFramesCount = 7;
    Handler handler = new Handler();
    /**
     * mHasEnterAnimation stays true from animateEnter until the enter loop ends, which is how
     * animateExit knows to defer itself; mIsEnterAnimation chooses which offset formula draw uses.
     */
    private boolean mHasEnterAnimation;
    private boolean mHasExitPending;
    private boolean mIsEnterAnimation;
    private OnCompleteListener mOnCompleteListener;
    private Runnable enterLooper = new Runnable() {
        @Override
        public void run() {
            ClassCarDrawable.this.nextEnterFrame();
        }
    };
    private Runnable exitLooper = new Runnable() {
        @Override
        public void run() {
            ClassCarDrawable.this.nextExitFrame();
        }
    };

    public interface OnCompleteListener {
        void onComplete();
    }

    public ClassCarDrawable(Drawable car) {
        this.mCar = car;
        // Bounds are pinned to the intrinsic size at the origin, so draw only has to translate the
        // canvas to move the car.
        car.setBounds(0, 0, car.getIntrinsicWidth(), car.getIntrinsicHeight());
    }

    public void draw(Canvas canvas) {
        float offsetX;
        Rect bounds = getBounds();
        int carWidth = this.mCar.getIntrinsicWidth();
        int width = bounds.width();
        // Centres the car vertically within the bounds.
        float yPos = (bounds.height() - this.mCar.getIntrinsicHeight()) / 2.0f;
        if (this.mIsEnterAnimation) {
            // The left edge moves linearly from -carWidth to 0.7 of the width. With width 300, car
            // 60 and frame 3: 3*300*0.7/6 - 60 = 45. Frame 0 gives -60, fully left of the bounds.
            offsetX = ((((float) (this.currentFrame * width)) * this.carInside) / ((float) this.enterFramesCount)) - ((float) carWidth);
        } else {
            // Starts where entering ended and adds a fixed step per frame. With width 300 and car
            // 60: frame 0 gives 210 - 60 = 150, the same as enter frame 6. Each frame adds (60 +
            // 0.3*300)/6 = 25, so frame 6 puts the left edge at 300, just outside the bounds.
            offsetX = ((((float) width) * this.carInside) - ((float) carWidth)) + ((((float) carWidth) + ((1.0f - this.carInside) * ((float) width))) * ((float) this.currentFrame)) / ((float) this.enterFramesCount);
        }
        canvas.save();
        canvas.translate(offsetX, yPos);
        this.mCar.draw(canvas);
        canvas.restore();
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        return 1;
    }

    public void animateEnter(int delay) {
        this.mHasEnterAnimation = true;
        this.mIsEnterAnimation = true;
        this.currentFrame = 0;
        // The first enter frame runs after the given delay; later frames follow every 30 ms.
        this.handler.postDelayed(this.enterLooper, (long) delay);
    }

    public void animateExit(int delay, OnCompleteListener listener) {
        this.mOnCompleteListener = listener;
        // An exit requested during the enter loop only sets the pending flag; nextEnterFrame
        // starts it after the last enter frame.
        if (this.mHasEnterAnimation) {
            this.mHasExitPending = true;
            return;
        }
        this.currentFrame = 0;
        this.mIsEnterAnimation = false;
        this.handler.postDelayed(this.exitLooper, (long) delay);
    }

    private void nextEnterFrame() {
        // The loop continues while currentFrame <= enterFramesCount, so it invalidates seven
        // times, for frames 0 to 6, before falling through.
        if (this.currentFrame <= this.enterFramesCount) {
            invalidateSelf();
            this.currentFrame++;
            this.handler.postDelayed(this.enterLooper, 30);
            return;
        }
        this.mHasEnterAnimation = false;
        if (this.mHasExitPending) {
            this.mHasExitPending = false;
            this.currentFrame = 0;
            this.mIsEnterAnimation = false;
            // The exit is started by a direct call rather than a posted one, so the delay passed
            // to animateExit does not apply in this path.
            nextExitFrame();
        }
    }

    private void nextExitFrame() {
        if (this.currentFrame <= this.exitFramesCount) {
            invalidateSelf();
            this.currentFrame++;
            this.handler.postDelayed(this.exitLooper, 30);
        } else if (this.mOnCompleteListener != null) {
            this.mOnCompleteListener.onComplete();
        }
    }
}
