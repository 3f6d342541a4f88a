/*
 * Builds old database layouts by hand in an unnamed SQLite database, runs single migrations
 * directly and reads the data back. openDatabase gives an empty database, and createVersion49
 * writes the eight version 49 tables. The 44 test then drops saved_contact and recreates
 * notifications and app_order in narrower forms. Both tests check that existing rows survive and
 * that new columns start null. The 50 test also checks that no table ending in "_new" is left
 * behind.
 */
package app.database.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatabaseMigrationsTest {

    private static SupportSQLiteDatabase openDatabase() {
        // A null name makes the open helper create an in-memory database. The version 1 callback
        // with empty onCreate and onUpgrade adds no tables, so the schema is exactly what each
        // test creates.
        return new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase database) {
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase database, int oldVersion, int newVersion) {
                            }
                        })
                        .build()).getWritableDatabase();
    }

    /** The eight tables as a version 49 install has them; error_message still has one message column. */
    private static void createVersion49(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE app_user (id INTEGER NOT NULL,name TEXT,last_name TEXT,phone TEXT,email TEXT,status TEXT,reviews INTEGER,gender TEXT,date_of_birth TEXT,photo_url TEXT,email_confirmed INTEGER,PRIMARY KEY(id))");
        db.execSQL("CREATE TABLE promocode (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,is_selected INTEGER,name TEXT,create_time TEXT,usage INTEGER,total_usage INTEGER,is_active INTEGER,type TEXT,value INTEGER,expire_time TEXT,is_for_one_client INTEGER,client_id TEXT,corp_id TEXT,can_use_times INTEGER,used_times INTEGER,is_sum_for_one_order INTEGER,each_client_use_times INTEGER)");
        db.execSQL("CREATE TABLE comments (id INTEGER NOT NULL,value TEXT,lastUsed INTEGER,used_count INTEGER,createdByUser INTEGER,PRIMARY KEY (id))");
        db.execSQL("CREATE TABLE place (id INTEGER NOT NULL,latitude REAL,longitude REAL,street TEXT,region TEXT,details TEXT,name TEXT,last_used_time TEXT,is_favourite INTEGER,used_count INTEGER NOT NULL,home TEXT,porch TEXT,landmark TEXT,alias TEXT,comment TEXT,is_selected INTEGER,PRIMARY KEY (id))");
        // Here error_message has a single message column; the 49 to 50 step is expected to replace
        // it with en, ru and uz, with the old text moving to en.
        db.execSQL("CREATE TABLE error_message (id INTEGER NOT NULL,type TEXT,message TEXT,PRIMARY KEY (id))");
        // Version 49's app_order ends with is_driver_notified and delivery_details, the two
        // columns the version 44 layout below lacks.
        db.execSQL("CREATE TABLE app_order (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,is_driver_notified INTEGER,delivery_details TEXT,PRIMARY KEY (id))");
        db.execSQL("CREATE TABLE saved_contact (id INTEGER,sender_name TEXT,sender_phone_number TEXT,priority INTEGER,PRIMARY KEY (id))");
        db.execSQL("CREATE TABLE notifications (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,isOneSignal INTEGER,os_notification_id TEXT,PRIMARY KEY (id))");
    }

    @Test
    public void upgradeFrom44KeepsTheStoredOrders() {
        SupportSQLiteDatabase db = openDatabase();
        createVersion49(db);
        // Version 44 has no saved_contact, no OneSignal columns and no is_driver_notified or delivery_details.
        db.execSQL("DROP TABLE saved_contact");
        db.execSQL("DROP TABLE notifications");
        db.execSQL("CREATE TABLE notifications (id INTEGER NOT NULL,body TEXT,url TEXT,date TEXT,read INTEGER,preview TEXT,title TEXT,image TEXT,PRIMARY KEY (id))");
        db.execSQL("DROP TABLE app_order");
        // The column list matches version 49's up to promocode_amount, so the migration's work on
        // this table is adding the trailing columns.
        db.execSQL("CREATE TABLE app_order (id INTEGER NOT NULL,from_latitude REAL,from_longitude REAL,from_street TEXT,to_latitude REAL,to_longitude REAL,to_street TEXT,to_region TEXT,order_date TEXT,created_date TEXT,check_interval INTEGER,status INTEGER,last_status_showed INTEGER,driver TEXT,driver_arrived_time TEXT,finished_time TEXT,distance REAL,price TEXT,status_message TEXT,promocode TEXT,tariff TEXT,exact_address_a TEXT,exact_address_to TEXT,payment_type TEXT,arriving INTEGER,included_time INTEGER,predictedPrice INTEGER,predictedDistance INTEGER,useBonus INTEGER,use_air_conditioner INTEGER,fixed_client_cost INTEGER,price_service_cost INTEGER,fixed_price TEXT,route_points TEXT,is_fixed_price INTEGER,cashback_amount INTEGER,promocode_amount INTEGER,PRIMARY KEY (id))");
        // Only four columns get values; every other column of the row stays null.
        db.execSQL("INSERT INTO app_order (id, from_street, to_street, price) VALUES (12, 'Chorsu', 'Airport', '15000')");

        // The migration runs on the raw database with no Room schema check afterwards, so only the
        // columns selected below are verified.
        DatabaseMigrations.MIGRATION_44_49.migrate(db);

        // Selecting delivery_details fails with an error if the migration did not add that column,
        // so the query itself checks the new column.
        Cursor order = db.query("SELECT id, from_street, to_street, price, delivery_details FROM app_order");
        try {
            assertEquals(1, order.getCount());
            order.moveToFirst();
            assertEquals(12, order.getLong(0));
            assertEquals("Chorsu", order.getString(1));
            assertEquals("Airport", order.getString(2));
            assertEquals("15000", order.getString(3));
            assertTrue(order.isNull(4));
        } finally {
            order.close();
        }
    }

    @Test
    public void upgradeTo50KeepsPromoCodesAndMovesErrorTextsToEnglish() {
        SupportSQLiteDatabase db = openDatabase();
        createVersion49(db);
        // is_active holds 1 because SQLite has no boolean type.
        db.execSQL("INSERT INTO promocode (id, name, value, is_active) VALUES (4, 'SPRING', 5000, 1)");
        db.execSQL("INSERT INTO error_message (id, type, message) VALUES (7, 'x', 'text')");

        DatabaseMigrations.MIGRATION_49_50.migrate(db);

        Cursor promo = db.query("SELECT id, name, value, is_active FROM promocode");
        try {
            assertEquals(1, promo.getCount());
            promo.moveToFirst();
            assertEquals(4, promo.getLong(0));
            assertEquals("SPRING", promo.getString(1));
            assertEquals(5000, promo.getInt(2));
            assertEquals(1, promo.getInt(3));
        } finally {
            promo.close();
        }
        // Selecting en, ru and uz confirms those columns exist. The old message is expected in en,
        // read at index 2, while ru and uz stay null.
        Cursor error = db.query("SELECT id, type, en, ru, uz FROM error_message");
        try {
            error.moveToFirst();
            assertEquals(7, error.getLong(0));
            assertEquals("text", error.getString(2));
            assertTrue(error.isNull(3) && error.isNull(4));
        } finally {
            error.close();
        }
        // In LIKE a bare "_" matches any single character, so ESCAPE makes it literal and the
        // pattern finds only names ending in "_new"; none may remain after the migration.
        Cursor leftovers = db.query("SELECT name FROM sqlite_master WHERE name LIKE '%\\_new' ESCAPE '\\'");
        try {
            assertEquals(0, leftovers.getCount());
        } finally {
            leftovers.close();
        }
    }
}
