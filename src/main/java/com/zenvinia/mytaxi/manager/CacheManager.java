/*
 * Stores and reads cached responses as Cache rows through the ORMLite cache DAO. It is reached
 * through a static instance that init replaces. save and both get variants catch their database
 * failures, with get returning null, while delete passes SQLException on to the caller. Every call
 * runs synchronously on the calling thread.
 */
package com.zenvinia.mytaxi.manager;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.zenvinia.mytaxi.dao.CacheDao;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.model.Cache;

import java.sql.SQLException;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class CacheManager {
    /**
     * Stays null until init runs, and BaseManager copies it when each manager is constructed, so
     * init has to come first.
     */
    static CacheManager instance;
    private CacheDao cacheDao;
    Context context;

    public static CacheManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new CacheManager(context);
    }

    public CacheManager(Context context) {
        this.context = context;
    }

    public void save(Cache item) {
        save(item, null);
    }

    public void save(Cache item, DBCallback callback) {
        try {
            // Any exception, not only SQLException, is logged and turned into a null status for
            // the callback.
            Dao.CreateOrUpdateStatus status = HelperFactory.getHelper().getCacheDao().createOrUpdate(item);
            if (callback != null)
                callback.onComplete(status);

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onComplete(null);
        }
    }

    public void get(String id, DBCallback callback) {
        try {
            // The callback gets null both when no row has this id and when the query fails, so the
            // two cases look the same.
            Cache item = HelperFactory.getHelper().getCacheDao().queryForId(id);
            if (callback != null) {
                callback.onComplete(item);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete(null);
            }
        }
    }

    public Cache get(String id) {
        try {
            return HelperFactory.getHelper().getCacheDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the other methods, delete leaves SQLException for the caller to handle.
     */
    public void delete(String id) throws SQLException {

        HelperFactory.getHelper().getCacheDao().deleteById(id);
    }
}
