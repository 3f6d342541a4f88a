/*
 * Defines the concrete SQLite layer behind MyTaxiDatabase on Room: it creates, drops, checks and
 * empties eight tables, registers them with the invalidation tracker, and hands out one lazily
 * built DAO object per accessor. createOpenHelper wraps a RoomOpenHelper delegate in the
 * SupportSQLiteOpenHelper made by the configured factory, so open, create and upgrade events reach
 * the delegate's createAllTables, onOpen, onPreMigrate and onValidateSchema. The same eight table
 * names appear in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so adding or renaming a table means changing all five together. The DAO
 * accessors share this instance as their lock and keep their results in the volatile fields.
 */
package uz.mytaxi.core.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.AddressDao;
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
import app.dao.UserSessionSource;

/**
 * Fills in the abstract hooks Room calls on a database class: the open helper, the invalidation
 * tracker, table clearing, converter and auto-migration lists, and the DAO accessors.
 */
public final class MyTaxiDatabase_Impl extends MyTaxiDatabase {
    /**
     * Each field caches one DAO object, built on the first call of its accessor and reused
     * afterwards; volatile lets a write from one thread be seen by the unlocked null check in
     * others. Match fields to accessors, not names: this one holds the UserDaoImpl that userDao()
     * builds.
     */
    public volatile UserDaoImpl placeDao;
    /**
     * Filled by commentDao2() with a CommentDaoImpl.
     */
    public volatile CommentDaoImpl addressDao;
    /**
     * Filled by userSessionSource() with an ErrorMessageDaoImpl.
     */
    public volatile ErrorMessageDaoImpl commentDao;
    /**
     * Filled by commentDao() with an OrderDaoImpl.
     */
    public volatile OrderDaoImpl savedContactDao;
    /**
     * Filled by contactDao() with a ContactDaoImpl.
     */
    public volatile ContactDaoImpl notificationDao;
    /**
     * Filled by addressDao() with an ErrorMessageDao_Impl.
     */
    public volatile ErrorMessageDao_Impl errorMessageDao;
    /**
     * Filled by orderDao() with a PromoCodeDaoImpl.
     */
    public volatile PromoCodeDaoImpl promoCodeDao;
    /**
     * Filled by notificationDao() with a NotificationDaoImpl.
     */
    public volatile NotificationDaoImpl commentDao2;
    /**
     * Filled by cacheClearDao() with a CacheClearDaoImpl.
     */
    public volatile CacheClearDaoImpl orderDao;

