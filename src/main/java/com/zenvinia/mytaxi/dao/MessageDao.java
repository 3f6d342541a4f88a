/*
 * Gives ORMLite access to Message records keyed by Long, plus a call that returns all of them with
 * the newest first.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.model.Message;

import java.sql.SQLException;
import java.util.List;

public class MessageDao extends BaseDaoImpl<Message, Long> {
    public MessageDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Message.class);
    }

    public List<Message> getAll() throws SQLException {
        // Sorting on the date column with ascending set to false puts later dates first; there is
        // no filter, so every row comes back.
        return HelperFactory.getHelper().getMessageDao().queryBuilder().orderBy("date",false).query();
    }

}
