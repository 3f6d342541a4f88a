/*
 * Maps rows of the SQLite table app_order to OrderEntity objects and writes them back through one
 * RoomDatabase. Four read methods follow the same path: acquire a pooled RoomSQLiteQuery, run it
 * on CoroutinesRoom.execute without a transaction, resolve every column index by name, copy each
 * column into a fresh entity, then close the cursor and release the query in a finally block.
 * During the copy, SQL NULL stays null, integer flag columns become three-state Boolean values,
 * and seven JSON text columns are parsed by the Gson instance in the shared converters field. The
 * two writes, insert and clearAll, each wrap one adapter call in an explicit transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.JsonConverters;
import app.entity.OrderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import uz.mytaxi.core.database.MyTaxiDatabase;
import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.core.model.Driver;
import uz.mytaxi.core.model.FixedPrice;
import uz.mytaxi.core.model.OrderDetails;
import uz.mytaxi.core.model.Payment;
import uz.mytaxi.core.model.RoutePoint;
import uz.mytaxi.core.model.Tariff;

/**
 * Answers the CommentDao contract against the app_order table: although the interface methods are
 * named after comments, every query here selects from app_order and every result is an OrderEntity
 * or a list of them. Each method takes a Continuation and returns Object, the Kotlin suspend
 * calling convention, so the value is either produced directly or delivered later by resuming that
 * continuation.
 */
public final class OrderDaoImpl implements CommentDao {

    /**
     * Shared by every method: the reads call query on it, and the writes begin and end
     * transactions on it. The two adapters are built from this same object, so their statements
     * run against the same database the reads see.
     */
    private final RoomDatabase database;
    /**
     * Used only by insert, which calls insertAndReturnId on it inside a transaction; how an
     * OrderEntity's fields are bound to the insert statement is decided inside this adapter, not
     * here.
     */
    private final OrderInsertAdapter insertionAdapter;
    /**
     * Used only by clearAll, which acquires a statement from it on each call and hands that
     * statement back with release once the transaction has ended, whether it committed or rolled
     * back.
     */
    private final AppOrderDeleteQuery clearAdapter;

    /**
     * Holds the Gson instance and the Type tokens that every read method uses to turn JSON text
     * columns back into Driver, OrderDetails, Tariff, Payment, FixedPrice, RoutePoint and
     * DeliverySenderDetails objects. It has package access and is created once per DAO, so all
     * reads on one instance share one Gson.
     */
    final JsonConverters converters = new JsonConverters();

    /**
     * Wires the DAO to one MyTaxiDatabase, kept through its RoomDatabase type for queries and
     * transactions. Both adapters are built eagerly here, so each later insert or clearAll reuses
     * them instead of constructing new ones per call.
     */
    public OrderDaoImpl(MyTaxiDatabase database) {
        this.database = database;
        // Handing this out from inside the constructor still gives the adapter a usable converters
        // field, because Java runs field initializers before the constructor body; the
        // JsonConverters instance already exists when the adapter receives the DAO.
        this.insertionAdapter = new OrderInsertAdapter(this, database);
        new AtomicBoolean(false);
        // Built with the database alone, unlike the insert adapter, which also receives this DAO.
        this.clearAdapter = new AppOrderDeleteQuery(database);
        new AtomicBoolean(false);
    }


