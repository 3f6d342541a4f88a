/*
 * Holds a TariffStore and an IndicatorDrawer built from that same store. The constructor leaves
 * presenter null, and Callback offers a single onDone notification.
 */
package app.tariff.controller;

import navigation.TariffNavigator;

import store.TariffStore;

import indicator.draw.IndicatorDrawer;

public final class TariffController {

    public TariffNavigator presenter;

    public TariffStore store;
    public IndicatorDrawer viewModel;

    public TariffController(TariffStore store) {
        this.store = store;
        this.viewModel = new IndicatorDrawer(store);
    }

    public interface Callback {
        void onDone();
    }
}
