/*
 * Drives a drop-shaped indicator animation. Width changes over the full inherited
 * animationDuration. In the first half, height rises and radius shrinks to about two thirds; in
 * the second half, height and radius return to their starting values. Every child animator writes
 * into the one shared DropAnimationValue and pushes it to the listener, which is cast to
 * IndicatorController. updateValues must run before the inherited animator is started, because
 * that is where the AnimatorSet and its children are built.
 */
package com.rd.animation.type;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rd.IndicatorController;
import com.rd.animation.controller.ValueController;
import com.rd.animation.data.type.DropAnimationValue;

public final class DropAnimation extends BaseAnimation {
    public DropAnimationValue animationValue;
    public int widthStart;
    public int heightEnd;
    public int heightStart;
    public  int widthEnd;
    public int radius;

    public DropAnimation(ValueController.UpdateListener listener) {
        super(listener);
        animationValue = new DropAnimationValue();
    }

    public final void updateValues(int widthStart, int widthEnd, int heightStart, int heightEnd, int radius) {
        // If all five inputs match the last call, the existing AnimatorSet is kept as it is. For
        // example, calling twice with (10, 40, 10, 20, 12) builds the set only once.
        boolean changed = this.widthStart != widthStart ||
                this.widthEnd != widthEnd ||
                this.heightStart != heightStart ||
                this.heightEnd != heightEnd ||
                this.radius != radius;

        if (!changed) {
            return;
        }

        // A fresh AnimatorSet replaces the old one, so child animators from earlier inputs are not
        // carried into the new sequence.
        animator = createAnimator();
        this.widthStart = widthStart;
        this.widthEnd = widthEnd;
        this.heightStart = heightStart;
        this.heightEnd = heightEnd;
        this.radius = radius;

        // The cast truncates, so radius 12 gives 8 and radius 10 gives 6.
        int intermediateRadius = (int) (radius / 1.5);
        long widthDuration = animationDuration;
        // This uses long division, so a duration of 350 gives 175 for each height and radius leg.
        // The two legs together then match the width animation's length.
        long heightDuration = animationDuration / 2;

        ValueAnimator widthAnimation = createValueAnimator(widthStart, widthEnd, widthDuration, AnimationType.Width);
        ValueAnimator heightAnimationUp = createValueAnimator(heightStart, heightEnd, heightDuration, AnimationType.Height);
        ValueAnimator radiusAnimationUp = createValueAnimator(radius, intermediateRadius, heightDuration, AnimationType.Radius);

        ValueAnimator heightAnimationDown = createValueAnimator(heightEnd, heightStart, heightDuration, AnimationType.Height);
        ValueAnimator radiusAnimationDown = createValueAnimator(intermediateRadius, radius, heightDuration, AnimationType.Radius);

        ((AnimatorSet) animator).play(heightAnimationUp).with(radiusAnimationUp).with(widthAnimation)
                .before(heightAnimationDown).before(radiusAnimationDown);

    }

    @Override
    public final Animator createAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    public enum  AnimationType {Width, Height, Radius}

    /**
     * Builds one int animator whose updates set only the field chosen by animationType. It then
     * passes the whole shared value object to the listener, so each update carries the latest
     * width, height and radius together.
     */
    public final ValueAnimator createValueAnimator(int from, int to, long dur, final AnimationType animationType) {
        ValueAnimator animation = ValueAnimator.ofInt(from, to);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(dur);

        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                switch (animationType) {
                    case Height:
                        animationValue.height = value;
                        break;

                    case Width:
                        animationValue.width = value;
                        break;

                    case Radius:
                        animationValue.radius = value;
                        break;
                }

                // The listener is cast to IndicatorController, so any other UpdateListener type
                // here would throw ClassCastException.
                if (listener != null) {
                    ((IndicatorController) listener).onValueUpdated(animationValue);
                }
            }
        });

        return animation;
    }
}
