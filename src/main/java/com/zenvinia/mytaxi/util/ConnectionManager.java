/*
 * Sends HTTP requests to the app's server and reports the results either through a
 * ConnectionListener or, for the zone file, through a return value and exceptions. The short load
 * names a performance trace after the "m" parameter and hands it to the full load. The full load
 * adds client headers and encodes the parameters as a form or multipart POST body. It then sends
 * the call asynchronously on the injected OkHttp client and answers 304 replies from an ETag
 * cache. loadFileWithCache instead blocks on an HttpURLConnection and unzips the reply into a
 * file. Both check connectivity first, and the constructor must finish injection before any call
 * so that client is set.
 */
package com.zenvinia.mytaxi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Pair;

import com.gartavan.net.ConnectionListener;
import com.gartavan.net.PairString;
import com.gartavan.net.Params;
import com.gartavan.net.exception.NoConnectionException;
import com.gartavan.net.exception.ServerErrorException;
import com.gartavan.net.exception.UnauthorizedException;
import com.gartavan.util.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zenvinia.mytaxi.application.App;
import com.zenvinia.mytaxi.manager.CacheManager;
import com.zenvinia.mytaxi.model.Cache;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * {@link ConnectionManager} makes http requests with the given url and parameters
 * and reports the loaded response to a {@link ConnectionListener}.
 */
public final class ConnectionManager {

    public static final String POST = "POST";
    public static final String GET = "GET";

    /**
     * Filled by App.inject in the constructor through the generated members adapter, and null
     * until then; load needs it to create calls.
     */
    @Inject
    public OkHttpClient client;
    private static boolean fullCacheMode;
    private Context context;

    /**
     * Sent as the App-Language header by both load and loadFileWithCache.
     */
    private String mLanguage;

