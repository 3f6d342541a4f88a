package com.zenvinia.mytaxi.manager;

import android.content.Context;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.zenvinia.mytaxi.api.newApi.DataApi;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.model.Comment;
import com.zenvinia.mytaxi.util.Settings;

import java.sql.SQLException;
import java.util.List;

/**
 * Work With Comment entity
 */
public class CommentManager extends BaseManager {

  DataApi dataApi;

  public CommentManager(Context c, Settings s, DataApi dataApi) {
    super(c, s);
    this.dataApi = dataApi;
  }

  /**
   * Get client's comments
   * @param onComplete receives the comments, or null on error
   */
  public void getComments(final DBCallback onComplete) {
    // Rows come back ordered by used_count, highest first, and only comments with createdByUser
    // true are included.
    QueryBuilder<Comment, Long> builder =
        HelperFactory.getHelper().getCommentDao().queryBuilder().orderBy("used_count", false);
    try {
      builder.where().eq("createdByUser", true);
      // The query and callback run synchronously on the caller's thread. On SQLException the
      // callback gets null rather than an empty list, so callers must handle both.
      List<Comment> comments = builder.query();
      if (onComplete != null) {
        onComplete.onComplete(comments);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      if (onComplete != null) {
        onComplete.onComplete(null);
      }
    }
  }

  /**
   * Delete all comments got from the server
   */
  public void deleteAllServerComments() {
    DeleteBuilder<Comment, Long> builder = HelperFactory.getHelper().getCommentDao().deleteBuilder();
    try {
      // Only server-supplied rows (createdByUser false) are deleted, so user-created comments
      // survive a server refresh.
      builder.where().eq("createdByUser", false);
      builder.delete();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Save comment list
   * @param allServerComments comment list
   */
  public void saveAll(List<Comment> allServerComments) {
    // A null list is ignored.
    if (allServerComments != null) {
      // Each comment is saved on its own. A failing row is logged and skipped, and earlier rows
      // stay saved.
      for (Comment c : allServerComments) {
        try {
          HelperFactory.getHelper().getCommentDao().createOrUpdate(c);
        } catch (SQLException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Save comment instance
   * @param c comment instance
   */
  public void save(Comment c) {
    try {
      HelperFactory.getHelper().getCommentDao().createOrUpdate(c);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Delete comment with the given id
   * @param id comment id
   */
  public void deleteComment(long id) {
    try {
      HelperFactory.getHelper().getCommentDao().deleteById(id);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Get the first comment with the given value
   * @param value comment value
   * @return the first comment with the given value or null on error
   */
  public Comment getCommentId(String value) {
    QueryBuilder<Comment, Long> builder = HelperFactory.getHelper().getCommentDao().queryBuilder();
    try {
      builder.where().eq("value", value);
      // No ordering is set, so if several rows share the value, which one comes first is not
      // fixed. Null means either no match or an error.
      return builder.queryForFirst();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return null;
  }
}
