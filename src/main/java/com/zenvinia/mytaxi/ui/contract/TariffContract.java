/*
 * View side of tariff handling. It receives tariff results, loading state, availability and
 * description display, popups, update dialogs, ETA maps keyed by Long, tariff selection, URL
 * tariffs and news. Through OrderProvider it also exposes the order being assembled.
 */
package com.zenvinia.mytaxi.ui.contract;

import com.google.gson.internal.LinkedTreeMap;
import com.zenvinia.mytaxi.api.TariffResult;
import com.zenvinia.mytaxi.api.UpdateInfo;
import com.zenvinia.mytaxi.model.Ad;
import com.zenvinia.mytaxi.model.Tariff;

public interface TariffContract extends BaseContract, OrderProvider {
    void attachTariffs(TariffResult result);
    void onTariffsLoad();
    void showTariffNotAvailable(int activeTariffCode);
    void updateTariff();
    void showTariffDescription();
    void hideTariffDescription();
    void showTariffPopup(Tariff selected, boolean isShowMore);
    void showUpdateDialog(UpdateInfo updateInfo);
    void updateBubbleButton(boolean isVisible);
    void openStartActivity();
    void tariffsShowLoading();
    void tariffsHideLoading();
    void updateEtas(LinkedTreeMap<Long, Integer> etaMap);
    /**
     * The boolean lets the view tell a selection made from the nearby-taxi display apart from
     * other selections.
     */
    void setSelectedTariffItem(int itemId, boolean isFromNearTaxi);
    void showUrlTariff(Tariff tariff);
    void onNewsLoaded(Ad data);
}
