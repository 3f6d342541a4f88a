package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.model.Log;

import java.sql.SQLException;
import java.util.List;

/**
 * ORMLite DAO for Log rows, keyed by a Long id.
 */
public class LogDao extends BaseDaoImpl<Log, Long> {
    public LogDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Log.class);
    }

    /** Every stored log, oldest first. */
    public List<Log> getAll() throws SQLException {
        return queryBuilder().orderBy("id", true).query();
    }
}
