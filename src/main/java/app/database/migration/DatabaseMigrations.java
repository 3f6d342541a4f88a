/*
 * Upgrades an existing SQLite schema through Room: nine Migration subclasses each take a database
 * stored at one version from 40 to 48 straight to 49, and a tenth takes 49 to 50. Each migrate
 * method runs plain SQL, in a fixed order, on the SupportSQLiteDatabase it receives, mixing ALTER
 * TABLE ... ADD COLUMN steps with full rebuilds that create a *_new table, copy rows into it, drop
 * the old table and rename the new one. The app_user, app_order, saved_contact and notifications
 * rebuilds and the PromoCodeTableMigration and TableMigration runs appear in all ten classes, so a
 * change to a table's final shape has to be repeated in each. The static block creates one
 * instance per class and stores it in the matching public constant.
 */
package app.database.migration;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.migration.TableMigration;

import app.db.migration.PromoCodeTableMigration;

/**
 * Room migrations from schema versions 40 to 48 up to 49, and from 49 to 50.
 */
public final class DatabaseMigrations {
    /**
     * Final and assigned exactly once in the static block, so every reader of this constant gets
     * the same Migration40To49 object; the start and end versions it carries are fixed in that
     * class's constructor.
     */
    public static final Migration40To49 MIGRATION_40_49;
    public static final Migration41To49 MIGRATION_41_49;
    public static final Migration42To49 MIGRATION_42_49;
    public static final Migration43To49 MIGRATION_43_49;
    public static final Migration44To49 MIGRATION_44_49;
    public static final Migration45To49 MIGRATION_45_49;
    public static final Migration46To49 MIGRATION_46_49;
    public static final Migration47To49 MIGRATION_47_49;
    public static final Migration48To49 MIGRATION_48_49;
    /**
     * The only constant that ends at 50. The nine above all end at 49, so a database stored at 40
     * through 48 can reach 50 only by running one of them and then this one.
     */
    public static final Migration49To50 MIGRATION_49_50;

    /**
     * Takes a version-40 database to 49 in a single pass. It is the only path that also adds
     * fixed_price to app_order, so it expects a version-40 app_order that lacks that column:
     * SQLite rejects ADD COLUMN for a name the table already has, and the thrown exception ends
     * migrate at that statement.
     */
    public static final class Migration40To49 extends Migration {
        public Migration40To49() {
            // Migration keeps these as its start and end versions; this instance applies to a
            // database stored at version 40 and leaves it at 49, skipping 41 to 48 entirely.
            super(40, 49);
        }

