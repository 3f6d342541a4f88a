package ui;

import app.tariff.Tip;
import app.ui.TipSelectionListener;

/**
 * The tip row's events: a tip chosen (as TipSelectionListener), the custom entry tapped, a custom
 * tip added to the row, and a tip long-pressed.
 */
public interface TipListener extends TipSelectionListener {
    void onCustomTipClick();

    void onTipAdded(Tip tip, int position);

    void onTipLongSelected(Tip tip, int position);
}
