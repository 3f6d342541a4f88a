/*
 * Draws five translucent rings that grow outward from the centre of the bounds, with a radar
 * drawable rotated about that centre on top. start runs one tick, and each tick moves the ring
 * phase and rotation forward, invalidates, and schedules itself again through scheduleSelf 15 ms
 * later. The chain continues until stop unschedules it. Ring spacing and fading come only from the
 * bounds width.
 */
package com.zenvinia.mytaxi.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class PulseHaloDrawable extends Drawable implements Runnable {
    private int mMaxAlpha = 128;
    private int mMinAlpha = 0;
    private Paint mPaint = new Paint();
    private int mPhase = 0;
    private Drawable mRadar;
    private float mRotation = 0.0f;
    /**
     * Guards start so repeated calls do not begin a second scheduling chain.
     */
    private boolean mRunning = false;

    public PulseHaloDrawable(Drawable radar) {
        this.mPaint.setColor(16777215);
        this.mPaint.setDither(true);
        this.mPaint.setAntiAlias(true);
        this.mRadar = radar;
    }

    public void draw(Canvas canvas) {
        int bounds = getBounds().width();
        // Example with width 600: steps 100 and circleRadius 300. With phase 50, the rings sit at
        // 50, 150, 250, 350 and 450. Ring 150 gets alpha 128 - 128*150/300 = 64. Ring 350 computes
        // a negative alpha, which is clamped to 0, and its radius is capped at 300, so rings past
        // the edge are invisible.
        int steps = bounds / 6;
        int circleRadius = bounds / 2;
        for (int i = 0; i <= 4; i++) {
            // Wrapping the phase to one step lets ring i move into ring i-1's old position, so the
            // outward pulse loops without a jump.
            this.mPhase %= steps;
            int pos = (steps * i) + this.mPhase;
            int alpha = Math.max(this.mMaxAlpha - (((this.mMaxAlpha - this.mMinAlpha) * pos) / circleRadius), 0);
            int radius = Math.min(pos, circleRadius);
            this.mPaint.setAlpha(alpha);
            canvas.drawCircle((float) circleRadius, (float) circleRadius, (float) radius, this.mPaint);
        }
        canvas.rotate(this.mRotation, (float) circleRadius, (float) circleRadius);
        this.mRadar.draw(canvas);
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void start() {
        if (!this.mRunning) {
            run();
        }
        this.mRunning = true;
    }

    public void stop() {
        unscheduleSelf(this);
        this.mRunning = false;
    }

    public void run() {
        nextPhase();
    }

    private void nextPhase() {
        // The cast truncates, so the phase grows by exactly 1 per tick, for example 4 becomes 5.
        this.mPhase = (int) (((double) this.mPhase) + 1.5d);
        this.mRotation += 2.0f;
        // Rotation goes up 2 degrees per tick and wraps at 720.
        this.mRotation %= 720.0f;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + 15);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.setBounds(bounds);
        if (this.mRadar != null) {
            // The radar is given the halo's own bounds, so it is drawn over the same area the
            // rings fill.
            this.mRadar.setBounds(bounds);
        }
    }
}