    /**
     * The application object must be an App, because the cast to App is what performs the
     * injection of client.
     */
    public ConnectionManager(Context context, String language) {
        this.context = context;
        this.mLanguage = language;
        ((App) context.getApplicationContext()).inject(this);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Load http response, using {@link ConnectionListener}
     *
     * @param params can be null.
     */
    public void load(String url, Params params, ConnectionListener connectionListener) {
        // The value of the last pair named "m" wins, and "unknown" is used when there is none. It
        // names the trace, is appended to the URL and labels the timeout analytics event: with
        // m=status the trace is "status" and the URL becomes url?m=status.
        String method = null;
        if (params != null) {
            for (PairString pair : params.getNameValuePairs()) {
                if (pair != null && "m".equals(pair.first)) {
                    method = pair.second;
                }
            }
        }
        if (method == null) {
            method = "unknown";
        }
        final Trace myTrace = FirebasePerformance.getInstance().newTrace(method);
        myTrace.start();
        // No id or cache is passed, so this path neither sends If-None-Match nor stores the
        // response for later.
        load(url, params, null, null, myTrace, method, connectionListener);
    }

    /**
     * @param params             текст запроса
     * @param cache              кеш данного запроса
     * @param connectionListener Является слушателем для конкретного запроса, тоесть можно создать массу запросов и каждый из них слушать(проверять цикл выполнения запроса)
     */
    public void load(String url, Params params, final String id, final Cache cache,
                     final Trace trace, final String method, final ConnectionListener connectionListener) {


        // Stops early only when a listener exists to receive NoConnectionException; with a null
        // listener the request is still attempted.
        if (!isNetworkAvailable() && connectionListener != null) {
            connectionListener.onError(new NoConnectionException());
            trace.stop();
            return;
        }

        try {
            Request.Builder builder = new Request.Builder();
            // The method goes into the query string even for POST requests, where it can also
            // appear in the body as a param.
            builder.url(url + "?m=" + method);
            builder.addHeader("App-Version", Utils.getVersionName(getContext()))
                    .addHeader("Build-Number", String.valueOf(Utils.getVersionCode(getContext())))
                    .addHeader("System", "Android")
                    .addHeader("App-Language", mLanguage);
            // Sending the stored ETag lets the server reply 304, which is handled below by
            // replaying cache.getResponse().
            if (cache != null && cache.getEtag() != null) {
                builder.addHeader("If-None-Match", cache.getEtag());
            }

            // Without params no body is set and OkHttp sends a GET; with params the request
            // becomes a POST.
            if (params != null) {
                RequestBody requestBody;
                // Multipart is used only when some param is a file. A file param's value is taken
                // as a local path, and that file is uploaded as application/zip, while other pairs
                // become plain fields. Pairs with null values are skipped in both encodings.
                if (params.hasFiles()) {
                    MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
                    multipartBuilder.setType(MultipartBody.FORM);
                    for (Pair pair : params.getNameValuePairs()) {
                        final String key = String.valueOf(pair.first);
                        final String value = String.valueOf(pair.second);
                        if (pair.second != null) {
                            if (params.isFileParam(key)) {
                                File file = new File(value);
                                multipartBuilder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/zip"), file));
                            } else {
                                multipartBuilder.addFormDataPart(key, value);
                            }
                        }
                    }
                    requestBody = multipartBuilder.build();
                } else {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (Pair pair : params.getNameValuePairs()) {
                        final String key = String.valueOf(pair.first);
                        final String value = String.valueOf(pair.second);
                        if (pair.second != null) {
                            formBuilder.add(key, value);
                        }
                    }
                    requestBody = formBuilder.build();
                }
                builder.post(requestBody);
            }
            Request request = builder.build();
            Call call = client.newCall(request);

            // OkHttp runs these callbacks on its own background thread, so listener methods are
            // invoked there and not on the caller's thread.
            FirebasePerfOkHttpClient.enqueue(call, new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // The timeout analytics event is logged for every failure, even when there is
                    // no listener.
                    if (connectionListener != null) {
                        connectionListener.onError(e);
                        trace.stop();

                    }
                    FirebaseAnalytics.getInstance(App.Companion.getContext()).logEvent("timeout_" + method, null);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    int statusCode = response.code();
                    String etag = response.header("ETag");
                    switch (statusCode) {
                        // 401 reports UnauthorizedException without stopping the trace.
                        case 401:
                            if (connectionListener != null) {
                                connectionListener.onError(new UnauthorizedException());
                            }
                            break;
                        // 304 means the copy the client holds still matches the sent ETag, so the
                        // cached body is delivered with the flag true to mark it as coming from
                        // cache.
                        case 304:
                            if (connectionListener != null) {
                                if (cache != null) {
                                    connectionListener.onLoad(cache.getResponse(), true);
                                    trace.stop();
                                } else {
                                    connectionListener.onError(new Exception("Cache is null"));
                                    trace.stop();
                                }
                            }
                            break;
                        default:
                            // Reported to the listener here: an exception thrown from this
                            // callback would only be logged by OkHttp, and the catch below only
                            // covers building and enqueueing the call.
                            if (statusCode < 200 || statusCode >= 300) {
                                if (connectionListener != null) {
                                    connectionListener.onError(new ServerErrorException(statusCode));
                                    trace.stop();
                                }
                                break;
                            }

                            // The body is read only when a listener exists, so with no listener
                            // the cache is not updated either.
                            if (connectionListener != null) {
                                String responseString = response.body().string();
                                connectionListener.onLoad(responseString, false);
                                trace.stop();

                                // An entry is stored only when the server sent an ETag and the
                                // caller gave an id. An existing Cache object is updated in place,
                                // otherwise a new one is made, and CacheManager saves it for the
                                // next If-None-Match.
                                if (etag != null && id != null) {
                                    Cache updateCache = cache;
                                    if (cache == null) {
                                        updateCache = new Cache();
                                    }
                                    updateCache.setId(id);
                                    updateCache.setEtag(etag);
                                    updateCache.setResponse(responseString);
                                    CacheManager.getInstance().save(updateCache);
                                }
                            }
                    }
                }
            });
        } catch (Exception e1) {
            // Catches errors raised while building or enqueueing the call, such as a URL that
            // Request.Builder rejects.
            if (connectionListener != null) {
                connectionListener.onError(e1);
                trace.stop();
            }
        }
    }

    /**
     * Download file with given @param params.
     * If file was downloaded, it compares given @param vTag and the vtag from the Content-Disposition header.
     *
     * @param params can be null.
     */
    public String loadFileWithCache(String url, String vTag, File geozoneFile,
                                    Params params) throws Exception {
        // Without a network this returns null and throws nothing.
        if (!isNetworkAvailable()) {
            return null;
        }
        final Trace myTrace = FirebasePerformance.getInstance().newTrace("download_geozone_file");
        myTrace.start();

        URL reqUrl = new URL(url);
        // Unlike load, this connection is synchronous and blocks until the reply arrives, so on
        // Android it cannot run on the main thread.
        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(reqUrl.openConnection());
        urlConnection.setRequestMethod(POST);
        urlConnection.setRequestProperty("App-Version", Utils.getVersionName(getContext()));
        urlConnection.setRequestProperty("Build-Number", String.valueOf(Utils.getVersionCode(getContext())));
        urlConnection.setRequestProperty("System", "Android");
        urlConnection.setRequestProperty("App-Language", mLanguage);
        if (params != null) {
            urlConnection.setDoOutput(true);
            // Params are written as URL-encoded pairs in UTF-8, joined with & and skipping null
            // values; a=1 and b=x y become a=1&b=x+y.
            StringBuilder urlParameters = new StringBuilder();
            for (Pair pair : params.getNameValuePairs()) {
                final String key = String.valueOf(pair.first);
                final Object object = pair.second;

                if (pair.second != null) {
                    if (urlParameters.length() != 0) {
                        urlParameters.append('&');
                    }
                    urlParameters.append(URLEncoder.encode(key, "UTF-8"));
                    urlParameters.append('=');
                    urlParameters.append(URLEncoder.encode(String.valueOf(object), "UTF-8"));
                }
            }

            byte[] postData = urlParameters.toString().getBytes("UTF-8");
            DataOutputStream wr = new DataOutputStream(urlConnection.getOutputStream());
            wr.write(postData);
            wr.flush();
            wr.close();
        }
        // Starts the query
        final int statusCode = urlConnection.getResponseCode();
        switch (statusCode) {
            case 401: {
                myTrace.stop();
                throw new UnauthorizedException();
            }
            default:
                if (statusCode < 200 || statusCode >= 300) {
                    myTrace.stop();
                    throw new ServerErrorException(statusCode);
                }
        }


        String newVtag = null;
        final String msg = "File saved as " + geozoneFile.getName();

        // Reads the vtag from Content-Disposition. For attachment; filename=geo.zip?vtag=7, the
        // part holding filename is split on ? and the piece containing vtag gives 7. If that
        // equals vTag and the file exists, the body is skipped and vTag is returned. A missing
        // header or an unexpected format lands in the catch, and the download goes ahead.
        try {
            String headerField = urlConnection.getHeaderField("Content-Disposition");
            String[] split = headerField.split("; ");
            for (String str : split) {
                if (str.contains("filename")) {
                    String[] split2 = str.split("\\?");
                    for (String s : split2) {
                        if (s.contains("vtag")) {
                            newVtag = s.split("=")[1];
                            if (newVtag != null) {
                                if (newVtag.equals(vTag) && geozoneFile.exists()) {
                                    urlConnection.getInputStream().close();
                                    return vTag;
                                }
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            myTrace.stop();
        }


        // The reply is read as a ZIP archive and the entry bytes are written into geozoneFile. The
        // method returns the new vtag, or null if none was parsed, for the caller to pass back
        // next time.
        ZipInputStream is = new ZipInputStream(new BufferedInputStream(urlConnection.getInputStream()));
        FileOutputStream fos = new FileOutputStream(geozoneFile);
        ZipEntry ze;
        while ((ze = is.getNextEntry()) != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;

            // reading and writing
            String filename = ze.getName();
            while ((count = is.read(buffer)) != -1) {
                baos.write(buffer, 0, count);
                fos.write(baos.toByteArray());
                baos.reset();
            }

            fos.close();
            is.closeEntry();
        }

        is.close();

        return newVtag;
    }

    /**
     * With no context the network is assumed to be available; otherwise an active, connected
     * network is required.
     */
    private boolean isNetworkAvailable() {
        if (context == null) return true;
        final ConnectivityManager connectivityManager = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
