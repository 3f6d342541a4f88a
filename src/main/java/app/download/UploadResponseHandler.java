/*
 * Turns the outcome of one HTTP upload call into an UploadStatus for the caller's callback.
 * handleResponse reports FINISHED with the headers and status code, and handleError reports FAILED
 * with a NETWORK_ERROR. Both pass through notifyStatus, which copies the handler's byte counters
 * and retry count into the status. UploadTask sets totalBytes just before it executes the request.
 */
package app.download;

import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.common.HttpRequestError;
import com.mapbox.common.HttpResponseData;
import com.mapbox.common.UploadError;
import com.mapbox.common.UploadErrorCode;
import com.mapbox.common.UploadState;
import com.mapbox.common.UploadStatus;
import com.mapbox.common.UploadStatusCallback;

import java.util.HashMap;

import httpcore.ServiceConfig;

public final class UploadResponseHandler implements HttpCallHandler.ResponseListener {
  public final UploadStatusCallback callback;
  public final long uploadId;
  /**
   * All three counters start at zero and are read fresh on each notifyStatus call.
   */
  public long totalBytes;
  public long uploadedBytes;
  public long retryCount;

  public UploadResponseHandler(UploadStatusCallback callback, long uploadId, AppSettings httpClient) {
    this.callback = callback;
    this.uploadId = uploadId;
    this.totalBytes = (long) 0;
    this.uploadedBytes = (long) 0;
    this.retryCount = (long) 0;
  }

  @Override
  public final void handleResponse(ServiceConfig r) {
    HashMap<String, String> headers = AppSettings.toHeaderMap(r);
    // The response body is not passed on: a reply with code 201 yields HttpResponseData holding
    // only the headers, 201 and an empty byte array.
    byte[] body = new byte[0];
    Expected<HttpRequestError, HttpResponseData> value = ExpectedFactory.createValue(new HttpResponseData(headers, r.code, body));
    this.notifyStatus(UploadState.FINISHED, (UploadError) null, value);
  }

  @Override
  public final void handleError(HttpRequestError error) {
    Expected<HttpRequestError, HttpResponseData> value = ExpectedFactory.createError(error);
    String message = error.getMessage();
    StringBuilder stringBuilder = new StringBuilder("Error happened during okhttp upload session: ");
    // The message is the fixed prefix followed by the request error's message, which is also kept
    // unchanged as the error side of the Expected.
    String errorMsg = stringBuilder.append(message).toString();
    UploadError uploadError = new UploadError(UploadErrorCode.NETWORK_ERROR, errorMsg);
    this.notifyStatus(UploadState.FAILED, uploadError, value);
  }

  public final void notifyStatus(UploadState state, UploadError error, Expected<HttpRequestError, HttpResponseData> data) {
    UploadStatus status = new UploadStatus(this.uploadId, state, error, this.totalBytes, this.uploadedBytes, this.retryCount, data);
    this.callback.run(status);
  }
}
