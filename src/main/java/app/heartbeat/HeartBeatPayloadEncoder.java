/*
 * Drains every stored daily heartbeat from the store's settings and encodes them as one compact
 * string. Under the store's lock it reads all heartbeats and deletes them. It then builds JSON
 * with a "heartbeats" array of agent/dates objects and version "2". That JSON is gzipped as UTF-8
 * and Base64-encoded URL-safe, without padding or line wraps. Reading and deleting share one
 * synchronized block, so a heartbeat stored under the same lock lands either in this payload or
 * the next.
 */
package app.heartbeat;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.heartbeatinfo.a_2;

public final class HeartBeatPayloadEncoder implements Callable {
    public final a_2 store;

    public HeartBeatPayloadEncoder(a_2 store) {
        this.store = store;
    }

    public Object call() throws IOException, JSONException {
        synchronized (store) {
            AppSettings settings = store.a.get();
            ArrayList<HeartBeatResult> dailyHeartBeats = settings.getAllHeartBeats();
            settings.deleteAllHeartBeats();
            JSONArray array = new JSONArray();
            for (int i = 0; i < dailyHeartBeats.size(); i++) {
                HeartBeatResult dailyHeartBeat = dailyHeartBeats.get(i);
                JSONObject object = new JSONObject();
                object.put("agent", dailyHeartBeat.getUserAgent());
                object.put("dates", new JSONArray(dailyHeartBeat.getUsedDates()));
                array.put(object);
            }
            JSONObject dailyHeartBeatsJson = new JSONObject();
            dailyHeartBeatsJson.put("heartbeats", array);
            dailyHeartBeatsJson.put("version", "2");

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // Bytes flow gzip, then Base64, then the buffer. try-with-resources closes gzip first,
            // which writes its trailer, and then Base64, which flushes its last partial group. The
            // buffer is complete only after this block ends.
            try (Base64OutputStream base64OutputStream =
                         new Base64OutputStream(byteArrayOutputStream, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                 GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                gzipOutputStream.write(dailyHeartBeatsJson.toString().getBytes("UTF-8"));
            }

            return new String(byteArrayOutputStream.toString("UTF-8"));
        }
    }
}
