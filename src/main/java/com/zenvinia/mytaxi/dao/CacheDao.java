/*
 * Gives ORMLite create, query, update and delete access to Cache records, whose ids are Strings,
 * through the inherited base DAO methods.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.model.Cache;

import java.sql.SQLException;

public class CacheDao extends BaseDaoImpl<Cache, String> {
    public CacheDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Cache.class);
    }
}