        /**
         * Runs every statement strictly in sequence on the database passed in. execSQL returns
         * nothing, and a failing statement throws out of migrate, so none of the steps after it
         * run.
         */
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // ADD COLUMN with no DEFAULT gives every existing order NULL in the new column. The
            // six additions here must come before the app_order copy further down, because that
            // copy's SELECT names all six and SQLite rejects a SELECT that refers to a column the
            // table does not have.
            database.execSQL("ALTER TABLE app_order ADD COLUMN cashback_amount INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN promocode_amount INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN is_driver_notified INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN delivery_details TEXT");
            database.execSQL("ALTER TABLE app_order ADD COLUMN fixed_price TEXT");
            database.execSQL("ALTER TABLE app_order ADD COLUMN is_fixed_price INTEGER");
            // Old notification rows read NULL in both new columns, and they keep those NULLs
            // through the notifications rebuild at the end of migrate, whose SELECT names both
            // columns and so needs them added first.
            database.execSQL("ALTER TABLE notifications ADD COLUMN isOneSignal INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN os_notification_id TEXT");
            // First step of the app_user rebuild: users_new declares eleven columns with id as a
            // NOT NULL primary key. Any column app_user has beyond these eleven is not carried
            // over and is gone once the old table is dropped.
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            // The target list and the SELECT list name the same eleven columns in the same order,
            // and SQLite pairs them by position, so reordering or adding a column in one list
            // without the other would shift values into the wrong columns.
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            // The drop has to come before the rename: ALTER TABLE ... RENAME fails while a table
            // named app_user still exists, and after the rename the users_new name is free for the
            // next rebuild.
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            // One PromoCodeTableMigration is built on this same database and its four methods are
            // called back to back in create, copy, drop, rename order, the same sequence the
            // inline rebuilds follow; every migration in the class repeats these four calls in
            // this order right after the app_user rebuild.
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            // The same four calls run for TableMigration with 0, then with 1 below. Each
            // instance finishes all four calls before the next one starts.
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            // Final app_order definition: 39 columns, each declared REAL, INTEGER or TEXT, with id
            // a NOT NULL primary key. Each copied value is stored under the new column's affinity,
            // so a text '12' landing in an INTEGER column such as status is stored as the integer
            // 12.
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            // Copies all 39 columns by position. Every one of them must exist in the old app_order
            // at this point, which on this path holds only because the six ADD COLUMN steps at the
            // start of migrate ran first.
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            // Dropping the old table also removes any index or trigger attached to it; the rebuilt
            // app_order carries only what its CREATE statement declares.
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            // saved_contact is created empty here rather than rebuilt, so this path needs a
            // version-40 database with no saved_contact table; CREATE TABLE without IF NOT EXISTS
            // throws if one is there. Its id is declared INTEGER with a PRIMARY KEY, so SQLite
            // treats it as the rowid and fills it in when an insert leaves it NULL.
            database.execSQL("CREATE TABLE saved_contact (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            // Rebuilds notifications with ten columns and id as a NOT NULL primary key, after the
            // two notification columns added near the top of migrate exist, since the copy that
            // follows selects them.
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * Same sequence as Migration40To49 except that fixed_price is not added to app_order. The
     * app_order copy still selects fixed_price, so this path needs a version-41 app_order that
     * already has it, while the five columns added below must not yet exist.
     */
    public static final class Migration41To49 extends Migration {
        public Migration41To49() {
            // This instance applies to a database stored at version 41 and leaves it at 49.
            super(41, 49);
        }

        /**
         * Statement order matters here as in every migrate of the class: column additions come
         * before the copies that read those columns, and each drop comes before the rename onto
         * the dropped name.
         */
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Five app_order columns are added, each NULL in existing rows, ahead of the app_order
            // copy that reads them later in migrate.
            database.execSQL("ALTER TABLE app_order ADD COLUMN cashback_amount INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN promocode_amount INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN is_driver_notified INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN delivery_details TEXT");
            database.execSQL("ALTER TABLE app_order ADD COLUMN is_fixed_price INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN isOneSignal INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN os_notification_id TEXT");
            // The same eleven-column users_new definition and copy as in every other migration
            // here, so app_user ends every path with an identical shape whatever version it
            // started from.
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            // Same 39-column definition as the 40 path uses, so app_order ends in one shape
            // whichever of the two paths ran.
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            // As on the 40 path, saved_contact is created, not copied, so a version-41 database
            // must not already have that table.
            database.execSQL("CREATE TABLE saved_contact (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * Adds four app_order columns; unlike the 40 and 41 paths it adds neither fixed_price nor
     * is_fixed_price, so the app_order copy later in migrate reads both straight from the
     * version-42 table.
     */
    public static final class Migration42To49 extends Migration {
        public Migration42To49() {
            // This instance applies to a database stored at version 42 and leaves it at 49.
            super(42, 49);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Each of these four columns comes in as NULL for every existing order and must be
            // absent before this runs, since SQLite rejects a duplicate ADD COLUMN.
            database.execSQL("ALTER TABLE app_order ADD COLUMN cashback_amount INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN promocode_amount INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN is_driver_notified INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN delivery_details TEXT");
            database.execSQL("ALTER TABLE notifications ADD COLUMN isOneSignal INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN os_notification_id TEXT");
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            // The helper runs sit between the app_user rebuild and the app_order rebuild; nothing
            // in the statements around them reads what the helpers touch, so their place in the
            // sequence is kept the same across all ten classes rather than required by these
            // statements.
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            // The old app_order must now hold all 39 columns: the four added at the top of migrate
            // plus the other 35, including fixed_price and is_fixed_price, which this path expects
            // version 42 to have already.
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            // saved_contact is still created from nothing on this path; a version-42 database that
            // already had it would make this statement throw.
            database.execSQL("CREATE TABLE saved_contact (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * Runs exactly the same statements as Migration42To49; only the start version handed to
     * Migration differs, so a version-43 database has to meet the same preconditions, with the
     * same four app_order columns and two notification columns still absent.
     */
    public static final class Migration43To49 extends Migration {
        public Migration43To49() {
            super(43, 49);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The same four additions as the 42 path, in the same order and with the same NULL
            // result for existing rows.
            database.execSQL("ALTER TABLE app_order ADD COLUMN cashback_amount INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN promocode_amount INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN is_driver_notified INTEGER");
            database.execSQL("ALTER TABLE app_order ADD COLUMN delivery_details TEXT");
            database.execSQL("ALTER TABLE notifications ADD COLUMN isOneSignal INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN os_notification_id TEXT");
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            database.execSQL("CREATE TABLE saved_contact (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * The only path that rebuilds app_order twice: first into a definition whose numeric columns
     * are declared NUMBER, and later into the REAL and INTEGER definition every other path ends
     * with. Only delivery_details and is_driver_notified are added up front; the notification
     * columns are added after the first rebuild.
     */
    public static final class Migration44To49 extends Migration {
        public Migration44To49() {
            super(44, 49);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The double quotes mark delivery_details as an identifier in SQLite. Existing orders
            // read NULL in it and in is_driver_notified, and both must be added before the first
            // rebuild because its SELECT names them.
            database.execSQL("ALTER TABLE app_order ADD COLUMN \"delivery_details\" TEXT; ");
            database.execSQL("ALTER TABLE app_order ADD COLUMN \"is_driver_notified\" INTEGER; ");
            // Rebuilds app_order with this definition and copies its rows; every column the copy
            // selects exists once the two columns above are added.
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude NUMBER,from_longitude NUMBER,from_street TEXT,to_latitude NUMBER,to_longitude NUMBER,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval NUMBER,status NUMBER,last_status_showed NUMBER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance NUMBER,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving NUMBER,included_time NUMBER,predictedPrice NUMBER,predictedDistance NUMBER,useBonus NUMBER,use_air_conditioner NUMBER,fixed_client_cost NUMBER,price_service_cost NUMBER,fixed_price TEXT,route_points TEXT,is_fixed_price NUMBER,cashback_amount NUMBER,promocode_amount NUMBER,is_driver_notified INTEGER,delivery_details TEXT, PRIMARY KEY(id) )");
            // The target columns declared NUMBER get NUMERIC affinity, so a copied text '3.5' is
            // stored as the real 3.5 and a text '4' as the integer 4; text that doesn't read as a
            // number stays text.
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            // Clears the app_order name so the rename just below can take it; after the rename,
            // app_order_new is free again for the second rebuild further down.
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            // These two additions follow the first app_order rebuild, but neither reads app_order,
            // so their position relative to it doesn't matter; they only have to precede the
            // notifications copy at the end of migrate.
            database.execSQL("ALTER TABLE notifications ADD COLUMN isOneSignal INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN os_notification_id TEXT");
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            // This second rebuild reads from the table built a few lines up, so every column its
            // SELECT names is present.
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            // Copies out of the NUMBER table built above into the REAL and INTEGER definition.
            // Values are stored under the new affinities, so an integer 7 held in distance, now
            // REAL, comes back as 7.0.
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            // saved_contact is created, not copied, on this path too, so a version-44 database
            // must not contain it yet.
            database.execSQL("CREATE TABLE saved_contact (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * From this version on, saved_contact already exists and is rebuilt by copying rather than
     * created. delivery_details is also expected in the version-45 app_order, and only
     * is_driver_notified is added to it.
     */
    public static final class Migration45To49 extends Migration {
        public Migration45To49() {
            super(45, 49);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The only column this path adds to app_order; existing orders read NULL in it, and
            // the app_order copy further down needs it to exist.
            database.execSQL("ALTER TABLE app_order ADD COLUMN \"is_driver_notified\" INTEGER; ");
            database.execSQL("ALTER TABLE notifications ADD COLUMN isOneSignal INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN os_notification_id TEXT");
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            // saved_contact_new uses the exact definition the 40 to 44 paths create directly, with
            // id an INTEGER primary key and no NOT NULL, so every path leaves saved_contact in the
            // same shape.
            database.execSQL("CREATE TABLE saved_contact_new (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            // Copies the four columns by position. Because id aliases the rowid in the new table,
            // a source row whose id is NULL gets a freshly assigned id instead of failing.
            database.execSQL("INSERT INTO saved_contact_new(id,sender_name,sender_phone_number,priority) SELECT id,sender_name,sender_phone_number,priority FROM saved_contact");
            database.execSQL("DROP TABLE saved_contact");
            database.execSQL("ALTER TABLE saved_contact_new RENAME TO saved_contact");
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * Adds no app_order columns, so the version-46 app_order must already hold all 39 columns the
     * copy reads. Only the two notification columns are added, and the rest is the same run of
     * rebuilds and helper calls as the 45 path.
     */
    public static final class Migration46To49 extends Migration {
        public Migration46To49() {
            super(46, 49);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The only ADD COLUMN steps on this path; both notification columns are NULL for
            // existing rows and must not already exist.
            database.execSQL("ALTER TABLE notifications ADD COLUMN isOneSignal INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN os_notification_id TEXT");
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            // saved_contact has to exist at version 46, since this copy selects from it; the four
            // columns come across unchanged apart from affinity.
            database.execSQL("CREATE TABLE saved_contact_new (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO saved_contact_new(id,sender_name,sender_phone_number,priority) SELECT id,sender_name,sender_phone_number,priority FROM saved_contact");
            database.execSQL("DROP TABLE saved_contact");
            database.execSQL("ALTER TABLE saved_contact_new RENAME TO saved_contact");
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * Runs exactly the same statements as Migration46To49; only the start version differs, so a
     * version-47 database needs the same tables and columns that a version-46 one does.
     */
    public static final class Migration47To49 extends Migration {
        public Migration47To49() {
            super(47, 49);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // As on the 46 path, these two columns are the only ones added, each NULL for existing
            // notification rows.
            database.execSQL("ALTER TABLE notifications ADD COLUMN isOneSignal INTEGER");
            database.execSQL("ALTER TABLE notifications ADD COLUMN os_notification_id TEXT");
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            database.execSQL("CREATE TABLE saved_contact_new (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO saved_contact_new(id,sender_name,sender_phone_number,priority) SELECT id,sender_name,sender_phone_number,priority FROM saved_contact");
            database.execSQL("DROP TABLE saved_contact");
            database.execSQL("ALTER TABLE saved_contact_new RENAME TO saved_contact");
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * Adds no columns at all. The notifications copy selects isOneSignal and os_notification_id
     * straight from the version-48 table, so that table must already have them; every step here is
     * a rebuild or a helper run.
     */
    public static final class Migration48To49 extends Migration {
        public Migration48To49() {
            super(48, 49);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Because nothing is added first, the app_user rebuild is the first statement; it
            // needs the eleven listed columns already present in the version-48 app_user.
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            database.execSQL("CREATE TABLE saved_contact_new (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO saved_contact_new(id,sender_name,sender_phone_number,priority) SELECT id,sender_name,sender_phone_number,priority FROM saved_contact");
            database.execSQL("DROP TABLE saved_contact");
            database.execSQL("ALTER TABLE saved_contact_new RENAME TO saved_contact");
            // Here the notifications rebuild only restates the table in the ten-column definition,
            // since no column was added to it on this path.
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    /**
     * Repeats the whole Migration48To49 sequence on a version-49 database, adding no columns, and
     * adds one more rebuild, of error_message, which replaces its single message column with en,
     * ru and uz.
     */
    public static final class Migration49To50 extends Migration {
        public Migration49To50() {
            super(49, 50);
        }

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The same app_user rebuild as the 48-to-49 step, run again at version 49, so app_user
            // is recreated from its own copy.
            database.execSQL("CREATE TABLE users_new (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
            database.execSQL("INSERT INTO users_new(id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed) SELECT id,name,last_name,phone,email,status,reviews,gender,date_of_birth,photo_url,email_confirmed FROM app_user");
            database.execSQL("DROP TABLE app_user");
            database.execSQL("ALTER TABLE users_new RENAME to app_user");
            PromoCodeTableMigration fcmTokenMigration = new PromoCodeTableMigration(database);
            fcmTokenMigration.createTable();
            fcmTokenMigration.copyData();
            fcmTokenMigration.dropTable();
            fcmTokenMigration.renameTable();
            TableMigration firstTableMigration = new TableMigration(0, database);
            firstTableMigration.createTable();
            firstTableMigration.copyData();
            firstTableMigration.dropTable();
            firstTableMigration.renameTable();
            TableMigration secondTableMigration = new TableMigration(1, database);
            secondTableMigration.createTable();
            secondTableMigration.copyData();
            secondTableMigration.dropTable();
            secondTableMigration.renameTable();
            // The new error_message keeps id and type and declares three text columns in place of
            // message, so the old table must have id, type and message for the copy below to run.
            database.execSQL("CREATE TABLE error_message_new (id INTEGER NOT NULL,type TEXT,en TEXT,ru TEXT,uz TEXT,PRIMARY KEY (id))");
            // Only id, type and en are filled: message moves into en, while ru and uz stay NULL.
            // For example, a row (3, 'A', 'Hi') comes out as (3, 'A', 'Hi', NULL, NULL).
            database.execSQL("INSERT INTO error_message_new(id,type,en) SELECT id,type,message FROM error_message");
            database.execSQL("DROP TABLE error_message");
            database.execSQL("ALTER TABLE error_message_new RENAME TO error_message");
            // The error_message rebuild is done before this app_order rebuild, but neither reads
            // the other table, so the two could change places without changing the result.
            database.execSQL("CREATE TABLE app_order_new (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO app_order_new(id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details) SELECT id,from_latitude,from_longitude,from_street,to_latitude,to_longitude,to_street,to_region,order_date,created_date,check_interval,status,last_status_showed,driver,driver_arrived_time,finished_time,distance,price,status_message,promocode,tariff,exact_address_a,exact_address_to,payment_type,arriving,included_time,predictedPrice,predictedDistance,useBonus,use_air_conditioner,fixed_client_cost,price_service_cost,fixed_price,route_points,is_fixed_price,cashback_amount,promocode_amount,is_driver_notified,delivery_details FROM app_order");
            database.execSQL("DROP TABLE app_order");
            database.execSQL("ALTER TABLE app_order_new RENAME TO app_order");
            database.execSQL("CREATE TABLE saved_contact_new (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO saved_contact_new(id,sender_name,sender_phone_number,priority) SELECT id,sender_name,sender_phone_number,priority FROM saved_contact");
            database.execSQL("DROP TABLE saved_contact");
            database.execSQL("ALTER TABLE saved_contact_new RENAME TO saved_contact");
            database.execSQL("CREATE TABLE notifications_new (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
            database.execSQL("INSERT INTO notifications_new(id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id) SELECT id,body,url,date,read,preview,title,image,isOneSignal,os_notification_id FROM notifications");
            database.execSQL("DROP TABLE notifications");
            database.execSQL("ALTER TABLE notifications_new RENAME TO notifications");
        }
    }

    static {
        // A static initializer runs once, when the class is first initialized, and is the only
        // place the blank final constants above can be assigned; each gets exactly one instance.
        MIGRATION_40_49 = new Migration40To49();
        MIGRATION_41_49 = new Migration41To49();
        MIGRATION_42_49 = new Migration42To49();
        MIGRATION_43_49 = new Migration43To49();
        MIGRATION_44_49 = new Migration44To49();
        MIGRATION_45_49 = new Migration45To49();
        MIGRATION_46_49 = new Migration46To49();
        MIGRATION_47_49 = new Migration47To49();
        MIGRATION_48_49 = new Migration48To49();
        // Creation order has no effect here, because each constructor does nothing beyond passing
        // its two version numbers to Migration.
        MIGRATION_49_50 = new Migration49To50();
    }
}
