/*
 * Turns one OrderEntity into the 39 bound parameters of an INSERT OR REPLACE on app_order, so Room
 * can save or overwrite an order. Room compiles the SQL from createQuery() once, then for each
 * entity calls bind() on that statement before executing it. Scalars are bound directly, null
 * wrappers become SQL NULL, booleans become 0 or 1, and nested model objects are serialised to
 * JSON text. The only shared state is the owning DAO's JsonConverters, which bind() reads through
 * the owner field for every JSON column.
 */
package app.dao;

import app.converters.JsonConverters;
import app.entity.OrderEntity;
import uz.mytaxi.core.database.MyTaxiDatabase;
import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.core.model.Driver;
import uz.mytaxi.core.model.FixedPrice;
import uz.mytaxi.core.model.OrderDetails;
import uz.mytaxi.core.model.Payment;
import uz.mytaxi.core.model.RoutePoint;
import uz.mytaxi.core.model.Tariff;

/**
 * Writes one OrderEntity into the statement returned by createQuery(). Each field goes to the position of
 * its column in that statement's column list, from 1 to 39.
 */
public final class OrderInsertAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * Set once by the constructor; bind() reads its converters for each of the seven JSON columns
     * (positions 14, 18, 21, 24, 33, 34 and 38).
     */
    public final OrderDaoImpl owner;

    /**
     * Room calls this with the statement from createQuery() and one entity. Each position written
     * here must match the column at the same index in that SQL, so adding, removing or reordering
     * a column means changing both together. Every position from 1 to 39 is bound on each call,
     * either with a value or with NULL, so nothing from the previous entity is left in the reused
     * statement.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object value) {
        // Hold the 0/1 forms of the five Boolean fields; each stays null when its field is null.
        Integer useBonusValue;
        Integer lastStatusShowedValue;
        Integer airConditionerValue;
        Integer isFixedPriceValue;
        Integer driverNotifiedValue;
        // Room hands this adapter OrderEntity values; any other type would throw
        // ClassCastException here.
        OrderEntity entity = (OrderEntity) value;
        // Position 1 is the id column and the only field bound without a null check.
        statement.bindLong(1, entity.id);
        // Coordinates are bound as REAL; a missing one is stored as NULL, not 0.0, so a reader can
        // tell an unset point from one at latitude 0.
        Double fromLatitude = entity.fromLatitude;
        if (fromLatitude == null) {
            statement.bindNull(2);
        } else {
            statement.bindDouble(2, fromLatitude);
        }
        Double fromLongitude = entity.fromLongitude;
        if (fromLongitude == null) {
            statement.bindNull(3);
        } else {
            statement.bindDouble(3, fromLongitude);
        }
        // Text fields such as streets and dates are stored exactly as given, with no parsing or
        // trimming, so dates keep whatever string format the entity holds.
        String fromStreet = entity.fromStreet;
        if (fromStreet == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, fromStreet);
        }
        Double toLatitude = entity.toLatitude;
        if (toLatitude == null) {
            statement.bindNull(5);
        } else {
            statement.bindDouble(5, toLatitude);
        }
        Double toLongitude = entity.toLongitude;
        if (toLongitude == null) {
            statement.bindNull(6);
        } else {
            statement.bindDouble(6, toLongitude);
        }
        String toStreet = entity.toStreet;
        if (toStreet == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, toStreet);
        }
        String toRegion = entity.toRegion;
        if (toRegion == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, toRegion);
        }
        String orderDate = entity.orderDate;
        if (orderDate == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, orderDate);
        }
        String createdDate = entity.createdDate;
        if (createdDate == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, createdDate);
        }
        // Integer wrappers are unboxed and widened to the long that bindLong takes, e.g. a
        // checkInterval of 30 is bound as 30L; null becomes SQL NULL.
        Integer checkInterval = entity.checkInterval;
        if (checkInterval == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, checkInterval.intValue());
        }
        Integer status = entity.status;
        if (status == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, status.intValue());
        }
        // Booleans are stored as 0/1, null stays null
        Boolean lastStatusShowed = entity.isLastStatusShowed;
        if (lastStatusShowed == null) {
            lastStatusShowedValue = null;
        } else {
            lastStatusShowedValue = lastStatusShowed.booleanValue() ? 1 : 0;
        }
        // The same two-step pattern repeats for useBonus, airConditionerOn, isFixedPrice and
        // isDriverNotified at positions 29, 30, 35 and 39.
        if (lastStatusShowedValue == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, lastStatusShowedValue.intValue());
        }
        // Nested objects are stored as JSON text
        JsonConverters driverConverters = this.owner.converters;
        Driver driver = entity.driver;
        // Passing the declared Type from the converters makes Gson serialise by that model type
        // rather than by the runtime class of the value. The NULL branch below runs only if toJson
        // itself returns null.
        String driverJson = driverConverters.gson.toJson(driver, driverConverters.driverType);
        if (driverJson == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, driverJson);
        }
        String driverArrivedTime = entity.driverArrivedTime;
        if (driverArrivedTime == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, driverArrivedTime);
        }
        String finishedTime = entity.finishedTime;
        if (finishedTime == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, finishedTime);
        }
        // distance is a Float widened to double for bindDouble, so 2.5f is stored exactly as 2.5,
        // while 0.1f is stored as the nearest float value, not as 0.1.
        Float distance = entity.distance;
        if (distance == null) {
            statement.bindNull(17);
        } else {
            statement.bindDouble(17, distance.floatValue());
        }
        JsonConverters orderDetailsConverters = this.owner.converters;
        // orderDetails is written to the column named price at position 18, so a reader must
        // decode that column as OrderDetails JSON.
        OrderDetails orderDetails = entity.orderDetails;
        String orderDetailsJson = orderDetailsConverters.gson.toJson(orderDetails, orderDetailsConverters.orderDetailsType);
        if (orderDetailsJson == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, orderDetailsJson);
        }
        String statusMessage = entity.statusMessage;
        if (statusMessage == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, statusMessage);
        }
        String promocode = entity.promocode;
        if (promocode == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, promocode);
        }
        JsonConverters tariffConverters = this.owner.converters;
        Tariff tariff = entity.tariff;
        String tariffJson = tariffConverters.gson.toJson(tariff, tariffConverters.tariffType);
        if (tariffJson == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, tariffJson);
        }
        // exactAddressFrom goes to the column exact_address_a at position 22.
        String exactAddressFrom = entity.exactAddressFrom;
        if (exactAddressFrom == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, exactAddressFrom);
        }
        String exactAddressTo = entity.exactAddressTo;
        if (exactAddressTo == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, exactAddressTo);
        }
        JsonConverters paymentConverters = this.owner.converters;
        // The Payment object is stored as JSON in the payment_type column at position 24.
        Payment payment = entity.payment;
        String paymentJson = paymentConverters.gson.toJson(payment, paymentConverters.paymentType);
        if (paymentJson == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, paymentJson);
        }
        Integer arriving = entity.arriving;
        if (arriving == null) {
            statement.bindNull(25);
        } else {
            statement.bindLong(25, arriving.intValue());
        }
        Integer includedTime = entity.includedTime;
        if (includedTime == null) {
            statement.bindNull(26);
        } else {
            statement.bindLong(26, includedTime.intValue());
        }
        Integer predictedPrice = entity.predictedPrice;
        if (predictedPrice == null) {
            statement.bindNull(27);
        } else {
            statement.bindLong(27, predictedPrice.intValue());
        }
        Integer predictedDistance = entity.predictedDistance;
        if (predictedDistance == null) {
            statement.bindNull(28);
        } else {
            statement.bindLong(28, predictedDistance.intValue());
        }
        Boolean useBonus = entity.useBonus;
        if (useBonus == null) {
            useBonusValue = null;
        } else {
            useBonusValue = useBonus.booleanValue() ? 1 : 0;
        }
        if (useBonusValue == null) {
            statement.bindNull(29);
        } else {
            statement.bindLong(29, useBonusValue.intValue());
        }
        // airConditionerOn maps to the column use_air_conditioner at position 30.
        Boolean airConditionerOn = entity.airConditionerOn;
        if (airConditionerOn == null) {
            airConditionerValue = null;
        } else {
            airConditionerValue = airConditionerOn.booleanValue() ? 1 : 0;
        }
        if (airConditionerValue == null) {
            statement.bindNull(30);
        } else {
            statement.bindLong(30, airConditionerValue.intValue());
        }
        Integer fixedClientCost = entity.fixedClientCost;
        if (fixedClientCost == null) {
            statement.bindNull(31);
        } else {
            statement.bindLong(31, fixedClientCost.intValue());
        }
        Integer priceServiceCost = entity.priceServiceCost;
        if (priceServiceCost == null) {
            statement.bindNull(32);
        } else {
            statement.bindLong(32, priceServiceCost.intValue());
        }
        JsonConverters fixedPriceConverters = this.owner.converters;
        FixedPrice fixedPrice = entity.fixedPrice;
        String fixedPriceJson = fixedPriceConverters.gson.toJson(fixedPrice, fixedPriceConverters.fixedPriceType);
        if (fixedPriceJson == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, fixedPriceJson);
        }
        JsonConverters routePointConverters = this.owner.converters;
        // A single RoutePoint object is serialised into the route_points column at position 34.
        RoutePoint routePoint = entity.routePoint;
        String routePointJson = routePointConverters.gson.toJson(routePoint, routePointConverters.routePointType);
        if (routePointJson == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, routePointJson);
        }
        Boolean isFixedPrice = entity.isFixedPrice;
        if (isFixedPrice == null) {
            isFixedPriceValue = null;
        } else {
            isFixedPriceValue = isFixedPrice.booleanValue() ? 1 : 0;
        }
        if (isFixedPriceValue == null) {
            statement.bindNull(35);
        } else {
            statement.bindLong(35, isFixedPriceValue.intValue());
        }
        Integer cashbackAmount = entity.cashbackAmount;
        if (cashbackAmount == null) {
            statement.bindNull(36);
        } else {
            statement.bindLong(36, cashbackAmount.intValue());
        }
        Integer promoCodeAmount = entity.promoCodeAmount;
        if (promoCodeAmount == null) {
            statement.bindNull(37);
        } else {
            statement.bindLong(37, promoCodeAmount.intValue());
        }
        JsonConverters deliveryDetailsConverters = this.owner.converters;
        // deliveryDetails holds a DeliverySenderDetails and is stored as JSON in delivery_details
        // at position 38.
        DeliverySenderDetails deliverySenderDetails = entity.deliveryDetails;
        String deliveryDetailsJson = deliveryDetailsConverters.gson.toJson(deliverySenderDetails, deliveryDetailsConverters.deliverySenderDetailsType);
        if (deliveryDetailsJson == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, deliveryDetailsJson);
        }
        Boolean isDriverNotified = entity.isDriverNotified;
        if (isDriverNotified == null) {
            driverNotifiedValue = null;
        } else {
            driverNotifiedValue = isDriverNotified.booleanValue() ? 1 : 0;
        }
        if (driverNotifiedValue == null) {
            // Position 39 is the last placeholder; once it is set, all parameters of the INSERT
            // are bound.
            statement.bindNull(39);
        } else {
            statement.bindLong(39, driverNotifiedValue.intValue());
        }
    }

    /**
     * The base class uses the database to compile and run the insert; the owner supplies the JSON
     * converters that bind() reads.
     */
    public OrderInsertAdapter(OrderDaoImpl owner, MyTaxiDatabase database) {
        super(database);
        this.owner = owner;
    }

    /**
     * Room compiles this SQL and keeps the compiled statement for reuse, calling bind() on it for
     * each entity inserted.
     */
    @Override
    public final String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that clashes on a primary or
        // unique key before inserting. Saving the same order again therefore overwrites it instead
        // of failing. The 39 placeholders match positions 1 to 39 written in bind().
        return "INSERT OR REPLACE INTO `app_order` (`id`,`from_latitude`,`from_longitude`,`from_street`,`to_latitude`,`to_longitude`,`to_street`,`to_region`,`order_date`,`created_date`,`check_interval`,`status`,`last_status_showed`,`driver`,`driver_arrived_time`,`finished_time`,`distance`,`price`,`status_message`,`promocode`,`tariff`,`exact_address_a`,`exact_address_to`,`payment_type`,`arriving`,`included_time`,`predictedPrice`,`predictedDistance`,`useBonus`,`use_air_conditioner`,`fixed_client_cost`,`price_service_cost`,`fixed_price`,`route_points`,`is_fixed_price`,`cashback_amount`,`promocode_amount`,`delivery_details`,`is_driver_notified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
