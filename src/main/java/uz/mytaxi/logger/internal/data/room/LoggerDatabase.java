package uz.mytaxi.logger.internal.data.room;

import androidx.room.RoomDatabase;

import app.log.dao.HttpLogDao;
import app.log.dao.SimpleLogDao;

/**
 * The logger's own Room database (logger.db) with the http_logs and simple_logs tables.
 * Room builds LoggerDatabase_Impl for it.
 */
public abstract class LoggerDatabase extends RoomDatabase {

    public abstract HttpLogDao httpLogDao();

    public abstract SimpleLogDao simpleLogDao();
}