    /**
     * Returns the single app_order row with the greatest created_date as an OrderEntity, or null
     * when the table has no rows. The whole column-to-field mapping is written inline below, and
     * the same mapping appears in the three other read methods, so a new column or a changed type
     * has to be added in all four to keep the entities they return consistent.
     */
    @Override
    public Object getFirstComment(Continuation<? super OrderEntity> continuation) {
        // ORDER BY DESC with LIMIT 1 keeps only the top row. SQLite sorts NULL below every other
        // value, so a row whose created_date is NULL is returned only when no row has a date. If
        // the dates are stored as text they are compared character by character, so the newest
        // order wins only when the stored format sorts in time order, as a year-first, zero-padded
        // form does.
        final String _sql = "SELECT * FROM app_order ORDER BY created_date DESC LIMIT 1";
        // acquire takes a query object from Room's shared pool, sized for zero bind arguments
        // since the SQL has no placeholder; it must go back with release, which the finally block
        // below does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A fresh signal is made for each call and handed to CoroutinesRoom.execute together with
        // the Callable, so it belongs to this one invocation only.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // inTransaction is false, so the read is not wrapped in a transaction; execute runs the
        // Callable through Room's coroutine support and completes the continuation with the
        // entity, or with the exception the Callable throws.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
            new Callable<OrderEntity>() {
                @Override
                public OrderEntity call() throws Exception {
                    // Stays null unless the cursor has a first row, which is how an empty table
                    // becomes a null result rather than an exception.
                    OrderEntity result = null;
                    // database.query returns a cursor positioned before the first row; nothing is
                    // read from it until moveToFirst further down.
                    Cursor cursor = database.query(_statement);

                    // Everything after the query sits inside try, so a missing column, an
                    // unparsable JSON value or any other exception still reaches the finally block
                    // that closes the cursor and releases the statement.
                    try {
                        // Each index is looked up by column name, so the mapping does not depend
                        // on the order in which SELECT * lists the columns; getColumnIndexOrThrow
                        // throws when a name is absent, so a table lacking any of these columns
                        // fails the whole read before a single value is copied.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int _cursorIndexOfFromLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "from_latitude");
                        int _cursorIndexOfFromLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "from_longitude");
                        int _cursorIndexOfFromStreet = CursorUtil.getColumnIndexOrThrow(cursor, "from_street");
                        int _cursorIndexOfToLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "to_latitude");
                        int _cursorIndexOfToLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "to_longitude");
                        int _cursorIndexOfToStreet = CursorUtil.getColumnIndexOrThrow(cursor, "to_street");
                        int _cursorIndexOfToRegion = CursorUtil.getColumnIndexOrThrow(cursor, "to_region");
                        int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(cursor, "order_date");
                        int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "created_date");
                        int _cursorIndexOfCheckInterval = CursorUtil.getColumnIndexOrThrow(cursor, "check_interval");
                        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int _cursorIndexOfLastStatusShowed = CursorUtil.getColumnIndexOrThrow(cursor, "last_status_showed");
                        int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(cursor, "driver");
                        int _cursorIndexOfDriverArrivedTime = CursorUtil.getColumnIndexOrThrow(cursor, "driver_arrived_time");
                        int _cursorIndexOfFinishedTime = CursorUtil.getColumnIndexOrThrow(cursor, "finished_time");
                        int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                        // Column names and entity fields do not always match: price feeds
                        // setPriceDetail, tariff feeds setTariffType, payment_type feeds
                        // setPaymentType, exact_address_to feeds setExactAddressB and route_points
                        // feeds setRoutePoint. These strings must match the table exactly, so
                        // renaming a column means editing it here and in the three other read
                        // methods.
                        int _cursorIndexOfPriceDetail = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                        int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(cursor, "status_message");
                        int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(cursor, "promocode");
                        int _cursorIndexOfTariffType = CursorUtil.getColumnIndexOrThrow(cursor, "tariff");
                        int _cursorIndexOfExactAddressA = CursorUtil.getColumnIndexOrThrow(cursor, "exact_address_a");
                        int _cursorIndexOfExactAddressB = CursorUtil.getColumnIndexOrThrow(cursor, "exact_address_to");
                        int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(cursor, "payment_type");
                        int _cursorIndexOfArriving = CursorUtil.getColumnIndexOrThrow(cursor, "arriving");
                        int _cursorIndexOfIncludedTime = CursorUtil.getColumnIndexOrThrow(cursor, "included_time");
                        // predictedPrice, predictedDistance and useBonus are spelled in camel
                        // case, unlike the underscore names around them; following the surrounding
                        // style when editing these three would produce a name
                        // getColumnIndexOrThrow cannot find.
                        int _cursorIndexOfPredictedPrice = CursorUtil.getColumnIndexOrThrow(cursor, "predictedPrice");
                        int _cursorIndexOfPredictedDistance = CursorUtil.getColumnIndexOrThrow(cursor, "predictedDistance");
                        int _cursorIndexOfUseBonus = CursorUtil.getColumnIndexOrThrow(cursor, "useBonus");
                        int _cursorIndexOfAirConditionerOn = CursorUtil.getColumnIndexOrThrow(cursor, "use_air_conditioner");
                        int _cursorIndexOfFixedClientCost = CursorUtil.getColumnIndexOrThrow(cursor, "fixed_client_cost");
                        int _cursorIndexOfPriceServiceCost = CursorUtil.getColumnIndexOrThrow(cursor, "price_service_cost");
                        int _cursorIndexOfFixedPriceType = CursorUtil.getColumnIndexOrThrow(cursor, "fixed_price");
                        int _cursorIndexOfRoutePointType = CursorUtil.getColumnIndexOrThrow(cursor, "route_points");
                        int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(cursor, "is_fixed_price");
                        int _cursorIndexOfCashbackAmount = CursorUtil.getColumnIndexOrThrow(cursor, "cashback_amount");
                        int _cursorIndexOfPromoCodeAmount = CursorUtil.getColumnIndexOrThrow(cursor, "promocode_amount");
                        int _cursorIndexOfDeliveryDetails = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_details");
                        int _cursorIndexOfIsDriverNotified = CursorUtil.getColumnIndexOrThrow(cursor, "is_driver_notified");
                        // moveToFirst returns false on an empty cursor, leaving result null. When
                        // it succeeds only that one row is mapped, and the LIMIT 1 in the query
                        // already ensures there is no second row to miss.
                        if (cursor.moveToFirst()) {
                            OrderEntity entity = new OrderEntity();
                            // id is read as a primitive long with no isNull check, unlike every
                            // other column, so this mapping treats id as always present in a
                            // stored row.
                            entity.setId(cursor.getLong(_cursorIndexOfId));
                            // Each nullable column is tested with isNull before reading, so a SQL
                            // NULL reaches the entity as a Java null instead of whatever default
                            // the primitive getter would produce; a coordinate of 0.0 and a
                            // missing coordinate therefore stay distinguishable.
                            if (cursor.isNull(_cursorIndexOfFromLatitude)) {
                                entity.setFromLatitude(null);
                            } else {
                                entity.setFromLatitude(cursor.getDouble(_cursorIndexOfFromLatitude));
                            }
                            if (cursor.isNull(_cursorIndexOfFromLongitude)) {
                                entity.setFromLongitude(null);
                            } else {
                                entity.setFromLongitude(cursor.getDouble(_cursorIndexOfFromLongitude));
                            }
                            if (cursor.isNull(_cursorIndexOfFromStreet)) {
                                entity.setFromStreet(null);
                            } else {
                                entity.setFromStreet(cursor.getString(_cursorIndexOfFromStreet));
                            }
                            if (cursor.isNull(_cursorIndexOfToLatitude)) {
                                entity.setToLatitude(null);
                            } else {
                                entity.setToLatitude(cursor.getDouble(_cursorIndexOfToLatitude));
                            }
                            if (cursor.isNull(_cursorIndexOfToLongitude)) {
                                entity.setToLongitude(null);
                            } else {
                                entity.setToLongitude(cursor.getDouble(_cursorIndexOfToLongitude));
                            }
                            if (cursor.isNull(_cursorIndexOfToStreet)) {
                                entity.setToStreet(null);
                            } else {
                                entity.setToStreet(cursor.getString(_cursorIndexOfToStreet));
                            }
                            if (cursor.isNull(_cursorIndexOfToRegion)) {
                                entity.setToRegion(null);
                            } else {
                                entity.setToRegion(cursor.getString(_cursorIndexOfToRegion));
                            }
                            if (cursor.isNull(_cursorIndexOfOrderDate)) {
                                entity.setOrderDate(null);
                            } else {
                                // order_date and created_date are copied as raw strings; no
                                // parsing or format check happens here, so whatever text was
                                // stored is what the entity carries.
                                entity.setOrderDate(cursor.getString(_cursorIndexOfOrderDate));
                            }
                            if (cursor.isNull(_cursorIndexOfCreatedDate)) {
                                entity.setCreatedDate(null);
                            } else {
                                entity.setCreatedDate(cursor.getString(_cursorIndexOfCreatedDate));
                            }
                            // check_interval and status are nullable integers. status is copied
                            // exactly as stored, and this query has no status filter, so the
                            // newest row is returned whatever its status, unlike the two list
                            // queries.
                            if (cursor.isNull(_cursorIndexOfCheckInterval)) {
                                entity.setCheckInterval(null);
                            } else {
                                entity.setCheckInterval(cursor.getInt(_cursorIndexOfCheckInterval));
                            }
                            if (cursor.isNull(_cursorIndexOfStatus)) {
                                entity.setStatus(null);
                            } else {
                                entity.setStatus(cursor.getInt(_cursorIndexOfStatus));
                            }
                            // last_status_showed is an integer flag turned into a three-state
                            // Boolean in two steps: first NULL or the stored int is captured, then
                            // the comparison below decides the value.
                            Integer lastStatusShowedInt;
                            if (cursor.isNull(_cursorIndexOfLastStatusShowed)) {
                                lastStatusShowedInt = null;
                            } else {
                                lastStatusShowedInt = cursor.getInt(_cursorIndexOfLastStatusShowed);
                            }

                            // Any non-zero value counts as true: stored 1 gives true, 0 gives
                            // false and 2 would also give true, while NULL gives null, so callers
                            // must handle three states rather than a plain boolean.
                            if (lastStatusShowedInt == null) {
                                entity.setLastStatusShowed(null);
                            } else {
                                entity.setLastStatusShowed(lastStatusShowedInt != 0);
                            }
                            // The driver column holds JSON text. The raw string is captured first,
                            // with NULL becoming a null string, and handed to Gson on the next
                            // line.
                            String driverJson;
                            if (cursor.isNull(_cursorIndexOfDriver)) {
                                driverJson = null;
                            } else {
                                driverJson = cursor.getString(_cursorIndexOfDriver);
                            }

                            // Gson returns null for null input, so a NULL driver column leaves the
                            // entity without a driver. Text that is not valid JSON for the type
                            // makes Gson throw, which aborts the whole read and reaches the caller
                            // through the continuation. The cast holds only if
                            // converters.driverType describes Driver; a mismatch would appear here
                            // as a ClassCastException at read time.
                            entity.setDriver((Driver) converters.gson.fromJson(driverJson, converters.driverType));
                            if (cursor.isNull(_cursorIndexOfDriverArrivedTime)) {
                                entity.setDriverArrivedTime(null);
                            } else {
                                // driver_arrived_time and finished_time are plain strings copied
                                // without parsing, in the same way as the two date columns; NULL
                                // stays null.
                                entity.setDriverArrivedTime(cursor.getString(_cursorIndexOfDriverArrivedTime));
                            }
                            if (cursor.isNull(_cursorIndexOfFinishedTime)) {
                                entity.setFinishedTime(null);
                            } else {
                                entity.setFinishedTime(cursor.getString(_cursorIndexOfFinishedTime));
                            }
                            if (cursor.isNull(_cursorIndexOfDistance)) {
                                entity.setDistance(null);
                            } else {
                                // distance is read with getFloat, so a stored double is narrowed
                                // to float precision: about seven significant digits survive, and
                                // 12.3456789 comes back as roughly 12.345679. Widening the entity
                                // field alone would not recover the lost digits; the getter here
                                // would have to change too.
                                entity.setDistance(cursor.getFloat(_cursorIndexOfDistance));
                            }
                            String priceDetailJson;
                            if (cursor.isNull(_cursorIndexOfPriceDetail)) {
                                priceDetailJson = null;
                            } else {
                                priceDetailJson = cursor.getString(_cursorIndexOfPriceDetail);
                            }

                            // The price column is parsed as OrderDetails JSON, not read as a
                            // number; a NULL price gives a null price detail through the same Gson
                            // rule that applies to the driver.
                            entity.setPriceDetail((OrderDetails) converters.gson.fromJson(priceDetailJson, converters.orderDetailsType));
                            if (cursor.isNull(_cursorIndexOfStatusMessage)) {
                                entity.setStatusMessage(null);
                            } else {
                                entity.setStatusMessage(cursor.getString(_cursorIndexOfStatusMessage));
                            }
                            if (cursor.isNull(_cursorIndexOfPromoCode)) {
                                entity.setPromoCode(null);
                            } else {
                                entity.setPromoCode(cursor.getString(_cursorIndexOfPromoCode));
                            }
                            String tariffJson;
                            if (cursor.isNull(_cursorIndexOfTariffType)) {
                                tariffJson = null;
                            } else {
                                tariffJson = cursor.getString(_cursorIndexOfTariffType);
                            }

                            // tariff is JSON for a Tariff object, parsed with
                            // converters.tariffType; as with every JSON column, a parse failure
                            // throws out of call() and no entity is returned.
                            entity.setTariffType((Tariff) converters.gson.fromJson(tariffJson, converters.tariffType));
                            if (cursor.isNull(_cursorIndexOfExactAddressA)) {
                                entity.setExactAddressA(null);
                            } else {
                                entity.setExactAddressA(cursor.getString(_cursorIndexOfExactAddressA));
                            }
                            if (cursor.isNull(_cursorIndexOfExactAddressB)) {
                                entity.setExactAddressB(null);
                            } else {
                                entity.setExactAddressB(cursor.getString(_cursorIndexOfExactAddressB));
                            }
                            String paymentJson;
                            if (cursor.isNull(_cursorIndexOfPaymentType)) {
                                paymentJson = null;
                            } else {
                                paymentJson = cursor.getString(_cursorIndexOfPaymentType);
                            }

                            // payment_type is JSON text too, parsed into a Payment through
                            // converters.paymentType; NULL yields a null payment.
                            entity.setPaymentType((Payment) converters.gson.fromJson(paymentJson, converters.paymentType));
                            // arriving, included_time, predictedPrice and predictedDistance are
                            // nullable integers read with getInt; none of them is range-checked or
                            // converted here.
                            if (cursor.isNull(_cursorIndexOfArriving)) {
                                entity.setArriving(null);
                            } else {
                                entity.setArriving(cursor.getInt(_cursorIndexOfArriving));
                            }
                            if (cursor.isNull(_cursorIndexOfIncludedTime)) {
                                entity.setIncludedTime(null);
                            } else {
                                entity.setIncludedTime(cursor.getInt(_cursorIndexOfIncludedTime));
                            }
                            if (cursor.isNull(_cursorIndexOfPredictedPrice)) {
                                entity.setPredictedPrice(null);
                            } else {
                                entity.setPredictedPrice(cursor.getInt(_cursorIndexOfPredictedPrice));
                            }
                            if (cursor.isNull(_cursorIndexOfPredictedDistance)) {
                                entity.setPredictedDistance(null);
                            } else {
                                entity.setPredictedDistance(cursor.getInt(_cursorIndexOfPredictedDistance));
                            }
                            Integer useBonusInt;
                            if (cursor.isNull(_cursorIndexOfUseBonus)) {
                                useBonusInt = null;
                            } else {
                                useBonusInt = cursor.getInt(_cursorIndexOfUseBonus);
                            }

                            if (useBonusInt == null) {
                                entity.setUseBonus(null);
                            } else {
                                // use_bonus follows the same flag rule as last_status_showed: NULL
                                // gives null, 0 gives false, any other integer gives true.
                                entity.setUseBonus(useBonusInt != 0);
                            }
                            Integer airConditionerInt;
                            if (cursor.isNull(_cursorIndexOfAirConditionerOn)) {
                                airConditionerInt = null;
                            } else {
                                airConditionerInt = cursor.getInt(_cursorIndexOfAirConditionerOn);
                            }

                            // use_air_conditioner gets the same three-state treatment; a row that
                            // never had the flag written carries null, not false.
                            if (airConditionerInt == null) {
                                entity.setAirConditionerOn(null);
                            } else {
                                entity.setAirConditionerOn(airConditionerInt != 0);
                            }
                            // fixed_client_cost and price_service_cost are nullable integer
                            // amounts copied unchanged, with no unit conversion or validation.
                            if (cursor.isNull(_cursorIndexOfFixedClientCost)) {
                                entity.setFixedClientCost(null);
                            } else {
                                entity.setFixedClientCost(cursor.getInt(_cursorIndexOfFixedClientCost));
                            }
                            if (cursor.isNull(_cursorIndexOfPriceServiceCost)) {
                                entity.setPriceServiceCost(null);
                            } else {
                                entity.setPriceServiceCost(cursor.getInt(_cursorIndexOfPriceServiceCost));
                            }
                            String fixedPriceJson;
                            if (cursor.isNull(_cursorIndexOfFixedPriceType)) {
                                fixedPriceJson = null;
                            } else {
                                fixedPriceJson = cursor.getString(_cursorIndexOfFixedPriceType);
                            }

                            // The fixed_price JSON and the is_fixed_price flag below are read
                            // independently; nothing here checks that a FixedPrice object exists
                            // when the flag is true or is absent when it is false.
                            entity.setFixedPrice((FixedPrice) converters.gson.fromJson(fixedPriceJson, converters.fixedPriceType));
                            String routePointJson;
                            if (cursor.isNull(_cursorIndexOfRoutePointType)) {
                                routePointJson = null;
                            } else {
                                routePointJson = cursor.getString(_cursorIndexOfRoutePointType);
                            }

                            // route_points is parsed as one RoutePoint through
                            // converters.routePointType; the cast succeeds only while that Type
                            // describes RoutePoint.
                            entity.setRoutePoint((RoutePoint) converters.gson.fromJson(routePointJson, converters.routePointType));
                            Integer isFixedPriceInt;
                            if (cursor.isNull(_cursorIndexOfIsFixedPrice)) {
                                isFixedPriceInt = null;
                            } else {
                                isFixedPriceInt = cursor.getInt(_cursorIndexOfIsFixedPrice);
                            }

                            // is_fixed_price becomes a three-state Boolean; a NULL here and a NULL
                            // fixed_price column are independent of each other.
                            if (isFixedPriceInt == null) {
                                entity.setIsFixedPrice(null);
                            } else {
                                entity.setIsFixedPrice(isFixedPriceInt != 0);
                            }
                            // cashback_amount and promocode_amount are nullable integers, so a
                            // missing amount stays distinguishable from an amount of 0.
                            if (cursor.isNull(_cursorIndexOfCashbackAmount)) {
                                entity.setCashbackAmount(null);
                            } else {
                                entity.setCashbackAmount(cursor.getInt(_cursorIndexOfCashbackAmount));
                            }
                            if (cursor.isNull(_cursorIndexOfPromoCodeAmount)) {
                                entity.setPromoCodeAmount(null);
                            } else {
                                entity.setPromoCodeAmount(cursor.getInt(_cursorIndexOfPromoCodeAmount));
                            }
                            String deliveryDetailsJson;
                            if (cursor.isNull(_cursorIndexOfDeliveryDetails)) {
                                deliveryDetailsJson = null;
                            } else {
                                deliveryDetailsJson = cursor.getString(_cursorIndexOfDeliveryDetails);
                            }

                            // delivery_details is the last JSON column; a NULL value gives a null
                            // DeliverySenderDetails, and invalid JSON throws like the others.
                            entity.setDeliveryDetails((DeliverySenderDetails) converters.gson.fromJson(deliveryDetailsJson, converters.deliverySenderDetailsType));
                            Integer isDriverNotifiedInt;
                            if (cursor.isNull(_cursorIndexOfIsDriverNotified)) {
                                isDriverNotifiedInt = null;
                            } else {
                                isDriverNotifiedInt = cursor.getInt(_cursorIndexOfIsDriverNotified);
                            }

                            // This flag is built in a local Boolean and set afterwards rather than
                            // set inside the branches, which gives the same result: NULL maps to
                            // null and any non-zero integer to true.
                            Boolean isDriverNotified;
                            if (isDriverNotifiedInt == null) {
                                isDriverNotified = null;
                            } else {
                                isDriverNotified = isDriverNotifiedInt != 0;
                            }

                            entity.setDriverNotified(isDriverNotified);
                            // result is assigned only after every column has been copied, so a
                            // failure part-way through never yields a half-filled entity.
                            result = entity;
                        }

