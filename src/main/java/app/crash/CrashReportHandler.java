/*
 * Records crashes whose stack traces pass through com.facebook code and uploads stored crash
 * reports. As the uncaught-exception handler, it walks the throwable and its chain of causes,
 * looking for a stack frame whose class name starts with "com.facebook". On a match it hands the
 * throwable to ExceptionAnalyzer and to a new InstrumentData, then passes the crash to the wrapped
 * handler if there is one. sendCrashReports returns early when data processing is restricted.
 * Otherwise it loads report files from the report directory, sorts them, and sends up to five
 * under "crash_reports". It deletes the loaded reports once the server answers with success.
 */
package app.crash;

import com.facebook.GraphRequest;
import com.facebook.internal.instrument.InstrumentData;

import core.DetailsBinding;

import graph.RequestResult;

import instrument.ExceptionAnalyzer;
import instrument.InstrumentUtility;
import instrument.ReportFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashReportHandler.class.getCanonicalName();
    public static CrashReportHandler instance;
    /**
     * Handler given at construction. It receives every crash after the SDK check, whether the
     * crash matched or not, and may be null.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Only crashes whose cause chain passes through the SDK are recorded.
        boolean isSdkCrash = false;
        if (throwable != null) {
            // Tracking the previous throwable stops the walk when getCause() returns the same
            // object, which would otherwise loop forever.
            Throwable previous = null;
            Throwable current = throwable;
            search:
            while (current != null && current != previous) {
                for (StackTraceElement stackTraceElement : current.getStackTrace()) {
                    if (stackTraceElement.getClassName().startsWith("com.facebook")) {
                        isSdkCrash = true;
                        // The labeled break leaves both the frame loop and the cause loop at the
                        // first match.
                        break search;
                    }
                }
                previous = current;
                current = current.getCause();
            }
        }
        if (isSdkCrash) {
            ExceptionAnalyzer.analyze(throwable);
            new InstrumentData(throwable, InstrumentData.Type.CrashReport).b();
        }
        // Delegation happens last and for every throwable, so whatever the wrapped handler does
        // still follows the recording step.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    public CrashReportHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    public static void sendCrashReports() {
        if (DetailsBinding.isDataProcessingRestricted()) {
            return;
        }
        File reportDir = InstrumentUtility.getReportDirectory();
        // Raw list holding the kept InstrumentData entries. The response callback below reads it
        // again when deleting.
        ArrayList arrayList = new ArrayList();
        File[] listFiles;
        // A missing directory or a failed listing becomes an empty array, so the loop below adds
        // nothing.
        if (reportDir == null || (listFiles = reportDir.listFiles(new ReportFileFilter())) == null) {
            listFiles = new File[0];
        }
        for (File file : listFiles) {
            InstrumentData instrumentData = new InstrumentData(file);
            if (instrumentData.a()) {
                arrayList.add(instrumentData);
            }
        }
        // Newest reports first; reports without a timestamp go to the front.
        Collections.sort(arrayList, new Comparator() {
            @Override // java.util.Comparator
            public final int compare(Object obj, Object obj2) {
                InstrumentData first = (InstrumentData) obj;
                InstrumentData second = (InstrumentData) obj2;
                Long firstTimestamp = first.g;
                if (firstTimestamp == null) {
                    return -1;
                }
                Long secondTimestamp = second.g;
                if (secondTimestamp == null) {
                    return 1;
                }
                // Example: keys 100 and 200 give 200.compareTo(100) = 1, so the entry keyed 200
                // sorts ahead.
                return secondTimestamp.compareTo(firstTimestamp);
            }
        });
        JSONArray jsonArray = new JSONArray();
        // At most five entries are put in the payload, taken from the front of the sorted list.
        for (int i = 0; i < arrayList.size() && i < 5; i++) {
            jsonArray.put(arrayList.get(i));
        }
        InstrumentUtility.sendReports("crash_reports", jsonArray, new GraphRequest.b_2() {
            @Override // com.facebook.GraphRequest.b_2
            public final void a(RequestResult response) {
                try {
                    // Reports are deleted only when there is no error and the JSON field "success"
                    // is true. A missing or non-boolean field throws JSONException, which is
                    // swallowed, so the files stay.
                    if (response.error == null && response.jsonObject.getBoolean("success")) {
                        for (int i = 0; arrayList.size() > i; i++) {
                            InstrumentUtility.deleteReport(((InstrumentData) arrayList.get(i)).a);
                        }
                    }
                } catch (JSONException unused) {
                }
            }
        });
    }
}
