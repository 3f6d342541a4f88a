/*
 * Turns coordinates into an address and keeps favourite places in both the local database and the
 * server. Reverse geocoding tries the app's data API first. If that fails, it uses Android's
 * Geocoder on a worker thread, and then the Google geocoding web service through
 * ConnectionManager. Results reach the LoaderCallback through BaseManager's complete and error,
 * which post to the UI thread. Local favourites are written with the ORMLite address DAO, while
 * server bookmarks are sent through the Retrofit DataApi, and the two are not synchronised here.
 * getRoute goes through BaseManager.load with method name get-route.
 */
package com.zenvinia.mytaxi.manager;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;

import com.gartavan.net.ConnectionListener;
import com.gartavan.net.LoaderCallback;
import com.gartavan.net.Params;
import com.gartavan.util.Strings;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.zenvinia.mytaxi.api.AddToFavouriteResult;
import com.zenvinia.mytaxi.api.AddressBookmarksResult;
import com.zenvinia.mytaxi.api.GoogleAddressResult;
import com.zenvinia.mytaxi.api.Json;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.api.newApi.DataApi;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.model.Place;
import com.zenvinia.mytaxi.model.RouteResult;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.navigationFragments.data.models.GetAddressResponse;
import com.zenvinia.mytaxi.navigationFragments.data.models.Values;
import com.zenvinia.mytaxi.util.ConnectionManager;
import com.zenvinia.mytaxi.util.Settings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressManager extends BaseManager {

    DataApi dataApi;
    private Handler handler;

    public AddressManager(Context context, Settings settings, DataApi dataApi) {
        super(context, settings);
        this.dataApi = dataApi;
        // Bound to the main looper so the web geocoder fallback always starts on the main thread,
        // whichever thread it was triggered from.
        this.handler = new Handler(context.getMainLooper());
    }

    public void reverseGeocode(final double lat, final double lng, final LoaderCallback callback) {
        dataApi.getAddress(lat, lng).enqueue(new Callback<GetAddressResponse>() {
            @Override
            public void onResponse(Call<GetAddressResponse> call, Response<GetAddressResponse> response) {

                // A successful HTTP response is read through body().getData().getValues() and
                // reported as a GoogleAddressResult. Any non-2xx status or transport failure drops
                // to the native geocoder instead of an error.
                if (response.isSuccessful()) {
                    Values values = response.body().getData().getValues();
                    GoogleAddressResult googleAddressResult = new GoogleAddressResult(values.getFormattedAddress(), true);
                    complete(callback, googleAddressResult, false);
                } else
                    nativeGeocode(lat, lng, callback);
            }

            @Override
            public void onFailure(Call<GetAddressResponse> call, Throwable t) {
                nativeGeocode(lat, lng, callback);

            }
        });

    }

    public void nativeGeocode(final double latitude, final double longitude, LoaderCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Geocoder gc = new Geocoder(getContext(), Locale.getDefault());
                    // Asks for at most one match, and only the first address is used. An empty
                    // list or any exception from the Geocoder leads to the web fallback below.
                    List<Address> addresses = gc.getFromLocation(latitude, longitude, 1);
                    if (addresses.size() > 0) {
                        Address item = addresses.get(0);
                        complete(callback, new GoogleAddressResult(item), false);
                        return;
                    }
                } catch (Exception localException1) {
                }
                // Fall back to the web geocoder on the main thread
                AddressManager.this.handler.post(new Runnable() {
                    public void run() {
                        AddressManager.this.loadFromGoogleApi(latitude, longitude, callback);
                    }
                });
            }
        }).start();
    }

    private void loadFromGoogleApi(double lat, double lon, final LoaderCallback callback) {
        // Queries the Google geocoding endpoint with results in Uzbek, and times the request with
        // a Firebase trace named reverse-geocoding.
        String params = String.format("http://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&sensor=true&language=uz",
                String.valueOf(lat), String.valueOf(lon));
        Trace myTrace = FirebasePerformance.getInstance().newTrace("reverse-geocoding");
        myTrace.start();

        ConnectionManager connectionManager = new ConnectionManager(this.getContext(), this.getLanguage());
        connectionManager.load(params, null, null, null, myTrace, "getAddress", new ConnectionListener() {
            @Override
            public void onLoad(String result, boolean cache) {
                Object object = null;
                // A blank body or one that does not parse into GoogleAddressResult becomes a
                // JsonResultException. Only a parsed object is completed, always with fromCache
                // false.
                if (Strings.isTrimEmpty(result)) {
                    error(callback, new JsonResultException("Server empty result"));
                    return;
                }
                try {
                    object = Json.getFromJson(result, GoogleAddressResult.class);
                } catch (Exception e) {
                    error(callback, new JsonResultException("Server result parse error"));
                    return;
                }

                complete(callback, object, false);
            }

            @Override
            public void onError(Exception exception) {
                error(callback, exception);
            }
        });
    }

    /**
     * Save to favourite
     */
    public void saveToFavourite(Place place, final DBCallback callback) {
        // Marks the place before saving, so the DAO's createOrUpdate stores the favourite flag
        // either as a new row or as an update.
        place.setIsFavourite(true);
        save(place, callback);
    }

    public void sendFavouriteToServer2(Place place, Callback<AddToFavouriteResult> callback) {
        HashMap<String, Object> param = new HashMap<>();
        // The id is sent only when it is positive; otherwise the server is asked to create a new
        // bookmark.
        if (place.getId() != null && place.getId() > 0L) {
            param.put("id", place.getId());
        }
        param.put("title", place.getName());
        String description = place.getDetails();
        if (description == null) {
            // Without details, the address text falls back to the coordinates with five decimals
            // in Locale.US, so the decimal separator is always a dot, for example "41.31108,
            // 69.24056".
            description = String.format(Locale.US, "%.5f, %.5f", place.getLatitude(), place.getLongitude());
        } else {
            // Truncation happens only when the untrimmed text is over 50 characters. A
            // 60-character text with 15 trailing spaces trims to 45 and is kept whole. Otherwise
            // the trimmed text is cut to 50.
            if (description.length() > 50) {
                description = description.trim().substring(0, Math.min(50, description.trim().length()));
            }
        }
        param.put("address", description);
        param.put("lat", place.getLatitude());
        param.put("lon", place.getLongitude());
        param.put("sort_order", 1);
        param.put("alias", place.getAlias());

        dataApi.addBookmark(settings.getClientId(), param).enqueue(callback);
    }

    public void updateFavouriteToServer2(Place place, Callback<AddToFavouriteResult> callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("title", place.getName());
        String description = place.getDetails();
        if (description == null) {
            description = String.format(Locale.US, "%.5f, %.5f", place.getLatitude(), place.getLongitude());
        } else {
            if (description.length() > 50) {
                description = description.trim().substring(0, Math.min(50, description.trim().length()));
            }
        }
        param.put("address", description);
        param.put("lat", place.getLatitude());
        param.put("lon", place.getLongitude());
        param.put("sort_order", 1);
        param.put("alias", place.getAlias());

        dataApi.updateBookmark(settings.getClientId(), param).enqueue(callback);
    }

    /**
     * Collects the ids of non-null places and skips entries with no id. An empty or all-skipped
     * list still sends the request with an empty ids array.
     */
    public void deleteFavouriteFromServer2(List<Place> places, Callback<Void> callback) {

        JsonObject param = new JsonObject();
        JsonArray ids = new JsonArray();

        for (int i = 0; i < places.size(); i++) {
            if (places.get(i) != null && places.get(i).getId() != null) {
                ids.add(places.get(i).getId());
            }
        }
        param.add("ids", ids);

        dataApi.removeFavorite(settings.getClientId(), param).enqueue(callback);
    }


    public void getFavouriteFromServer(Callback<AddressBookmarksResult> callback) {
        dataApi.bookmarks(settings.getClientId()).enqueue(callback);
    }

    /**
     * Remove from favourite
     */
    public void removeFromFavourite(Collection<Place> places, final DBCallback callback) {
        ArrayList<Place> placesClone = new ArrayList<Place>();
        for (Place place : places) {
            // Each place is cleared in place, so callers' objects also lose the favourite flag
            // before they are saved.
            place.setIsFavourite(false);
            placesClone.add(place);
        }
        saveAll(placesClone, callback);
    }

    /**
     * Saves each place on the calling thread. A failed row is only logged and the rest are still
     * written. The callback is then called with null whatever happened, and it must not be null
     * because it is used without a check.
     */
    private void saveAll(ArrayList<Place> places, final DBCallback callback) {
        if (places != null) {
            for (Place place : places) {
                try {
                    HelperFactory.getHelper().getAddressDao().createOrUpdate(place);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        callback.onComplete(null);
    }

    /**
     * Runs synchronously on the calling thread. A query failure is reported as an empty list, so
     * callers cannot tell no favourites from a database error.
     */
    public void getFavourites(DBCallback callback) {

        try {
            QueryBuilder<Place, Long> queryBuilder = HelperFactory.getHelper().getAddressDao().queryBuilder();
            Where<Place, Long> whereQuery = queryBuilder.where();
            whereQuery.eq("is_favourite", true);
            queryBuilder.orderBy("last_used_time", false);// most recently used first

            List<Place> places = queryBuilder.query();
            callback.onComplete(places);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete(new ArrayList<Place>());
        }
    }

    /**
     * Save Place
     */
    public void save(Place place, final DBCallback callback) {
        try {
            // On success the callback gets the DAO's CreateOrUpdateStatus. On an SQLException it
            // gets a plain Object, so callers can tell the two apart by type. A null callback is
            // allowed.
            Dao.CreateOrUpdateStatus status = HelperFactory.getHelper().getAddressDao().createOrUpdate(place);

            if (callback != null) {
                callback.onComplete(status);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete(new Object());
            }
        }

    }

    /**
     * Remove all places from db
     */
    public void deleteAll(){
        try {
            // A delete builder with no where clause removes every row in the address table.
            // Failures are only logged.
            HelperFactory.getHelper().getAddressDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void getRoute( AbstractPosition from,  AbstractPosition to, LoaderCallback<RouteResult> callback) {

        // Missing endpoints are reported straight to the callback on the calling thread, not
        // posted through error().
        if (from == null || to == null) {
            if (callback != null) {
                callback.onError(new IllegalArgumentException());
            }
            return;
        }
        Params localParams = new Params();
        localParams.put("m", "get-route");
        localParams.put("from_lat", from.getLat());
        localParams.put("from_long", from.getLng());
        localParams.put("to_lat", to.getLat());
        localParams.put("to_long", to.getLng());
        // Uses the settings endpoint and parses the reply as RouteResult. Because RouteResult is
        // not checked here for JsonResult, success filtering depends on its type.
        load(localParams, RouteResult.class, callback);
    }
}
