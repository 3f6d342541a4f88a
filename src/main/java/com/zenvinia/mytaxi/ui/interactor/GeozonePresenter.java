/*
 * Turns a stream of map positions into tariff loads and feeds the results to an attached
 * GeozoneContract view. Positions enter locationSubject through onNextLocation, loadAllGeozones or
 * performCheckGeozone. subscribeGeozoneContract debounces them, asks StatisticsManager for tariffs
 * at the latest position and drives the view's callbacks on the main thread. attachView starts the
 * pipeline, and onDestroy with the same view detaches it and stops it.
 */
package com.zenvinia.mytaxi.ui.interactor;

import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zenvinia.mytaxi.api.TariffResult;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.manager.StatisticsManager;
import com.zenvinia.mytaxi.model.Tariff;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.ui.contract.GeozoneContract;
import com.zenvinia.mytaxi.util.Global;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class GeozonePresenter {

    public boolean allowMapMove = true;
    @Nullable
    GeozoneContract geozoneContract;
    /**
     * BehaviorSubject keeps the latest position, so a new or retried subscription receives it at
     * once and loads tariffs for that spot again.
     */
    BehaviorSubject<AbstractPosition> locationSubject = BehaviorSubject.create();
    PublishSubject<Void> geozoneRetrySubject = PublishSubject.create();
    private Subscription subscription;

    public StatisticsManager statisticsManager;

    public GeozonePresenter(StatisticsManager statisticsManager) {
        this.statisticsManager = statisticsManager;
    }

    public void onNextLocation(AbstractPosition latLng) {
        locationSubject.onNext(latLng);
    }

    /**
     * Each subscription starts one request and emits its body, which may be null. Nothing is
     * emitted once unsubscribed, so a request that switchMap has switched away from delivers
     * nothing.
     */
    public Observable<TariffResult> loadStatistics(AbstractPosition pos) {
        return Observable.create(new Observable.OnSubscribe<TariffResult>() {
            @Override
            public void call(final Subscriber<? super TariffResult> subscriber) {
                statisticsManager.loadTariffs(pos, new Callback<TariffResult>() {
                    @Override
                    public void onResponse(Call<TariffResult> call, Response<TariffResult> response) {
                        if (!subscriber.isUnsubscribed())
                            subscriber.onNext(response.body());
                    }

                    @Override
                    public void onFailure(Call<TariffResult> call, Throwable t) {
                        if (!subscriber.isUnsubscribed())
                            subscriber.onError(t);
                    }
                });
            }
        });
    }

    public void loadAllGeozones(AbstractPosition position) {
        locationSubject.onNext(position);
    }

    protected Global global() {
        return Global.getInstance();
    }

    public void onPause() {

    }

    public void onMapReady() {

    }

    public void attachView(GeozoneContract contract) {
        this.geozoneContract = contract;
        subscribeGeozoneContract();
    }

    /**
     * Only the currently attached view can detach: if B attached after A, a late onDestroy(A)
     * leaves B and the subscription in place.
     */
    public void onDestroy(GeozoneContract contract) {
        if (geozoneContract == contract) {
            geozoneContract = null;
            unSubscribe();
        }
    }

    public void unSubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * After delay milliseconds, if a view with a map is still attached, its camera position is fed
     * in; even with delay 0, the 2-second debounce still applies before loading.
     */
    public void performCheckGeozone(long delay) {
        Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .filter(aLong -> geozoneContract != null && geozoneContract.getGoogleMap() != null).subscribe(aLong ->
                locationSubject.onNext(geozoneContract.getGoogleMap().getCameraPosition().getPosition())
        );
    }

    public void subscribeGeozoneContract() {
        // The guard keeps repeated attachView calls on one live pipeline. The debounce passes only
        // a position followed by 2 quiet seconds: positions at 0 s, 1 s and 1.5 s give one load,
        // for the 1.5 s position, at 3.5 s. On an error, the chain is resubscribed 1 second later,
        // and the subject replays the last position, so the load is tried again.
        if (subscription == null || subscription.isUnsubscribed())
            subscription = locationSubject.debounce(2, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(abstractPosition -> {
                        geozoneContract.hideTariffDescription();
                        geozoneContract.tariffsShowLoading();
                        geozoneContract.updateBubbleButton(false);
                    })
                    .switchMap(abstractPosition -> loadStatistics(abstractPosition))
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(observable -> observable.delay(1, TimeUnit.SECONDS))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> {
                                // The view may have detached while a load was in flight; results
                                // arriving then are discarded.
                                if (geozoneContract == null) {
                                    return;
                                }
                                // A null result skips the tariff updates and leaves the loading
                                // state shown, but onGeozoneReady is still called.
                                if (result != null) {
                                    List<Tariff> items = result.getItems();
                                    geozoneContract.prepareTariffs(items);
                                    geozoneContract.onTariffsAvailable(result);
                                    geozoneContract.tariffsHideLoading();
                                }
                                geozoneContract.onGeozoneReady();
                            },
                            throwable -> {
                                // The message is toasted only while an attached view reports
                                // itself active; the error is then rethrown wrapped in a
                                // RuntimeException.
                                if (geozoneContract != null && geozoneContract.isActive())
                                    Toast.makeText(App.Companion.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                                throw new RuntimeException(throwable);
                            });
    }

    public void onRetryClicked() {
        geozoneRetrySubject.onNext(null);
    }
}
