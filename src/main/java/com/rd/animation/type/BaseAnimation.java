/*
 * Gives each indicator animation a listener, a duration and one Animator. start and end act only
 * on that Animator, and do nothing when it is null or already in the requested state.
 */
package com.rd.animation.type;

import android.animation.Animator;

import com.rd.animation.controller.ValueController;

/** One indicator animation: builds its animator once and reports frames to the listener. */
public abstract class BaseAnimation {
    public static final int DEFAULT_ANIMATION_TIME = 350;

    public long animationDuration = DEFAULT_ANIMATION_TIME;
    public ValueController.UpdateListener listener;
    public Animator animator;

    public BaseAnimation(ValueController.UpdateListener listener) {
        this.listener = listener;
        // createAnimator runs inside this constructor, before a subclass's own field initialisers
        // have run.
        this.animator = createAnimator();
    }

    public abstract Animator createAnimator();

    public void start() {
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public void end() {
        if (animator != null && animator.isStarted()) {
            animator.end();
        }
    }
}
