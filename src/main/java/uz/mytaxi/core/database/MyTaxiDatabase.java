package uz.mytaxi.core.database;

import androidx.room.RoomDatabase;

import app.dao.AddressDao;
import app.dao.CacheClearDao;
import app.dao.CommentDao;
import app.dao.CommentDao2;
import app.dao.ContactDao;
import app.dao.NotificationDao;
import app.dao.OrderDao;
import app.dao.UserDao;
import app.dao.UserSessionSource;

/**
 * Room generates the implementation. Each abstract accessor returns the DAO that Room builds for
 * this database.
 */
public abstract class MyTaxiDatabase extends RoomDatabase {

    public abstract OrderDao orderDao();

    public abstract AddressDao addressDao();

    public abstract CommentDao commentDao();

    public abstract CommentDao2 commentDao2();

    public abstract UserDao userDao();

    public abstract NotificationDao notificationDao();

    public abstract CacheClearDao cacheClearDao();

    public abstract ContactDao contactDao();

    public abstract UserSessionSource userSessionSource();

    /** The promo-code DAO under the name its modules use: Room hands it out as orderDao(). */
    public OrderDao promoCodeDao() {
        return orderDao();
    }

    /** The error-message DAO under the name its modules use: Room hands it out as userSessionSource(). */
    public UserSessionSource errorMessageDao() {
        return userSessionSource();
    }

}
