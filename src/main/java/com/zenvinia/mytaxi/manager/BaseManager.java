/*
 * Base for managers that call the app's backend. Every load overload ends in the six-argument
 * load. That load adds the user token, names a Firebase performance trace after the request's m
 * parameter, and sends the request through ConnectionManager. It then parses the reply with Json
 * into the requested class. Parse failures, empty replies and unsuccessful JsonResult replies go
 * to error(); everything else goes to complete(). Both of these deliver on the UI thread through
 * the Activity, or else through a Handler bound to the thread that built the manager. loadFile is
 * the synchronous upload counterpart and uses the same token rule.
 */
package com.zenvinia.mytaxi.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.gartavan.net.ConnectionListener;
import com.gartavan.net.LoaderCallback;
import com.gartavan.net.PairString;
import com.gartavan.net.Params;
import com.gartavan.util.Preferences;
import com.gartavan.util.Strings;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.JsonParseException;
import com.zenvinia.mytaxi.api.Json;
import com.zenvinia.mytaxi.api.JsonResult;
import com.zenvinia.mytaxi.api.exception.JsonResultException;
import com.zenvinia.mytaxi.model.Cache;
import com.zenvinia.mytaxi.util.ConnectionManager;
import com.zenvinia.mytaxi.util.Global;
import com.zenvinia.mytaxi.util.Settings;

import java.io.File;

/**
 * Subclasses share the context, the settings for the endpoint and language, and the CacheManager
 * instance taken when the manager is constructed.
 */
@SuppressWarnings({"unchecked", "ResultOfMethodCallIgnored"})
public abstract class BaseManager {
    private Context context;
    Settings settings;
    CacheManager cacheManager;
    private Handler handler;

    //region Constructors
    public BaseManager(Context context, Settings settings) {
        // The no-argument Handler binds to the constructing thread's Looper, so managers with a
        // non-Activity context must be built on a thread that has one, normally the main thread,
        // for callbacks to be delivered.
        this.handler = new Handler();
        this.context = context;
        this.settings = settings;
        // Holds whatever CacheManager.init last set. It is null if init has not run before this
        // manager is built.
        cacheManager = CacheManager.getInstance();
    }
    //endregion

    //region Utility methods
    protected void load(Params params, LoaderCallback callback) {
        load(params, JsonResult.class, callback);
    }

    protected void load(Params params, Class type, LoaderCallback callback) {
        load(getEndpoint(), params, type, null, null, callback);
    }

    protected void load(Params params, Class type, String cacheId, Cache cache, LoaderCallback callback) {
        load(getEndpoint(), params, type, cacheId, cache, callback);
    }

    protected String loadFile(File uploadFile, String fileParameterName, Params parameters) throws Exception {
        return loadFile(getEndpoint(), fileParameterName, uploadFile, parameters);
    }

    protected void load(String endpoint, Params params, Class type, LoaderCallback callback) {
        load(endpoint, params, type, null, null, callback);
    }

