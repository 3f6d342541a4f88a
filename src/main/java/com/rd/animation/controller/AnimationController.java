/*
 * Starts a drop between the old and new selected dots when the type is DROP. Otherwise it reports
 * one null value so the view draws its still state. A running animation is ended first, so only
 * the newest selection animates.
 */
package com.rd.animation.controller;

import com.rd.animation.type.AnimationType;
import com.rd.animation.type.BaseAnimation;
import com.rd.animation.type.DropAnimation;
import com.rd.draw.controller.DrawController;
import com.rd.draw.data.Indicator;

/** Runs the animation that the indicator's type asks for when the selection moves. */
public class AnimationController {
    public BaseAnimation runningAnimation;
    private final Indicator indicator;
    private final ValueController.UpdateListener listener;

    public AnimationController(Indicator indicator, ValueController.UpdateListener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }

    public void animate(int paddingLeft, int paddingTop) {
        end();
        // An unchanged position skips the drop and takes the null update.
        if (indicator.animationType == AnimationType.DROP && indicator.lastSelectedPosition != indicator.selectedPosition) {
            DropAnimation drop = new DropAnimation(listener);
            drop.animationDuration = indicator.animationDuration;
            // This is the dots' centre line, two radii below the top padding as in DrawController.
            // The drop also gets a point one radius above it, so radius 12 with no padding gives
            // 24 and 12.
            int cy = paddingTop + indicator.radius * 2;
            drop.updateValues(DrawController.coordinate(indicator, indicator.lastSelectedPosition, paddingLeft),
                    DrawController.coordinate(indicator, indicator.selectedPosition, paddingLeft),
                    cy, cy - indicator.radius, indicator.radius);
            runningAnimation = drop;
            drop.start();
        } else if (listener != null) {
            listener.onValueUpdated(null);
        }
    }

    public void end() {
        if (runningAnimation != null) {
            runningAnimation.end();
        }
    }
}
