/*
 * Reusable DELETE for simple_logs that removes every row whose time is at or before the single
 * bound value.
 */
package app.log.dao;

import androidx.room.SharedSQLiteStatement;

import uz.mytaxi.logger.internal.data.room.LoggerDatabase;

public final class SimpleLogDeleteStatement extends SharedSQLiteStatement {
  public SimpleLogDeleteStatement(LoggerDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM simple_logs WHERE time <= ?";
  }
}
