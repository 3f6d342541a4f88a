package com.zenvinia.mytaxi.manager;

import android.content.Context;

import com.gartavan.net.LoaderCallback;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.zenvinia.mytaxi.api.NotificationCountResult;
import com.zenvinia.mytaxi.api.NotificationDetailsResult;
import com.zenvinia.mytaxi.api.NotificationListResult;
import com.zenvinia.mytaxi.api.newApi.DataApi;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.model.Notification;
import com.zenvinia.mytaxi.util.DateTime;
import com.zenvinia.mytaxi.util.Settings;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Work with notifications
 */
public class NotificationManager extends BaseManager {

  @Inject
  public LogManager mLogManager;

  DataApi dataApi;

  public NotificationManager(Context c, Settings settings, DataApi dataApi, LogManager mLogManager) {
    super(c, settings);
    this.dataApi = dataApi;
    this.mLogManager = mLogManager;
  }

  /**
   * Load count of not read notifications
   *
   * @param type     notification type
   * @param callback call on loading finished
   */
  public void loadNotificationsCount(String type, final LoaderCallback<Integer> callback) {
    dataApi.notificationCount(settings.getClientId(),
        type).enqueue(new Callback<NotificationCountResult>() {
      @Override
      public void onResponse(Call<NotificationCountResult> call,
          final Response<NotificationCountResult> response) {
        // Gson is used here only to serialize bodies for logging.
        Gson gson = new Gson();
        if (response.isSuccessful()) {
          // Assumes a successful response always has a body.
          final int countServer = response.body().getCount();
          // Total unread is server count plus local unread, for example 3 + 2 = 5. getUnread runs
          // synchronously, and a local query error counts as 0.
          getUnread(new DBCallback<List<Notification>>() {
            @Override
            public void onComplete(List<Notification> result) {
              int countLocal = 0;
              if (result != null) {
                countLocal = result.size();
              }
              callback.onComplete(countServer + countLocal, false);
            }
          });

          // Logging happens after the callback has already received the count.
          mLogManager.processLogs(response.raw().request().url().toString(),
              String.valueOf(response.code()), gson.toJson(response.body()),
              response.raw().request().body());
        } else {
          // This branch logs the error body, then reports the non-2xx status through onError.
          // errorBody().string() consumes the body and can be read once only.
          try {
            if (response.errorBody() != null) {
              mLogManager.processLogs(response.raw().request().url().toString(),
                  String.valueOf(response.code()), gson.toJson(response.errorBody().string()),
                  response.raw().request().body());
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
          callback.onError(new IOException("HTTP " + response.code()));
        }
      }

      @Override
      public void onFailure(Call<NotificationCountResult> call, Throwable t) {
        // Transport failures reach onError here.
        callback.onError(t);
      }
    });
  }

  /**
   * Load notifications for last time period
   *
   * @param fromTime start date time (may be null)
   * @param callback after loading finished
   */
  public void loadNotifications(String fromTime, Callback<NotificationListResult> callback) {
    // A null start time defaults to exactly one year before now, formatted with
    // DateTime.getTimeWithT.
    if (fromTime == null) {
      Calendar yearAgo = Calendar.getInstance();
      yearAgo.add(Calendar.YEAR, -1);
      fromTime = DateTime.getTimeWithT(yearAgo.getTime());
    }
    dataApi.notificationList(settings.getClientId(), fromTime).enqueue(callback);
  }

  /**
   * Get notification's detail information
   *
   * @param notificationId notification id
   * @param callback       called when get finished with notification details
   */
  public void loadNotificationInfo(int notificationId, Callback<NotificationDetailsResult> callback) {
    dataApi.notificationDetails(settings.getClientId(), String.valueOf(notificationId))
        .enqueue(callback);
  }

  /**
   * Get unread notification from the local database
   *
   * @param callback called when operation completed
   */
  public void getUnread(DBCallback<List<Notification>> callback) {
    QueryBuilder<Notification, Integer> builder =
        HelperFactory.getHelper().getNotificationDao().queryBuilder();
    try {
      // Any read value other than 1 counts as unread.
      builder.where().ne("read", 1);
      if (callback != null) {
        callback.onComplete(builder.query());
      }
    } catch (SQLException e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onComplete(null);
      }
    }
  }

  /**
   * Get the read notification with the earliest date from the database
   *
   * @param callback call when operation complete
   */
  public void getLastRead(DBCallback<Notification> callback) {
    QueryBuilder<Notification, Integer> builder =
        HelperFactory.getHelper().getNotificationDao().queryBuilder();
    try {
      // Selects the read row with the earliest date, because ordering is ascending with a limit of
      // 1.
      builder.where().ne("read", 0);
      builder.orderBy("date", true);
      builder.limit(1L);
      if (callback != null) {
        callback.onComplete(builder.queryForFirst());
      }
    } catch (SQLException e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onComplete(null);
      }
    }
  }

  /**
   * Save notification into database
   *
   * @param n        Notification object
   * @param callback request callback
   */
  public void save(Notification n, DBCallback callback) {
    try {
      // The status tells created from updated. On error the callback gets null instead.
      Dao.CreateOrUpdateStatus status = HelperFactory.getHelper().getNotificationDao().createOrUpdate(n);
      if (callback != null) {
        callback.onComplete(status);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onComplete(null);
      }
    }
  }

  /**
   * Delete notification from the local database
   *
   * @param id       notification id
   * @param callback operation callback
   */
  public void deleteNotification(int id, DBCallback callback) {
    try {
      // The status is the number of rows deleted, 0 when the id does not exist.
      int status = HelperFactory.getHelper().getNotificationDao().deleteById(id);
      if (callback != null) {
        callback.onComplete(status);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onComplete(null);
      }
    }
  }

  /**
   * Get all notifications from the local database, newest first
   *
   * @param callback called when operation complete
   */
  public void getLastAll(DBCallback callback) {
    QueryBuilder<Notification, Integer> builder =
        HelperFactory.getHelper().getNotificationDao().queryBuilder();
    // orderBy sits outside the try because it does not throw SQLException.
    builder.orderBy("date", false);
    try {
      List<Notification> notifications = builder.query();
      if (callback != null) {
        callback.onComplete(notifications);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onComplete(null);
      }
    }
  }

  /**
   * Get notification with the given primary key
   *
   * @param id       primary key
   * @param callback called when operation complete
   */
  public void get(int id, DBCallback callback) {
    try {
      // Null here means either no row with this id or an error.
      Notification n = HelperFactory.getHelper().getNotificationDao().queryForId(id);
      if (callback != null) {
        callback.onComplete(n);
      }
    } catch (SQLException e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onComplete(null);
      }
    }
  }

  /**
   * Set all notifications as been read
   */
  public void saveAllRead() {
    try {
      UpdateBuilder<Notification, Integer> builder
          = HelperFactory.getHelper().getNotificationDao().updateBuilder();
      // There is no where clause, so every notification row is marked read.
      builder.updateColumnValue("read", 1);
      builder.update();
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}
