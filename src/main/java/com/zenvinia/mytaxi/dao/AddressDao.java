/*
 * Gives ORMLite data access to Place rows keyed by Long, using the base DAO's stock create, query,
 * update and delete methods.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.model.Place;

import java.sql.SQLException;

public class AddressDao extends BaseDaoImpl<Place, Long> {
    public AddressDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Place.class);
    }
}
