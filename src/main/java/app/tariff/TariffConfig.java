/*
 * Pairs an optional Tariff with two mutable integers. The no-argument constructor marks the unset
 * state as index -1, offset -100 and no tariff.
 */
package app.tariff;

import uz.mytaxi.core.model.Tariff;

public final class TariffConfig {
    public int index;
    public int offset;
    public final Tariff tariff;

    public TariffConfig() {
        this(-1, -100, null);
    }

    public TariffConfig(int index, int offset, Tariff tariff) {
        this.index = index;
        this.offset = offset;
        this.tariff = tariff;
    }
}