                        // Returned from inside try, the value leaves only after the finally block
                        // has closed the cursor and released the statement.
                        return result;
                    } finally {
                        // The cursor is closed before the query is released, so the pooled query
                        // object goes back only once nothing reads through it.
                        cursor.close();
                        // After release the pooled query may be handed to another call, so
                        // _statement must not be used again; the Callable runs once, so this
                        // holds.
                        _statement.release();
                    }
                }
            }, continuation);
    }


    /**
     * Returns every app_order row whose status is one of six fixed codes, as a list in whatever
     * order SQLite yields them; there is no ORDER BY, so callers needing a particular order must
     * sort the list. An empty list, never null, comes back when no row matches.
     */
    @Override
    public Object getAllComments(Continuation<? super List<OrderEntity>> continuation) {
        // Rows with a NULL status never match, because an equality test against NULL is not true
        // in SQL. Codes 105, 106, 107 and 112 appear here and in getSavedComments; 103 and 109
        // appear only here, so a row with status 109 is listed by this method and left out by that
        // one.
        final String _sql = "SELECT * FROM app_order WHERE status =103 OR  status =105 OR status =106  OR status = 107 OR status = 109 OR status = 112";
        // Zero bind arguments, since the status codes are written into the SQL text itself;
        // changing the accepted set means editing the string above.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Run through CoroutinesRoom.execute outside a transaction, as in getFirstComment; the
        // list is built completely inside call() before the continuation receives it.
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<OrderEntity>>() {
                    @Override
                    public List<OrderEntity> call() throws Exception {
                        // The cursor may hold many rows; it stays open for the whole loop and is
                        // closed only in the finally block.
                        final Cursor _cursor = database.query(_statement);
                        try {
                            // Indices are resolved once before the loop and reused for every row,
                            // so a missing column fails the call even when no row matches the
                            // filter, because column names are known without any rows.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfFromLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "from_latitude");
                            final int _cursorIndexOfFromLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "from_longitude");
                            final int _cursorIndexOfFromStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
                            final int _cursorIndexOfToLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "to_latitude");
                            final int _cursorIndexOfToLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "to_longitude");
                            final int _cursorIndexOfToStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
                            final int _cursorIndexOfToRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "to_region");
                            final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "order_date");
                            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
                            final int _cursorIndexOfCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "check_interval");
                            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                            final int _cursorIndexOfLastStatusShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_status_showed");
                            final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "driver");
                            final int _cursorIndexOfDriverArrivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_arrived_time");
                            final int _cursorIndexOfFinishedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_time");
                            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                            final int _cursorIndexOfPriceDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                            final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "status_message");
                            final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode");
                            final int _cursorIndexOfTariffType = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
                            final int _cursorIndexOfExactAddressA = CursorUtil.getColumnIndexOrThrow(_cursor, "exact_address_a");
                            final int _cursorIndexOfExactAddressB = CursorUtil.getColumnIndexOrThrow(_cursor, "exact_address_to");
                            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
                            final int _cursorIndexOfArriving = CursorUtil.getColumnIndexOrThrow(_cursor, "arriving");
                            final int _cursorIndexOfIncludedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "included_time");
                            final int _cursorIndexOfPredictedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "predictedPrice");
                            final int _cursorIndexOfPredictedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "predictedDistance");
                            final int _cursorIndexOfUseBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "useBonus");
                            final int _cursorIndexOfAirConditionerOn = CursorUtil.getColumnIndexOrThrow(_cursor, "use_air_conditioner");
                            final int _cursorIndexOfFixedClientCost = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_client_cost");
                            final int _cursorIndexOfPriceServiceCost = CursorUtil.getColumnIndexOrThrow(_cursor, "price_service_cost");
                            final int _cursorIndexOfFixedPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_price");
                            final int _cursorIndexOfRoutePointType = CursorUtil.getColumnIndexOrThrow(_cursor, "route_points");
                            final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fixed_price");
                            final int _cursorIndexOfCashbackAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cashback_amount");
                            final int _cursorIndexOfPromoCodeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode_amount");
                            final int _cursorIndexOfDeliveryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_details");
                            final int _cursorIndexOfIsDriverNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_driver_notified");
                            // getCount sizes the list up front so adding rows never regrows it;
                            // with zero rows the list is created empty and the loop body never
                            // runs.
                            final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
                            // A fresh cursor sits before the first row, so the first moveToNext
                            // lands on row one; with three matching rows the loop runs three times
                            // and stops when moveToNext returns false.
                            while (_cursor.moveToNext()) {
                                // A new entity is created for every row, so no two list elements
                                // share an object.
                                final OrderEntity _item = new OrderEntity();
                                // As in the single-row reads, id is taken as a primitive long
                                // without an isNull test.
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                // Each nullable value passes through a final temporary before its
                                // setter; the value set is the same as setting it inside the if
                                // and else branches.
                                final Double _tmpFromLatitude;
                                if (_cursor.isNull(_cursorIndexOfFromLatitude)) {
                                    _tmpFromLatitude = null;
                                } else {
                                    _tmpFromLatitude = _cursor.getDouble(_cursorIndexOfFromLatitude);
                                }
                                _item.setFromLatitude(_tmpFromLatitude);
                                final Double _tmpFromLongitude;
                                if (_cursor.isNull(_cursorIndexOfFromLongitude)) {
                                    _tmpFromLongitude = null;
                                } else {
                                    _tmpFromLongitude = _cursor.getDouble(_cursorIndexOfFromLongitude);
                                }
                                _item.setFromLongitude(_tmpFromLongitude);
                                final String _tmpFromStreet;
                                if (_cursor.isNull(_cursorIndexOfFromStreet)) {
                                    _tmpFromStreet = null;
                                } else {
                                    _tmpFromStreet = _cursor.getString(_cursorIndexOfFromStreet);
                                }
                                _item.setFromStreet(_tmpFromStreet);
                                final Double _tmpToLatitude;
                                if (_cursor.isNull(_cursorIndexOfToLatitude)) {
                                    _tmpToLatitude = null;
                                } else {
                                    _tmpToLatitude = _cursor.getDouble(_cursorIndexOfToLatitude);
                                }
                                _item.setToLatitude(_tmpToLatitude);
                                final Double _tmpToLongitude;
                                if (_cursor.isNull(_cursorIndexOfToLongitude)) {
                                    _tmpToLongitude = null;
                                } else {
                                    _tmpToLongitude = _cursor.getDouble(_cursorIndexOfToLongitude);
                                }
                                _item.setToLongitude(_tmpToLongitude);
                                final String _tmpToStreet;
                                if (_cursor.isNull(_cursorIndexOfToStreet)) {
                                    _tmpToStreet = null;
                                } else {
                                    _tmpToStreet = _cursor.getString(_cursorIndexOfToStreet);
                                }
                                _item.setToStreet(_tmpToStreet);
                                final String _tmpToRegion;
                                if (_cursor.isNull(_cursorIndexOfToRegion)) {
                                    _tmpToRegion = null;
                                } else {
                                    _tmpToRegion = _cursor.getString(_cursorIndexOfToRegion);
                                }
                                _item.setToRegion(_tmpToRegion);
                                final String _tmpOrderDate;
                                if (_cursor.isNull(_cursorIndexOfOrderDate)) {
                                    _tmpOrderDate = null;
                                } else {
                                    _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
                                }
                                _item.setOrderDate(_tmpOrderDate);
                                final String _tmpCreatedDate;
                                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                                    _tmpCreatedDate = null;
                                } else {
                                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                                }
                                _item.setCreatedDate(_tmpCreatedDate);
                                // Because the WHERE clause only admits six non-null codes, every
                                // entity in this list ends up with a non-null status, even though
                                // the read itself still handles NULL.
                                final Integer _tmpCheckInterval;
                                if (_cursor.isNull(_cursorIndexOfCheckInterval)) {
                                    _tmpCheckInterval = null;
                                } else {
                                    _tmpCheckInterval = _cursor.getInt(_cursorIndexOfCheckInterval);
                                }
                                _item.setCheckInterval(_tmpCheckInterval);
                                final Integer _tmpStatus;
                                if (_cursor.isNull(_cursorIndexOfStatus)) {
                                    _tmpStatus = null;
                                } else {
                                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                                }
                                _item.setStatus(_tmpStatus);
                                final Integer _tmpLastStatusShowedInt;
                                if (_cursor.isNull(_cursorIndexOfLastStatusShowed)) {
                                    _tmpLastStatusShowedInt = null;
                                } else {
                                    _tmpLastStatusShowedInt = _cursor.getInt(_cursorIndexOfLastStatusShowed);
                                }
                                // Three-state conversion as in getFirstComment: NULL gives null, 0
                                // gives false, any other integer gives true.
                                final Boolean _tmpLastStatusShowed;
                                if (_tmpLastStatusShowedInt == null) {
                                    _tmpLastStatusShowed = null;
                                } else {
                                    _tmpLastStatusShowed = _tmpLastStatusShowedInt != 0;
                                }
                                _item.setLastStatusShowed(_tmpLastStatusShowed);
                                final String _tmpDriverJson;
                                if (_cursor.isNull(_cursorIndexOfDriver)) {
                                    _tmpDriverJson = null;
                                } else {
                                    _tmpDriverJson = _cursor.getString(_cursorIndexOfDriver);
                                }
                                // Driver JSON is parsed with the shared Gson; invalid JSON in any
                                // one row throws and discards the entire list, not just that row.
                                final Driver _tmpDriver;
                                _tmpDriver = (Driver) converters.gson.fromJson(_tmpDriverJson, converters.driverType);
                                _item.setDriver(_tmpDriver);
                                final String _tmpDriverArrivedTime;
                                if (_cursor.isNull(_cursorIndexOfDriverArrivedTime)) {
                                    _tmpDriverArrivedTime = null;
                                } else {
                                    _tmpDriverArrivedTime = _cursor.getString(_cursorIndexOfDriverArrivedTime);
                                }
                                _item.setDriverArrivedTime(_tmpDriverArrivedTime);
                                final String _tmpFinishedTime;
                                if (_cursor.isNull(_cursorIndexOfFinishedTime)) {
                                    _tmpFinishedTime = null;
                                } else {
                                    _tmpFinishedTime = _cursor.getString(_cursorIndexOfFinishedTime);
                                }
                                _item.setFinishedTime(_tmpFinishedTime);
                                // getFloat narrows distance to float precision here as well, so
                                // list entries and single lookups carry the same rounded value.
                                final Float _tmpDistance;
                                if (_cursor.isNull(_cursorIndexOfDistance)) {
                                    _tmpDistance = null;
                                } else {
                                    _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                                }
                                _item.setDistance(_tmpDistance);
                                final String _tmpPriceDetailJson;
                                if (_cursor.isNull(_cursorIndexOfPriceDetail)) {
                                    _tmpPriceDetailJson = null;
                                } else {
                                    _tmpPriceDetailJson = _cursor.getString(_cursorIndexOfPriceDetail);
                                }
                                // The price column becomes an OrderDetails object; a NULL column
                                // leaves the price detail null for this row only.
                                final OrderDetails _tmpPriceDetail;
                                _tmpPriceDetail = (OrderDetails) converters.gson.fromJson(_tmpPriceDetailJson, converters.orderDetailsType);
                                _item.setPriceDetail(_tmpPriceDetail);
                                final String _tmpStatusMessage;
                                if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
                                    _tmpStatusMessage = null;
                                } else {
                                    _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
                                }
                                _item.setStatusMessage(_tmpStatusMessage);
                                final String _tmpPromoCode;
                                if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                                    _tmpPromoCode = null;
                                } else {
                                    _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
                                }
                                _item.setPromoCode(_tmpPromoCode);
                                final String _tmpTariffJson;
                                if (_cursor.isNull(_cursorIndexOfTariffType)) {
                                    _tmpTariffJson = null;
                                } else {
                                    _tmpTariffJson = _cursor.getString(_cursorIndexOfTariffType);
                                }
                                // Tariff JSON is parsed per row; rows are independent, so one
                                // row's null tariff does not affect the next.
                                final Tariff _tmpTariffType;
                                _tmpTariffType = (Tariff) converters.gson.fromJson(_tmpTariffJson, converters.tariffType);
                                _item.setTariffType(_tmpTariffType);
                                final String _tmpExactAddressA;
                                if (_cursor.isNull(_cursorIndexOfExactAddressA)) {
                                    _tmpExactAddressA = null;
                                } else {
                                    _tmpExactAddressA = _cursor.getString(_cursorIndexOfExactAddressA);
                                }
                                _item.setExactAddressA(_tmpExactAddressA);
                                final String _tmpExactAddressB;
                                if (_cursor.isNull(_cursorIndexOfExactAddressB)) {
                                    _tmpExactAddressB = null;
                                } else {
                                    _tmpExactAddressB = _cursor.getString(_cursorIndexOfExactAddressB);
                                }
                                _item.setExactAddressB(_tmpExactAddressB);
                                final String _tmpPaymentJson;
                                if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                                    _tmpPaymentJson = null;
                                } else {
                                    _tmpPaymentJson = _cursor.getString(_cursorIndexOfPaymentType);
                                }
                                // Payment is parsed per row with converters.paymentType, the same
                                // Type every read method uses.
                                final Payment _tmpPaymentType;
                                _tmpPaymentType = (Payment) converters.gson.fromJson(_tmpPaymentJson, converters.paymentType);
                                _item.setPaymentType(_tmpPaymentType);
                                final Integer _tmpArriving;
                                if (_cursor.isNull(_cursorIndexOfArriving)) {
                                    _tmpArriving = null;
                                } else {
                                    _tmpArriving = _cursor.getInt(_cursorIndexOfArriving);
                                }
                                _item.setArriving(_tmpArriving);
                                final Integer _tmpIncludedTime;
                                if (_cursor.isNull(_cursorIndexOfIncludedTime)) {
                                    _tmpIncludedTime = null;
                                } else {
                                    _tmpIncludedTime = _cursor.getInt(_cursorIndexOfIncludedTime);
                                }
                                _item.setIncludedTime(_tmpIncludedTime);
                                final Integer _tmpPredictedPrice;
                                if (_cursor.isNull(_cursorIndexOfPredictedPrice)) {
                                    _tmpPredictedPrice = null;
                                } else {
                                    _tmpPredictedPrice = _cursor.getInt(_cursorIndexOfPredictedPrice);
                                }
                                _item.setPredictedPrice(_tmpPredictedPrice);
                                final Integer _tmpPredictedDistance;
                                if (_cursor.isNull(_cursorIndexOfPredictedDistance)) {
                                    _tmpPredictedDistance = null;
                                } else {
                                    _tmpPredictedDistance = _cursor.getInt(_cursorIndexOfPredictedDistance);
                                }
                                _item.setPredictedDistance(_tmpPredictedDistance);
                                final Integer _tmpUseBonusInt;
                                if (_cursor.isNull(_cursorIndexOfUseBonus)) {
                                    _tmpUseBonusInt = null;
                                } else {
                                    _tmpUseBonusInt = _cursor.getInt(_cursorIndexOfUseBonus);
                                }
                                // use_bonus mapping: stored 0 gives false, stored 1 gives true,
                                // NULL gives null.
                                final Boolean _tmpUseBonus;
                                if (_tmpUseBonusInt == null) {
                                    _tmpUseBonus = null;
                                } else {
                                    _tmpUseBonus = _tmpUseBonusInt != 0;
                                }
                                _item.setUseBonus(_tmpUseBonus);
                                final Integer _tmpAirConditionerInt;
                                if (_cursor.isNull(_cursorIndexOfAirConditionerOn)) {
                                    _tmpAirConditionerInt = null;
                                } else {
                                    _tmpAirConditionerInt = _cursor.getInt(_cursorIndexOfAirConditionerOn);
                                }
                                // The air-conditioner flag uses the same non-zero-is-true rule,
                                // keeping null for rows where the column is NULL.
                                final Boolean _tmpAirConditionerOn;
                                if (_tmpAirConditionerInt == null) {
                                    _tmpAirConditionerOn = null;
                                } else {
                                    _tmpAirConditionerOn = _tmpAirConditionerInt != 0;
                                }
                                _item.setAirConditionerOn(_tmpAirConditionerOn);
                                final Integer _tmpFixedClientCost;
                                if (_cursor.isNull(_cursorIndexOfFixedClientCost)) {
                                    _tmpFixedClientCost = null;
                                } else {
                                    _tmpFixedClientCost = _cursor.getInt(_cursorIndexOfFixedClientCost);
                                }
                                _item.setFixedClientCost(_tmpFixedClientCost);
                                final Integer _tmpPriceServiceCost;
                                if (_cursor.isNull(_cursorIndexOfPriceServiceCost)) {
                                    _tmpPriceServiceCost = null;
                                } else {
                                    _tmpPriceServiceCost = _cursor.getInt(_cursorIndexOfPriceServiceCost);
                                }
                                _item.setPriceServiceCost(_tmpPriceServiceCost);
                                final String _tmpFixedPriceJson;
                                if (_cursor.isNull(_cursorIndexOfFixedPriceType)) {
                                    _tmpFixedPriceJson = null;
                                } else {
                                    _tmpFixedPriceJson = _cursor.getString(_cursorIndexOfFixedPriceType);
                                }
                                // FixedPrice JSON is parsed without reference to the
                                // is_fixed_price flag read a few lines later.
                                final FixedPrice _tmpFixedPriceType;
                                _tmpFixedPriceType = (FixedPrice) converters.gson.fromJson(_tmpFixedPriceJson, converters.fixedPriceType);
                                _item.setFixedPrice(_tmpFixedPriceType);
                                final String _tmpRoutePointJson;
                                if (_cursor.isNull(_cursorIndexOfRoutePointType)) {
                                    _tmpRoutePointJson = null;
                                } else {
                                    _tmpRoutePointJson = _cursor.getString(_cursorIndexOfRoutePointType);
                                }
                                // The RoutePoint cast succeeds only while
                                // converters.routePointType describes RoutePoint; a mismatch fails
                                // the whole list.
                                final RoutePoint _tmpRoutePointType;
                                _tmpRoutePointType = (RoutePoint) converters.gson.fromJson(_tmpRoutePointJson, converters.routePointType);
                                _item.setRoutePoint(_tmpRoutePointType);
                                final Integer _tmpIsFixedPriceInt;
                                if (_cursor.isNull(_cursorIndexOfIsFixedPrice)) {
                                    _tmpIsFixedPriceInt = null;
                                } else {
                                    _tmpIsFixedPriceInt = _cursor.getInt(_cursorIndexOfIsFixedPrice);
                                }
                                // is_fixed_price becomes a nullable Boolean by the usual rule.
                                final Boolean _tmpIsFixedPrice;
                                if (_tmpIsFixedPriceInt == null) {
                                    _tmpIsFixedPrice = null;
                                } else {
                                    _tmpIsFixedPrice = _tmpIsFixedPriceInt != 0;
                                }
                                _item.setIsFixedPrice(_tmpIsFixedPrice);
                                // Cashback and promo code amounts are nullable integers, so NULL
                                // and 0 stay distinct in the list.
                                final Integer _tmpCashbackAmount;
                                if (_cursor.isNull(_cursorIndexOfCashbackAmount)) {
                                    _tmpCashbackAmount = null;
                                } else {
                                    _tmpCashbackAmount = _cursor.getInt(_cursorIndexOfCashbackAmount);
                                }
                                _item.setCashbackAmount(_tmpCashbackAmount);
                                final Integer _tmpPromoCodeAmount;
                                if (_cursor.isNull(_cursorIndexOfPromoCodeAmount)) {
                                    _tmpPromoCodeAmount = null;
                                } else {
                                    _tmpPromoCodeAmount = _cursor.getInt(_cursorIndexOfPromoCodeAmount);
                                }
                                _item.setPromoCodeAmount(_tmpPromoCodeAmount);
                                final String _tmpDeliveryDetailsJson;
                                if (_cursor.isNull(_cursorIndexOfDeliveryDetails)) {
                                    _tmpDeliveryDetailsJson = null;
                                } else {
                                    _tmpDeliveryDetailsJson = _cursor.getString(_cursorIndexOfDeliveryDetails);
                                }
                                // Delivery details JSON is parsed last; invalid text here still
                                // discards the rows already built.
                                final DeliverySenderDetails _tmpDeliveryDetails;
                                _tmpDeliveryDetails = (DeliverySenderDetails) converters.gson.fromJson(_tmpDeliveryDetailsJson, converters.deliverySenderDetailsType);
                                _item.setDeliveryDetails(_tmpDeliveryDetails);
                                final Integer _tmpIsDriverNotifiedInt;
                                if (_cursor.isNull(_cursorIndexOfIsDriverNotified)) {
                                    _tmpIsDriverNotifiedInt = null;
                                } else {
                                    _tmpIsDriverNotifiedInt = _cursor.getInt(_cursorIndexOfIsDriverNotified);
                                }
                                // Driver-notified flag: NULL gives null, 0 gives false, any other
                                // integer gives true.
                                final Boolean _tmpIsDriverNotified;
                                if (_tmpIsDriverNotifiedInt == null) {
                                    _tmpIsDriverNotified = null;
                                } else {
                                    _tmpIsDriverNotified = _tmpIsDriverNotifiedInt != 0;
                                }
                                _item.setDriverNotified(_tmpIsDriverNotified);
                                // The entity is added only after all of its columns are set, and
                                // entities keep the cursor's row order.
                                _result.add(_item);
                            }
                            // Returned from within try; the finally block still closes the cursor
                            // and releases the query before the list reaches the caller.
                            return _result;
                        } finally {
                            // Close then release, in the same order and for the same reason as in
                            // getFirstComment.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * Returns rows whose status is 105, 106, 107 or 112, a strict subset of the six codes
     * getAllComments accepts, so for the same table contents every entity here would also appear
     * in that method's result. The row mapping is identical, column for column, to getAllComments,
     * so both must change together.
     */
    @Override
    public Object getSavedComments(Continuation<? super List<OrderEntity>> continuation) {
        // The codes are listed in a different order than in getAllComments, which has no effect on
        // matching; as there, no ORDER BY is given and a NULL status never matches.
        final String _sql = "SELECT * FROM app_order WHERE status = 106 OR status = 105 OR status = 112 OR status = 107";
        // No placeholders, so the pooled query is acquired with zero arguments and needs no
        // binding before execution.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<List<OrderEntity>>() {
                    @Override
                    public List<OrderEntity> call() throws Exception {
                        // The query runs when call() executes inside CoroutinesRoom.execute, not
                        // when the method is invoked, so rows written between the two calls can
                        // still appear.
                        final Cursor _cursor = database.query(_statement);
                        try {
                            // All 39 column names must exist in app_order; one missing name throws
                            // here and no list is returned, not even an empty one.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfFromLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "from_latitude");
                            final int _cursorIndexOfFromLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "from_longitude");
                            final int _cursorIndexOfFromStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "from_street");
                            final int _cursorIndexOfToLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "to_latitude");
                            final int _cursorIndexOfToLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "to_longitude");
                            final int _cursorIndexOfToStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "to_street");
                            final int _cursorIndexOfToRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "to_region");
                            final int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(_cursor, "order_date");
                            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "created_date");
                            final int _cursorIndexOfCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "check_interval");
                            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                            final int _cursorIndexOfLastStatusShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_status_showed");
                            final int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(_cursor, "driver");
                            final int _cursorIndexOfDriverArrivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "driver_arrived_time");
                            final int _cursorIndexOfFinishedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "finished_time");
                            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                            final int _cursorIndexOfPriceDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                            final int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "status_message");
                            final int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode");
                            final int _cursorIndexOfTariffType = CursorUtil.getColumnIndexOrThrow(_cursor, "tariff");
                            final int _cursorIndexOfExactAddressA = CursorUtil.getColumnIndexOrThrow(_cursor, "exact_address_a");
                            final int _cursorIndexOfExactAddressB = CursorUtil.getColumnIndexOrThrow(_cursor, "exact_address_to");
                            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
                            final int _cursorIndexOfArriving = CursorUtil.getColumnIndexOrThrow(_cursor, "arriving");
                            final int _cursorIndexOfIncludedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "included_time");
                            final int _cursorIndexOfPredictedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "predictedPrice");
                            final int _cursorIndexOfPredictedDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "predictedDistance");
                            final int _cursorIndexOfUseBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "useBonus");
                            final int _cursorIndexOfAirConditionerOn = CursorUtil.getColumnIndexOrThrow(_cursor, "use_air_conditioner");
                            final int _cursorIndexOfFixedClientCost = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_client_cost");
                            final int _cursorIndexOfPriceServiceCost = CursorUtil.getColumnIndexOrThrow(_cursor, "price_service_cost");
                            final int _cursorIndexOfFixedPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "fixed_price");
                            final int _cursorIndexOfRoutePointType = CursorUtil.getColumnIndexOrThrow(_cursor, "route_points");
                            final int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fixed_price");
                            final int _cursorIndexOfCashbackAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "cashback_amount");
                            final int _cursorIndexOfPromoCodeAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "promocode_amount");
                            final int _cursorIndexOfDeliveryDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_details");
                            final int _cursorIndexOfIsDriverNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_driver_notified");
                            // Sized from getCount; an empty match yields an empty list, so callers
                            // can iterate without a null check.
                            final List<OrderEntity> _result = new ArrayList<OrderEntity>(_cursor.getCount());
                            // Walks every matching row once from the first to the last, mapping
                            // each into a new entity.
                            while (_cursor.moveToNext()) {
                                final OrderEntity _item = new OrderEntity();
                                // id is copied without an isNull check, as in the other read
                                // methods.
                                final long _tmpId;
                                _tmpId = _cursor.getLong(_cursorIndexOfId);
                                _item.setId(_tmpId);
                                final Double _tmpFromLatitude;
                                if (_cursor.isNull(_cursorIndexOfFromLatitude)) {
                                    _tmpFromLatitude = null;
                                } else {
                                    _tmpFromLatitude = _cursor.getDouble(_cursorIndexOfFromLatitude);
                                }
                                _item.setFromLatitude(_tmpFromLatitude);
                                final Double _tmpFromLongitude;
                                if (_cursor.isNull(_cursorIndexOfFromLongitude)) {
                                    _tmpFromLongitude = null;
                                } else {
                                    _tmpFromLongitude = _cursor.getDouble(_cursorIndexOfFromLongitude);
                                }
                                _item.setFromLongitude(_tmpFromLongitude);
                                final String _tmpFromStreet;
                                if (_cursor.isNull(_cursorIndexOfFromStreet)) {
                                    _tmpFromStreet = null;
                                } else {
                                    _tmpFromStreet = _cursor.getString(_cursorIndexOfFromStreet);
                                }
                                _item.setFromStreet(_tmpFromStreet);
                                final Double _tmpToLatitude;
                                if (_cursor.isNull(_cursorIndexOfToLatitude)) {
                                    _tmpToLatitude = null;
                                } else {
                                    _tmpToLatitude = _cursor.getDouble(_cursorIndexOfToLatitude);
                                }
                                _item.setToLatitude(_tmpToLatitude);
                                final Double _tmpToLongitude;
                                if (_cursor.isNull(_cursorIndexOfToLongitude)) {
                                    _tmpToLongitude = null;
                                } else {
                                    _tmpToLongitude = _cursor.getDouble(_cursorIndexOfToLongitude);
                                }
                                _item.setToLongitude(_tmpToLongitude);
                                final String _tmpToStreet;
                                if (_cursor.isNull(_cursorIndexOfToStreet)) {
                                    _tmpToStreet = null;
                                } else {
                                    _tmpToStreet = _cursor.getString(_cursorIndexOfToStreet);
                                }
                                _item.setToStreet(_tmpToStreet);
                                final String _tmpToRegion;
                                if (_cursor.isNull(_cursorIndexOfToRegion)) {
                                    _tmpToRegion = null;
                                } else {
                                    _tmpToRegion = _cursor.getString(_cursorIndexOfToRegion);
                                }
                                _item.setToRegion(_tmpToRegion);
                                final String _tmpOrderDate;
                                if (_cursor.isNull(_cursorIndexOfOrderDate)) {
                                    _tmpOrderDate = null;
                                } else {
                                    _tmpOrderDate = _cursor.getString(_cursorIndexOfOrderDate);
                                }
                                _item.setOrderDate(_tmpOrderDate);
                                final String _tmpCreatedDate;
                                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                                    _tmpCreatedDate = null;
                                } else {
                                    _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
                                }
                                _item.setCreatedDate(_tmpCreatedDate);
                                final Integer _tmpCheckInterval;
                                if (_cursor.isNull(_cursorIndexOfCheckInterval)) {
                                    _tmpCheckInterval = null;
                                } else {
                                    _tmpCheckInterval = _cursor.getInt(_cursorIndexOfCheckInterval);
                                }
                                _item.setCheckInterval(_tmpCheckInterval);
                                // status will be one of 105, 106, 107 or 112 for every entity
                                // here, because only those rows pass the WHERE clause.
                                final Integer _tmpStatus;
                                if (_cursor.isNull(_cursorIndexOfStatus)) {
                                    _tmpStatus = null;
                                } else {
                                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                                }
                                _item.setStatus(_tmpStatus);
                                final Integer _tmpLastStatusShowedInt;
                                if (_cursor.isNull(_cursorIndexOfLastStatusShowed)) {
                                    _tmpLastStatusShowedInt = null;
                                } else {
                                    _tmpLastStatusShowedInt = _cursor.getInt(_cursorIndexOfLastStatusShowed);
                                }
                                final Boolean _tmpLastStatusShowed;
                                if (_tmpLastStatusShowedInt == null) {
                                    _tmpLastStatusShowed = null;
                                } else {
                                    _tmpLastStatusShowed = _tmpLastStatusShowedInt != 0;
                                }
                                _item.setLastStatusShowed(_tmpLastStatusShowed);
                                final String _tmpDriverJson;
                                if (_cursor.isNull(_cursorIndexOfDriver)) {
                                    _tmpDriverJson = null;
                                } else {
                                    _tmpDriverJson = _cursor.getString(_cursorIndexOfDriver);
                                }
                                // A single row with invalid driver JSON makes Gson throw and ends
                                // the whole read, so no partial list is returned.
                                final Driver _tmpDriver;
                                _tmpDriver = (Driver) converters.gson.fromJson(_tmpDriverJson, converters.driverType);
                                _item.setDriver(_tmpDriver);
                                final String _tmpDriverArrivedTime;
                                if (_cursor.isNull(_cursorIndexOfDriverArrivedTime)) {
                                    _tmpDriverArrivedTime = null;
                                } else {
                                    _tmpDriverArrivedTime = _cursor.getString(_cursorIndexOfDriverArrivedTime);
                                }
                                _item.setDriverArrivedTime(_tmpDriverArrivedTime);
                                final String _tmpFinishedTime;
                                if (_cursor.isNull(_cursorIndexOfFinishedTime)) {
                                    _tmpFinishedTime = null;
                                } else {
                                    _tmpFinishedTime = _cursor.getString(_cursorIndexOfFinishedTime);
                                }
                                _item.setFinishedTime(_tmpFinishedTime);
                                // distance is narrowed to float here too, matching the precision
                                // of the other read paths.
                                final Float _tmpDistance;
                                if (_cursor.isNull(_cursorIndexOfDistance)) {
                                    _tmpDistance = null;
                                } else {
                                    _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
                                }
                                _item.setDistance(_tmpDistance);
                                final String _tmpPriceDetailJson;
                                if (_cursor.isNull(_cursorIndexOfPriceDetail)) {
                                    _tmpPriceDetailJson = null;
                                } else {
                                    _tmpPriceDetailJson = _cursor.getString(_cursorIndexOfPriceDetail);
                                }
                                // The price column is read as OrderDetails JSON; it is not a
                                // numeric amount.
                                final OrderDetails _tmpPriceDetail;
                                _tmpPriceDetail = (OrderDetails) converters.gson.fromJson(_tmpPriceDetailJson, converters.orderDetailsType);
                                _item.setPriceDetail(_tmpPriceDetail);
                                final String _tmpStatusMessage;
                                if (_cursor.isNull(_cursorIndexOfStatusMessage)) {
                                    _tmpStatusMessage = null;
                                } else {
                                    _tmpStatusMessage = _cursor.getString(_cursorIndexOfStatusMessage);
                                }
                                _item.setStatusMessage(_tmpStatusMessage);
                                final String _tmpPromoCode;
                                if (_cursor.isNull(_cursorIndexOfPromoCode)) {
                                    _tmpPromoCode = null;
                                } else {
                                    _tmpPromoCode = _cursor.getString(_cursorIndexOfPromoCode);
                                }
                                _item.setPromoCode(_tmpPromoCode);
                                final String _tmpTariffJson;
                                if (_cursor.isNull(_cursorIndexOfTariffType)) {
                                    _tmpTariffJson = null;
                                } else {
                                    _tmpTariffJson = _cursor.getString(_cursorIndexOfTariffType);
                                }
                                final Tariff _tmpTariffType;
                                _tmpTariffType = (Tariff) converters.gson.fromJson(_tmpTariffJson, converters.tariffType);
                                _item.setTariffType(_tmpTariffType);
                                final String _tmpExactAddressA;
                                if (_cursor.isNull(_cursorIndexOfExactAddressA)) {
                                    _tmpExactAddressA = null;
                                } else {
                                    _tmpExactAddressA = _cursor.getString(_cursorIndexOfExactAddressA);
                                }
                                _item.setExactAddressA(_tmpExactAddressA);
                                final String _tmpExactAddressB;
                                if (_cursor.isNull(_cursorIndexOfExactAddressB)) {
                                    _tmpExactAddressB = null;
                                } else {
                                    _tmpExactAddressB = _cursor.getString(_cursorIndexOfExactAddressB);
                                }
                                _item.setExactAddressB(_tmpExactAddressB);
                                final String _tmpPaymentJson;
                                if (_cursor.isNull(_cursorIndexOfPaymentType)) {
                                    _tmpPaymentJson = null;
                                } else {
                                    _tmpPaymentJson = _cursor.getString(_cursorIndexOfPaymentType);
                                }
                                final Payment _tmpPaymentType;
                                _tmpPaymentType = (Payment) converters.gson.fromJson(_tmpPaymentJson, converters.paymentType);
                                _item.setPaymentType(_tmpPaymentType);
                                final Integer _tmpArriving;
                                if (_cursor.isNull(_cursorIndexOfArriving)) {
                                    _tmpArriving = null;
                                } else {
                                    _tmpArriving = _cursor.getInt(_cursorIndexOfArriving);
                                }
                                _item.setArriving(_tmpArriving);
                                final Integer _tmpIncludedTime;
                                if (_cursor.isNull(_cursorIndexOfIncludedTime)) {
                                    _tmpIncludedTime = null;
                                } else {
                                    _tmpIncludedTime = _cursor.getInt(_cursorIndexOfIncludedTime);
                                }
                                _item.setIncludedTime(_tmpIncludedTime);
                                final Integer _tmpPredictedPrice;
                                if (_cursor.isNull(_cursorIndexOfPredictedPrice)) {
                                    _tmpPredictedPrice = null;
                                } else {
                                    _tmpPredictedPrice = _cursor.getInt(_cursorIndexOfPredictedPrice);
                                }
                                _item.setPredictedPrice(_tmpPredictedPrice);
                                final Integer _tmpPredictedDistance;
                                if (_cursor.isNull(_cursorIndexOfPredictedDistance)) {
                                    _tmpPredictedDistance = null;
                                } else {
                                    _tmpPredictedDistance = _cursor.getInt(_cursorIndexOfPredictedDistance);
                                }
                                _item.setPredictedDistance(_tmpPredictedDistance);
                                final Integer _tmpUseBonusInt;
                                if (_cursor.isNull(_cursorIndexOfUseBonus)) {
                                    _tmpUseBonusInt = null;
                                } else {
                                    _tmpUseBonusInt = _cursor.getInt(_cursorIndexOfUseBonus);
                                }
                                // use_bonus three-state conversion, the same as the other read
                                // methods, so entities from any query compare alike.
                                final Boolean _tmpUseBonus;
                                if (_tmpUseBonusInt == null) {
                                    _tmpUseBonus = null;
                                } else {
                                    _tmpUseBonus = _tmpUseBonusInt != 0;
                                }
                                _item.setUseBonus(_tmpUseBonus);
                                final Integer _tmpAirConditionerInt;
                                if (_cursor.isNull(_cursorIndexOfAirConditionerOn)) {
                                    _tmpAirConditionerInt = null;
                                } else {
                                    _tmpAirConditionerInt = _cursor.getInt(_cursorIndexOfAirConditionerOn);
                                }
                                final Boolean _tmpAirConditionerOn;
                                if (_tmpAirConditionerInt == null) {
                                    _tmpAirConditionerOn = null;
                                } else {
                                    _tmpAirConditionerOn = _tmpAirConditionerInt != 0;
                                }
                                _item.setAirConditionerOn(_tmpAirConditionerOn);
                                final Integer _tmpFixedClientCost;
                                if (_cursor.isNull(_cursorIndexOfFixedClientCost)) {
                                    _tmpFixedClientCost = null;
                                } else {
                                    _tmpFixedClientCost = _cursor.getInt(_cursorIndexOfFixedClientCost);
                                }
                                _item.setFixedClientCost(_tmpFixedClientCost);
                                final Integer _tmpPriceServiceCost;
                                if (_cursor.isNull(_cursorIndexOfPriceServiceCost)) {
                                    _tmpPriceServiceCost = null;
                                } else {
                                    _tmpPriceServiceCost = _cursor.getInt(_cursorIndexOfPriceServiceCost);
                                }
                                _item.setPriceServiceCost(_tmpPriceServiceCost);
                                final String _tmpFixedPriceJson;
                                if (_cursor.isNull(_cursorIndexOfFixedPriceType)) {
                                    _tmpFixedPriceJson = null;
                                } else {
                                    _tmpFixedPriceJson = _cursor.getString(_cursorIndexOfFixedPriceType);
                                }
                                final FixedPrice _tmpFixedPriceType;
                                _tmpFixedPriceType = (FixedPrice) converters.gson.fromJson(_tmpFixedPriceJson, converters.fixedPriceType);
                                _item.setFixedPrice(_tmpFixedPriceType);
                                final String _tmpRoutePointJson;
                                if (_cursor.isNull(_cursorIndexOfRoutePointType)) {
                                    _tmpRoutePointJson = null;
                                } else {
                                    _tmpRoutePointJson = _cursor.getString(_cursorIndexOfRoutePointType);
                                }
                                // route_points parsed as a single RoutePoint per row with
                                // converters.routePointType.
                                final RoutePoint _tmpRoutePointType;
                                _tmpRoutePointType = (RoutePoint) converters.gson.fromJson(_tmpRoutePointJson, converters.routePointType);
                                _item.setRoutePoint(_tmpRoutePointType);
                                final Integer _tmpIsFixedPriceInt;
                                if (_cursor.isNull(_cursorIndexOfIsFixedPrice)) {
                                    _tmpIsFixedPriceInt = null;
                                } else {
                                    _tmpIsFixedPriceInt = _cursor.getInt(_cursorIndexOfIsFixedPrice);
                                }
                                final Boolean _tmpIsFixedPrice;
                                if (_tmpIsFixedPriceInt == null) {
                                    _tmpIsFixedPrice = null;
                                } else {
                                    _tmpIsFixedPrice = _tmpIsFixedPriceInt != 0;
                                }
                                _item.setIsFixedPrice(_tmpIsFixedPrice);
                                final Integer _tmpCashbackAmount;
                                if (_cursor.isNull(_cursorIndexOfCashbackAmount)) {
                                    _tmpCashbackAmount = null;
                                } else {
                                    _tmpCashbackAmount = _cursor.getInt(_cursorIndexOfCashbackAmount);
                                }
                                _item.setCashbackAmount(_tmpCashbackAmount);
                                final Integer _tmpPromoCodeAmount;
                                if (_cursor.isNull(_cursorIndexOfPromoCodeAmount)) {
                                    _tmpPromoCodeAmount = null;
                                } else {
                                    _tmpPromoCodeAmount = _cursor.getInt(_cursorIndexOfPromoCodeAmount);
                                }
                                _item.setPromoCodeAmount(_tmpPromoCodeAmount);
                                final String _tmpDeliveryDetailsJson;
                                if (_cursor.isNull(_cursorIndexOfDeliveryDetails)) {
                                    _tmpDeliveryDetailsJson = null;
                                } else {
                                    _tmpDeliveryDetailsJson = _cursor.getString(_cursorIndexOfDeliveryDetails);
                                }
                                final DeliverySenderDetails _tmpDeliveryDetails;
                                _tmpDeliveryDetails = (DeliverySenderDetails) converters.gson.fromJson(_tmpDeliveryDetailsJson, converters.deliverySenderDetailsType);
                                _item.setDeliveryDetails(_tmpDeliveryDetails);
                                final Integer _tmpIsDriverNotifiedInt;
                                if (_cursor.isNull(_cursorIndexOfIsDriverNotified)) {
                                    _tmpIsDriverNotifiedInt = null;
                                } else {
                                    _tmpIsDriverNotifiedInt = _cursor.getInt(_cursorIndexOfIsDriverNotified);
                                }
                                // Driver-notified flag: NULL gives null, 0 gives false, other
                                // values give true.
                                final Boolean _tmpIsDriverNotified;
                                if (_tmpIsDriverNotifiedInt == null) {
                                    _tmpIsDriverNotified = null;
                                } else {
                                    _tmpIsDriverNotified = _tmpIsDriverNotifiedInt != 0;
                                }
                                _item.setDriverNotified(_tmpIsDriverNotified);
                                // Each fully mapped entity is appended in cursor order.
                                _result.add(_item);
                            }
                            // The list leaves only after the finally block has run.
                            return _result;
                        } finally {
                            // Closing the cursor before release keeps the pooled query untouched
                            // until nothing reads through it.
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * Looks up one order by id and maps it the same way getFirstComment does, returning null when
     * no row has that id. No status filter applies, so any stored order can be fetched this way,
     * including statuses the two list queries skip.
     */
    @Override
    public Object getCommentById(final long orderId, Continuation<? super OrderEntity> continuation) {
        // The id is passed as a bound parameter instead of being spliced into the SQL text, so any
        // long value is sent as a value; an id with no matching row produces an empty cursor and a
        // null result.
        final String _sql = "SELECT * FROM app_order WHERE id = ?";
        // One argument slot, matching the single ? placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bind positions start at 1, as in SQLite, so the first and only placeholder takes index
        // 1.
        int _argIndex = 1;
        // Binding happens in the method body before execute is called, so the Callable only runs
        // an already complete query.
        _statement.bindLong(_argIndex, orderId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal,
                new Callable<OrderEntity>() {
                    @Override
                    public OrderEntity call() throws Exception {
                        // Stays null when no row carries the requested id, which is the not-found
                        // result callers receive.
                        OrderEntity result = null;
                        // The cursor holds at most the rows whose id equals orderId and is closed
                        // in the finally block below.
                        Cursor cursor = database.query(_statement);

                        try {
                            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int _cursorIndexOfFromLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "from_latitude");
                            int _cursorIndexOfFromLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "from_longitude");
                            int _cursorIndexOfFromStreet = CursorUtil.getColumnIndexOrThrow(cursor, "from_street");
                            int _cursorIndexOfToLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "to_latitude");
                            int _cursorIndexOfToLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "to_longitude");
                            int _cursorIndexOfToStreet = CursorUtil.getColumnIndexOrThrow(cursor, "to_street");
                            int _cursorIndexOfToRegion = CursorUtil.getColumnIndexOrThrow(cursor, "to_region");
                            int _cursorIndexOfOrderDate = CursorUtil.getColumnIndexOrThrow(cursor, "order_date");
                            int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "created_date");
                            int _cursorIndexOfCheckInterval = CursorUtil.getColumnIndexOrThrow(cursor, "check_interval");
                            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                            int _cursorIndexOfLastStatusShowed = CursorUtil.getColumnIndexOrThrow(cursor, "last_status_showed");
                            int _cursorIndexOfDriver = CursorUtil.getColumnIndexOrThrow(cursor, "driver");
                            int _cursorIndexOfDriverArrivedTime = CursorUtil.getColumnIndexOrThrow(cursor, "driver_arrived_time");
                            int _cursorIndexOfFinishedTime = CursorUtil.getColumnIndexOrThrow(cursor, "finished_time");
                            int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                            int _cursorIndexOfPriceDetail = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                            int _cursorIndexOfStatusMessage = CursorUtil.getColumnIndexOrThrow(cursor, "status_message");
                            int _cursorIndexOfPromoCode = CursorUtil.getColumnIndexOrThrow(cursor, "promocode");
                            int _cursorIndexOfTariffType = CursorUtil.getColumnIndexOrThrow(cursor, "tariff");
                            int _cursorIndexOfExactAddressA = CursorUtil.getColumnIndexOrThrow(cursor, "exact_address_a");
                            int _cursorIndexOfExactAddressB = CursorUtil.getColumnIndexOrThrow(cursor, "exact_address_to");
                            int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(cursor, "payment_type");
                            int _cursorIndexOfArriving = CursorUtil.getColumnIndexOrThrow(cursor, "arriving");
                            int _cursorIndexOfIncludedTime = CursorUtil.getColumnIndexOrThrow(cursor, "included_time");
                            int _cursorIndexOfPredictedPrice = CursorUtil.getColumnIndexOrThrow(cursor, "predictedPrice");
                            int _cursorIndexOfPredictedDistance = CursorUtil.getColumnIndexOrThrow(cursor, "predictedDistance");
                            int _cursorIndexOfUseBonus = CursorUtil.getColumnIndexOrThrow(cursor, "useBonus");
                            int _cursorIndexOfAirConditionerOn = CursorUtil.getColumnIndexOrThrow(cursor, "use_air_conditioner");
                            int _cursorIndexOfFixedClientCost = CursorUtil.getColumnIndexOrThrow(cursor, "fixed_client_cost");
                            int _cursorIndexOfPriceServiceCost = CursorUtil.getColumnIndexOrThrow(cursor, "price_service_cost");
                            int _cursorIndexOfFixedPriceType = CursorUtil.getColumnIndexOrThrow(cursor, "fixed_price");
                            int _cursorIndexOfRoutePointType = CursorUtil.getColumnIndexOrThrow(cursor, "route_points");
                            int _cursorIndexOfIsFixedPrice = CursorUtil.getColumnIndexOrThrow(cursor, "is_fixed_price");
                            int _cursorIndexOfCashbackAmount = CursorUtil.getColumnIndexOrThrow(cursor, "cashback_amount");
                            int _cursorIndexOfPromoCodeAmount = CursorUtil.getColumnIndexOrThrow(cursor, "promocode_amount");
                            int _cursorIndexOfDeliveryDetails = CursorUtil.getColumnIndexOrThrow(cursor, "delivery_details");
                            int _cursorIndexOfIsDriverNotified = CursorUtil.getColumnIndexOrThrow(cursor, "is_driver_notified");
                            // If more than one row carried the same id, only the first would be
                            // mapped; with no row, result stays null.
                            if (cursor.moveToFirst()) {
                                OrderEntity entity = new OrderEntity();
                                // id is read without a null check, as in every read method; it
                                // will equal the bound orderId for a matched row.
                                entity.setId(cursor.getLong(_cursorIndexOfId));
                                if (cursor.isNull(_cursorIndexOfFromLatitude)) {
                                    entity.setFromLatitude(null);
                                } else {
                                    entity.setFromLatitude(cursor.getDouble(_cursorIndexOfFromLatitude));
                                }
                                if (cursor.isNull(_cursorIndexOfFromLongitude)) {
                                    entity.setFromLongitude(null);
                                } else {
                                    entity.setFromLongitude(cursor.getDouble(_cursorIndexOfFromLongitude));
                                }
                                if (cursor.isNull(_cursorIndexOfFromStreet)) {
                                    entity.setFromStreet(null);
                                } else {
                                    entity.setFromStreet(cursor.getString(_cursorIndexOfFromStreet));
                                }
                                if (cursor.isNull(_cursorIndexOfToLatitude)) {
                                    entity.setToLatitude(null);
                                } else {
                                    entity.setToLatitude(cursor.getDouble(_cursorIndexOfToLatitude));
                                }
                                if (cursor.isNull(_cursorIndexOfToLongitude)) {
                                    entity.setToLongitude(null);
                                } else {
                                    entity.setToLongitude(cursor.getDouble(_cursorIndexOfToLongitude));
                                }
                                if (cursor.isNull(_cursorIndexOfToStreet)) {
                                    entity.setToStreet(null);
                                } else {
                                    entity.setToStreet(cursor.getString(_cursorIndexOfToStreet));
                                }
                                if (cursor.isNull(_cursorIndexOfToRegion)) {
                                    entity.setToRegion(null);
                                } else {
                                    entity.setToRegion(cursor.getString(_cursorIndexOfToRegion));
                                }
                                if (cursor.isNull(_cursorIndexOfOrderDate)) {
                                    entity.setOrderDate(null);
                                } else {
                                    entity.setOrderDate(cursor.getString(_cursorIndexOfOrderDate));
                                }
                                if (cursor.isNull(_cursorIndexOfCreatedDate)) {
                                    entity.setCreatedDate(null);
                                } else {
                                    entity.setCreatedDate(cursor.getString(_cursorIndexOfCreatedDate));
                                }
                                if (cursor.isNull(_cursorIndexOfCheckInterval)) {
                                    entity.setCheckInterval(null);
                                } else {
                                    entity.setCheckInterval(cursor.getInt(_cursorIndexOfCheckInterval));
                                }
                                // status is copied as stored; unlike the list queries, any value,
                                // NULL included, comes back here.
                                if (cursor.isNull(_cursorIndexOfStatus)) {
                                    entity.setStatus(null);
                                } else {
                                    entity.setStatus(cursor.getInt(_cursorIndexOfStatus));
                                }
                                Integer lastStatusShowedInt;
                                if (cursor.isNull(_cursorIndexOfLastStatusShowed)) {
                                    lastStatusShowedInt = null;
                                } else {
                                    lastStatusShowedInt = cursor.getInt(_cursorIndexOfLastStatusShowed);
                                }

                                if (lastStatusShowedInt == null) {
                                    entity.setLastStatusShowed(null);
                                } else {
                                    entity.setLastStatusShowed(lastStatusShowedInt != 0);
                                }
                                String driverJson;
                                if (cursor.isNull(_cursorIndexOfDriver)) {
                                    driverJson = null;
                                } else {
                                    driverJson = cursor.getString(_cursorIndexOfDriver);
                                }

                                // Gson turns a NULL driver column into a null Driver and throws on
                                // invalid JSON, which aborts this lookup.
                                entity.setDriver((Driver) converters.gson.fromJson(driverJson, converters.driverType));
                                if (cursor.isNull(_cursorIndexOfDriverArrivedTime)) {
                                    entity.setDriverArrivedTime(null);
                                } else {
                                    entity.setDriverArrivedTime(cursor.getString(_cursorIndexOfDriverArrivedTime));
                                }
                                if (cursor.isNull(_cursorIndexOfFinishedTime)) {
                                    entity.setFinishedTime(null);
                                } else {
                                    entity.setFinishedTime(cursor.getString(_cursorIndexOfFinishedTime));
                                }
                                if (cursor.isNull(_cursorIndexOfDistance)) {
                                    entity.setDistance(null);
                                } else {
                                    // distance narrowed to float, the same precision as the other
                                    // read paths.
                                    entity.setDistance(cursor.getFloat(_cursorIndexOfDistance));
                                }
                                String priceDetailJson;
                                if (cursor.isNull(_cursorIndexOfPriceDetail)) {
                                    priceDetailJson = null;
                                } else {
                                    priceDetailJson = cursor.getString(_cursorIndexOfPriceDetail);
                                }

                                // The price column becomes OrderDetails through Gson; NULL yields
                                // null.
                                entity.setPriceDetail((OrderDetails) converters.gson.fromJson(priceDetailJson, converters.orderDetailsType));
                                if (cursor.isNull(_cursorIndexOfStatusMessage)) {
                                    entity.setStatusMessage(null);
                                } else {
                                    entity.setStatusMessage(cursor.getString(_cursorIndexOfStatusMessage));
                                }
                                if (cursor.isNull(_cursorIndexOfPromoCode)) {
                                    entity.setPromoCode(null);
                                } else {
                                    entity.setPromoCode(cursor.getString(_cursorIndexOfPromoCode));
                                }
                                String tariffJson;
                                if (cursor.isNull(_cursorIndexOfTariffType)) {
                                    tariffJson = null;
                                } else {
                                    tariffJson = cursor.getString(_cursorIndexOfTariffType);
                                }

                                entity.setTariffType((Tariff) converters.gson.fromJson(tariffJson, converters.tariffType));
                                if (cursor.isNull(_cursorIndexOfExactAddressA)) {
                                    entity.setExactAddressA(null);
                                } else {
                                    entity.setExactAddressA(cursor.getString(_cursorIndexOfExactAddressA));
                                }
                                if (cursor.isNull(_cursorIndexOfExactAddressB)) {
                                    entity.setExactAddressB(null);
                                } else {
                                    entity.setExactAddressB(cursor.getString(_cursorIndexOfExactAddressB));
                                }
                                String paymentJson;
                                if (cursor.isNull(_cursorIndexOfPaymentType)) {
                                    paymentJson = null;
                                } else {
                                    paymentJson = cursor.getString(_cursorIndexOfPaymentType);
                                }

                                entity.setPaymentType((Payment) converters.gson.fromJson(paymentJson, converters.paymentType));
                                if (cursor.isNull(_cursorIndexOfArriving)) {
                                    entity.setArriving(null);
                                } else {
                                    entity.setArriving(cursor.getInt(_cursorIndexOfArriving));
                                }
                                if (cursor.isNull(_cursorIndexOfIncludedTime)) {
                                    entity.setIncludedTime(null);
                                } else {
                                    entity.setIncludedTime(cursor.getInt(_cursorIndexOfIncludedTime));
                                }
                                if (cursor.isNull(_cursorIndexOfPredictedPrice)) {
                                    entity.setPredictedPrice(null);
                                } else {
                                    entity.setPredictedPrice(cursor.getInt(_cursorIndexOfPredictedPrice));
                                }
                                if (cursor.isNull(_cursorIndexOfPredictedDistance)) {
                                    entity.setPredictedDistance(null);
                                } else {
                                    entity.setPredictedDistance(cursor.getInt(_cursorIndexOfPredictedDistance));
                                }
                                Integer useBonusInt;
                                if (cursor.isNull(_cursorIndexOfUseBonus)) {
                                    useBonusInt = null;
                                } else {
                                    useBonusInt = cursor.getInt(_cursorIndexOfUseBonus);
                                }

                                if (useBonusInt == null) {
                                    entity.setUseBonus(null);
                                } else {
                                    entity.setUseBonus(useBonusInt != 0);
                                }
                                Integer airConditionerInt;
                                if (cursor.isNull(_cursorIndexOfAirConditionerOn)) {
                                    airConditionerInt = null;
                                } else {
                                    airConditionerInt = cursor.getInt(_cursorIndexOfAirConditionerOn);
                                }

                                if (airConditionerInt == null) {
                                    entity.setAirConditionerOn(null);
                                } else {
                                    entity.setAirConditionerOn(airConditionerInt != 0);
                                }
                                if (cursor.isNull(_cursorIndexOfFixedClientCost)) {
                                    entity.setFixedClientCost(null);
                                } else {
                                    entity.setFixedClientCost(cursor.getInt(_cursorIndexOfFixedClientCost));
                                }
                                if (cursor.isNull(_cursorIndexOfPriceServiceCost)) {
                                    entity.setPriceServiceCost(null);
                                } else {
                                    entity.setPriceServiceCost(cursor.getInt(_cursorIndexOfPriceServiceCost));
                                }
                                String fixedPriceJson;
                                if (cursor.isNull(_cursorIndexOfFixedPriceType)) {
                                    fixedPriceJson = null;
                                } else {
                                    fixedPriceJson = cursor.getString(_cursorIndexOfFixedPriceType);
                                }

                                // FixedPrice JSON is parsed independently of the is_fixed_price
                                // flag read below.
                                entity.setFixedPrice((FixedPrice) converters.gson.fromJson(fixedPriceJson, converters.fixedPriceType));
                                String routePointJson;
                                if (cursor.isNull(_cursorIndexOfRoutePointType)) {
                                    routePointJson = null;
                                } else {
                                    routePointJson = cursor.getString(_cursorIndexOfRoutePointType);
                                }

                                entity.setRoutePoint((RoutePoint) converters.gson.fromJson(routePointJson, converters.routePointType));
                                Integer isFixedPriceInt;
                                if (cursor.isNull(_cursorIndexOfIsFixedPrice)) {
                                    isFixedPriceInt = null;
                                } else {
                                    isFixedPriceInt = cursor.getInt(_cursorIndexOfIsFixedPrice);
                                }

                                if (isFixedPriceInt == null) {
                                    entity.setIsFixedPrice(null);
                                } else {
                                    entity.setIsFixedPrice(isFixedPriceInt != 0);
                                }
                                if (cursor.isNull(_cursorIndexOfCashbackAmount)) {
                                    entity.setCashbackAmount(null);
                                } else {
                                    entity.setCashbackAmount(cursor.getInt(_cursorIndexOfCashbackAmount));
                                }
                                if (cursor.isNull(_cursorIndexOfPromoCodeAmount)) {
                                    entity.setPromoCodeAmount(null);
                                } else {
                                    entity.setPromoCodeAmount(cursor.getInt(_cursorIndexOfPromoCodeAmount));
                                }
                                String deliveryDetailsJson;
                                if (cursor.isNull(_cursorIndexOfDeliveryDetails)) {
                                    deliveryDetailsJson = null;
                                } else {
                                    deliveryDetailsJson = cursor.getString(_cursorIndexOfDeliveryDetails);
                                }

                                // Delivery details parsed with
                                // converters.deliverySenderDetailsType; NULL gives null.
                                entity.setDeliveryDetails((DeliverySenderDetails) converters.gson.fromJson(deliveryDetailsJson, converters.deliverySenderDetailsType));
                                Integer isDriverNotifiedInt;
                                if (cursor.isNull(_cursorIndexOfIsDriverNotified)) {
                                    isDriverNotifiedInt = null;
                                } else {
                                    isDriverNotifiedInt = cursor.getInt(_cursorIndexOfIsDriverNotified);
                                }

                                Boolean isDriverNotified;
                                if (isDriverNotifiedInt == null) {
                                    isDriverNotified = null;
                                } else {
                                    isDriverNotified = isDriverNotifiedInt != 0;
                                }

                                entity.setDriverNotified(isDriverNotified);
                                // The entity is published to result only after every field is set,
                                // so a failure before this point returns no entity.
                                result = entity;
                            }

                            // Returns null for an unknown id and the mapped entity otherwise,
                            // after the finally block has closed the cursor.
                            return result;
                        } finally {
                            // Close before release, so the pooled query goes back only once the
                            // cursor is done with it.
                            cursor.close();
                            _statement.release();
                        }
                    }
                }, continuation);
    }

    /**
     * Inserts one OrderEntity and returns the row id the insert adapter reports, boxed as Long and
     * delivered through the continuation. How columns are bound and how conflicts are handled
     * belong to OrderInsertAdapter; this method adds only the transaction and coroutine handling.
     */
    @Override
    public Object insert(OrderEntity comment,
                         Continuation<? super Long> continuation) {
        // inTransaction is true, so CoroutinesRoom.execute runs the Callable on Room's transaction
        // dispatcher; the Callable still opens and closes its own transaction explicitly.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // beginTransaction sits outside try, so endTransaction in the finally block runs
                // only for a transaction that actually started.
                database.beginTransaction();
                try {
                    // insertAndReturnId gives back the SQLite row id of the new row; it is kept in
                    // a local so the transaction can be marked successful before the value is
                    // returned.
                    final long _result =
                            insertionAdapter.insertAndReturnId(comment);
                    // Marks the work for commit; if insertAndReturnId throws, this line is skipped
                    // and endTransaction rolls the insert back, so no partial row remains.
                    database.setTransactionSuccessful();
                    // Returning from try still runs the finally block, so the transaction is
                    // committed before the caller sees the id.
                    return _result;
                } finally {
                    // Commits when setTransactionSuccessful ran and rolls back otherwise; being in
                    // finally, it runs on both the normal and the exception path.
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Runs the clear adapter's statement inside one transaction and completes with Unit; which
     * rows the statement changes is defined by AppOrderDeleteQuery, not here.
     */
    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        // inTransaction is true, so the work runs on Room's transaction dispatcher, the same way
        // as insert.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction starts and outside try, so if
                // acquire itself throws there is nothing to release; once acquired, it is returned
                // in the finally block on every path.
                final SupportSQLiteStatement _stmt = clearAdapter.acquire();
                // Starts the transaction the statement runs in; endTransaction below closes it.
                database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of affected rows, which is discarded,
                    // so callers cannot tell whether anything was removed.
                    _stmt.executeUpdateDelete();
                    // Only reached when the statement finished without throwing, so a failing
                    // statement leaves the transaction unmarked and it rolls back.
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin value for no result; returning it from try still
                    // runs the finally block first.
                    return Unit.INSTANCE;
                } finally {
                    // Commits or rolls back before the statement is released, so the statement is
                    // not handed back while its transaction is still open.
                    database.endTransaction();
                    // Returns the statement to the adapter so the next clearAll call can reuse it
                    // instead of compiling a new one.
                    clearAdapter.release(_stmt);
                }
            }
        }, continuation);
    }
}
