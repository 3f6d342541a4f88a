/*
 * Gives ORMLite access to GeozoneItem records keyed by String ids, relying only on inherited base
 * DAO operations.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.model.GeozoneItem;

import java.sql.SQLException;

public class GeozoneDao extends BaseDaoImpl<GeozoneItem, String> {
    public GeozoneDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, GeozoneItem.class);
    }
}
