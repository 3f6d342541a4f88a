/*
 * Stores the app's data in an SQLite file through OrmLite: a fresh install builds every table, and
 * an older install is brought up to the current schema one version step at a time. Callers get
 * DAOs from lazy getters that build each DAO on first use over the connection source the OrmLite
 * base class owns, then keep it in a field. At the end of both onCreate and onUpgrade, the JSON
 * persister (which writes nested objects such as Driver or Tariff as Gson strings) is registered
 * with DataPersisterManager. Separate methods empty tables or delete the whole file.
 */
package com.zenvinia.mytaxi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zenvinia.mytaxi.activity.payment.promocode.models.PromocodeInfo;
import com.zenvinia.mytaxi.api.newApi.ErrorMessage;
import com.zenvinia.mytaxi.dao.AddressDao;
import com.zenvinia.mytaxi.dao.CacheDao;
import com.zenvinia.mytaxi.dao.CommentDao;
import com.zenvinia.mytaxi.dao.ErrorMessageDao;
import com.zenvinia.mytaxi.dao.GeozoneDao;
import com.zenvinia.mytaxi.dao.LogDao;
import com.zenvinia.mytaxi.dao.MessageDao;
import com.zenvinia.mytaxi.dao.MultiPointDao;
import com.zenvinia.mytaxi.dao.NotificationDao;
import com.zenvinia.mytaxi.dao.OrderDao;
import com.zenvinia.mytaxi.dao.PromocodeDao;
import com.zenvinia.mytaxi.dao.UserDao;
import com.zenvinia.mytaxi.model.Cache;
import com.zenvinia.mytaxi.model.Comment;
import com.zenvinia.mytaxi.model.GeozoneItem;
import com.zenvinia.mytaxi.model.Log;
import com.zenvinia.mytaxi.model.Message;
import com.zenvinia.mytaxi.model.Notification;
import com.zenvinia.mytaxi.model.Order;
import com.zenvinia.mytaxi.model.Place;
import com.zenvinia.mytaxi.model.User;
import com.zenvinia.mytaxi.navigationFragments.data.models.MultiPoint;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * File name of the database, shared by the constructor and deleteDatabase, so both always
     * refer to the same file.
     */
    public final static String DATABASE_NAME = "mytaxi_18.db";
    /**
     * Raising this number makes the base helper call onUpgrade with the installed number as
     * oldVersion. Each migration block there is guarded by oldVersion < N, so a new step should
     * use the new value of this constant as its N.
     */
    private final static int DATABASE_VERSION = 40;

    Context context;

    /**
     * Each DAO is null until its getter first runs. If the DAO's constructor throws, the field
     * stays null and the next getter call tries again.
     */
    private AddressDao addressDao;
    private OrderDao orderDao;
    private UserDao userDao;
    private CommentDao commentDao;
    private CacheDao cacheDao;
    private GeozoneDao geozoneDao;
    private NotificationDao notificationDao;
    private MessageDao messageDao;
    private PromocodeDao promocodeDao;
    private LogDao logDao;
    private ErrorMessageDao errorMessageDoa;
    private MultiPointDao multiPointDoa;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Runs only when no database file exists yet, and creates all twelve tables. Because they
     * share one try, the first createTable that throws skips every table after it, and the error
     * is only printed.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Place.class);
            TableUtils.createTable(connectionSource, Order.class);
            TableUtils.createTable(connectionSource, User.class);
            TableUtils.createTable(connectionSource, Comment.class);
            TableUtils.createTable(connectionSource, Cache.class);
            TableUtils.createTable(connectionSource, GeozoneItem.class);
            TableUtils.createTable(connectionSource, Notification.class);
            TableUtils.createTable(connectionSource, Message.class);
            TableUtils.createTable(connectionSource, PromocodeInfo.class);
            TableUtils.createTable(connectionSource, Log.class);
            TableUtils.createTable(connectionSource, ErrorMessage.class);
            TableUtils.createTable(connectionSource, MultiPoint.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Registers the JSON string persister for the six model classes it lists, so OrmLite can
        // map those fields to and from text.
        DataPersisterManager.registerDataPersisters(JsonClassPersister.getSingleton()); 
    }

    /**
     * Each block runs when the installed version is older than its threshold, and blocks run top
     * to bottom, so one upgrade can apply many steps. For example, oldVersion 33 runs the blocks
     * for < 34 through < 40: the log table, log.id, promocode.is_selected, the error message
     * table, log_request, the multipoint table with route_points, and the two cost columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The blocks for < 2 and < 3 have no try. android.database.SQLException is unchecked, so a
        // failure here leaves onUpgrade and aborts the whole upgrade instead of moving on to later
        // steps.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE app_order ADD COLUMN \"exact_address_a\" TEXT;");
            database.execSQL("ALTER TABLE app_order ADD COLUMN \"exact_address_to\" TEXT;");
        }

        if (oldVersion < 3) {
            database.execSQL("ALTER TABLE app_user ADD COLUMN \"photo_url\" TEXT;");
        }

        // SQLite's ADD COLUMN fails if the column already exists. Catching per block lets that
        // error be printed while the remaining migration steps still run.
        if (oldVersion < 4) {
            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"payment_type\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 5) {
            try {
                database.execSQL("ALTER TABLE app_user ADD COLUMN \"email_confirmed\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 6) {
            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"arriving\" NUMBER;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        // TableUtils.createTable throws the checked java.sql.SQLException. Catching Exception
        // keeps a failed table creation from stopping later steps.
        if (oldVersion < 7) {
            try {
                TableUtils.createTable(connectionSource, Comment.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 8) {
            try {
                TableUtils.createTable(connectionSource, Cache.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 9) {
            try {
                TableUtils.createTable(connectionSource, GeozoneItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 11) {
            try {
                TableUtils.createTable(connectionSource, Notification.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This relies on the notifications table made by the < 11 block above. Upgrading from
        // version 9, that block runs first in the same call, so the table exists before the ALTER.
        if (oldVersion < 12) {
            try {
                database.execSQL("ALTER TABLE notifications ADD COLUMN \"mills\" NUMBER;");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both columns share one try, so if the url ALTER throws, urlTitle is not added either.
        if (oldVersion < 13) {
            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"url\" TEXT;");
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"urlTitle\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        // The four < 14 blocks are separate, each with its own try, so a failure in one does not
        // skip the others.
        if (oldVersion < 14) {
            try {
                database.execSQL("ALTER TABLE notifications ADD COLUMN \"read\" NUMBER;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        // Creates the message table for installs older than 14.
        if (oldVersion < 14) {
            try {
                TableUtils.createTable(connectionSource, Message.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Adds alias to the place table, the table created for Place.
        if (oldVersion < 14) {
            try {
                database.execSQL("ALTER TABLE place ADD COLUMN \"alias\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 14) {
            try {
                database.execSQL("ALTER TABLE notifications ADD COLUMN \"url\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }
        
        // No block in this method is keyed between 14 and 20, so an install at version 15 runs
        // this block first.
        if(oldVersion < 20) {
            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"included_time\" NUMBER;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }
        
        // Every stored notification row is deleted before the preview and title columns are added.
        // Each of the three statements has its own try, so the ALTERs still run if the DELETE
        // fails.
        if(oldVersion < 24) {
            try {
                database.execSQL("DELETE FROM notifications;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
            try {
                database.execSQL("ALTER TABLE notifications ADD COLUMN \"preview\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
            try {
                database.execSQL("ALTER TABLE notifications ADD COLUMN \"title\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }        
        
        
        // Three app_order columns are added, each in its own try, so an existing column does not
        // stop the other two.
        if (oldVersion < 25) {
            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"predictedPrice\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }

            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"predictedDistance\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }

            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"promocode\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }
        if(oldVersion < 26) {
            try {
                TableUtils.createTable(connectionSource, PromocodeInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // useBonus is stored as NUMBER, like the other flag-like columns added here.
        if (oldVersion < 27) {
            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"useBonus\" NUMBER;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }
        // This column is added again in the < 33 block. For an install older than 28, that later
        // attempt finds the column already there and its error is caught.
        if (oldVersion < 28) {
            try {
                database.execSQL("ALTER TABLE place ADD COLUMN \"comment\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        // Adds used_count to the comments table.
        if (oldVersion < 31){
            try {
                database.execSQL("ALTER TABLE comments ADD COLUMN \"used_count\" NUMBER;");
            }catch (android.database.SQLException e){
                e.printStackTrace();
            }
        }
        if(oldVersion < 32){
            try{
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"use_air_conditioner\" NUMBER;");
            }catch (android.database.SQLException e){
                e.printStackTrace();
            }
        }
        // For any oldVersion below 28, the comment ALTER in this block throws because the < 28
        // block already added the column. Separate try blocks make sure image and is_selected are
        // still added.
        if(oldVersion < 33) {
            try {
                database.execSQL("ALTER TABLE notifications ADD COLUMN \"image\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
            try {
                database.execSQL("ALTER TABLE place ADD COLUMN \"comment\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
            try {
                database.execSQL("ALTER TABLE place ADD COLUMN \"is_selected\" NUMBER;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }

        }
        // Creates the log table; the < 35 and < 38 blocks below then add columns to it in order.
        if(oldVersion < 34) {
            try {
                TableUtils.createTable(connectionSource, Log.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 35){
            try {
                database.execSQL("ALTER TABLE log ADD COLUMN \"id\" NUMBER;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }

        if (oldVersion < 36){
            try {
                database.execSQL("ALTER TABLE promocode ADD COLUMN \"is_selected\" NUMBER;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }
        // Catches only java.sql.SQLException, which is the checked exception
        // TableUtils.createTable declares.
        if (oldVersion < 37){
            try {
                TableUtils.createTable(connectionSource, ErrorMessage.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 38){
            try {
                database.execSQL("ALTER TABLE log ADD COLUMN \"log_request\" TEXT;");
            } catch (android.database.SQLException e) {
                e.printStackTrace();
            }
        }
        // The table is created first. If createTable throws, the route_points ALTER in the same
        // try is skipped.
        if (oldVersion < 39){
            try {
                TableUtils.createTable(connectionSource, MultiPoint.class);
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"route_points\" TEXT; ");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both cost columns share one try, so a failure adding fixed_client_cost also skips
        // price_service_cost.
        if (oldVersion < 40){
            try {
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"fixed_client_cost\" NUMBER; ");
                database.execSQL("ALTER TABLE app_order ADD COLUMN \"price_service_cost\" NUMBER; ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Registration happens after every migration step, whether or not those steps succeeded.
        DataPersisterManager.registerDataPersisters(JsonClassPersister.getSingleton());
    }

    /**
     * Unlike the other getters, this one passes the inherited connectionSource field straight to
     * the DAO. It returns null if the DAO constructor threw.
     */
    public AddressDao getAddressDao() {
        if (addressDao == null) {
            try {
                addressDao = new AddressDao(connectionSource);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return addressDao;
    }

    /**
     * Builds the order DAO on first call and returns the cached one afterwards. Returns null while
     * construction keeps failing.
     */
    public OrderDao getOrderDao() {
        if (orderDao == null) {
            try {
                orderDao = new OrderDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return orderDao;
    }

    /**
     * Builds the user DAO lazily, like the other getters.
     */
    public UserDao getUserDao() {
        if (userDao == null) {
            try {
                userDao = new UserDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return userDao;
    }

    /**
     * Builds the comment DAO lazily.
     */
    public CommentDao getCommentDao() {
        if (commentDao == null) {
            try {
                commentDao = new CommentDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return commentDao;
    }

    /**
     * Builds the cache DAO lazily.
     */
    public CacheDao getCacheDao() {
        if (cacheDao == null) {
            try {
                cacheDao = new CacheDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return cacheDao;
    }

    /**
     * Builds the geozone DAO lazily.
     */
    public GeozoneDao getGeozoneDao() {
        if (geozoneDao == null) {
            try {
                geozoneDao = new GeozoneDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return geozoneDao;
    }

    /**
     * Builds the notification DAO lazily.
     */
    public NotificationDao getNotificationDao() {
        if (notificationDao == null) {
            try {
                notificationDao = new NotificationDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return notificationDao;
    }

    /**
     * Builds the message DAO lazily.
     */
    public MessageDao getMessageDao() {
        if (messageDao == null) {
            try {
                messageDao = new MessageDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return messageDao;

    }

    /**
     * Builds the promocode DAO lazily.
     */
    public PromocodeDao getPromocodeDao() {
        if (promocodeDao == null) {
            try {
                promocodeDao = new PromocodeDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return promocodeDao;
    }

    /**
     * Builds the log DAO lazily.
     */
    public LogDao getLogDao() {
        if (logDao == null) {
            try {
                logDao = new LogDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return logDao;
    }

    /**
     * Builds the multipoint DAO lazily.
     */
    public MultiPointDao getMultiPointDao() {
        if (multiPointDoa == null){
            try {
                multiPointDoa = new MultiPointDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return multiPointDoa;
    }

    /**
     * Builds the error message DAO lazily, using the same pattern as the other getters.
     */
    public ErrorMessageDao getErrorMessageDoa() {
        if (errorMessageDoa == null){
            try {
                errorMessageDoa = new ErrorMessageDao(getConnectionSource());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return errorMessageDoa;
    }

    /**
     * Empties the tables but keeps their structure. Comment is not in this list, so saved comments
     * remain. One try covers all of it, so a failed clear leaves every later table in the list
     * untouched.
     */
    public void dropDatabase() {
        try {
            TableUtils.clearTable(connectionSource, Place.class);
            TableUtils.clearTable(connectionSource, Order.class);
            TableUtils.clearTable(connectionSource, User.class);
            TableUtils.clearTable(connectionSource, Cache.class);
            TableUtils.clearTable(connectionSource, GeozoneItem.class);
            TableUtils.clearTable(connectionSource, Notification.class);
            TableUtils.clearTable(connectionSource, Message.class);
            TableUtils.clearTable(connectionSource, PromocodeInfo.class);
            TableUtils.clearTable(connectionSource, Log.class);
            TableUtils.clearTable(connectionSource, ErrorMessage.class);
            TableUtils.clearTable(connectionSource, MultiPoint.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the database file through the given Context rather than the stored one. A later open
     * that finds no file runs onCreate again.
     */
    public void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    /**
     * Deletes every row of the log table and keeps the table itself. A failure is only printed.
     */
    public void dropLogTable() {
        try {
            TableUtils.clearTable(connectionSource, Log.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
