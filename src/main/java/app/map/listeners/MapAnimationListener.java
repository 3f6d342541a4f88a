/*
 * Relays an animator's start and end to the map's listeners: start sends state 3 to startListener
 * and end calls moveEndListener.onUpdate, each after its AnimatorListenerDefaults hook and only
 * when that field is set. Both fields are read at callback time, so changes made on the map after
 * construction apply.
 */
package app.map.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;

import animsupport.AnimatorListenerDefaults;


import camera.MapUpdateListener;
import maps.MapPresenter;

import uz.mytaxi.map.mapbox.MapboxMapImpl;

public final class MapAnimationListener implements Animator.AnimatorListener {
    public MapAnimationListener(MapboxMapImpl map) {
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
        // A startListener set after the animation began is not notified for that run, because it
        // is checked only here.
        if (this.map.startListener != null) {
            MapPresenter startListener = this.map.startListener;
            startListener.onStateChanged(3);
        }

    }

    public final MapboxMapImpl map;

}
