// Stand-in for Mapbox Common's upload and HTTP result types (com.mapbox.common, not served): the
// plain values the app's upload service passes around.
package com.mapbox.common

import com.mapbox.bindgen.Expected

enum class UploadState { PENDING, UPLOADING, FAILED, FINISHED }

enum class UploadErrorCode { FILE_SYSTEM_ERROR, NETWORK_ERROR, CANCELED, UNKNOWN_ERROR }

enum class NetworkRestriction { NONE, DISALLOW_EXPENSIVE, DISALLOW_ALL }

enum class HttpRequestErrorType { CONNECTION_ERROR, SSL_ERROR, REQUEST_CANCELLED, REQUEST_TIMED_OUT, RANGE_ERROR, OTHER_ERROR }

data class UploadError(val code: UploadErrorCode, val message: String)

data class UploadOptions @JvmOverloads constructor(
    val filePath: String,
    val url: String,
    val headers: Map<String, String> = emptyMap(),
    val metadata: String = "",
    val mediaType: String = "application/octet-stream",
    val timeout: Long = 0L,
    val networkRestriction: NetworkRestriction = NetworkRestriction.NONE,
)

data class HttpRequestError(val type: HttpRequestErrorType, val message: String)

class HttpResponseData(val headers: HashMap<String, String>, val code: Long, val data: ByteArray)

data class UploadStatus(
    val uploadId: Long,
    val state: UploadState,
    val error: UploadError?,
    val totalBytes: Long?,
    val sentBytes: Long,
    val retryCount: Long,
    val httpResult: Expected<HttpRequestError, HttpResponseData>?,
)

fun interface UploadStatusCallback {
    fun run(status: UploadStatus)
}
