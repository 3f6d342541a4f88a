package com.rd;

import com.rd.animation.AnimationManager;
import com.rd.animation.controller.ValueController;
import com.rd.animation.data.Value;
import com.rd.draw.DrawManager;
import com.rd.draw.data.Indicator;

public final class IndicatorController implements ValueController.UpdateListener {
    public DrawManager attributes;
    public AnimationManager animation;
    public IndicatorView view;

    public IndicatorController(IndicatorView indicatorView) {
        view = indicatorView;
        attributes = new DrawManager();
        Indicator paint = indicator();
        this.animation = new AnimationManager(paint, this);
    }

    /**
     * Creates the store on first call and returns the same instance after that. The constructor
     * relies on this so the AnimationManager and the attributes share one indicator.
     */
    public final Indicator indicator() {
        if (this.attributes.indicator == null) {
            this.attributes.indicator = new Indicator();
        }

        return this.attributes.indicator;
    }

    /**
     * Stores the new value, then asks the view to redraw. The view must be a PageIndicatorView, or
     * the cast throws.
     */
    public final void onValueUpdated(Value bounds) {
        attributes.drawController.value = bounds;

        if(view != null) {
            ((PageIndicatorView) view).invalidate();
        }
    }

    public interface IndicatorView {
    }
}
