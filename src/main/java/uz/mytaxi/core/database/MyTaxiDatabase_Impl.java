package uz.mytaxi.core.database;

import android.content.Context;

import androidx.activity.m_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.AddressDao;
import dao.ApiError;
import app.dao.CacheClearDao;
import app.dao.CacheClearDaoImpl;
import app.dao.CommentDao;
import app.dao.CommentDao2;
import app.dao.CommentDaoImpl;
import app.dao.ContactDao;
import app.dao.ContactDaoImpl;
import app.dao.ErrorMessageDaoImpl;
import app.dao.ErrorMessageDao_Impl;
import app.dao.NotificationDao;
import app.dao.NotificationDaoImpl;
import app.dao.OrderDao;
import app.dao.OrderDaoImpl;
import app.dao.PromoCodeDaoImpl;
import app.dao.UserDao;
import app.dao.UserDaoImpl;

/**
 * Concrete MyTaxiDatabase over eight tables. It creates, drops and checks their layout, and hands
 * out one lazily built DAO instance per getter.
 */
public final class MyTaxiDatabase_Impl extends MyTaxiDatabase {
    /**
     * Each of these fields is filled by exactly one getter below and stays null until that getter
     * first runs. They are volatile because those getters read them without holding the lock.
     */
    public volatile UserDaoImpl placeDao;
    public volatile CommentDaoImpl addressDao;
    public volatile ErrorMessageDaoImpl commentDao;
    public volatile OrderDaoImpl savedContactDao;
    public volatile ContactDaoImpl notificationDao;
    public volatile ErrorMessageDao_Impl errorMessageDao;
    public volatile PromoCodeDaoImpl promoCodeDao;
    public volatile NotificationDaoImpl commentDao2;
    public volatile CacheClearDaoImpl orderDao;

