/*
 * Finishes logging an HTTP exchange once its payload has been captured to a file. PayloadCallback
 * reads the file back through Decompression, using the headers of the ServiceConfig it was built
 * with, and buffers the result. For non-image bodies it runs the decoders in entries to fill the
 * transaction's response body. It then records the payload length, reports the transaction to the
 * collector and deletes the file.
 */
package uz.mytaxi.logger.internal.support;

import android.util.Log;

import bytes.DataBuffer;
import bytes.DataSource;

import config.ApiSettings;

import decoding.BodyDecoder;

import app.logging.model.HttpLogEntity;

import extensions.ApiErrorMapper;

import files.FileSources;

import http.ContentType;
import http.ResponseContent;
import http.ServiceConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okio.ByteString;

import payload.Decompression;
import payload.PayloadReader;

import uz.mytaxi.logger.api.LoggerCollector;

public final class ResponseProcessor {
    public final List<BodyDecoder> entries;
    public final ApiSettings settings;
    public final long maxBytes;
    public final Set<String> ignoredHeaders;
    public final LoggerCollector collector;

    public ResponseProcessor(LoggerCollector collector, ApiSettings settings, long maxBytes, Set ignoredHeaders, ArrayList entries) {
        this.collector = collector;
        this.settings = settings;
        this.maxBytes = maxBytes;
        this.ignoredHeaders = ignoredHeaders;
        this.entries = entries;
    }

    public final class PayloadCallback implements PayloadReader.Callback {
        public final ServiceConfig request;
        public final HttpLogEntity transaction;

        public PayloadCallback(ServiceConfig request, HttpLogEntity transaction) {
            this.request = request;
            this.transaction = transaction;
        }

        @Override
        public final void onFailure(IOException e) {
            // A read failure is only logged, and the collector is never told about the
            // transaction.
            Log.e("Logger", "Failed to read response payload", e);
        }

        @Override
        public final void onSuccess(File file, long responseLength) {
            // Stays null when there is no file or reading fails; body decoding is then skipped,
            // but the transaction is still reported.
            DataBuffer clone = null;
            if (file != null) {
                DataBuffer buffered = null;
                try {
                    DataSource source = Decompression.decode(FileSources.source(file), request.headers);
                    DataBuffer buffer;
                    try {
                        buffer = new DataBuffer();
                        buffer.writeAll(source);
                    } catch (Throwable th) {
                        // Closes the source with the pending throwable before rethrowing; on
                        // success it is closed with null below, so the source is closed on both
                        // paths.
                        ApiErrorMapper.closeFinally(source, th);
                        throw th;
                    }
                    ApiErrorMapper.closeFinally(source, null);
                    buffered = buffer;
                } catch (IOException e) {
                    // An IOException from opening, decompressing or copying is logged and leaves
                    // buffered null.
                    Log.e("Logger", "Response payload couldn't be processed", e);
                }
                clone = buffered;
            }
            if (clone != null) {
                ServiceConfig request = this.request;
                HttpLogEntity transaction = this.transaction;
                ResponseContent responseBody = request.body;
                if (responseBody != null) {
                    // An empty buffer is also left undecoded, so responseBody keeps whatever value
                    // it already had.
                    ContentType contentType = responseBody.contentType();
                    // image payloads are not decoded into text
                    if (!(contentType != null && contentType.value != null && kotlin.text.b_2.L0(contentType.value, "image", true)) && clone.size != 0L) {
                        ByteString payload = clone.readByteString();
                        // The decoders in entries, the request and the payload bytes feed this
                        // chain, and its result is stored as the response body text.
                        transaction.responseBody = (String) kotlin.sequences.a_2.a1(kotlin.sequences.a_2.b1(kotlin.collections.a_2.e1(entries), new ResponseProcessor$decodePayload$1(request, payload)));
                    }
                }
            }
            // Taken from the length passed in, not from the buffered size, and set before the
            // collector call so the reported transaction carries it.
            transaction.responsePayloadSize = responseLength;
            collector.onResponseReceived(this.transaction);
            if (file != null) {
                file.delete();
            }
        }
    }
}
