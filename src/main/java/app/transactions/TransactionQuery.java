/*
 * Runs a prepared SqlQuery on the DAO's database and turns its first row into an HttpTransaction,
 * or null when no row comes back. call looks up all 26 column indexes by name, reads each column
 * with a null check for the nullable ones, builds the entity and closes the cursor in a finally
 * block. The statement is not released after call, so the same instance can be called again; it is
 * released only in finalize.
 */
package app.transactions;

import android.database.Cursor;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import dbutil.CursorColumns;
import persistence.SqlQuery;

import java.util.concurrent.Callable;

public final class TransactionQuery implements Callable {
	public final SqlQuery _statement;
	public final TransactionDaoImpl dao;

	public TransactionQuery(TransactionDaoImpl dao, SqlQuery statement) {
		this.dao = dao;
		_statement = statement;
	}

	/**
	 * Releasing here ties the statement's lifetime to garbage collection of this object rather
	 * than to any one call.
	 */
	@Override
	public final void finalize() {
		_statement.release();
	}

	@Override
	public final Object call() {
		// The query runs before the try, so if it throws there is no cursor to close; every step
		// after it is covered by the finally.
		Cursor cursor = dao.__db.query(_statement);
		HttpTransaction httptransaction;
		try {
			// Indexes are resolved by column name once per call, so the reads below do not depend
			// on the order of columns in the SELECT.
			int idIndex = CursorColumns.indexOf(cursor, "id");
			int requestDateIndex = CursorColumns.indexOf(cursor, "requestDate");
			int responseDateIndex = CursorColumns.indexOf(cursor, "responseDate");
			int tookMsIndex = CursorColumns.indexOf(cursor, "tookMs");
			int protocolIndex = CursorColumns.indexOf(cursor, "protocol");
			int methodIndex = CursorColumns.indexOf(cursor, "method");
			int urlIndex = CursorColumns.indexOf(cursor, "url");
			int hostIndex = CursorColumns.indexOf(cursor, "host");
			int pathIndex = CursorColumns.indexOf(cursor, "path");
			int schemeIndex = CursorColumns.indexOf(cursor, "scheme");
			int responseTlsVersionIndex = CursorColumns.indexOf(cursor, "responseTlsVersion");
			int responseCipherSuiteIndex = CursorColumns.indexOf(cursor, "responseCipherSuite");
			int requestPayloadSizeIndex = CursorColumns.indexOf(cursor, "requestPayloadSize");
			int requestContentTypeIndex = CursorColumns.indexOf(cursor, "requestContentType");
			int requestHeadersIndex = CursorColumns.indexOf(cursor, "requestHeaders");
			int requestBodyIndex = CursorColumns.indexOf(cursor, "requestBody");
			int isRequestBodyPlainTextIndex = CursorColumns.indexOf(cursor, "isRequestBodyPlainText");
			int responseCodeIndex = CursorColumns.indexOf(cursor, "responseCode");
			int responseMessageIndex = CursorColumns.indexOf(cursor, "responseMessage");
			int errorIndex = CursorColumns.indexOf(cursor, "error");
			int responsePayloadSizeIndex = CursorColumns.indexOf(cursor, "responsePayloadSize");
			int responseContentTypeIndex = CursorColumns.indexOf(cursor, "responseContentType");
			int responseHeadersIndex = CursorColumns.indexOf(cursor, "responseHeaders");
			int responseBodyIndex = CursorColumns.indexOf(cursor, "responseBody");
			int isResponseBodyPlainTextIndex = CursorColumns.indexOf(cursor, "isResponseBodyPlainText");
			int responseImageDataIndex = CursorColumns.indexOf(cursor, "responseImageData");
			// Only the first row is read; further rows are ignored and an empty result returns
			// null.
			if (cursor.moveToFirst()) {
				// id is read with no null check, as a plain long.
				long id = cursor.getLong(idIndex);
				Object requestDate;
				// Nullable columns are tested with isNull first so a NULL stays null in the entity
				// instead of being read as a number. Values are boxed into Object locals and cast
				// back when the entity is built.
				if (cursor.isNull(requestDateIndex))
					requestDate = null;
				else
					requestDate = Long.valueOf(cursor.getLong(requestDateIndex));
				Object responseDate;
				if (cursor.isNull(responseDateIndex))
					responseDate = null;
				else
					responseDate = Long.valueOf(cursor.getLong(responseDateIndex));
				Object tookMs;
				if (cursor.isNull(tookMsIndex))
					tookMs = null;
				else
					tookMs = Long.valueOf(cursor.getLong(tookMsIndex));
				// Text columns use the same null check with getString.
				String protocol;
				if (cursor.isNull(protocolIndex))
					protocol = null;
				else
					protocol = cursor.getString(protocolIndex);
				String method;
				if (cursor.isNull(methodIndex))
					method = null;
				else
					method = cursor.getString(methodIndex);
				String url;
				if (cursor.isNull(urlIndex))
					url = null;
				else
					url = cursor.getString(urlIndex);
				String host;
				if (cursor.isNull(hostIndex))
					host = null;
				else
					host = cursor.getString(hostIndex);
				String path;
				if (cursor.isNull(pathIndex))
					path = null;
				else
					path = cursor.getString(pathIndex);
				String scheme;
				if (cursor.isNull(schemeIndex))
					scheme = null;
				else
					scheme = cursor.getString(schemeIndex);
				String responseTlsVersion;
				if (cursor.isNull(responseTlsVersionIndex))
					responseTlsVersion = null;
				else
					responseTlsVersion = cursor.getString(responseTlsVersionIndex);
				String responseCipherSuite;
				if (cursor.isNull(responseCipherSuiteIndex))
					responseCipherSuite = null;
				else
					responseCipherSuite = cursor.getString(responseCipherSuiteIndex);
				Object requestPayloadSize;
				if (cursor.isNull(requestPayloadSizeIndex))
					requestPayloadSize = null;
				else
					requestPayloadSize = Long.valueOf(cursor.getLong(requestPayloadSizeIndex));
				String requestContentType;
				if (cursor.isNull(requestContentTypeIndex))
					requestContentType = null;
				else
					requestContentType = cursor.getString(requestContentTypeIndex);
				String requestHeaders;
				if (cursor.isNull(requestHeadersIndex))
					requestHeaders = null;
				else
					requestHeaders = cursor.getString(requestHeadersIndex);
				String requestBody;
				if (cursor.isNull(requestBodyIndex))
					requestBody = null;
				else
					requestBody = cursor.getString(requestBodyIndex);
				// The flag is stored as an integer and any nonzero value means true: 1 gives true,
				// 0 gives false.
				int requestBodyPlainTextValue = cursor.getInt(isRequestBodyPlainTextIndex);
				boolean isRequestBodyPlainText = false;
				if (requestBodyPlainTextValue != 0)
					isRequestBodyPlainText = true;
				// The response code is read as an int and boxed as Integer, matching the Integer
				// the constructor takes.
				Object responseCode;
				if (cursor.isNull(responseCodeIndex))
					responseCode = null;
				else
					responseCode = Integer.valueOf(cursor.getInt(responseCodeIndex));
				String responseMessage;
				if (cursor.isNull(responseMessageIndex))
					responseMessage = null;
				else
					responseMessage = cursor.getString(responseMessageIndex);
				String error;
				if (cursor.isNull(errorIndex))
					error = null;
				else
					error = cursor.getString(errorIndex);
				Object responsePayloadSize;
				if (cursor.isNull(responsePayloadSizeIndex))
					responsePayloadSize = null;
				else
					responsePayloadSize = Long.valueOf(cursor.getLong(responsePayloadSizeIndex));
				String responseContentType;
				if (cursor.isNull(responseContentTypeIndex))
					responseContentType = null;
				else
					responseContentType = cursor.getString(responseContentTypeIndex);
				String responseHeaders;
				if (cursor.isNull(responseHeadersIndex))
					responseHeaders = null;
				else
					responseHeaders = cursor.getString(responseHeadersIndex);
				String responseBody;
				if (cursor.isNull(responseBodyIndex))
					responseBody = null;
				else
					responseBody = cursor.getString(responseBodyIndex);
				boolean isResponseBodyPlainText;
				if (cursor.getInt(isResponseBodyPlainTextIndex) != 0)
					isResponseBodyPlainText = true;
				else
					isResponseBodyPlainText = false;
				// Image data comes back as the raw BLOB bytes, or null.
				byte responseImageData[];
				if (cursor.isNull(responseImageDataIndex))
					responseImageData = null;
				else
					responseImageData = cursor.getBlob(responseImageDataIndex);
				// Arguments are passed by position, so their order must match the HttpTransaction
				// constructor's 26 parameters; the casts restore the Long and Integer types of the
				// Object locals.
				httptransaction = new HttpTransaction(id, ((Long) requestDate), ((Long) responseDate), ((Long) tookMs),
						protocol, method, url, host, path, scheme,
						responseTlsVersion, responseCipherSuite, ((Long) requestPayloadSize), requestContentType, requestHeaders,
						requestBody, isRequestBodyPlainText, ((Integer) responseCode), responseMessage, error,
						((Long) responsePayloadSize), responseContentType, responseHeaders, responseBody, isResponseBodyPlainText,
						responseImageData);
			} else
				httptransaction = null;
		} finally {
			// Closing in finally frees the cursor even when a read or the constructor throws.
			cursor.close();
		}
		// Null here means no matching row.
		return httptransaction;
	}
}