    /**
     * Builds the SQLite open helper for this schema from the given configuration. A configuration
     * without a context ends in IllegalArgumentException. The delegate is built before that check,
     * but no helper is requested from the configuration.
     */
    @Override
    public final x2.b_2 e(DatabaseConfiguration configuration) {
        // 50 is the version passed to the delegate. The first of the two hash strings closing this
        // constructor call is the same text written into room_master_table below. A schema change
        // has to keep the two equal.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(50) {
            @Override
            public final void a(y2.a_2 _db) {
                // Every CREATE uses IF NOT EXISTS, so running this on a file that already holds a
                // table leaves that table as it is instead of failing. Each column list here must
                // match the expected layout built in g() below, or validation of an existing file
                // reports a mismatch.
                m_2.o(_db,
                        "CREATE TABLE IF NOT EXISTS `app_user` (`id` INTEGER NOT NULL, `name` TEXT, `last_name` TEXT, `phone` TEXT, `email` TEXT, `status` TEXT, `reviews` INTEGER, `gender` TEXT, `date_of_birth` TEXT, `photo_url` TEXT, `email_confirmed` INTEGER, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `promocode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_selected` INTEGER, `name` TEXT, `create_time` TEXT, `usage` INTEGER, `total_usage` INTEGER, `is_active` INTEGER, `type` TEXT, `value` INTEGER, `expire_time` TEXT, `is_for_one_client` INTEGER, `client_id` TEXT, `corp_id` TEXT, `can_use_times` INTEGER, `used_times` INTEGER, `is_sum_for_one_order` INTEGER, `each_client_use_times` INTEGER)",
                        "CREATE TABLE IF NOT EXISTS `comments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT, `lastUsed` INTEGER, `used_count` INTEGER, `createdByUser` INTEGER)",
                        "CREATE TABLE IF NOT EXISTS `place` (`id` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `street` TEXT, `region` TEXT, `details` TEXT, `name` TEXT, `last_used_time` TEXT, `is_favourite` INTEGER, `used_count` INTEGER NOT NULL, `home` TEXT, `porch` TEXT, `landmark` TEXT, `alias` TEXT, `comment` TEXT, `is_selected` INTEGER, PRIMARY KEY(`id`))");
                // app_order declares 39 columns, and the validation map for it is sized to that
                // count. saved_contact is the only table whose id has no NOT NULL, and the
                // validation entry for that id reflects this.
                m_2.o(_db,
                        "CREATE TABLE IF NOT EXISTS `error_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `en` TEXT, `ru` TEXT, `uz` TEXT)",
                        "CREATE TABLE IF NOT EXISTS `app_order` (`id` INTEGER NOT NULL, `from_latitude` REAL, `from_longitude` REAL, `from_street` TEXT, `to_latitude` REAL, `to_longitude` REAL, `to_street` TEXT, `to_region` TEXT, `order_date` TEXT, `created_date` TEXT, `check_interval` INTEGER, `status` INTEGER, `last_status_showed` INTEGER, `driver` TEXT, `driver_arrived_time` TEXT, `finished_time` TEXT, `distance` REAL, `price` TEXT, `status_message` TEXT, `promocode` TEXT, `tariff` TEXT, `exact_address_a` TEXT, `exact_address_to` TEXT, `payment_type` TEXT, `arriving` INTEGER, `included_time` INTEGER, `predictedPrice` INTEGER, `predictedDistance` INTEGER, `useBonus` INTEGER, `use_air_conditioner` INTEGER, `fixed_client_cost` INTEGER, `price_service_cost` INTEGER, `fixed_price` TEXT, `route_points` TEXT, `is_fixed_price` INTEGER, `cashback_amount` INTEGER, `promocode_amount` INTEGER, `delivery_details` TEXT, `is_driver_notified` INTEGER, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `saved_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sender_name` TEXT, `sender_phone_number` TEXT, `priority` INTEGER)",
                        "CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL, `body` TEXT, `url` TEXT, `date` TEXT, `read` INTEGER, `preview` TEXT, `title` TEXT, `image` TEXT, `isOneSignal` INTEGER, `os_notification_id` TEXT, PRIMARY KEY(`id`))");
                // The bookkeeping table is created with IF NOT EXISTS like the others, so it
                // survives repeated runs.
                _db.q("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // id is a fixed value and the statement is INSERT OR REPLACE, so the table keeps a
                // single row whose hash is overwritten rather than appended.
                _db.q("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35fb8a337f596af4fce5925954fba75b')");
            }

            @Override
            public final void b(y2.a_2 _db) {
                // DROP ... IF EXISTS lets this run even when some tables were never created. The
                // list covers the same eight tables as the CREATE statements. room_master_table is
                // not among them.
                m_2.o(_db, "DROP TABLE IF EXISTS `app_user`", "DROP TABLE IF EXISTS `promocode`",
                        "DROP TABLE IF EXISTS `comments`", "DROP TABLE IF EXISTS `place`");
                m_2.o(_db, "DROP TABLE IF EXISTS `error_message`", "DROP TABLE IF EXISTS `app_order`",
                        "DROP TABLE IF EXISTS `saved_contact`", "DROP TABLE IF EXISTS `notifications`");
                if (MyTaxiDatabase_Impl.this.g != null) {
                    int _size = MyTaxiDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyTaxiDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                if (MyTaxiDatabase_Impl.this.g != null) {
                    int _size = MyTaxiDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyTaxiDatabase_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(y2.a_2 _db) {
                // The handle is stored before k and the list callbacks run, so anything they reach
                // finds this.a already assigned.
                MyTaxiDatabase_Impl.this.a = _db;
                MyTaxiDatabase_Impl.this.k(_db);
                if (MyTaxiDatabase_Impl.this.g != null) {
                    int _size = MyTaxiDatabase_Impl.this.g.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Each entry in g receives the open handle in list order. A null list is
                        // skipped, not treated as an error.
                        MyTaxiDatabase_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(y2.a_2 _db) {
                v2.c_2.a(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult g(y2.a_2 _db) {
                // Expected layout for app_user. The map capacity, 11, equals its column count. In
                // each entry the fourth argument is 1 only for the primary-key column id.
                final HashMap<String, v2.d_2.a_2> _columnsAppUser = new HashMap<String, v2.d_2.a_2>(11);
                _columnsAppUser.put("id", new v2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsAppUser.put("name", new v2.d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("last_name", new v2.d_2.a_2("last_name", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("phone", new v2.d_2.a_2("phone", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("email", new v2.d_2.a_2("email", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("status", new v2.d_2.a_2("status", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("reviews", new v2.d_2.a_2("reviews", "INTEGER", false, 0, null, 1));
                _columnsAppUser.put("gender", new v2.d_2.a_2("gender", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("date_of_birth", new v2.d_2.a_2("date_of_birth", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("photo_url", new v2.d_2.a_2("photo_url", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("email_confirmed", new v2.d_2.a_2("email_confirmed", "INTEGER", false, 0, null, 1));
                // No table in this schema declares foreign keys or indices, so every table's sets
                // are empty. Adding either to a CREATE statement also requires adding it here.
                final HashSet _foreignKeysAppUser = new HashSet<>(0);
                final HashSet _indicesAppUser = new HashSet<>(0);
                final v2.d_2 _infoAppUser = new v2.d_2("app_user", _columnsAppUser, _foreignKeysAppUser, _indicesAppUser);
                final v2.d_2 _existingAppUser = v2.d_2.a(_db, "app_user");
                // The first table that differs ends validation. Its result names the table and
                // entity class and shows both the expected and found layouts. Tables later in the
                // order are not checked on that pass.
                if (!_infoAppUser.equals(_existingAppUser)) {
                    return new RoomOpenHelper.ValidationResult("app_user(uz.mytaxi.core.database.entities.UserEntity).\n"
                            + " Expected:\n" + _infoAppUser + "\n"
                            + " Found:\n" + _existingAppUser, false);
                }
                // promocode has 17 columns. Its id is AUTOINCREMENT NOT NULL, matching true in the
                // id entry's third position.
                final HashMap<String, v2.d_2.a_2> _columnsPromocode = new HashMap<String, v2.d_2.a_2>(17);
                _columnsPromocode.put("id", new v2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPromocode.put("is_selected", new v2.d_2.a_2("is_selected", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("name", new v2.d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("create_time", new v2.d_2.a_2("create_time", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("usage", new v2.d_2.a_2("usage", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("total_usage", new v2.d_2.a_2("total_usage", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("is_active", new v2.d_2.a_2("is_active", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("type", new v2.d_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("value", new v2.d_2.a_2("value", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("expire_time", new v2.d_2.a_2("expire_time", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("is_for_one_client", new v2.d_2.a_2("is_for_one_client", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("client_id", new v2.d_2.a_2("client_id", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("corp_id", new v2.d_2.a_2("corp_id", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("can_use_times", new v2.d_2.a_2("can_use_times", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("used_times", new v2.d_2.a_2("used_times", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("is_sum_for_one_order", new v2.d_2.a_2("is_sum_for_one_order", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("each_client_use_times", new v2.d_2.a_2("each_client_use_times", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysPromocode = new HashSet<>(0);
                final HashSet _indicesPromocode = new HashSet<>(0);
                final v2.d_2 _infoPromocode = new v2.d_2("promocode", _columnsPromocode, _foreignKeysPromocode, _indicesPromocode);
                final v2.d_2 _existingPromocode = v2.d_2.a(_db, "promocode");
                if (!_infoPromocode.equals(_existingPromocode)) {
                    return new RoomOpenHelper.ValidationResult("promocode(uz.mytaxi.core.database.entities.PromoCodeEntity).\n"
                            + " Expected:\n" + _infoPromocode + "\n"
                            + " Found:\n" + _existingPromocode, false);
                }
                // comments keeps the camel-case column names lastUsed and createdByUser exactly as
                // in the CREATE statement. Renaming one on either side breaks the comparison.
                final HashMap<String, v2.d_2.a_2> _columnsComments = new HashMap<String, v2.d_2.a_2>(5);
                _columnsComments.put("id", new v2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsComments.put("value", new v2.d_2.a_2("value", "TEXT", false, 0, null, 1));
                _columnsComments.put("lastUsed", new v2.d_2.a_2("lastUsed", "INTEGER", false, 0, null, 1));
                _columnsComments.put("used_count", new v2.d_2.a_2("used_count", "INTEGER", false, 0, null, 1));
                _columnsComments.put("createdByUser", new v2.d_2.a_2("createdByUser", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysComments = new HashSet<>(0);
                final HashSet _indicesComments = new HashSet<>(0);
                final v2.d_2 _infoComments = new v2.d_2("comments", _columnsComments, _foreignKeysComments, _indicesComments);
                final v2.d_2 _existingComments = v2.d_2.a(_db, "comments");
                if (!_infoComments.equals(_existingComments)) {
                    return new RoomOpenHelper.ValidationResult("comments(uz.mytaxi.core.database.entities.CommentEntity).\n"
                            + " Expected:\n" + _infoComments + "\n"
                            + " Found:\n" + _existingComments, false);
                }
                // place has 16 columns.
                final HashMap<String, v2.d_2.a_2> _columnsPlace = new HashMap<String, v2.d_2.a_2>(16);
                _columnsPlace.put("id", new v2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsPlace.put("latitude", new v2.d_2.a_2("latitude", "REAL", false, 0, null, 1));
                _columnsPlace.put("longitude", new v2.d_2.a_2("longitude", "REAL", false, 0, null, 1));
                _columnsPlace.put("street", new v2.d_2.a_2("street", "TEXT", false, 0, null, 1));
                _columnsPlace.put("region", new v2.d_2.a_2("region", "TEXT", false, 0, null, 1));
                _columnsPlace.put("details", new v2.d_2.a_2("details", "TEXT", false, 0, null, 1));
                _columnsPlace.put("name", new v2.d_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsPlace.put("last_used_time", new v2.d_2.a_2("last_used_time", "TEXT", false, 0, null, 1));
                _columnsPlace.put("is_favourite", new v2.d_2.a_2("is_favourite", "INTEGER", false, 0, null, 1));
                // used_count is the only non-id column declared NOT NULL in any table. It is also
                // the only one built with true in the third position.
                _columnsPlace.put("used_count", new v2.d_2.a_2("used_count", "INTEGER", true, 0, null, 1));
                _columnsPlace.put("home", new v2.d_2.a_2("home", "TEXT", false, 0, null, 1));
                _columnsPlace.put("porch", new v2.d_2.a_2("porch", "TEXT", false, 0, null, 1));
                _columnsPlace.put("landmark", new v2.d_2.a_2("landmark", "TEXT", false, 0, null, 1));
                _columnsPlace.put("alias", new v2.d_2.a_2("alias", "TEXT", false, 0, null, 1));
                _columnsPlace.put("comment", new v2.d_2.a_2("comment", "TEXT", false, 0, null, 1));
                _columnsPlace.put("is_selected", new v2.d_2.a_2("is_selected", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysPlace = new HashSet<>(0);
                final HashSet _indicesPlace = new HashSet<>(0);
                final v2.d_2 _infoPlace = new v2.d_2("place", _columnsPlace, _foreignKeysPlace, _indicesPlace);
                final v2.d_2 _existingPlace = v2.d_2.a(_db, "place");
                if (!_infoPlace.equals(_existingPlace)) {
                    return new RoomOpenHelper.ValidationResult("place(uz.mytaxi.core.database.entities.AddressEntity).\n"
                            + " Expected:\n" + _infoPlace + "\n"
                            + " Found:\n" + _existingPlace, false);
                }
                final HashMap<String, v2.d_2.a_2> _columnsErrorMessage = new HashMap<String, v2.d_2.a_2>(5);
                _columnsErrorMessage.put("id", new v2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsErrorMessage.put("type", new v2.d_2.a_2("type", "TEXT", false, 0, null, 1));
                _columnsErrorMessage.put("en", new v2.d_2.a_2("en", "TEXT", false, 0, null, 1));
                _columnsErrorMessage.put("ru", new v2.d_2.a_2("ru", "TEXT", false, 0, null, 1));
                _columnsErrorMessage.put("uz", new v2.d_2.a_2("uz", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysErrorMessage = new HashSet<>(0);
                final HashSet _indicesErrorMessage = new HashSet<>(0);
                final v2.d_2 _infoErrorMessage = new v2.d_2("error_message", _columnsErrorMessage, _foreignKeysErrorMessage, _indicesErrorMessage);
                final v2.d_2 _existingErrorMessage = v2.d_2.a(_db, "error_message");
                if (!_infoErrorMessage.equals(_existingErrorMessage)) {
                    return new RoomOpenHelper.ValidationResult("error_message(uz.mytaxi.core.database.entities.ErrorMessageEntity).\n"
                            + " Expected:\n" + _infoErrorMessage + "\n"
                            + " Found:\n" + _existingErrorMessage, false);
                }
                // Capacity 39 matches the 39 app_order columns, from id through
                // is_driver_notified. The table mixes camel-case and snake-case names, and both
                // must stay as written in the CREATE statement.
                final HashMap<String, v2.d_2.a_2> _columnsAppOrder = new HashMap<String, v2.d_2.a_2>(39);
                _columnsAppOrder.put("id", new v2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsAppOrder.put("from_latitude", new v2.d_2.a_2("from_latitude", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("from_longitude", new v2.d_2.a_2("from_longitude", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("from_street", new v2.d_2.a_2("from_street", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("to_latitude", new v2.d_2.a_2("to_latitude", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("to_longitude", new v2.d_2.a_2("to_longitude", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("to_street", new v2.d_2.a_2("to_street", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("to_region", new v2.d_2.a_2("to_region", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("order_date", new v2.d_2.a_2("order_date", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("created_date", new v2.d_2.a_2("created_date", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("check_interval", new v2.d_2.a_2("check_interval", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("status", new v2.d_2.a_2("status", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("last_status_showed", new v2.d_2.a_2("last_status_showed", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("driver", new v2.d_2.a_2("driver", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("driver_arrived_time", new v2.d_2.a_2("driver_arrived_time", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("finished_time", new v2.d_2.a_2("finished_time", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("distance", new v2.d_2.a_2("distance", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("price", new v2.d_2.a_2("price", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("status_message", new v2.d_2.a_2("status_message", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("promocode", new v2.d_2.a_2("promocode", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("tariff", new v2.d_2.a_2("tariff", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("exact_address_a", new v2.d_2.a_2("exact_address_a", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("exact_address_to", new v2.d_2.a_2("exact_address_to", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("payment_type", new v2.d_2.a_2("payment_type", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("arriving", new v2.d_2.a_2("arriving", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("included_time", new v2.d_2.a_2("included_time", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("predictedPrice", new v2.d_2.a_2("predictedPrice", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("predictedDistance", new v2.d_2.a_2("predictedDistance", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("useBonus", new v2.d_2.a_2("useBonus", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("use_air_conditioner", new v2.d_2.a_2("use_air_conditioner", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("fixed_client_cost", new v2.d_2.a_2("fixed_client_cost", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("price_service_cost", new v2.d_2.a_2("price_service_cost", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("fixed_price", new v2.d_2.a_2("fixed_price", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("route_points", new v2.d_2.a_2("route_points", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("is_fixed_price", new v2.d_2.a_2("is_fixed_price", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("cashback_amount", new v2.d_2.a_2("cashback_amount", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("promocode_amount", new v2.d_2.a_2("promocode_amount", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("delivery_details", new v2.d_2.a_2("delivery_details", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("is_driver_notified", new v2.d_2.a_2("is_driver_notified", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysAppOrder = new HashSet<>(0);
                final HashSet _indicesAppOrder = new HashSet<>(0);
                final v2.d_2 _infoAppOrder = new v2.d_2("app_order", _columnsAppOrder, _foreignKeysAppOrder, _indicesAppOrder);
                final v2.d_2 _existingAppOrder = v2.d_2.a(_db, "app_order");
                if (!_infoAppOrder.equals(_existingAppOrder)) {
                    return new RoomOpenHelper.ValidationResult("app_order(uz.mytaxi.core.database.entities.OrderEntity).\n"
                            + " Expected:\n" + _infoAppOrder + "\n"
                            + " Found:\n" + _existingAppOrder, false);
                }
                // saved_contact has 4 columns.
                final HashMap<String, v2.d_2.a_2> _columnsSavedContact = new HashMap<String, v2.d_2.a_2>(4);
                // This is the one id entry with false in the third position, because
                // saved_contact.id is declared INTEGER PRIMARY KEY AUTOINCREMENT with no NOT NULL.
                // It still carries 1 as its fourth argument, like every other primary key here.
                _columnsSavedContact.put("id", new v2.d_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsSavedContact.put("sender_name", new v2.d_2.a_2("sender_name", "TEXT", false, 0, null, 1));
                _columnsSavedContact.put("sender_phone_number", new v2.d_2.a_2("sender_phone_number", "TEXT", false, 0, null, 1));
                _columnsSavedContact.put("priority", new v2.d_2.a_2("priority", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysSavedContact = new HashSet<>(0);
                final HashSet _indicesSavedContact = new HashSet<>(0);
                final v2.d_2 _infoSavedContact = new v2.d_2("saved_contact", _columnsSavedContact, _foreignKeysSavedContact, _indicesSavedContact);
                final v2.d_2 _existingSavedContact = v2.d_2.a(_db, "saved_contact");
                if (!_infoSavedContact.equals(_existingSavedContact)) {
                    return new RoomOpenHelper.ValidationResult("saved_contact(uz.mytaxi.core.database.entities.SavedContactEntity).\n"
                            + " Expected:\n" + _infoSavedContact + "\n"
                            + " Found:\n" + _existingSavedContact, false);
                }
                // notifications has 10 columns. isOneSignal keeps its camel-case name as declared.
                final HashMap<String, v2.d_2.a_2> _columnsNotifications = new HashMap<String, v2.d_2.a_2>(10);
                _columnsNotifications.put("id", new v2.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsNotifications.put("body", new v2.d_2.a_2("body", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("url", new v2.d_2.a_2("url", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("date", new v2.d_2.a_2("date", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("read", new v2.d_2.a_2("read", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("preview", new v2.d_2.a_2("preview", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("title", new v2.d_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("image", new v2.d_2.a_2("image", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("isOneSignal", new v2.d_2.a_2("isOneSignal", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("os_notification_id", new v2.d_2.a_2("os_notification_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysNotifications = new HashSet<>(0);
                final HashSet _indicesNotifications = new HashSet<>(0);
                final v2.d_2 _infoNotifications = new v2.d_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
                final v2.d_2 _existingNotifications = v2.d_2.a(_db, "notifications");
                if (!_infoNotifications.equals(_existingNotifications)) {
                    return new RoomOpenHelper.ValidationResult("notifications(uz.mytaxi.core.database.entities.NotificationEntity).\n"
                            + " Expected:\n" + _infoNotifications + "\n"
                            + " Found:\n" + _existingNotifications, false);
                }
                // Reached only when all eight tables matched, in the same order they were created.
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        }, "35fb8a337f596af4fce5925954fba75b", "ba04e503ba1da27d081ecc4d5e8d9ad6");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // The context is checked here, not earlier, so the delegate above is already built when
        // this exception is thrown.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final x2.b_2.b_3 _sqliteConfig = new x2.b_2.b_3(_context, _name, _openHelper, false);
        final x2.b_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final t2.f_2 d() {
        // Both maps are empty: this schema has no shadow tables and no views. The table names
        // passed next must be the same eight as the CREATE statements, in the same order.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new t2.f_2(this, _shadowTablesMap, _viewTables, "app_user","promocode","comments","place","error_message","app_order","saved_contact","notifications");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Every DAO type maps to an empty list, so none of them requires a converter class. A DAO
        // added to the database would need its own entry here.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(CommentDao2.class, Collections.emptyList());
        _typeConvertersMap.put(ApiError.class, Collections.emptyList());
        _typeConvertersMap.put(CommentDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContactDao.class, Collections.emptyList());
        _typeConvertersMap.put(AddressDao.class, Collections.emptyList());
        _typeConvertersMap.put(OrderDao.class, Collections.emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
        _typeConvertersMap.put(CacheClearDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends u2.a_2>> g() {
        // Empty, so the database lists no auto-migration spec classes.
        final HashSet<Class<? extends u2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends u2.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List f() {
        // Built from a zero-length array, so this always returns an empty list.
        return Arrays.asList(new u2.b_2[0]);
    }

    /**
     * Declared to return AddressDao. It builds and caches an ErrorMessageDao_Impl in
     * errorMessageDao.
     */
    @Override
    public final AddressDao getErrorMessageDao() {
        // The unlocked read serves every call after the first. The second null check inside the
        // lock stops two threads that both saw null from each building an instance.
        if (errorMessageDao != null) {
            return errorMessageDao;
        } else {
            // All getters lock on this database object, so first-time construction of different
            // DAOs is serialized. Later calls take the unlocked path.
            synchronized(this) {
                if(errorMessageDao == null) {
                    errorMessageDao = new ErrorMessageDao_Impl(this);
                }
                return errorMessageDao;
            }
        }
    }

    /**
     * Declared to return CacheClearDao. It caches a CacheClearDaoImpl in orderDao, using the same
     * check–lock–recheck sequence as above.
     */
    @Override
    public final CacheClearDao getOrderDao() {
        if (orderDao != null) {
            return orderDao;
        } else {
            synchronized(this) {
                if(orderDao == null) {
                    orderDao = new CacheClearDaoImpl(this);
                }
                return orderDao;
            }
        }
    }

    /**
     * Declared to return CommentDao2. It caches a CommentDaoImpl in addressDao.
     */
    @Override
    public final CommentDao2 getAddressDao() {
        if (addressDao != null) {
            return addressDao;
        } else {
            synchronized(this) {
                if(addressDao == null) {
                    addressDao = new CommentDaoImpl(this);
                }
                return addressDao;
            }
        }
    }

    /**
     * Declared to return ContactDao. It caches a ContactDaoImpl in notificationDao.
     */
    @Override
    public final ContactDao getNotificationDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    notificationDao = new ContactDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }

    /**
     * Declared to return ApiError. It caches an ErrorMessageDaoImpl in commentDao.
     */
    @Override
    public final ApiError getCommentDao() {
        if (commentDao != null) {
            return commentDao;
        } else {
            synchronized(this) {
                if(commentDao == null) {
                    commentDao = new ErrorMessageDaoImpl(this);
                }
                return commentDao;
            }
        }
    }

    /**
     * Declared to return NotificationDao. It caches a NotificationDaoImpl in commentDao2.
     */
    @Override
    public final NotificationDao getUserDao() {
        if (commentDao2 != null) {
            return commentDao2;
        } else {
            synchronized(this) {
                if(commentDao2 == null) {
                    commentDao2 = new NotificationDaoImpl(this);
                }
                return commentDao2;
            }
        }
    }

    /**
     * Declared to return CommentDao. It caches an OrderDaoImpl in savedContactDao.
     */
    @Override
    public final CommentDao getSavedContactDao() {
        if (savedContactDao != null) {
            return savedContactDao;
        } else {
            synchronized(this) {
                if(savedContactDao == null) {
                    savedContactDao = new OrderDaoImpl(this);
                }
                return savedContactDao;
            }
        }
    }

    /**
     * Declared to return OrderDao. It caches a PromoCodeDaoImpl in promoCodeDao.
     */
    @Override
    public final OrderDao getPromoCodeDao() {
        if (promoCodeDao != null) {
            return promoCodeDao;
        } else {
            synchronized(this) {
                if(promoCodeDao == null) {
                    promoCodeDao = new PromoCodeDaoImpl(this);
                }
                return promoCodeDao;
            }
        }
    }

    /**
     * Declared to return UserDao. It caches a UserDaoImpl in placeDao. As with every getter here,
     * each call after the first returns the same instance for this database object.
     */
    @Override
    public final UserDao getPlaceDao() {
        if (placeDao != null) {
            return placeDao;
        } else {
            synchronized(this) {
                if(placeDao == null) {
                    placeDao = new UserDaoImpl(this);
                }
                return placeDao;
            }
        }
    }
}
