/*
 * Runs one multipart file upload as a Runnable. It reports PENDING, checks the file and media
 * type, and builds a POST with an optional metadata part and a file part. The request then goes to
 * the HTTP client with an UploadResponseHandler, which reports the outcome. A missing file or a
 * malformed media type reports FAILED with FILE_SYSTEM_ERROR and sends no request. Any exception
 * thrown while building or submitting is reported as FAILED with NETWORK_ERROR.
 */
package app.download;

import com.mapbox.common.UploadError;
import com.mapbox.common.UploadErrorCode;
import com.mapbox.common.UploadOptions;
import com.mapbox.common.UploadState;
import com.mapbox.common.UploadStatus;
import com.mapbox.common.UploadStatusCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okio.ByteString;

import httpcore.CardRequests;
import httpcore.MediaType;
import httpcore.RequestBody;
import httpcore.ServiceInfo;
import httputil.ImmutableLists;

public final class UploadTask implements Runnable {
  public final UploadOptions options;
  public final UploadStatusCallback callback;
  public final long uploadId;
  public final AppSettings httpClient;

  public UploadTask(UploadOptions options, UploadStatusCallback callback, long uploadId, AppSettings httpClient) {
    this.options = options;
    this.callback = callback;
    this.uploadId = uploadId;
    this.httpClient = httpClient;
  }

  @Override
  public final void run() {
    // PENDING is sent before any check, with null totalBytes.
    reportStatus(UploadState.PENDING, (UploadError) null, null);

    // Stays 0 in the catch report if an exception is thrown before the size is computed.
    Long totalBytes = 0L;
    try {
      CardRequests multipartBody;
      File file = new File(this.options.getFilePath());
      if (!file.exists() || file.isDirectory()) {
        UploadError error = new UploadError(UploadErrorCode.FILE_SYSTEM_ERROR, "File does not exist or path is a directory.");
        totalBytes = (Long) 0L;
        this.callback.run(new UploadStatus(this.uploadId, UploadState.FAILED, error, totalBytes, 0L, 0L, null));
        return;
      }
      // The metadata is counted by String.length in characters, not encoded bytes: a 1000-byte
      // file with 24 metadata characters gives 1024.
      totalBytes = file.length() + (long) this.options.getMetadata().length();

      MediaType mediaType = MediaType.Companion.parse(this.options.getMediaType());
      if (mediaType == null) {
        UploadError error = new UploadError(UploadErrorCode.FILE_SYSTEM_ERROR, "MediaType is not well-formed");
        // This failure reports a total of 0, not the size computed above.
        reportStatus(UploadState.FAILED, error, (Long) 0L);
        return;
      }

      {
        // Fixed boundary written between the parts of the multipart body.
        ByteString boundary = ByteString.Companion.encodeUtf8("--01ead4a5-7a67-4703-ad02-589886e00923");
        List parts = new ArrayList();
        MediaType type = CardRequests.FORM;

        if (!"multipart".equals(type.type)) {
          String message = "multipart != " + type;
          throw new IllegalArgumentException(message.toString());
        }

        String attrsContent;
        // The metadata part is added only when non-empty, and it then comes before the file part.
        if (!this.options.getMetadata().isEmpty()) {
          attrsContent = this.options.getMetadata();

          parts.add(CardRequests.CardRequest.Companion.createFormPart("attachments", null, RequestBody.Companion.create(attrsContent, null)));
        }
        UploadResponseHandler responseHandler = new UploadResponseHandler(this.callback, this.uploadId, this.httpClient);

        // FileRequestBody gets the same handler, so it reaches the same callback and counters.
        parts.add(CardRequests.CardRequest.Companion.createFormPart("file", file.getName(), new FileRequestBody(file, mediaType, responseHandler)));
        boolean hasParts = !parts.isEmpty();
        if (!hasParts) {
          String message = "Multipart body must have at least one part.";
          throw new IllegalStateException(message.toString());
        } else {
          multipartBody = new CardRequests(boundary, type, ImmutableLists.copyOf(parts));
          ServiceInfo.Builder builder = new ServiceInfo.Builder();

          builder.url(this.options.getUrl());
          attrsContent = this.options.getUrl();
          Locale locale = Locale.US;
          // Locale.US keeps the lowercasing independent of the device's default locale, for
          // example a Turkish dotless i.
          attrsContent = attrsContent.toLowerCase(locale);
          builder.tag(Object.class, attrsContent);
          builder.method("POST",multipartBody);

          Map<String, String> reqHeaders = this.options.getHeaders();
          for (Map.Entry<String, String> entry : reqHeaders.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
          }

          ServiceInfo request = builder.build();
          // Set before execute so that every status the handler sends carries the computed size.
          responseHandler.totalBytes = totalBytes;
          this.httpClient.execute(request, responseHandler, this.uploadId, this.options.getTimeout(), this.options.getNetworkRestriction());
        }
      }
    } catch (Exception e) {
      Exception ex = e;
      // Every exception here is reported as NETWORK_ERROR, including the IllegalArgumentException
      // and IllegalStateException thrown by the multipart checks above.
      UploadError noNetworkError = new UploadError(UploadErrorCode.NETWORK_ERROR, "Unable to send upload request: ".concat(ex.toString()));
      reportStatus(UploadState.FAILED, noNetworkError, totalBytes);
    }
  }

  public final void reportStatus(UploadState status, UploadError error, Long totalBytes) {
    this.callback.run(new UploadStatus(this.uploadId, status, error, totalBytes, 0L, 0L, null));
  }
}
