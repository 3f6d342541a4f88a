/*
 * Holds the tariff list for the tariff picker and drives its view. Results arrive through
 * onTariffsAvailable, which stores them and runs initTariffs to attach them, pick a selectable
 * tariff and copy it into the view's order info. Click, popup-dismiss and express-close handlers
 * later move the selection by list position, and onCreate replays the stored result when the view
 * is rebuilt. ETA maps, update info and news are loaded through StatisticsManager, and most view
 * calls are guarded because answers can come after the view is gone.
 */
package com.zenvinia.mytaxi.ui.interactor;

import com.gartavan.net.LoaderCallback;
import com.gartavan.util.Preferences;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.zenvinia.mytaxi.api.TariffResult;
import com.zenvinia.mytaxi.api.UpdateInfo;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.manager.LogManager;
import com.zenvinia.mytaxi.manager.StatisticsManager;
import com.zenvinia.mytaxi.model.Ad;
import com.zenvinia.mytaxi.model.Tariff;
import com.zenvinia.mytaxi.ui.contract.TariffContract;
import com.zenvinia.mytaxi.ui.presenter.BasePresenter;
import com.zenvinia.mytaxi.ui.presenter.TariffsPresenter;
import com.zenvinia.mytaxi.util.Global;
import com.zenvinia.mytaxi.util.ImageUtils;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TariffsPresenterImpl extends BasePresenter<TariffContract> implements TariffsPresenter {

    /**
     * Status codes: READY is stored once onTariffsAvailable has run, and NOT_SUPPORTED_GEOZONE is
     * also passed to the view when a result has no tariffs.
     */
    public static final int READY = 3;
    public static final int NOT_SUPPORTED_GEOZONE = 1;
    public static final int ERROR_ON_LOADING = 2;
    /**
     * Time in milliseconds compared by isShowingAfter6Hours; while it stays 0 the six-hour test
     * always passes.
     */
    public long newsLastShow;
    public List<Tariff> tariffs;
    public int status;
    Preferences preferences;
    ImageUtils imageUtils = new ImageUtils(App.Companion.getContext());
    @Inject
    LogManager mLogManager;
    /**
     * Last ETA map given to updateEtas, kept so updateLastEtas can push it again; null until the
     * first update.
     */
    private LinkedTreeMap<Long, Integer> classEta;
    public TariffResult stats;
    StatisticsManager statisticsManager;


    /**
     * inject fills mLogManager through members injection, which the update-info callback needs for
     * logging.
     */
    public TariffsPresenterImpl(StatisticsManager statisticsManager, Preferences preferences) {
        App.Companion.getContext().inject(this);
        this.statisticsManager = statisticsManager;
        this.preferences = preferences;
    }

    /**
     * Linear scan returning the first tariff whose id equals the given one; a null id or a null
     * list gives null.
     */
    @Override
    public Tariff getTariffById(Long id) {
        if (tariffs != null) {
            for (Tariff tariff : tariffs) {
                if (id != null && id.equals(tariff.getId()))
                    return tariff;
            }
        }
        return null;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public Tariff getTariffByAlias(String alias) {
        if (tariffs != null && alias != null) {
            for (Tariff tariff : tariffs) {
                if (alias.equals(tariff.getAlias()))
                    return tariff;
            }
        }
        return null;
    }

    /**
     * Pre-caches the two pin images and the car image of each tariff, and saves the url of the
     * tariff aliased express under the express_url preference; if several carry that alias, the
     * last one wins.
     */
    public void prepareTariffs(List<Tariff> tariffs) {
        if (tariffs != null)
            for (Tariff tariff : tariffs) {
                String pin = tariff.getPinDefault();
                String pinSelected = tariff.getPinBusy();
                String carImage = tariff.getCarImage();
                imageUtils.cacheImage(pin, pinSelected, carImage);
                final String alias = tariff.getAlias();
                if ("express".equals(alias)) {
                    preferences.save("express_url", tariff.getUrl());
                }
            }
    }

    /**
     * status becomes READY even when initTariffs returned early for lack of a view; onCreate later
     * replays the stored result.
     */
    public void onTariffsAvailable(TariffResult tariffs) {
        this.tariffs = tariffs.getItems();

        stats=tariffs;

        initTariffs(false, tariffs);
        status = READY;
    }

    /**
     * News is fetched only when newsLastShow is over six hours old, while update info is requested
     * on every call.
     */
    @Override
    public void loadNews() {
        if (isShowingAfter6Hours(newsLastShow))
            performLoadNews();
        statisticsManager.loadUpdateInfo(new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
                Gson gson = new Gson();
                // On success the view, if still attached, shows the update dialog, and the request
                // url, status code and Gson-serialized body go to the log manager. On an error
                // response the error body text is logged instead, and an IOException while reading
                // it is only printed. A transport failure is ignored.
                if (response.isSuccessful()) {
                    final UpdateInfo updateInfo = response.body();
                    if (TariffsPresenterImpl.this.getView() != null)
                        TariffsPresenterImpl.this.getView().showUpdateDialog(updateInfo);

                    mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()),
                            gson.toJson(response.body()), response.raw().request().body());
                } else {
                    try {
                        if (response.errorBody() != null) {
                            mLogManager.processLogs(response.raw().request().url().toString(), String.valueOf(response.code()),
                                    gson.toJson(response.errorBody().string()), response.raw().request().body());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {

            }
        });

    }

    private void performLoadNews() {
        statisticsManager.loadNews(new LoaderCallback() {
            @Override
            public void onComplete(Object result, boolean isCache) {
                // The result is only used while the presenter is active, and it is cast to Ad, so
                // the loader must deliver that type.
                if (isActive()) {
                    Ad ad = (Ad) result;
                    TariffsPresenterImpl.this.getView().onNewsLoaded(ad);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public boolean isShowingAfter6Hours(long lastTimeShowing) {
        // 21,600,000 ms is 6 × 60 × 60 × 1000; a value set 7 hours ago gives 25,200,000 and
        // passes, while one set 5 hours ago does not.
        return (System.currentTimeMillis() - lastTimeShowing) > 21600000L; //show not more often than every 6 hours
    }

    protected Global global() {
        return Global.getInstance();
    }

    public void updateEtas(LinkedTreeMap<Long, Integer> classEta) {
        this.classEta = classEta;
        onTariffEtaUpdated(classEta);
    }

    public void updateLastEtas() {
        onTariffEtaUpdated(classEta);
    }



    @Override
    public void initTariffs(boolean showPopup, TariffResult results) {
        // Without a view nothing happens, so a result arriving early is shown only when onCreate
        // replays it.
        if (getView() == null)
            return;
        checkUpdateInfo();

        List<Tariff> tariffs=results.getItems();
        if (tariffs != null && tariffs.size() > 0) {

            getView().attachTariffs(results);
            getView().tariffsHideLoading();
            getView().onTariffsLoad();

            Tariff selectedTariff = null;

            if (getView() != null && getView().getOrderInfo() != null) {
                selectedTariff = getView().getOrderInfo().getTariff();
            }

            int tariffPosition = 0;

            if (selectedTariff != null) {
                for (int position = 0; position < tariffs.size(); position++) {
                    Tariff tariff = tariffs.get(position);
                    // && binds before ||, so a tariff is skipped when it is soon without a popup
                    // or is not_active; a soon tariff with a popup stays selectable.
                    boolean isSoonTariff = "soon".equals(tariff.getState()) && tariff.getPopup() == null || "not_active".equals(tariff.getState());


                    if (selectedTariff.equals(tariff) && !isSoonTariff) {
                        tariffPosition = position;
                        break;
                    }
                }
            }

            // Position 0 means either no match or a match at the head, so the first selectable
            // tariff is searched again. Example: with [A soon without popup, B, C] and the order
            // holding A, the first loop skips A and this loop picks B at 1. If no tariff is
            // selectable, position 0 stays.
            if (tariffPosition == 0) {
                for (int i = 0; i < tariffs.size(); i++) {
                    Tariff tariff = tariffs.get(i);
                    boolean isSoonTariff = "soon".equals(tariff.getState()) && tariff.getPopup() == null || "not_active".equals(tariff.getState());
                    if (!isSoonTariff) {
                        tariffPosition = i;
                        break;
                    }
                }
            }
            getView().setSelectedTariffItem(tariffPosition, true);

            selectedTariff = tariffs.get(tariffPosition);

            if (getView() != null && getView().getOrderInfo() != null) {
                getView().getOrderInfo().setTariff(selectedTariff);
            }

            // The popup is shown only when asked for, which onCreate does and onTariffsAvailable
            // does not.
            if (selectedTariff.getPopup() != null && showPopup) {
                getView().showTariffPopup(selectedTariff, false);
            }

            getView().updateBubbleButton(true);
        } else {
            // A null or empty item list is reported as an unsupported geozone.
            getView().showTariffNotAvailable(NOT_SUPPORTED_GEOZONE);
        }

    }

    @Override
    public void onTariffClicked(int position, boolean openTarrifInBrowser) {
        // The position indexes the stored tariffs list, so it must match the order the view was
        // given.
        final Tariff current = tariffs.get(position);
        if (getView() != null) {
            // A popup takes priority over opening the url. The order's tariff changes only for an
            // active tariff without a url, so clicking a url tariff leaves the ordered tariff as
            // it was.
            if (openTarrifInBrowser && current.getPopup() != null) {
                getView().showTariffPopup(current, true);
            } else if (current.getUrl() != null && !current.getState().equals("soon") && !current.getState().equals("not_active")) {
                getView().showUrlTariff(current);
            }
            if (current.isActive() && current.getUrl() == null && getView().getOrderInfo() != null) {
                getView().getOrderInfo().setTariff(current);
            }
        }
    }

    @Override
    public void onTariffPopupDismissed(Tariff tariff, boolean forceHide) {
        if (getView() != null && getView().getOrderInfo() != null) {
            Tariff selectedTariff = getView().getOrderInfo().getTariff();
            // Starts from the order's current tariff, or -1 if it is not in the list, and a
            // popup's referToTaxi id then overrides it. Example: referToTaxi "7" with tariff ids
            // [3, 7] selects 1; text that does not parse is printed and the scan goes on.
            int position = tariffs.indexOf(selectedTariff);
            if (tariff != null && tariff.getPopup() != null) {
                String similarString = tariff.getPopup().getReferToTaxi();
                if (similarString != null) {
                    for (int i = 0; i < tariffs.size(); i++) {
                        try {
                            if (Long.parseLong(similarString) == tariffs.get(i).getId()) {
                                position = i;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // A url tariff in a usable state opens its page; otherwise the view returns to the
            // chosen position.
            if (tariff != null && tariff.getUrl() != null) {
                if (getView() != null) {
                    if (!tariff.getState().equals("soon") && !tariff.getState().equals("not_active")) {
                        getView().showUrlTariff(tariff);
                    } else {
                        getView().setSelectedTariffItem(position, true);
                    }
                }
            } else {
                getView().setSelectedTariffItem(position, true);
            }
        }
    }

    @Override
    public void onTariffEtaUpdated(LinkedTreeMap<Long, Integer> classToEta) {
        if (getView() != null) {
            getView().updateEtas(classToEta);
        }

    }

    @Override
    public void onExpressClosed() {
        if (getView() != null) {
            final Tariff tariff = getView().getOrderInfo().getTariff();
            if (tariff != null) {
                // Reselects the ordered tariff; indexOf gives -1 when it is not in the list.
                final int position = tariffs.indexOf(tariff);
                getView().setSelectedTariffItem(position, true);
            }
        }
    }

    @Override
    public void onDestroy(TariffContract view) {
        super.onDestroy(view);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replays the last result with popups enabled, but only if tariffs were delivered earlier.
        if (tariffs != null)
            initTariffs(true, stats);
    }

    private void checkUpdateInfo() {
    }

    public void setSelectedTariff(Tariff tariff) {
        // indexOf relies on Tariff equality and yields -1 for an unknown tariff, which is passed
        // on to the view as is.
        int position = tariffs.indexOf(tariff);
        if (getView() != null) {
            getView().setSelectedTariffItem(position, true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
