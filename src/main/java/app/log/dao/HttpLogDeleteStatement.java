/*
 * Reusable DELETE for http_logs that removes every row whose requestDate is at or before the
 * single bound timestamp.
 */
package app.log.dao;

import androidx.room.SharedSQLiteStatement;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

public final class HttpLogDeleteStatement extends SharedSQLiteStatement {
  public HttpLogDeleteStatement(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM http_logs WHERE requestDate <= ?";
  }
}
