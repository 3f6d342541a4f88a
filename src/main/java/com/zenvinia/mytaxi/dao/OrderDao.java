/*
 * Gives ORMLite access to Order records keyed by Long ids through the inherited base DAO
 * operations.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.model.Order;

import java.sql.SQLException;

public class OrderDao extends BaseDaoImpl<Order, Long> {

    public OrderDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Order.class);
    }

}
