/*
 * Gives ORMLite access to stored Comment records keyed by Long ids; every operation comes from the
 * inherited base DAO.
 */
package com.zenvinia.mytaxi.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.zenvinia.mytaxi.model.Comment;

import java.sql.SQLException;

public class CommentDao extends BaseDaoImpl<Comment, Long>{

    public CommentDao(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, Comment.class);
    }

}
