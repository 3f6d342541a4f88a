package app.dao;

import app.converter.JsonConverters;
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
 * Writes one OrderEntity into the statement returned by b(). Each field goes to the position of
 * its column in that statement's column list, from 1 to 39.
 */
public final class OrderInsertAdapter extends t2.c_2 {
    public final OrderDaoImpl owner;

    @Override
    public final void d(x2.e statement, Object value) {
        Integer useBonusValue;
        Integer lastStatusShowedValue;
        Integer airConditionerValue;
        Integer isFixedPriceValue;
        Integer driverNotifiedValue;
        OrderEntity entity = (OrderEntity) value;
        // id has no null branch, unlike every other field, so it is always written as a value.
        statement.A(entity.id, 1);
        Double fromLatitude = entity.fromLatitude;
        if (fromLatitude == null) {
            statement.Z(2);
        } else {
            statement.W(fromLatitude, 2);
        }
        Double fromLongitude = entity.fromLongitude;
        if (fromLongitude == null) {
            statement.Z(3);
        } else {
            statement.W(fromLongitude, 3);
        }
        String fromStreet = entity.fromStreet;
        if (fromStreet == null) {
            statement.Z(4);
        } else {
            statement.r(4, fromStreet);
        }
        Double toLatitude = entity.toLatitude;
        if (toLatitude == null) {
            statement.Z(5);
        } else {
            statement.W(toLatitude, 5);
        }
        Double toLongitude = entity.toLongitude;
        if (toLongitude == null) {
            statement.Z(6);
        } else {
            statement.W(toLongitude, 6);
        }
        String toStreet = entity.toStreet;
        if (toStreet == null) {
            statement.Z(7);
        } else {
            statement.r(7, toStreet);
        }
        String toRegion = entity.toRegion;
        if (toRegion == null) {
            statement.Z(8);
        } else {
            statement.r(8, toRegion);
        }
        String orderDate = entity.orderDate;
        if (orderDate == null) {
            statement.Z(9);
        } else {
            statement.r(9, orderDate);
        }
        String createdDate = entity.createdDate;
        if (createdDate == null) {
            statement.Z(10);
        } else {
            statement.r(10, createdDate);
        }
        Integer checkInterval = entity.checkInterval;
        if (checkInterval == null) {
            statement.Z(11);
        } else {
            statement.A(checkInterval.intValue(), 11);
        }
        Integer status = entity.status;
        if (status == null) {
            statement.Z(12);
        } else {
            statement.A(status.intValue(), 12);
        }
        // Booleans are stored as 0/1, null stays null
        Boolean lastStatusShowed = entity.isLastStatusShowed;
        if (lastStatusShowed == null) {
            lastStatusShowedValue = null;
        } else {
            lastStatusShowedValue = lastStatusShowed.booleanValue() ? 1 : 0;
        }
        if (lastStatusShowedValue == null) {
            statement.Z(13);
        } else {
            statement.A(lastStatusShowedValue.intValue(), 13);
        }
        // Nested objects are stored as JSON text
        JsonConverters driverConverters = this.owner.converters;
        Driver driver = entity.driver;
        String driverJson = driverConverters.gson.toJson(driver, driverConverters.driverType);
        if (driverJson == null) {
            statement.Z(14);
        } else {
            statement.r(14, driverJson);
        }
        String driverArrivedTime = entity.driverArrivedTime;
        if (driverArrivedTime == null) {
            statement.Z(15);
        } else {
            statement.r(15, driverArrivedTime);
        }
        String finishedTime = entity.finishedTime;
        if (finishedTime == null) {
            statement.Z(16);
        } else {
            statement.r(16, finishedTime);
        }
        Float distance = entity.distance;
        if (distance == null) {
            statement.Z(17);
        } else {
            statement.W(distance.floatValue(), 17);
        }
        JsonConverters orderDetailsConverters = this.owner.converters;
        // In the column list this position (18) is named price, so the order details JSON is
        // stored under price.
        OrderDetails orderDetails = entity.orderDetails;
        String orderDetailsJson = orderDetailsConverters.gson.toJson(orderDetails, orderDetailsConverters.orderDetailsType);
        if (orderDetailsJson == null) {
            statement.Z(18);
        } else {
            statement.r(18, orderDetailsJson);
        }
        String statusMessage = entity.statusMessage;
        if (statusMessage == null) {
            statement.Z(19);
        } else {
            statement.r(19, statusMessage);
        }
        String promocode = entity.promocode;
        if (promocode == null) {
            statement.Z(20);
        } else {
            statement.r(20, promocode);
        }
        JsonConverters tariffConverters = this.owner.converters;
        Tariff tariff = entity.tariff;
        String tariffJson = tariffConverters.gson.toJson(tariff, tariffConverters.tariffType);
        if (tariffJson == null) {
            statement.Z(21);
        } else {
            statement.r(21, tariffJson);
        }
        // exactAddressFrom goes to the column exact_address_a at position 22.
        String exactAddressFrom = entity.exactAddressFrom;
        if (exactAddressFrom == null) {
            statement.Z(22);
        } else {
            statement.r(22, exactAddressFrom);
        }
        String exactAddressTo = entity.exactAddressTo;
        if (exactAddressTo == null) {
            statement.Z(23);
        } else {
            statement.r(23, exactAddressTo);
        }
        // The payment JSON is stored in the column payment_type at position 24.
        JsonConverters paymentConverters = this.owner.converters;
        Payment payment = entity.payment;
        String paymentJson = paymentConverters.gson.toJson(payment, paymentConverters.paymentType);
        if (paymentJson == null) {
            statement.Z(24);
        } else {
            statement.r(24, paymentJson);
        }
        Integer arriving = entity.arriving;
        if (arriving == null) {
            statement.Z(25);
        } else {
            statement.A(arriving.intValue(), 25);
        }
        Integer includedTime = entity.includedTime;
        if (includedTime == null) {
            statement.Z(26);
        } else {
            statement.A(includedTime.intValue(), 26);
        }
        // predictedPrice, predictedDistance and useBonus keep camel-case column names, unlike the
        // snake-case columns around them.
        Integer predictedPrice = entity.predictedPrice;
        if (predictedPrice == null) {
            statement.Z(27);
        } else {
            statement.A(predictedPrice.intValue(), 27);
        }
        Integer predictedDistance = entity.predictedDistance;
        if (predictedDistance == null) {
            statement.Z(28);
        } else {
            statement.A(predictedDistance.intValue(), 28);
        }
        Boolean useBonus = entity.useBonus;
        if (useBonus == null) {
            useBonusValue = null;
        } else {
            useBonusValue = useBonus.booleanValue() ? 1 : 0;
        }
        if (useBonusValue == null) {
            statement.Z(29);
        } else {
            statement.A(useBonusValue.intValue(), 29);
        }
        // airConditionerOn is stored in the column use_air_conditioner at position 30.
        Boolean airConditionerOn = entity.airConditionerOn;
        if (airConditionerOn == null) {
            airConditionerValue = null;
        } else {
            airConditionerValue = airConditionerOn.booleanValue() ? 1 : 0;
        }
        if (airConditionerValue == null) {
            statement.Z(30);
        } else {
            statement.A(airConditionerValue.intValue(), 30);
        }
        Integer fixedClientCost = entity.fixedClientCost;
        if (fixedClientCost == null) {
            statement.Z(31);
        } else {
            statement.A(fixedClientCost.intValue(), 31);
        }
        Integer priceServiceCost = entity.priceServiceCost;
        if (priceServiceCost == null) {
            statement.Z(32);
        } else {
            statement.A(priceServiceCost.intValue(), 32);
        }
        JsonConverters fixedPriceConverters = this.owner.converters;
        FixedPrice fixedPrice = entity.fixedPrice;
        String fixedPriceJson = fixedPriceConverters.gson.toJson(fixedPrice, fixedPriceConverters.fixedPriceType);
        if (fixedPriceJson == null) {
            statement.Z(33);
        } else {
            statement.r(33, fixedPriceJson);
        }
        JsonConverters routePointConverters = this.owner.converters;
        RoutePoint routePoint = entity.routePoint;
        String routePointJson = routePointConverters.gson.toJson(routePoint, routePointConverters.routePointType);
        if (routePointJson == null) {
            statement.Z(34);
        } else {
            statement.r(34, routePointJson);
        }
        Boolean isFixedPrice = entity.isFixedPrice;
        if (isFixedPrice == null) {
            isFixedPriceValue = null;
        } else {
            isFixedPriceValue = isFixedPrice.booleanValue() ? 1 : 0;
        }
        if (isFixedPriceValue == null) {
            statement.Z(35);
        } else {
            statement.A(isFixedPriceValue.intValue(), 35);
        }
        Integer cashbackAmount = entity.cashbackAmount;
        if (cashbackAmount == null) {
            statement.Z(36);
        } else {
            statement.A(cashbackAmount.intValue(), 36);
        }
        Integer promoCodeAmount = entity.promoCodeAmount;
        if (promoCodeAmount == null) {
            statement.Z(37);
        } else {
            statement.A(promoCodeAmount.intValue(), 37);
        }
        JsonConverters deliveryDetailsConverters = this.owner.converters;
        DeliverySenderDetails deliverySenderDetails = entity.deliveryDetails;
        String deliveryDetailsJson = deliveryDetailsConverters.gson.toJson(deliverySenderDetails, deliveryDetailsConverters.deliveryDetailsType);
        if (deliveryDetailsJson == null) {
            statement.Z(38);
        } else {
            statement.r(38, deliveryDetailsJson);
        }
        Boolean isDriverNotified = entity.isDriverNotified;
        if (isDriverNotified == null) {
            driverNotifiedValue = null;
        } else {
            driverNotifiedValue = isDriverNotified.booleanValue() ? 1 : 0;
        }
        if (driverNotifiedValue == null) {
            statement.Z(39);
        } else {
            statement.A(driverNotifiedValue.intValue(), 39);
        }
    }

    /**
     * owner supplies the converters used for every JSON column, and database is handed on to the
     * superclass.
     */
    public OrderInsertAdapter(OrderDaoImpl owner, MyTaxiDatabase database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public final String b() {
        // With INSERT OR REPLACE, SQLite deletes any existing row that clashes on a primary or
        // unique key before inserting. Saving the same order again therefore overwrites it instead
        // of failing. The 39 placeholders match positions 1 to 39 written in d().
        return "INSERT OR REPLACE INTO `app_order` (`id`,`from_latitude`,`from_longitude`,`from_street`,`to_latitude`,`to_longitude`,`to_street`,`to_region`,`order_date`,`created_date`,`check_interval`,`status`,`last_status_showed`,`driver`,`driver_arrived_time`,`finished_time`,`distance`,`price`,`status_message`,`promocode`,`tariff`,`exact_address_a`,`exact_address_to`,`payment_type`,`arriving`,`included_time`,`predictedPrice`,`predictedDistance`,`useBonus`,`use_air_conditioner`,`fixed_client_cost`,`price_service_cost`,`fixed_price`,`route_points`,`is_fixed_price`,`cashback_amount`,`promocode_amount`,`delivery_details`,`is_driver_notified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
