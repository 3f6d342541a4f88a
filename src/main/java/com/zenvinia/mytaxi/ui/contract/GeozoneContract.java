package com.zenvinia.mytaxi.ui.contract;

import com.zenvinia.mytaxi.api.TariffResult;
import com.zenvinia.mytaxi.model.Tariff;
import com.zenvinia.mytaxi.model.map.AbstractMap;

import java.util.List;

/**
 * View side of GeozonePresenter. Before each tariff load, the presenter calls
 * hideTariffDescription, tariffsShowLoading and updateBubbleButton(false). On a result it calls
 * prepareTariffs, onTariffsAvailable and tariffsHideLoading, then onGeozoneReady, and getGoogleMap
 * supplies the camera position for delayed checks.
 */
public interface GeozoneContract extends BaseContract{
    void onGeozoneReady();
    void updateBubbleButton(boolean isVisible);
    void restartStartActivity();
    void showTariffNotAvailable(int activeTariffCode);
    void hideTariffDescription();
    AbstractMap getGoogleMap();
    void prepareTariffs(List<Tariff> items);
    void tariffsHideLoading();
    void tariffsShowLoading();
    void showRetryDialog();
    void onTariffsAvailable(TariffResult result);
    void logout();
    void onRetrying();
    boolean isActive();

    void dispatchEvent(int id);

    void setTariffsStatus(int tariffsStatus);

}
