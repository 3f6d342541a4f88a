/*
 * Builds the AnimationController for an Indicator and hands it the listener that receives each
 * frame.
 */
package com.rd.animation;

import com.rd.animation.controller.AnimationController;
import com.rd.animation.controller.ValueController;
import com.rd.draw.data.Indicator;

public class AnimationManager {
    public AnimationController animationController;

    public AnimationManager(Indicator indicator, ValueController.UpdateListener listener) {
        this.animationController = new AnimationController(indicator, listener);
    }
}
