/*
 * Callback contract that reports a chosen tip together with its list position.
 */
package app.ui;

import app.tariff.Tip;

public interface TipSelectionListener {
    void onTipSelected(Tip tip, int position);
}
