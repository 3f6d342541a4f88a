/*
 * Room-backed store for HTTP log rows in the http_logs table. Each write (insert, update,
 * deleteBefore) wraps one helper call in a Callable that opens a transaction, runs the statement,
 * marks success and ends the transaction. That Callable is handed to CoroutinesRoom.execute
 * together with the caller's continuation. getLogsSince instead runs a blocking SELECT on the
 * calling thread and maps each cursor row back into an HttpLogEntity, column by column. All four
 * operations share the one RoomDatabase held in database, so the helpers and the query work
 * against the same database.
 */
package app.log.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import app.logging.model.HttpLogEntity;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

public final class HttpLogDaoImpl implements HttpLogDao {
    /**
     * Helpers created once per DAO and reused by every write call; each was given the same
     * LoggerDatabase that database holds.
     */
    public final HttpLogInsertAdapter httpLogInsertAdapter;
    public final HttpLogUpdateAdapter httpLogUpdateAdapter;
    public final HttpLogDeleteStatement httpLogDeleteStatement;
  /**
   * The LoggerDatabase passed to the constructor, kept as a RoomDatabase for the transaction and
   * query calls below.
   */
  public final RoomDatabase database;

  public HttpLogDaoImpl(LoggerDatabase loggerDatabase) {
    this.database = loggerDatabase;
      this.httpLogInsertAdapter = new HttpLogInsertAdapter(loggerDatabase);
      this.httpLogUpdateAdapter = new HttpLogUpdateAdapter(loggerDatabase);
      this.httpLogDeleteStatement = new HttpLogDeleteStatement(loggerDatabase);
  }