    /**
     * Builds the platform open helper once when the database object is set up; every later create,
     * open and upgrade of the file passes through the delegate defined inline here.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's argument 50 is the schema version, which Room compares with the file's
        // stored version to pick the create path or the migration path. The two strings passed
        // after the delegate are identity hashes that Room checks against the row kept in
        // room_master_table, so the first must stay equal to the value createAllTables writes.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(50) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Every CREATE uses IF NOT EXISTS, so running this on a file that already holds a
                // table leaves that table as it is instead of failing. Each column list here must
                // match the expected layout built in onValidateSchema() below, or validation of an existing file
                // reports a mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `app_user` (`id` INTEGER NOT NULL, `name` TEXT, `last_name` TEXT, `phone` TEXT, `email` TEXT, `status` TEXT, `reviews` INTEGER, `gender` TEXT, `date_of_birth` TEXT, `photo_url` TEXT, `email_confirmed` INTEGER, PRIMARY KEY(`id`))");
                // AUTOINCREMENT makes SQLite hand out ids above any ever used in this table, even
                // after rows are deleted, keeping the counter in sqlite_sequence.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `promocode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_selected` INTEGER, `name` TEXT, `create_time` TEXT, `usage` INTEGER, `total_usage` INTEGER, `is_active` INTEGER, `type` TEXT, `value` INTEGER, `expire_time` TEXT, `is_for_one_client` INTEGER, `client_id` TEXT, `corp_id` TEXT, `can_use_times` INTEGER, `used_times` INTEGER, `is_sum_for_one_order` INTEGER, `each_client_use_times` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT, `lastUsed` INTEGER, `used_count` INTEGER, `createdByUser` INTEGER)");
                // The id here has no AUTOINCREMENT, so callers supply it; used_count is the only
                // non-key column in this schema declared NOT NULL, so every insert into place must
                // give it a value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `place` (`id` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, `street` TEXT, `region` TEXT, `details` TEXT, `name` TEXT, `last_used_time` TEXT, `is_favourite` INTEGER, `used_count` INTEGER NOT NULL, `home` TEXT, `porch` TEXT, `landmark` TEXT, `alias` TEXT, `comment` TEXT, `is_selected` INTEGER, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `error_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `en` TEXT, `ru` TEXT, `uz` TEXT)");
                // With 39 columns this is the widest table; its count matches the HashMap capacity
                // of 39 used when validating it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `app_order` (`id` INTEGER NOT NULL, `from_latitude` REAL, `from_longitude` REAL, `from_street` TEXT, `to_latitude` REAL, `to_longitude` REAL, `to_street` TEXT, `to_region` TEXT, `order_date` TEXT, `created_date` TEXT, `check_interval` INTEGER, `status` INTEGER, `last_status_showed` INTEGER, `driver` TEXT, `driver_arrived_time` TEXT, `finished_time` TEXT, `distance` REAL, `price` TEXT, `status_message` TEXT, `promocode` TEXT, `tariff` TEXT, `exact_address_a` TEXT, `exact_address_to` TEXT, `payment_type` TEXT, `arriving` INTEGER, `included_time` INTEGER, `predictedPrice` INTEGER, `predictedDistance` INTEGER, `useBonus` INTEGER, `use_air_conditioner` INTEGER, `fixed_client_cost` INTEGER, `price_service_cost` INTEGER, `fixed_price` TEXT, `route_points` TEXT, `is_fixed_price` INTEGER, `cashback_amount` INTEGER, `promocode_amount` INTEGER, `delivery_details` TEXT, `is_driver_notified` INTEGER, PRIMARY KEY(`id`))");
                // The id lacks NOT NULL, unlike every other key here; as an INTEGER PRIMARY KEY it
                // still receives a fresh rowid when a row is inserted with a null id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `saved_contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sender_name` TEXT, `sender_phone_number` TEXT, `priority` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL, `body` TEXT, `url` TEXT, `date` TEXT, `read` INTEGER, `preview` TEXT, `title` TEXT, `image` TEXT, `isOneSignal` INTEGER, `os_notification_id` TEXT, PRIMARY KEY(`id`))");
                // Room's bookkeeping table keeps one row, holding the identity hash it reads when
                // the file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key with INSERT OR REPLACE overwrites the single row instead of adding
                // another if this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35fb8a337f596af4fce5925954fba75b')");
            }

            // Drops the eight data tables but not room_master_table, since createAllTables
            // rewrites its row; Room runs this before recreating the schema when it discards data
            // instead of migrating.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // No table declares a foreign key, so the order of these drops has no effect.
                _db.execSQL("DROP TABLE IF EXISTS `app_user`");
                _db.execSQL("DROP TABLE IF EXISTS `promocode`");
                _db.execSQL("DROP TABLE IF EXISTS `comments`");
                _db.execSQL("DROP TABLE IF EXISTS `place`");
                _db.execSQL("DROP TABLE IF EXISTS `error_message`");
                _db.execSQL("DROP TABLE IF EXISTS `app_order`");
                _db.execSQL("DROP TABLE IF EXISTS `saved_contact`");
                _db.execSQL("DROP TABLE IF EXISTS `notifications`");
                if (MyTaxiDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyTaxiDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyTaxiDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (MyTaxiDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyTaxiDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        MyTaxiDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            // Runs on every open of the file, after any create or migration step has finished.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open connection on the outer instance before the callbacks below run,
                // so code they trigger finds the database already set.
                MyTaxiDatabase_Impl.this.mDatabase = _db;
                // Prepares the invalidation tracker on this connection before callbacks can write,
                // so changes they make are tracked like any others.
                MyTaxiDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (MyTaxiDatabase_Impl.this.mCallbacks != null) {
                    int _size = MyTaxiDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Unlike the loops in dropAllTables and onCreate, this one forwards the
                        // event to each registered callback's onOpen.
                        MyTaxiDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before migrations; removes triggers carrying Room's FTS sync prefix so
            // migration statements can alter tables without old triggers firing during them.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected TableInfo for each table, reads the live one with
            // TableInfo.read, and compares them with equals, which covers columns, foreign keys
            // and indices. Tables are checked in a fixed order and the method returns at the first
            // mismatch, so a failure report names only that table.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity 11 matches the column count. Column arguments run name, SQL type,
                // not-null flag, primary-key position and default value: for id, INTEGER with true
                // and 1 means NOT NULL and first key column, matching PRIMARY KEY(`id`); 0 means
                // the column is not in the key.
                final HashMap<String, TableInfo.Column> _columnsAppUser = new HashMap<String, TableInfo.Column>(11);
                _columnsAppUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("reviews", new TableInfo.Column("reviews", "INTEGER", false, 0, null, 1));
                _columnsAppUser.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("date_of_birth", new TableInfo.Column("date_of_birth", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("photo_url", new TableInfo.Column("photo_url", "TEXT", false, 0, null, 1));
                _columnsAppUser.put("email_confirmed", new TableInfo.Column("email_confirmed", "INTEGER", false, 0, null, 1));
                // Both sets are empty, so the live table must have no foreign keys or indices
                // either; adding one in a migration without listing it here fails validation.
                final HashSet _foreignKeysAppUser = new HashSet<>(0);
                final HashSet _indicesAppUser = new HashSet<>(0);
                final TableInfo _infoAppUser = new TableInfo("app_user", _columnsAppUser, _foreignKeysAppUser, _indicesAppUser);
                // For a table that does not exist, the read finds no columns, so equals fails and
                // that table is reported.
                final TableInfo _existingAppUser = TableInfo.read(_db, "app_user");
                if (!_infoAppUser.equals(_existingAppUser)) {
                    // The message names the table and the entity class mapped to it, then prints
                    // the expected and found layouts; returning false makes Room reject the file
                    // instead of opening it with the wrong shape.
                    return new RoomOpenHelper.ValidationResult(false, "app_user(uz.mytaxi.core.database.entities.UserEntity).\n"
                            + " Expected:\n" + _infoAppUser + "\n"
                            + " Found:\n" + _existingAppUser);
                }
                // The promocode check expects 17 nullable columns plus the id key.
                final HashMap<String, TableInfo.Column> _columnsPromocode = new HashMap<String, TableInfo.Column>(17);
                _columnsPromocode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPromocode.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("usage", new TableInfo.Column("usage", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("total_usage", new TableInfo.Column("total_usage", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("value", new TableInfo.Column("value", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("expire_time", new TableInfo.Column("expire_time", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("is_for_one_client", new TableInfo.Column("is_for_one_client", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("corp_id", new TableInfo.Column("corp_id", "TEXT", false, 0, null, 1));
                _columnsPromocode.put("can_use_times", new TableInfo.Column("can_use_times", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("used_times", new TableInfo.Column("used_times", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("is_sum_for_one_order", new TableInfo.Column("is_sum_for_one_order", "INTEGER", false, 0, null, 1));
                _columnsPromocode.put("each_client_use_times", new TableInfo.Column("each_client_use_times", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysPromocode = new HashSet<>(0);
                final HashSet _indicesPromocode = new HashSet<>(0);
                final TableInfo _infoPromocode = new TableInfo("promocode", _columnsPromocode, _foreignKeysPromocode, _indicesPromocode);
                final TableInfo _existingPromocode = TableInfo.read(_db, "promocode");
                if (!_infoPromocode.equals(_existingPromocode)) {
                    return new RoomOpenHelper.ValidationResult(false, "promocode(uz.mytaxi.core.database.entities.PromoCodeEntity).\n"
                            + " Expected:\n" + _infoPromocode + "\n"
                            + " Found:\n" + _existingPromocode);
                }
                // The comments check expects four nullable columns plus the id key; column names
                // mix camelCase and snake_case exactly as the CREATE statement spells them, and
                // both must match the file.
                final HashMap<String, TableInfo.Column> _columnsComments = new HashMap<String, TableInfo.Column>(5);
                _columnsComments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsComments.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                _columnsComments.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", false, 0, null, 1));
                _columnsComments.put("used_count", new TableInfo.Column("used_count", "INTEGER", false, 0, null, 1));
                _columnsComments.put("createdByUser", new TableInfo.Column("createdByUser", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysComments = new HashSet<>(0);
                final HashSet _indicesComments = new HashSet<>(0);
                final TableInfo _infoComments = new TableInfo("comments", _columnsComments, _foreignKeysComments, _indicesComments);
                final TableInfo _existingComments = TableInfo.read(_db, "comments");
                if (!_infoComments.equals(_existingComments)) {
                    return new RoomOpenHelper.ValidationResult(false, "comments(uz.mytaxi.core.database.entities.CommentEntity).\n"
                            + " Expected:\n" + _infoComments + "\n"
                            + " Found:\n" + _existingComments);
                }
                // The place check expects 16 columns with no AUTOINCREMENT key.
                final HashMap<String, TableInfo.Column> _columnsPlace = new HashMap<String, TableInfo.Column>(16);
                _columnsPlace.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPlace.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
                _columnsPlace.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
                _columnsPlace.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
                _columnsPlace.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
                _columnsPlace.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, 1));
                _columnsPlace.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsPlace.put("last_used_time", new TableInfo.Column("last_used_time", "TEXT", false, 0, null, 1));
                _columnsPlace.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", false, 0, null, 1));
                // Not-null is true here, the only non-key column where it is, matching NOT NULL on
                // used_count in createAllTables.
                _columnsPlace.put("used_count", new TableInfo.Column("used_count", "INTEGER", true, 0, null, 1));
                _columnsPlace.put("home", new TableInfo.Column("home", "TEXT", false, 0, null, 1));
                _columnsPlace.put("porch", new TableInfo.Column("porch", "TEXT", false, 0, null, 1));
                _columnsPlace.put("landmark", new TableInfo.Column("landmark", "TEXT", false, 0, null, 1));
                _columnsPlace.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, 1));
                _columnsPlace.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
                _columnsPlace.put("is_selected", new TableInfo.Column("is_selected", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysPlace = new HashSet<>(0);
                final HashSet _indicesPlace = new HashSet<>(0);
                final TableInfo _infoPlace = new TableInfo("place", _columnsPlace, _foreignKeysPlace, _indicesPlace);
                final TableInfo _existingPlace = TableInfo.read(_db, "place");
                if (!_infoPlace.equals(_existingPlace)) {
                    return new RoomOpenHelper.ValidationResult(false, "place(uz.mytaxi.core.database.entities.AddressEntity).\n"
                            + " Expected:\n" + _infoPlace + "\n"
                            + " Found:\n" + _existingPlace);
                }
                // The error_message check expects four TEXT columns plus the id key.
                final HashMap<String, TableInfo.Column> _columnsErrorMessage = new HashMap<String, TableInfo.Column>(5);
                _columnsErrorMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsErrorMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsErrorMessage.put("en", new TableInfo.Column("en", "TEXT", false, 0, null, 1));
                _columnsErrorMessage.put("ru", new TableInfo.Column("ru", "TEXT", false, 0, null, 1));
                _columnsErrorMessage.put("uz", new TableInfo.Column("uz", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysErrorMessage = new HashSet<>(0);
                final HashSet _indicesErrorMessage = new HashSet<>(0);
                final TableInfo _infoErrorMessage = new TableInfo("error_message", _columnsErrorMessage, _foreignKeysErrorMessage, _indicesErrorMessage);
                final TableInfo _existingErrorMessage = TableInfo.read(_db, "error_message");
                if (!_infoErrorMessage.equals(_existingErrorMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "error_message(uz.mytaxi.core.database.entities.ErrorMessageEntity).\n"
                            + " Expected:\n" + _infoErrorMessage + "\n"
                            + " Found:\n" + _existingErrorMessage);
                }
                // The app_order check expects 39 columns; a migration that adds a column must also
                // add it here and in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsAppOrder = new HashMap<String, TableInfo.Column>(39);
                _columnsAppOrder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppOrder.put("from_latitude", new TableInfo.Column("from_latitude", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("from_longitude", new TableInfo.Column("from_longitude", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("from_street", new TableInfo.Column("from_street", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("to_latitude", new TableInfo.Column("to_latitude", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("to_longitude", new TableInfo.Column("to_longitude", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("to_street", new TableInfo.Column("to_street", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("to_region", new TableInfo.Column("to_region", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("order_date", new TableInfo.Column("order_date", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("check_interval", new TableInfo.Column("check_interval", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("last_status_showed", new TableInfo.Column("last_status_showed", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("driver", new TableInfo.Column("driver", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("driver_arrived_time", new TableInfo.Column("driver_arrived_time", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("finished_time", new TableInfo.Column("finished_time", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("distance", new TableInfo.Column("distance", "REAL", false, 0, null, 1));
                _columnsAppOrder.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("status_message", new TableInfo.Column("status_message", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("promocode", new TableInfo.Column("promocode", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("tariff", new TableInfo.Column("tariff", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("exact_address_a", new TableInfo.Column("exact_address_a", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("exact_address_to", new TableInfo.Column("exact_address_to", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("payment_type", new TableInfo.Column("payment_type", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("arriving", new TableInfo.Column("arriving", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("included_time", new TableInfo.Column("included_time", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("predictedPrice", new TableInfo.Column("predictedPrice", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("predictedDistance", new TableInfo.Column("predictedDistance", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("useBonus", new TableInfo.Column("useBonus", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("use_air_conditioner", new TableInfo.Column("use_air_conditioner", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("fixed_client_cost", new TableInfo.Column("fixed_client_cost", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("price_service_cost", new TableInfo.Column("price_service_cost", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("fixed_price", new TableInfo.Column("fixed_price", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("route_points", new TableInfo.Column("route_points", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("is_fixed_price", new TableInfo.Column("is_fixed_price", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("cashback_amount", new TableInfo.Column("cashback_amount", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("promocode_amount", new TableInfo.Column("promocode_amount", "INTEGER", false, 0, null, 1));
                _columnsAppOrder.put("delivery_details", new TableInfo.Column("delivery_details", "TEXT", false, 0, null, 1));
                _columnsAppOrder.put("is_driver_notified", new TableInfo.Column("is_driver_notified", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysAppOrder = new HashSet<>(0);
                final HashSet _indicesAppOrder = new HashSet<>(0);
                final TableInfo _infoAppOrder = new TableInfo("app_order", _columnsAppOrder, _foreignKeysAppOrder, _indicesAppOrder);
                final TableInfo _existingAppOrder = TableInfo.read(_db, "app_order");
                if (!_infoAppOrder.equals(_existingAppOrder)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_order(uz.mytaxi.core.database.entities.OrderEntity).\n"
                            + " Expected:\n" + _infoAppOrder + "\n"
                            + " Found:\n" + _existingAppOrder);
                }
                final HashMap<String, TableInfo.Column> _columnsSavedContact = new HashMap<String, TableInfo.Column>(4);
                // Not-null is false for this key because its CREATE statement omits NOT NULL;
                // adding NOT NULL in one place without the other fails validation on
                // saved_contact.
                _columnsSavedContact.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsSavedContact.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, 1));
                _columnsSavedContact.put("sender_phone_number", new TableInfo.Column("sender_phone_number", "TEXT", false, 0, null, 1));
                _columnsSavedContact.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, 1));
                final HashSet _foreignKeysSavedContact = new HashSet<>(0);
                final HashSet _indicesSavedContact = new HashSet<>(0);
                final TableInfo _infoSavedContact = new TableInfo("saved_contact", _columnsSavedContact, _foreignKeysSavedContact, _indicesSavedContact);
                final TableInfo _existingSavedContact = TableInfo.read(_db, "saved_contact");
                if (!_infoSavedContact.equals(_existingSavedContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "saved_contact(uz.mytaxi.core.database.entities.SavedContactEntity).\n"
                            + " Expected:\n" + _infoSavedContact + "\n"
                            + " Found:\n" + _existingSavedContact);
                }
                // The notifications check expects nine nullable columns plus a caller-supplied id
                // key.
                final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(10);
                _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotifications.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("read", new TableInfo.Column("read", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsNotifications.put("isOneSignal", new TableInfo.Column("isOneSignal", "INTEGER", false, 0, null, 1));
                _columnsNotifications.put("os_notification_id", new TableInfo.Column("os_notification_id", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysNotifications = new HashSet<>(0);
                final HashSet _indicesNotifications = new HashSet<>(0);
                final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
                final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
                if (!_infoNotifications.equals(_existingNotifications)) {
                    return new RoomOpenHelper.ValidationResult(false, "notifications(uz.mytaxi.core.database.entities.NotificationEntity).\n"
                            + " Expected:\n" + _infoNotifications + "\n"
                            + " Found:\n" + _existingNotifications);
                }
                // Reached only when all eight tables matched their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "35fb8a337f596af4fce5925954fba75b", "ba04e503ba1da27d081ecc4d5e8d9ad6");
        // The context and the name both come from the configuration Room built.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Fails before any helper exists if the context is missing, because the SQLite
        // configuration builder below needs one.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Registering _openHelper as the callback routes the platform's create, upgrade and open
        // events into the delegate; a null name gives an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build();
        // The configured factory chooses the underlying SQLite implementation; whatever it creates
        // is returned unchanged.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Names the eight tables whose writes the tracker reports to observers; a table left out of
     * this list is not tracked.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Empty because no table here is a full-text table with shadow tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty because the schema defines no views.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_user","promocode","comments","place","error_message","app_order","saved_contact","notifications");
    }

    /**
     * Empties the eight tables in one transaction, then checkpoints the WAL and, outside a
     * transaction, vacuums the file.
     */
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        // A writable connection is needed for DELETE, checkpoint and VACUUM alike.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through the superclass so Room's own transaction handling,
            // including invalidation, applies to the deletes.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `app_user`");
            _db.execSQL("DELETE FROM `promocode`");
            _db.execSQL("DELETE FROM `comments`");
            _db.execSQL("DELETE FROM `place`");
            _db.execSQL("DELETE FROM `error_message`");
            _db.execSQL("DELETE FROM `app_order`");
            _db.execSQL("DELETE FROM `saved_contact`");
            _db.execSQL("DELETE FROM `notifications`");
            // If any DELETE throws, this line is skipped and endTransaction rolls all eight back,
            // so tables are never left partly cleared.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, so a failure still ends the transaction.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead-log pages into the main file; the cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when a caller holds an outer
            // transaction the vacuum is skipped and freed space is not reclaimed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each of the nine DAO types to an empty list, telling Room that none of them needs a
     * type converter.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(CommentDao2.class, Collections.emptyList());
        _typeConvertersMap.put(UserSessionSource.class, Collections.emptyList());
        _typeConvertersMap.put(CommentDao.class, Collections.emptyList());
        _typeConvertersMap.put(ContactDao.class, Collections.emptyList());
        _typeConvertersMap.put(AddressDao.class, Collections.emptyList());
        _typeConvertersMap.put(OrderDao.class, Collections.emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
        _typeConvertersMap.put(CacheClearDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * No auto-migration needs a spec class, so the set is empty.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * No auto-migrations are declared; a zero-length array wrapped in a list yields an empty list.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    /**
     * Double-checked lazy creation: the unlocked read is the fast path once the field is set; the
     * second check inside synchronized(this) stops two threads that both saw null from building
     * two objects. Returns the ErrorMessageDao_Impl kept in errorMessageDao.
     */
    @Override
    public final AddressDao addressDao() {
        if (errorMessageDao != null) {
            return errorMessageDao;
        } else {
            synchronized(this) {
                if(errorMessageDao == null) {
                    errorMessageDao = new ErrorMessageDao_Impl(this);
                }
                return errorMessageDao;
            }
        }
    }

    /**
     * Same lazy pattern, returning the CacheClearDaoImpl kept in orderDao.
     */
    @Override
    public final CacheClearDao cacheClearDao() {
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
     * Same lazy pattern, returning the CommentDaoImpl kept in addressDao.
     */
    @Override
    public final CommentDao2 commentDao2() {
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
     * Same lazy pattern, returning the ContactDaoImpl kept in notificationDao.
     */
    @Override
    public final ContactDao contactDao() {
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
     * Declared to return UserSessionSource. It caches an ErrorMessageDaoImpl in commentDao.
     */
    @Override
    public final UserSessionSource userSessionSource() {
        // The unlocked read returns the cached object; only the first calls take the lock on this
        // instance.
        if (commentDao != null) {
            return commentDao;
        } else {
            synchronized(this) {
                if(commentDao == null) {
                    // Checked again under the lock, so a thread that waited behind another does
                    // not replace the object already stored.
                    commentDao = new ErrorMessageDaoImpl(this);
                }
                return commentDao;
            }
        }
    }

    /**
     * Same lazy pattern, returning the NotificationDaoImpl kept in commentDao2.
     */
    @Override
    public final NotificationDao notificationDao() {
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
     * Same lazy pattern, returning the OrderDaoImpl kept in savedContactDao.
     */
    @Override
    public final CommentDao commentDao() {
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
     * Same lazy pattern, returning the PromoCodeDaoImpl kept in promoCodeDao.
     */
    @Override
    public final OrderDao orderDao() {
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
     * Same lazy pattern, returning the UserDaoImpl kept in placeDao; all accessors lock this same
     * instance, so creating one DAO briefly blocks first-time creation of the others.
     */
    @Override
    public final UserDao userDao() {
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
