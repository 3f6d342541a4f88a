/*
 * Forwards an animator's start and end to the MapboxMapImpl: on start, startListener gets state 3,
 * and on end, moveEndListener.onUpdate runs. Each call comes after the matching
 * AnimatorListenerDefaults hook and is skipped while its field is null. The fields are read on
 * each callback rather than stored here.
 */
package app.map.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;

import animsupport.AnimatorListenerDefaults;


import camera.MapUpdateListener;
import maps.MapPresenter;

import uz.mytaxi.map.mapbox.MapboxMapImpl;

public final class MoveAnimationListener implements Animator.AnimatorListener {
    public MoveAnimationListener(MapboxMapImpl map) {
        this.map = map;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        AnimatorListenerDefaults.onCancel(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        AnimatorListenerDefaults.onRepeat(animator);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        AnimatorListenerDefaults.onEnd(animator);
        if (this.map.moveEndListener != null) {
            MapUpdateListener endListener = this.map.moveEndListener;
            endListener.onUpdate();
        }

    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        AnimatorListenerDefaults.onStart(animator);
        // The state value 3 goes through unchanged. Null-checking the field on each call lets the
        // map clear the listener between animations.
        if (this.map.startListener != null) {
            MapPresenter startListener = this.map.startListener;
            startListener.onStateChanged(3);
        }

    }

    public final MapboxMapImpl map;

}
