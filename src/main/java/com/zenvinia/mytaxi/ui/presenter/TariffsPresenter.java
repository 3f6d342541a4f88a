/*
 * Declares a tariff presenter's operations: finding tariffs by id or alias, loading tariffs and
 * news, receiving ETAs, and reacting to clicks, popup dismissals and the express panel closing.
 */
package com.zenvinia.mytaxi.ui.presenter;

import com.google.gson.internal.LinkedTreeMap;
import com.zenvinia.mytaxi.api.TariffResult;
import com.zenvinia.mytaxi.model.Tariff;

public interface TariffsPresenter  {

    Tariff getTariffById(Long detailId);

    Tariff getTariffByAlias(String alias);

    void onTariffClicked(int tariffId, boolean animate);

    void initTariffs(boolean cacheFirst,TariffResult result);

    void setStatus(int status);

    void loadNews();

    void onTariffEtaUpdated(LinkedTreeMap<Long, Integer> etas);

    void onTariffPopupDismissed(Tariff tariff, boolean negative);

    void onExpressClosed();
}
