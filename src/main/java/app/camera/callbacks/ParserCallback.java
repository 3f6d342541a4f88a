/*
 * Serves many callback interfaces from one class, with kind choosing what apply and parse do.
 * apply turns a database open timeout into a SynchronizationException, reads destination rows or
 * blob chunks from a cursor, encodes a report as UTF-8 JSON bytes, or writes a message into an
 * exact-size byte array. parse reads either a report entry or a loaded-module object from JSON.
 * The remaining methods ignore kind and forward to helpers: a capture readiness check, an
 * installer package lookup, and handlers for map, events-service and location errors.
 */
package app.camera.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.protobuf.CodedOutputStream;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceError;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.common.location.LocationError;
import com.mapbox.common.location.compat.LocationEngineImpl;
import com.mapbox.maps.AsyncOperationResultCallback;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;
import com.zenvinia.mytaxi.activity.StartActivity;

import eventstore.EventStore;
import jsonencode.JsonEncoder;
import logging.Logger2;
import priorities.PriorityMapping;
import reportjson.ReportJson;
import reportmodel.LoadedModule;
import reportmodel.Report;
import reportsend.ReportSender;
import transport.Converter;
import transport.Encoding;
import transportmodel.Destination;
import transportmodel.SimpleDestination;
import versions.VersionComponent;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Logger;

public final class ParserCallback implements CapturePipeline.ResultWaiter.Checker, EventStore.Query, VersionComponent.Extractor, ReportJson.ObjectParser, Converter, Expected.Action, EventsServiceResponseCallback, AsyncOperationResultCallback {

    public final int kind;

    public ParserCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        // Only kinds 2, 3, 4 and 8 have their own case; any other kind, including 6, reaches the
        // default branch and casts its input to the message type.
        switch (kind) {
            case 2: {
                Throwable error = (Throwable) o;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // This branch always throws and never returns a value; the original error is kept
                // as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", error);
            }
            case 3: {
                Cursor cursor = (Cursor) o;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList arrayList = new ArrayList();
                // Columns are read by position: 1 is the name, 2 the integer priority and 3 an
                // optional base64 extras string, while column 0 is not read. An empty cursor
                // yields an empty list.
                while (cursor.moveToNext()) {
                    SimpleDestination.Builder builder = Destination.builder();
                    builder.setName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null extras column stays null instead of being decoded; flag 0 is
                    // Base64.DEFAULT.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            case 4: {
                Cursor cursor2 = (Cursor) o;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                ArrayList arrayList2 = new ArrayList();
                int i = 0;
                // The first pass collects each blob from column 0 and adds up their lengths, so
                // the result array can be sized exactly.
                while (cursor2.moveToNext()) {
                    byte[] blob = cursor2.getBlob(0);
                    arrayList2.add(blob);
                    i += blob.length;
                }
                // Join all blob chunks into a single array.
                byte[] joined = new byte[i];
                // i2 is the write offset into joined. Example: chunks of 3 and 5 bytes give an
                // 8-byte array, with the second chunk copied in at offset 3. An empty cursor gives
                // a zero-length array.
                int i2 = 0;
                for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                    byte[] chunk = (byte[]) arrayList2.get(i3);
                    System.arraycopy(chunk, 0, joined, i2, chunk.length);
                    i2 += chunk.length;
                }
                return joined;
            }
            case 8: {
                Report report = (Report) o;
                // The getClass calls here act only as null checks: a null static field throws
                // NullPointerException before any encoding.
                ReportSender.JSON_TRANSFORM.getClass();
                JsonEncoder encoder = ReportJson.ENCODER;
                encoder.getClass();
                StringWriter stringWriter = new StringWriter();
                try {
                    encoder.encode(stringWriter, report);
                } catch (IOException ignored) {
                }
                // The JSON text is converted with UTF-8; if encode threw IOException, the text
                // written up to that point is still returned.
                return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
            }
            default: {
                com.google.firebase.perf.v1.g_2 message = (com.google.firebase.perf.v1.g_2) o;
                message.getClass();
                try {
                    // The buffer length comes from message.n(). The bytes are returned only when
                    // output.H0() is zero after message.d has written into the buffer; otherwise
                    // IllegalStateException is thrown.
                    int n = message.n();
                    byte[] buffer = new byte[n];
                    Logger logger = CodedOutputStream.c;
                    CodedOutputStream.a_2 output = new CodedOutputStream.a_2(n, buffer);
                    message.d(output);
                    if (output.H0() == 0) {
                        return buffer;
                    }
                    throw new IllegalStateException("Did not write as much data as expected.");
                } catch (IOException e) {
                    // An IOException is rethrown unchecked, with the text from message.i("byte
                    // array") as its message and the original as its cause.
                    throw new RuntimeException(message.i("byte array"), e);
                }
            }
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Kind 6 delegates to ReportJson.parseEntry; every other kind reads one loaded-module
        // object.
        switch (kind) {
            case 6: {
                return ReportJson.parseEntry(jsonReader);
            }
            default: {
                JsonEncoder encoder = ReportJson.ENCODER;
                LoadedModule.Builder builder = new LoadedModule.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    nextName.getClass();
                    // Recognised keys fill the builder, and unknown keys are skipped with
                    // skipValue so the reader stays positioned at the next name.
                    switch (nextName) {
                        case "name":
                            String nextString = jsonReader.nextString();
                            if (nextString == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = nextString;
                            break;
                        case "baseAddress":
                            builder.baseAddress = jsonReader.nextLong();
                            break;
                        case "size":
                            builder.size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // uuid is base64 text; flag 2 is Base64.NO_WRAP, and the decoded bytes
                            // become a string through Report.UTF8.
                            builder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), Report.UTF8);
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                // endObject consumes the closing brace, and build then runs with the fields that
                // were present; a missing key leaves that builder field unset.
                jsonReader.endObject();
                return builder.build();
            }
        }
    }

    @Override
    public final boolean isCaptureComplete(TotalCaptureResult totalCaptureResult) {
        // The result of CapturePipeline.isResultReady, called with true as its second argument,
        // decides whether this result completes the capture.
        return CapturePipeline.isResultReady(totalCaptureResult, true);
    }

    @Override
    public final String getInstallerPackage(Context context) {
        // getInstallerPackageName can return null, and that case yields an empty string; a
        // non-null name is passed to FirebaseCommonRegistrar.b.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
    }

    @Override
    public final void run(Expected expected) {
        int mode = StartActivity.mode;
        // The error is cast to String. A non-null error logs "error" under the "mapOverLoaded"
        // tag, and a result without an error does nothing.
        if ((String) expected.getError() != null) {
            Logger2.Tree forest = Logger2.forest;
            forest.tag("mapOverLoaded");
            forest.log("error");
        }
    }

    @Override
    public final void run(EventsServiceError eventsServiceError) {
        // Forwards the events-service error as received.
        MapTelemetryImpl.b(eventsServiceError);
    }

    @Override
    public final void run(Object obj) {
        // Casts to LocationError before forwarding, so any other object type throws
        // ClassCastException.
        LocationEngineImpl.a((LocationError) obj);
    }
}
