/*
 * Orders Tariff objects by ascending total price using compareValues, which places a null price
 * before any non-null one.
 */
package app.ui;

import java.util.Comparator;

import uz.mytaxi.core.model.Tariff;

public final class TariffPriceComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Tariff) first).getTotalPrice(), ((Tariff) second).getTotalPrice());
    }
}
