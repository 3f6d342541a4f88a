/*
 * Fetches tariff lists, update info and news for the client. Tariffs and update info go straight
 * to DataApi with the client id. News first checks the inherited cache manager under the
 * "app-news" key, then passes any cached entry, along with the screen density name, to the
 * inherited load helper, which reports through the LoaderCallback.
 */
package com.zenvinia.mytaxi.manager;

import android.content.Context;

import com.gartavan.net.LoaderCallback;
import com.gartavan.net.Params;
import com.gartavan.util.Utils;
import com.zenvinia.mytaxi.api.TariffResult;
import com.zenvinia.mytaxi.api.UpdateInfo;
import com.zenvinia.mytaxi.api.newApi.DataApi;
import com.zenvinia.mytaxi.model.Ad;
import com.zenvinia.mytaxi.model.Cache;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.util.Settings;

import retrofit2.Callback;

public class StatisticsManager extends BaseManager {

    DataApi dataApi;

    public StatisticsManager(Context ctx,
                             Settings settings,
                             DataApi dataApi) {
        super(ctx, settings);
        this.dataApi = dataApi;
    }

    /**
     * The tariff request uses the given position and the device's density name, so position must
     * be non-null.
     */
    public void loadTariffs(AbstractPosition position, Callback<TariffResult> callback) {
        dataApi.tariffs(settings.getClientId(), position.getLat(), position.getLng(),
                Utils.getDensityName(getContext())).enqueue(callback);
    }

    /**
     * The cache lookup is asynchronous, so loading starts only inside its callback, and the result
     * is cast to Cache.
     */
    public void loadNews(final LoaderCallback callback){
        final Params params = new Params();
        params.put("density", Utils.getDensityName(getContext()));
        cacheManager.get("app-news", new DBCallback() {
            @Override
            public void onComplete(Object cache) {
                load(params, Ad.class, "app-news", (Cache) cache, callback);
            }
        });
    }

    public void loadUpdateInfo(Callback<UpdateInfo> callback) {
        dataApi.loadUpdateInfo(settings.getClientId()).enqueue(callback);
    }
}
