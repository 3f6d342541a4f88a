/*
 * Gives ORMLite access to Notification records keyed by Integer ids, with every operation
 * inherited from the base DAO class.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.model.Notification;

import java.sql.SQLException;

public class NotificationDao extends BaseDaoImpl<Notification, Integer> {
    public NotificationDao(ConnectionSource connectionSource)
            throws SQLException {
        super(connectionSource, Notification.class);
    }
}
