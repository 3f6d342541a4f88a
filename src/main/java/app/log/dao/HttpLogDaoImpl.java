package app.log.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import t2.j_2;

import v2.b_2;

import app.coroutines.c_2;

import app.logging.model.HttpLogEntity;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

/**
 * All adapters share the one LoggerDatabase passed in, so the writes here and the reads in
 * getLogsSince go to the same database.
 */
public final class HttpLogDaoImpl implements HttpLogDao {
    public final HttpLogInsertAdapter httpLogInsertAdapter;
    public final HttpLogUpdateAdapter httpLogUpdateAdapter;
    public final HttpLogDeleteStatement httpLogDeleteStatement;
  public final RoomDatabase database;

  public HttpLogDaoImpl(LoggerDatabase loggerDatabase) {
    this.database = loggerDatabase;
      this.httpLogInsertAdapter = new HttpLogInsertAdapter(loggerDatabase);
      this.httpLogUpdateAdapter = new HttpLogUpdateAdapter(loggerDatabase);
      this.httpLogDeleteStatement = new HttpLogDeleteStatement(loggerDatabase);
  }

    @Override
    public final Object insert(HttpLogEntity entity, c_2<? super Long> continuation) {
        // The work runs inside androidx.room.a_2.c with the caller's continuation. The method
        // returns whatever that call returns, not the id itself.
        return androidx.room.a_2.c(database, (Callable<Long>) () -> {
            database.c();
            try {
                // n() is reached only when g(entity) returns without throwing. j() is in finally
                // and runs on both paths, so a failed insert never skips it.
                long id = httpLogInsertAdapter.g(entity);
                database.n();
                return id;
            } finally {
                database.j();
            }
        }, continuation);
    }

  @Override
  public final Object update(HttpLogEntity httpLogEntity, c_2<? super Integer> continuation) {
      return androidx.room.a_2.c(this.database, (Callable<Integer>) () -> {
          HttpLogDaoImpl.this.database.c();
          try {
              // Same order as insert: n() runs only after e() returns normally, and j() always
              // runs.
              int count = httpLogUpdateAdapter.e(httpLogEntity) + 0;
              HttpLogDaoImpl.this.database.n();
              return count;
          } finally {
              HttpLogDaoImpl.this.database.j();
          }
      }, continuation);
  }

  @Override
  public final Object deleteBefore(long timestamp, c_2<? super Integer> continuation) {
      return androidx.room.a_2.c(this.database, (Callable<Integer>) () -> {
          // The timestamp is bound before c(). c(statement) sits in finally after j(), so it is
          // reached even when t() throws.
          x2.e statement = HttpLogDaoImpl.this.httpLogDeleteStatement.a();
          statement.A(timestamp, 1);
          HttpLogDaoImpl.this.database.c();

          Integer count;
          try {
              // Rows whose requestDate equals timestamp are deleted too. getLogsSince also
              // includes that same boundary value.
              count = statement.t();
              HttpLogDaoImpl.this.database.n();
          } finally {
              HttpLogDaoImpl.this.database.j();
              HttpLogDaoImpl.this.httpLogDeleteStatement.c(statement);
          }

          return count;
      }, continuation);
  }