    protected void load(String endpoint, Params params, final Class type, final String cacheId, final Cache cache, final LoaderCallback callback) {
        // Attach the user token as the "h" parameter
        if (params != null) {
            // The token is read from preferences once and then kept in the Global singleton. Later
            // changes to the stored preference are not seen while Global holds a value.
            if (Global.getInstance().USER_TOKEN == null) {
                Global.getInstance().USER_TOKEN = new Preferences(getContext()).getString("USER_TOKEN");
            }

            // The token is added as h only when params exist, so a request with null params goes
            // out without it.
            params.put("h", Global.getInstance().USER_TOKEN);
        }

        String eventName = null;
        if (params != null) {
            // The loop does not stop at the first match, so if several m pairs exist the last one
            // names the trace.
            for (PairString pair : params.getNameValuePairs()) {
                if (pair != null && "m".equals(pair.first)) {
                    eventName = pair.second;
                }
            }
        }

        if (eventName == null) {
            eventName = "unknown";
        }

        Trace myTrace = FirebasePerformance.getInstance().newTrace(eventName);
        myTrace.start();

        ConnectionManager manager = new ConnectionManager(getContext(), getLanguage());
        manager.load(endpoint, params, cacheId, cache,
                myTrace,
                eventName,
                new ConnectionListener() {
                    Object object;

                    @Override
                    public void onLoad(String result, boolean cache) {
                        if (Strings.isTrimEmpty(result)) {
                            error(callback, new JsonParseException(""));
                            return;
                        }

                        try {
                            // Only JsonParseException is handled here. A null result after parsing
                            // is reported the same way as an empty body.
                            object = Json.getFromJson(result, type);
                        } catch (JsonParseException e) {
                            error(callback, e);
                            return;
                        }
                        if (object == null) {
                            error(callback, new JsonParseException(""));
                            return;
                        }

                        // For JsonResult types a reply with success false becomes a
                        // JsonResultException carrying the reply. The message becomes "" when the
                        // reply has none.
                        if (object instanceof JsonResult) {
                            JsonResult jsonResult = (JsonResult) object;
                            if (!jsonResult.isSuccess()) {
                                String message = "";
                                if (jsonResult.getMessage() != null) {
                                    message = jsonResult.getMessage();
                                }
                                error(callback, new JsonResultException(message, jsonResult));
                                return;
                            }
                        }
                        // Passes on ConnectionManager's cache flag, so the callback can tell a
                        // cached reply from a fresh one.
                        complete(callback, object, cache);
                    }

                    @Override
                    public void onError(Exception exception) {
                        error(callback, exception);
                    }
                });
    }

    // Does nothing for a null callback. Results are posted rather than run directly, even when
    // already on the UI thread.
    protected void complete(final LoaderCallback callback, final Object object, final boolean fromCache) {
        if (callback != null) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(object, fromCache);
                    }
                });
            } else
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(object, fromCache);
                    }
                });
        }
    }

    // Same delivery path as complete, so success and failure for one request arrive on the same
    // thread.
    protected void error(final LoaderCallback callback, final Exception exception) {
        if (callback != null) {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(exception);
                    }
                });
            else
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(exception);
                    }
                });
        }
    }

    // Only an Activity context gets runOnUiThread delivery; any other Context falls back to the
    // manager's Handler.
    private Activity getActivity() {
        return (context instanceof Activity) ? ((Activity) context) : null;
    }

    //endregion

    //region Public methods

    public Context getContext() {
        return context;
    }

    public String getLanguage() {
        return settings.getLanguage();
    }

    // Replacing the context changes where later callbacks are posted and which context new
    // ConnectionManagers and the token lookup use.
    public void setContext(Context context) {
        this.context = context;
    }

    public String getEndpoint() {
        return settings.getEndpoint();
    }

    // Joins with exactly one slash when each side has at most one. Endpoint base with /orders, and
    // base/ with orders, both give base/orders.
    public String getAbsoluteUrl(String relativeUrl) {
        String endpoint = getEndpoint();
        if (!endpoint.endsWith("/")) {
            endpoint += "/";
        }
        if (relativeUrl.startsWith("/")) {
            relativeUrl = relativeUrl.substring(1);
        }
        return endpoint + relativeUrl;
    }
    //endregion

    protected String loadFile(String endpoint, String fileParameterName, File uploadFile, Params parameters) throws Exception {
        if (parameters != null) {
            if (Global.getInstance().USER_TOKEN == null) {
                Global.getInstance().USER_TOKEN = new Preferences(getContext()).getString("USER_TOKEN");
            }

            parameters.put("h", Global.getInstance().USER_TOKEN);
        }

        ConnectionManager manager = new ConnectionManager(getContext(), getLanguage());
        // Blocks the calling thread until ConnectionManager returns the response body, and any
        // failure is thrown to the caller.
        return manager.loadFileWithCache(endpoint, fileParameterName, uploadFile, parameters);
    }
}
