/*
 * Stores ErrorMessage records keyed by String through ORMLite, and adds a call that loads every
 * stored record in one query.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.api.newApi.ErrorMessage;
import com.zenvinia.mytaxi.db.HelperFactory;

import java.sql.SQLException;
import java.util.List;

public class ErrorMessageDao extends BaseDaoImpl<ErrorMessage, String> {
    public ErrorMessageDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, ErrorMessage.class);
    }
    /**
     * Gets the DAO held by the shared helper and runs an unfiltered query, so the result is the
     * whole table, or an empty list when nothing is stored.
     */
    public List<ErrorMessage> getAll() throws SQLException {
        return HelperFactory.getHelper().getErrorMessageDoa().queryBuilder().query();
    }
}
