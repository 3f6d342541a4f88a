package app.log.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import t2.j_2;

import v2.b_2;

import app.coroutines.c_2;

import app.logging.model.SimpleLogEntity;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

/**
 * Same pattern as HttpLogDaoImpl, over simple_logs. Writes go through a_2.c with the continuation,
 * and reads run on the calling thread.
 */
public final class SimpleLogDaoImpl implements SimpleLogDao {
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

  @Override
  public final Object insert(SimpleLogEntity simpleLogEntity, c_2<? super Long> continuation) {
      return androidx.room.a_2.c(this.database, (Callable<Long>) () -> {
          // n() runs only when g() returns normally, and j() in finally runs on every path.
          SimpleLogDaoImpl.this.database.c();
          try {
              long id = simpleLogInsertAdapter.g(simpleLogEntity);
              SimpleLogDaoImpl.this.database.n();
              return id;
          } finally {
              SimpleLogDaoImpl.this.database.j();
          }
      }, continuation);
  }

  @Override
  public final Object deleteBefore(long timestamp, c_2<? super Integer> continuation) {
      return androidx.room.a_2.c(this.database, (Callable<Integer>) () -> {
          // Bound before c(). c(statement) in finally is reached even if t() throws. Rows whose
          // time equals timestamp are removed too.
          x2.e statement = SimpleLogDaoImpl.this.simpleLogDeleteStatement.a();
          statement.A(timestamp, 1);
          SimpleLogDaoImpl.this.database.c();

          Integer count;
          try {
              count = statement.t();
              SimpleLogDaoImpl.this.database.n();
          } finally {
              SimpleLogDaoImpl.this.database.j();
              SimpleLogDaoImpl.this.simpleLogDeleteStatement.c(statement);
          }

          return count;
      }, continuation);
  }

  @Override
  public final ArrayList getLogsSince(long timestamp) {
    j_2 query = j_2.h(1, "SELECT * FROM simple_logs WHERE time >= ?");
    query.A(timestamp, 1);
    this.database.b();
    Cursor cursor = this.database.m(query);

    try {
      int idIndex = b_2.a(cursor, "id");
      int timeIndex = b_2.a(cursor, "time");
      int tagIndex = b_2.a(cursor, "tag");
      int messageIndex = b_2.a(cursor, "message");
      int dataIndex = b_2.a(cursor, "data");
      ArrayList logs = new ArrayList(cursor.getCount());

      while (true) {
        if (!cursor.moveToNext()) {
          break;
        }

        long id = cursor.getLong(idIndex);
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
      // Both are released even if mapping a row throws.
      cursor.close();
      query.i();
    }
  }
}