    /**
     * The true argument asks Room to run the Callable as a transaction on its transaction
     * executor. The value reported through the continuation is the row id from insertAndReturnId,
     * and an OR ABORT conflict such as a duplicate non-zero id surfaces as an exception instead.
     */
    @Override
    public final Object insert(HttpLogEntity entity, Continuation<? super Long> continuation) {
        // The work runs inside CoroutinesRoom.execute with the caller's continuation. The method
        // returns whatever that call returns, not the id itself.
        return CoroutinesRoom.execute(database, true, (Callable<Long>) () -> {
            database.beginTransaction();
            try {
                // setTransactionSuccessful() is reached only when insertAndReturnId(entity) returns without throwing. endTransaction() is in finally
                // and runs on both paths, so a failed insert never skips it.
                long id = httpLogInsertAdapter.insertAndReturnId(entity);
                database.setTransactionSuccessful();
                return id;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

  /**
   * Resolves with the number of rows whose id matches httpLogEntity.id, so 0 means no row had that
   * id and nothing changed.
   */
  @Override
  public final Object update(HttpLogEntity httpLogEntity, Continuation<? super Integer> continuation) {
      return CoroutinesRoom.execute(this.database, true, (Callable<Integer>) () -> {
          HttpLogDaoImpl.this.database.beginTransaction();
          try {
              // Same order as insert: setTransactionSuccessful() runs only after handle() returns normally, and endTransaction() always
              // runs.
              int count = httpLogUpdateAdapter.handle(httpLogEntity) + 0;
              HttpLogDaoImpl.this.database.setTransactionSuccessful();
              return count;
          } finally {
              HttpLogDaoImpl.this.database.endTransaction();
          }
      }, continuation);
  }

  /**
   * Resolves with how many rows were removed: for timestamp 1000, rows dated 999 and 1000 go and
   * 1001 stays. Rows whose requestDate is NULL never satisfy the comparison and are kept.
   */
  @Override
  public final Object deleteBefore(long timestamp, Continuation<? super Integer> continuation) {
      return CoroutinesRoom.execute(this.database, true, (Callable<Integer>) () -> {
          // The timestamp is bound before beginTransaction(). release(statement) sits in finally after endTransaction(), so it is
          // reached even when executeUpdateDelete() throws.
          SupportSQLiteStatement statement = HttpLogDaoImpl.this.httpLogDeleteStatement.acquire();
          statement.bindLong(1, timestamp);
          HttpLogDaoImpl.this.database.beginTransaction();

          // Declared outside try so the value set inside it can be returned after finally has
          // ended the transaction and released the statement.
          Integer count;
          try {
              count = statement.executeUpdateDelete();
              HttpLogDaoImpl.this.database.setTransactionSuccessful();
          } finally {
              HttpLogDaoImpl.this.database.endTransaction();
              HttpLogDaoImpl.this.httpLogDeleteStatement.release(statement);
          }

          return count;
      }, continuation);
  }

  /**
   * Blocking read of rows with requestDate at or after timestamp, so getLogsSince(1000) still
   * returns a row dated 1000 that deleteBefore(1000) would remove. Rows with NULL requestDate are
   * never returned, and with no ORDER BY the row order is left to SQLite.
   */
  @Override
  public final ArrayList getLogsSince(long timestamp) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM http_logs WHERE requestDate >= ?", 1);
    query.bindLong(1, timestamp);
    // Room's check that fails when this blocking query runs in a coroutine context inherited from
    // a suspending transaction without holding that transaction.
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = this.database.query(query);

    try {
      // Column positions are looked up by name once, before the loop; if the result lacks any of
      // these names, getColumnIndexOrThrow throws before any row is read.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int requestDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestDate");
      int responseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseDate");
      int tookMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tookMs");
      int methodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "method");
      int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
      int hostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "host");
      int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
      int schemeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheme");
      int requestHeadersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestHeaders");
      int requestContentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestContentType");
      int requestPayloadSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestPayloadSize");
      int requestHeadersSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestHeadersSize");
      int requestBodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requestBody");
      int requestBodyEncodedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRequestBodyEncoded");
      int responsePayloadSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responsePayloadSize");
      int responseContentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseContentType");
      int responseHeadersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseHeaders");
      int responseHeadersSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseHeadersSize");
      int responseCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseCode");
      int responseMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseMessage");
      int responseBodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseBody");
      int responseBodyEncodedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isResponseBodyEncoded");
      int errorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "error");
      // Capacity is the row count up front, so the list need not grow while rows are added.
      ArrayList logs = new ArrayList(cursor.getCount());

      while (true) {
        if (!cursor.moveToNext()) {
          break;
        }

        // id is read without a NULL check; every other nullable column is tested with isNull first
        // so SQL NULL stays a Java null instead of being read as a number or string.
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
        // The body-encoded flags here and below are read without isNull: any non-zero value, such
        // as 1 or 2, becomes true and 0 becomes false.
        int requestBodyEncodedValue = cursor.getInt(requestBodyEncodedIndex);
        boolean requestBodyEncoded = false;
        if (requestBodyEncodedValue != 0) {
          requestBodyEncoded = true;
        }

        Long responsePayloadSize = cursor.isNull(responsePayloadSizeIndex) ? null : Long.valueOf(cursor.getLong(responsePayloadSizeIndex));
        String responseContentType = cursor.isNull(responseContentTypeIndex) ? (String) null : cursor.getString(responseContentTypeIndex);
        String responseHeaders = cursor.isNull(responseHeadersIndex) ? (String) null : cursor.getString(responseHeadersIndex);
        Long responseHeadersSize = cursor.isNull(responseHeadersSizeIndex) ? null : Long.valueOf(cursor.getLong(responseHeadersSizeIndex));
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

          // Arguments follow the entity constructor's order, with the error column passed as the
          // final parameter.
          logs.add(new HttpLogEntity(id, requestDate, responseDate, tookMs, method, url, host, path, scheme, requestHeaders, requestContentType, requestPayloadSize, requestHeadersSize, requestBody, requestBodyEncoded, responsePayloadSize, responseContentType, responseHeaders, responseHeadersSize, responseCode, responseMessage, responseBody, responseBodyEncoded, error));
      }

      return logs;
    } finally {
      // Runs on success and on any exception; the cursor is closed and the query is returned to
      // Room's shared pool, so neither may be used afterwards.
      cursor.close();
      query.release();
    }
  }
}
