/*
 * Stores and reads rows of the simple_logs table through one shared RoomDatabase. insert and
 * deleteBefore each run a single statement inside a transaction handed to CoroutinesRoom.execute,
 * and getLogsSince maps matching rows to SimpleLogEntity objects. There is no update operation for
 * these rows.
 */
package app.log.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import app.logging.model.SimpleLogEntity;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

/**
 * Same pattern as HttpLogDaoImpl, over simple_logs. Writes go through CoroutinesRoom.execute with the continuation,
 * and reads run on the calling thread.
 */
public final class SimpleLogDaoImpl implements SimpleLogDao {
    /**
     * Built once in the constructor from the same LoggerDatabase and reused by every insert and
     * delete call.
     */
    public final SimpleLogInsertAdapter simpleLogInsertAdapter;
    public final SimpleLogDeleteStatement simpleLogDeleteStatement;
  public final RoomDatabase database;

  public SimpleLogDaoImpl(LoggerDatabase loggerDatabase) {
    this.database = loggerDatabase;
      this.simpleLogInsertAdapter = new SimpleLogInsertAdapter(loggerDatabase);

      // Allocated but never stored
      new AtomicBoolean(false);
      this.simpleLogDeleteStatement = new SimpleLogDeleteStatement(loggerDatabase);
  }

  /**
   * Resolves with the row id from insertAndReturnId; an entity with id 0 gets a NULL id through
   * the adapter's nullif, and a duplicate non-zero id fails under OR ABORT, ending the transaction
   * without success.
   */
  @Override
  public final Object insert(SimpleLogEntity simpleLogEntity, Continuation<? super Long> continuation) {
      return CoroutinesRoom.execute(this.database, true, (Callable<Long>) () -> {
          // setTransactionSuccessful() runs only when insertAndReturnId() returns normally, and endTransaction() in finally runs on every path.
          SimpleLogDaoImpl.this.database.beginTransaction();
          try {
              long id = simpleLogInsertAdapter.insertAndReturnId(simpleLogEntity);
              SimpleLogDaoImpl.this.database.setTransactionSuccessful();
              return id;
          } finally {
              SimpleLogDaoImpl.this.database.endTransaction();
          }
      }, continuation);
  }

  /**
   * Resolves with the count of rows removed; a row with time 1001 survives deleteBefore(1000), and
   * rows whose time is NULL never satisfy the comparison.
   */
  @Override
  public final Object deleteBefore(long timestamp, Continuation<? super Integer> continuation) {
      return CoroutinesRoom.execute(this.database, true, (Callable<Integer>) () -> {
          // Bound before beginTransaction(). release(statement) in finally is reached even if executeUpdateDelete() throws. Rows whose
          // time equals timestamp are removed too.
          SupportSQLiteStatement statement = SimpleLogDaoImpl.this.simpleLogDeleteStatement.acquire();
          statement.bindLong(1, timestamp);
          SimpleLogDaoImpl.this.database.beginTransaction();

          // Declared before try so the count set inside it can be returned once finally has run.
          Integer count;
          try {
              count = statement.executeUpdateDelete();
              SimpleLogDaoImpl.this.database.setTransactionSuccessful();
          } finally {
              SimpleLogDaoImpl.this.database.endTransaction();
              SimpleLogDaoImpl.this.simpleLogDeleteStatement.release(statement);
          }

          return count;
      }, continuation);
  }

  /**
   * Blocking read of rows with time at or after timestamp; getLogsSince(1000) includes a row at
   * 1000 that deleteBefore(1000) would also delete. With no ORDER BY, order is left to SQLite.
   */
  @Override
  public final ArrayList getLogsSince(long timestamp) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM simple_logs WHERE time >= ?", 1);
    query.bindLong(1, timestamp);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = this.database.query(query);

    try {
      // Column positions are resolved by name once; a missing column makes getColumnIndexOrThrow
      // throw before any row is read.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int tagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag");
      int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
      int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
      ArrayList logs = new ArrayList(cursor.getCount());

      while (true) {
        if (!cursor.moveToNext()) {
          break;
        }

        long id = cursor.getLong(idIndex);
        // Every column but id is treated as nullable: isNull is checked first so SQL NULL stays a
        // Java null.
        Long time = cursor.isNull(timeIndex) ? null : Long.valueOf(cursor.getLong(timeIndex));
        String tag;
        if (cursor.isNull(tagIndex)) {
          tag = null;
        } else {
          tag = cursor.getString(tagIndex);
        }

        String message;
        if (cursor.isNull(messageIndex)) {
          message = null;
        } else {
          message = cursor.getString(messageIndex);
        }

        String data;
        if (cursor.isNull(dataIndex)) {
          data = null;
        } else {
          data = cursor.getString(dataIndex);
        }

          logs.add(new SimpleLogEntity(id, time, tag, message, data));
      }

      return logs;
    } finally {
      cursor.close();
      query.release();
    }
  }
}
