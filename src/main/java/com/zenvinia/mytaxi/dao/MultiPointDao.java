/*
 * Gives ORMLite access to MultiPoint records keyed by Long, plus a call that loads every stored
 * record.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.navigationFragments.data.models.MultiPoint;

import java.sql.SQLException;
import java.util.List;

public class MultiPointDao extends BaseDaoImpl<MultiPoint, Long> {
    public MultiPointDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, MultiPoint.class);
    }

    public List<MultiPoint> getAll() throws SQLException {
        // Gets the DAO from the shared helper and runs an unfiltered, unsorted query, so row order
        // is whatever the database returns.
        return HelperFactory.getHelper().getMultiPointDao().queryBuilder().query();
    }
}