  @Override
  public final ArrayList getLogsSince(long timestamp) {
    // Inclusive lower bound, requestDate >= timestamp. Rows with a NULL requestDate are never
    // returned.
    j_2 query = j_2.h(1, "SELECT * FROM http_logs WHERE requestDate >= ?");
    query.A(timestamp, 1);
    this.database.b();
    Cursor cursor = this.database.m(query);

    try {
      // Indexes are looked up by name once, before the loop, so the mapping does not depend on the
      // column order of SELECT *.
      int idIndex = b_2.a(cursor, "id");
      int requestDateIndex = b_2.a(cursor, "requestDate");
      int responseDateIndex = b_2.a(cursor, "responseDate");
      int tookMsIndex = b_2.a(cursor, "tookMs");
      int methodIndex = b_2.a(cursor, "method");
      int urlIndex = b_2.a(cursor, "url");
      int hostIndex = b_2.a(cursor, "host");
      int pathIndex = b_2.a(cursor, "path");
      int schemeIndex = b_2.a(cursor, "scheme");
      int requestHeadersIndex = b_2.a(cursor, "requestHeaders");
      int requestContentTypeIndex = b_2.a(cursor, "requestContentType");
      int requestPayloadSizeIndex = b_2.a(cursor, "requestPayloadSize");
      int requestHeadersSizeIndex = b_2.a(cursor, "requestHeadersSize");
      int requestBodyIndex = b_2.a(cursor, "requestBody");
      int requestBodyEncodedIndex = b_2.a(cursor, "isRequestBodyEncoded");
      int responsePayloadSizeIndex = b_2.a(cursor, "responsePayloadSize");
      int responseContentTypeIndex = b_2.a(cursor, "responseContentType");
      int responseHeadersIndex = b_2.a(cursor, "responseHeaders");
      int responseHeadersSizeIndex = b_2.a(cursor, "responseHeadersSize");
      int responseCodeIndex = b_2.a(cursor, "responseCode");
      int responseMessageIndex = b_2.a(cursor, "responseMessage");
      int responseBodyIndex = b_2.a(cursor, "responseBody");
      int responseBodyEncodedIndex = b_2.a(cursor, "isResponseBodyEncoded");
      int errorIndex = b_2.a(cursor, "error");
      ArrayList logs = new ArrayList(cursor.getCount());

      while (true) {
        if (!cursor.moveToNext()) {
          break;
        }

        long id = cursor.getLong(idIndex);
        Long requestDate = cursor.isNull(requestDateIndex) ? null : Long.valueOf(cursor.getLong(requestDateIndex));
        Long responseDate = cursor.isNull(responseDateIndex) ? null : Long.valueOf(cursor.getLong(responseDateIndex));
        Long tookMs = cursor.isNull(tookMsIndex) ? null : Long.valueOf(cursor.getLong(tookMsIndex));
        String method = cursor.isNull(methodIndex) ? (String) null : cursor.getString(methodIndex);
        String url = cursor.isNull(urlIndex) ? (String) null : cursor.getString(urlIndex);
        String host = cursor.isNull(hostIndex) ? (String) null : cursor.getString(hostIndex);
        String path = cursor.isNull(pathIndex) ? (String) null : cursor.getString(pathIndex);
        String scheme = cursor.isNull(schemeIndex) ? (String) null : cursor.getString(schemeIndex);
        String requestHeaders = cursor.isNull(requestHeadersIndex) ? (String) null : cursor.getString(requestHeadersIndex);
        String requestContentType = cursor.isNull(requestContentTypeIndex) ? (String) null : cursor.getString(requestContentTypeIndex);
        Long requestPayloadSize = cursor.isNull(requestPayloadSizeIndex) ? null : Long.valueOf(cursor.getLong(requestPayloadSizeIndex));
        Long requestHeadersSize = cursor.isNull(requestHeadersSizeIndex) ? null : Long.valueOf(cursor.getLong(requestHeadersSizeIndex));
        String requestBody = cursor.isNull(requestBodyIndex) ? (String) null : cursor.getString(requestBodyIndex);
        // Boolean columns are read without a null check, and any nonzero value becomes true.
        int requestBodyEncodedValue = cursor.getInt(requestBodyEncodedIndex);
        boolean requestBodyEncoded = false;
        if (requestBodyEncodedValue != 0) {
          requestBodyEncoded = true;
        }

        Long responsePayloadSize = cursor.isNull(responsePayloadSizeIndex) ? null : Long.valueOf(cursor.getLong(responsePayloadSizeIndex));
        String responseContentType = cursor.isNull(responseContentTypeIndex) ? (String) null : cursor.getString(responseContentTypeIndex);
        String responseHeaders = cursor.isNull(responseHeadersIndex) ? (String) null : cursor.getString(responseHeadersIndex);
        Long responseHeadersSize = cursor.isNull(responseHeadersSizeIndex) ? null : Long.valueOf(cursor.getLong(responseHeadersSizeIndex));
        // Read as int to match the Integer field. A NULL code stays null instead of becoming 0.
        Integer responseCode = cursor.isNull(responseCodeIndex) ? null : Integer.valueOf(cursor.getInt(responseCodeIndex));
        String responseMessage = cursor.isNull(responseMessageIndex) ? (String) null : cursor.getString(responseMessageIndex);
        String responseBody = cursor.isNull(responseBodyIndex) ? (String) null : cursor.getString(responseBodyIndex);
        boolean responseBodyEncoded;
        if (cursor.getInt(responseBodyEncodedIndex) != 0) {
          responseBodyEncoded = true;
        } else {
          responseBodyEncoded = false;
        }

        String error;
        if (cursor.isNull(errorIndex)) {
          error = null;
        } else {
          error = cursor.getString(errorIndex);
        }

          logs.add(new HttpLogEntity(id, requestDate, responseDate, tookMs, method, url, host, path, scheme, requestHeaders, requestContentType, requestPayloadSize, requestHeadersSize, requestBody, requestBodyEncoded, responsePayloadSize, responseContentType, responseHeaders, responseHeadersSize, responseCode, responseMessage, responseBody, responseBodyEncoded, error));
      }

      return logs;
    } finally {
      // cursor and query are both released in finally, so a failure while mapping a row still
      // frees them.
      cursor.close();
      query.i();
    }
  }
}
