/*
 * Gives ORMLite access to User records keyed by Long ids using only the inherited base DAO
 * operations.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.model.User;

import java.sql.SQLException;

public class UserDao extends BaseDaoImpl<User, Long> {
    public UserDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, User.class);
    }
}
