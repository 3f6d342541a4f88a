package com.rd;

import app.holder.SessionHolder;
import od.AnimationController;
import pd.TariffNavigator;
import sd.IndicatorAttributes;
import ud.TariffStore;

public final class IndicatorController implements AnimationController.ValueUpdateListener {
    public IndicatorAttributes attributes;
    public SessionHolder animation;
    public IndicatorView view;

    public IndicatorController(IndicatorView indicatorView) {
        view = indicatorView;
        attributes = new IndicatorAttributes();
        TariffStore paint = getPaint();
        this.animation = new SessionHolder(paint, this);
    }

    /**
     * Creates the store on first call and returns the same instance after that. The constructor
     * relies on this so the SessionHolder and the attributes share one store.
     */
    public final TariffStore getPaint() {
        if (this.attributes.tariffStore == null) {
            this.attributes.tariffStore = new TariffStore();
        }

        return this.attributes.tariffStore;
    }

    /**
     * Stores the new value, then asks the view to redraw. The view must be a PageIndicatorView, or
     * the cast throws.
     */
    public final void onValueUpdated(TariffNavigator bounds) {
        attributes.animationState.value = bounds;

        if(view != null) {
            ((PageIndicatorView) view).invalidate();
        }
    }

    public interface IndicatorView {
    }
}
