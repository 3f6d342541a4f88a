/*
 * Holds one order as a mutable record of forty public fields, almost all boxed and nullable:
 * coordinates and street text for a start and an end point, timing strings, status values, a
 * driver, pricing and payment data, and delivery details. Callers fill it by writing the fields
 * directly or through the setters at the end, several of which are named differently from the
 * field they write. toString, equals and hashCode all walk the same forty fields in declaration
 * order, so a new field stays consistent only if it is added to all three. Because hashCode reads
 * every mutable field, an instance must not be changed while it is a key in a hash-based map or
 * set.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

import uz.mytaxi.core.model.DeliverySenderDetails;
import uz.mytaxi.core.model.Driver;
import uz.mytaxi.core.model.FixedPrice;
import uz.mytaxi.core.model.OrderDetails;
import uz.mytaxi.core.model.Payment;
import uz.mytaxi.core.model.RoutePoint;
import uz.mytaxi.core.model.Tariff;

public final class OrderEntity {
    /**
     * Primitive, so it is never null and starts at 0; equals compares it with != instead of the
     * null-safe helper used for every other field.
     */
    public long id = 0L;
    /**
     * Boxed so a missing coordinate stays null; equality goes through Double.equals, which
     * compares bit patterns, so NaN matches NaN while 0.0 and -0.0 do not.
     */
    public Double fromLatitude = null;
    public Double fromLongitude = null;
    public String fromStreet = null;
    public Double toLatitude = null;
    public Double toLongitude = null;
    public String toStreet = null;
    public String toRegion = null;
    public String orderDate = null;
    public String createdDate = null;
    public Integer checkInterval = null;
    public Integer status = null;
    /**
     * One of only two fields with a non-null default, the other being isDriverNotified; a fresh
     * instance shows false here, not null, in toString, equals and hashCode.
     */
    public Boolean isLastStatusShowed = false;
    public Driver driver = null;
    public String driverArrivedTime = null;
    public String finishedTime = null;
    /**
     * A Float compared through Float.equals, so the same bit-pattern rules as the Double
     * coordinates apply: NaN equals NaN, 0.0f differs from -0.0f.
     */
    public Float distance = null;
    public OrderDetails orderDetails = null;
    public String statusMessage = null;
    public String promocode = null;
    public Tariff tariff = null;
    public String exactAddressFrom = null;
    public String exactAddressTo = null;
    public Payment payment = null;
    public Integer arriving = null;
    public Integer includedTime = null;
    public Integer predictedPrice = null;
    public Integer predictedDistance = null;
    public Boolean useBonus = null;
    public Boolean airConditionerOn = null;
    public Integer fixedClientCost = null;
    public Integer priceServiceCost = null;
    public FixedPrice fixedPrice = null;
    public RoutePoint routePoint = null;
    public Boolean isFixedPrice = null;
    public Integer cashbackAmount = null;
    public Integer promoCodeAmount = null;
    public DeliverySenderDetails deliveryDetails = null;
    /**
     * Defaults to false like isLastStatusShowed, so a freshly built order also contributes
     * Boolean.FALSE.hashCode(), 1237, for this field.
     */
    public Boolean isDriverNotified = false;
    public String comment = null;

    // The field initializers supply every default; the argument is not used.
    public OrderEntity(int mask) {
    }

    @Override
    public final String toString() {
        // Prints every field as name=value inside OrderEntity(...) in declaration order; nulls
        // print as the text null and nested objects such as driver or tariff print through their
        // own toString, so the result can be long.
        StringBuilder builder;
        builder = new StringBuilder("OrderEntity(id=");
        builder.append(this.id);
        builder.append(", fromLatitude=");
        builder.append(this.fromLatitude);
        builder.append(", fromLongitude=");
        builder.append(this.fromLongitude);
        builder.append(", fromStreet=");
        builder.append(this.fromStreet);
        builder.append(", toLatitude=");
        builder.append(this.toLatitude);
        builder.append(", toLongitude=");
        builder.append(this.toLongitude);
        builder.append(", toStreet=");
        builder.append(this.toStreet);
        builder.append(", toRegion=");
        builder.append(this.toRegion);
        builder.append(", orderDate=");
        builder.append(this.orderDate);
        builder.append(", createdDate=");
        builder.append(this.createdDate);
        builder.append(", checkInterval=");
        builder.append(this.checkInterval);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", isLastStatusShowed=");
        builder.append(this.isLastStatusShowed);
        builder.append(", driver=");
        builder.append(this.driver);
        builder.append(", driverArrivedTime=");
        builder.append(this.driverArrivedTime);
        builder.append(", finishedTime=");
        builder.append(this.finishedTime);
        builder.append(", distance=");
        builder.append(this.distance);
        builder.append(", orderDetails=");
        builder.append(this.orderDetails);
        builder.append(", statusMessage=");
        builder.append(this.statusMessage);
        builder.append(", promocode=");
        builder.append(this.promocode);
        builder.append(", tariff=");
        builder.append(this.tariff);
        builder.append(", exactAddressFrom=");
        builder.append(this.exactAddressFrom);
        builder.append(", exactAddressTo=");
        builder.append(this.exactAddressTo);
        builder.append(", payment=");
        builder.append(this.payment);
        builder.append(", arriving=");
        builder.append(this.arriving);
        builder.append(", includedTime=");
        builder.append(this.includedTime);
        builder.append(", predictedPrice=");
        builder.append(this.predictedPrice);
        builder.append(", predictedDistance=");
        builder.append(this.predictedDistance);
        builder.append(", useBonus=");
        builder.append(this.useBonus);
        builder.append(", airConditionerOn=");
        builder.append(this.airConditionerOn);
        builder.append(", fixedClientCost=");
        builder.append(this.fixedClientCost);
        builder.append(", priceServiceCost=");
        builder.append(this.priceServiceCost);
        builder.append(", fixedPrice=");
        builder.append(this.fixedPrice);
        builder.append(", routePoint=");
        builder.append(this.routePoint);
        builder.append(", isFixedPrice=");
        builder.append(this.isFixedPrice);
        builder.append(", cashbackAmount=");
        builder.append(this.cashbackAmount);
        builder.append(", promoCodeAmount=");
        builder.append(this.promoCodeAmount);
        builder.append(", deliveryDetails=");
        builder.append(this.deliveryDetails);
        builder.append(", isDriverNotified=");
        builder.append(this.isDriverNotified);
        builder.append(", comment=");
        // comment is appended last and the closing parenthesis follows it directly, so there is no
        // trailing separator.
        return builder.append(this.comment).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Same reference means equal without reading any field, which also keeps x.equals(x) true.
        if (this == other) {
            return true;
        } else if (!(other instanceof OrderEntity)) {
            return false;
        } else {
            OrderEntity that = (OrderEntity)other;
            // id is a primitive long, so a plain comparison suffices, and two different orders
            // usually fail here at the first check.
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.fromLatitude, that.fromLatitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fromLongitude, that.fromLongitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fromStreet, that.fromStreet)) {
                return false;
            } else if (!Intrinsics.areEqual(this.toLatitude, that.toLatitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.toLongitude, that.toLongitude)) {
                return false;
            } else if (!Intrinsics.areEqual(this.toStreet, that.toStreet)) {
                return false;
            } else if (!Intrinsics.areEqual(this.toRegion, that.toRegion)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderDate, that.orderDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.createdDate, that.createdDate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.checkInterval, that.checkInterval)) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, that.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isLastStatusShowed, that.isLastStatusShowed)) {
                return false;
            } else if (!Intrinsics.areEqual(this.driver, that.driver)) {
                return false;
            } else if (!Intrinsics.areEqual(this.driverArrivedTime, that.driverArrivedTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.finishedTime, that.finishedTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.distance, that.distance)) {
                return false;
            } else if (!Intrinsics.areEqual(this.orderDetails, that.orderDetails)) {
                return false;
            } else if (!Intrinsics.areEqual(this.statusMessage, that.statusMessage)) {
                return false;
            } else if (!Intrinsics.areEqual(this.promocode, that.promocode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tariff, that.tariff)) {
                return false;
            } else if (!Intrinsics.areEqual(this.exactAddressFrom, that.exactAddressFrom)) {
                return false;
            } else if (!Intrinsics.areEqual(this.exactAddressTo, that.exactAddressTo)) {
                return false;
            } else if (!Intrinsics.areEqual(this.payment, that.payment)) {
                return false;
            } else if (!Intrinsics.areEqual(this.arriving, that.arriving)) {
                return false;
            } else if (!Intrinsics.areEqual(this.includedTime, that.includedTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.predictedPrice, that.predictedPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.predictedDistance, that.predictedDistance)) {
                return false;
            } else if (!Intrinsics.areEqual(this.useBonus, that.useBonus)) {
                return false;
            } else if (!Intrinsics.areEqual(this.airConditionerOn, that.airConditionerOn)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fixedClientCost, that.fixedClientCost)) {
                return false;
            } else if (!Intrinsics.areEqual(this.priceServiceCost, that.priceServiceCost)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fixedPrice, that.fixedPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.routePoint, that.routePoint)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isFixedPrice, that.isFixedPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cashbackAmount, that.cashbackAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.promoCodeAmount, that.promoCodeAmount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.deliveryDetails, that.deliveryDetails)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isDriverNotified, that.isDriverNotified)) {
                return false;
            } else {
                // Reached only when all 39 earlier fields match, so the answer now rests on
                // comment alone.
                return Intrinsics.areEqual(this.comment, that.comment);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits onto the low ones: id 1 and id 4294967296 both seed
        // the hash with 1, leaving the other fields to separate them.
        int hash = (Long.valueOf(this.id)).hashCode();
        Double coordinate = this.fromLatitude;
        // Holds the hash of comment, which is added at the end without the trailing multiply that
        // every other field gets.
        int last = 0;
        // Each step adds one field's hash, or 0 for null, and multiplies by 31; hash and partial
        // simply alternate as scratch variables, and int overflow wraps silently without harm to
        // the result.
        int step = (hash * 31 + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
        coordinate = this.fromLongitude;
        hash = (step + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
        String text = this.fromStreet;
        int partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        coordinate = this.toLatitude;
        hash = (partial + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
        coordinate = this.toLongitude;
        hash = (hash + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
        text = this.toStreet;
        partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.toRegion;
        hash = (partial + (text != null ? text.hashCode() : 0)) * 31;
        text = this.orderDate;
        partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.createdDate;
        hash = (partial + (text != null ? text.hashCode() : 0)) * 31;
        Integer number = this.checkInterval;
        partial = (hash + (number != null ? number.hashCode() : 0)) * 31;
        number = this.status;
        hash = (partial + (number != null ? number.hashCode() : 0)) * 31;
        Boolean flag = this.isLastStatusShowed;
        // On a fresh instance every earlier term is 0, so partial becomes (0 + 1237) * 31 = 38347
        // here from the false default of isLastStatusShowed.
        partial = (hash + (flag != null ? flag.hashCode() : 0)) * 31;
        Driver driverValue = this.driver;
        hash = (partial + (driverValue != null ? driverValue.hashCode() : 0)) * 31;
        text = this.driverArrivedTime;
        partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.finishedTime;
        hash = (partial + (text != null ? text.hashCode() : 0)) * 31;
        Float distanceValue = this.distance;
        partial = (hash + (distanceValue != null ? distanceValue.hashCode() : 0)) * 31;
        OrderDetails detailsValue = this.orderDetails;
        hash = (partial + (detailsValue != null ? detailsValue.hashCode() : 0)) * 31;
        text = this.statusMessage;
        partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.promocode;
        hash = (partial + (text != null ? text.hashCode() : 0)) * 31;
        Tariff tariffValue = this.tariff;
        partial = (hash + (tariffValue != null ? tariffValue.hashCode() : 0)) * 31;
        text = this.exactAddressFrom;
        hash = (partial + (text != null ? text.hashCode() : 0)) * 31;
        text = this.exactAddressTo;
        partial = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Payment paymentValue = this.payment;
        hash = (partial + (paymentValue != null ? paymentValue.hashCode() : 0)) * 31;
        number = this.arriving;
        partial = (hash + (number != null ? number.hashCode() : 0)) * 31;
        number = this.includedTime;
        hash = (partial + (number != null ? number.hashCode() : 0)) * 31;
        number = this.predictedPrice;
        partial = (hash + (number != null ? number.hashCode() : 0)) * 31;
        number = this.predictedDistance;
        hash = (partial + (number != null ? number.hashCode() : 0)) * 31;
        flag = this.useBonus;
        partial = (hash + (flag != null ? flag.hashCode() : 0)) * 31;
        flag = this.airConditionerOn;
        hash = (partial + (flag != null ? flag.hashCode() : 0)) * 31;
        number = this.fixedClientCost;
        partial = (hash + (number != null ? number.hashCode() : 0)) * 31;
        number = this.priceServiceCost;
        hash = (partial + (number != null ? number.hashCode() : 0)) * 31;
        FixedPrice priceValue = this.fixedPrice;
        partial = (hash + (priceValue != null ? priceValue.hashCode() : 0)) * 31;
        RoutePoint pointValue = this.routePoint;
        hash = (partial + (pointValue != null ? pointValue.hashCode() : 0)) * 31;
        flag = this.isFixedPrice;
        partial = (hash + (flag != null ? flag.hashCode() : 0)) * 31;
        number = this.cashbackAmount;
        hash = (partial + (number != null ? number.hashCode() : 0)) * 31;
        number = this.promoCodeAmount;
        partial = (hash + (number != null ? number.hashCode() : 0)) * 31;
        DeliverySenderDetails deliveryValue = this.deliveryDetails;
        hash = (partial + (deliveryValue != null ? deliveryValue.hashCode() : 0)) * 31;
        flag = this.isDriverNotified;
        partial = (hash + (flag != null ? flag.hashCode() : 0)) * 31;
        String commentValue = this.comment;
        if (commentValue != null) {
            last = commentValue.hashCode();
        }

        // Adding comment last without a multiply closes the chain over all forty fields in the
        // same order equals checks them.
        return partial + last;
    }

    /**
     * Produces an order with id 0, isLastStatusShowed and isDriverNotified false, and every other
     * field null.
     */
    public OrderEntity() {
        this(0);
    }


    // Setters the cursor mapping in app.dao.OrderDaoImpl calls; each writes the field of its column.
    public final void setId(long id) {
        this.id = id;
    }

    public final void setFromLatitude(Double fromLatitude) {
        this.fromLatitude = fromLatitude;
    }

    public final void setFromLongitude(Double fromLongitude) {
        this.fromLongitude = fromLongitude;
    }

    public final void setFromStreet(String fromStreet) {
        this.fromStreet = fromStreet;
    }

    public final void setToLatitude(Double toLatitude) {
        this.toLatitude = toLatitude;
    }

    public final void setToLongitude(Double toLongitude) {
        this.toLongitude = toLongitude;
    }

    public final void setToStreet(String toStreet) {
        this.toStreet = toStreet;
    }

    public final void setToRegion(String toRegion) {
        this.toRegion = toRegion;
    }

    public final void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public final void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public final void setCheckInterval(Integer checkInterval) {
        this.checkInterval = checkInterval;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Writes isLastStatusShowed; the setter name drops the is prefix.
     */
    public final void setLastStatusShowed(Boolean isLastStatusShowed) {
        this.isLastStatusShowed = isLastStatusShowed;
    }

    public final void setDriver(Driver driver) {
        this.driver = driver;
    }

    public final void setDriverArrivedTime(String driverArrivedTime) {
        this.driverArrivedTime = driverArrivedTime;
    }

    public final void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public final void setDistance(Float distance) {
        this.distance = distance;
    }

    /**
     * Writes the orderDetails field, whatever the PriceDetail name suggests.
     */
    public final void setPriceDetail(OrderDetails orderDetails) {
        this.orderDetails = orderDetails;
    }

    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    /**
     * Writes promocode, the field spelled in lower case, not promoCodeAmount.
     */
    public final void setPromoCode(String promocode) {
        this.promocode = promocode;
    }

    /**
     * Writes the tariff field; the Type suffix appears only in the setter name.
     */
    public final void setTariffType(Tariff tariff) {
        this.tariff = tariff;
    }

    /**
     * Writes exactAddressFrom; A in the name maps to the start address.
     */
    public final void setExactAddressA(String exactAddressFrom) {
        this.exactAddressFrom = exactAddressFrom;
    }

    /**
     * Writes exactAddressTo; B in the name maps to the end address.
     */
    public final void setExactAddressB(String exactAddressTo) {
        this.exactAddressTo = exactAddressTo;
    }

    /**
     * Writes the payment field.
     */
    public final void setPaymentType(Payment payment) {
        this.payment = payment;
    }

    public final void setArriving(Integer arriving) {
        this.arriving = arriving;
    }

    public final void setIncludedTime(Integer includedTime) {
        this.includedTime = includedTime;
    }

    public final void setPredictedPrice(Integer predictedPrice) {
        this.predictedPrice = predictedPrice;
    }

    public final void setPredictedDistance(Integer predictedDistance) {
        this.predictedDistance = predictedDistance;
    }

    public final void setUseBonus(Boolean useBonus) {
        this.useBonus = useBonus;
    }

    public final void setAirConditionerOn(Boolean airConditionerOn) {
        this.airConditionerOn = airConditionerOn;
    }

    public final void setFixedClientCost(Integer fixedClientCost) {
        this.fixedClientCost = fixedClientCost;
    }

    public final void setPriceServiceCost(Integer priceServiceCost) {
        this.priceServiceCost = priceServiceCost;
    }

    public final void setFixedPrice(FixedPrice fixedPrice) {
        this.fixedPrice = fixedPrice;
    }

    public final void setRoutePoint(RoutePoint routePoint) {
        this.routePoint = routePoint;
    }

    public final void setIsFixedPrice(Boolean isFixedPrice) {
        this.isFixedPrice = isFixedPrice;
    }

    public final void setCashbackAmount(Integer cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public final void setPromoCodeAmount(Integer promoCodeAmount) {
        this.promoCodeAmount = promoCodeAmount;
    }

    public final void setDeliveryDetails(DeliverySenderDetails deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
    }

    /**
     * Writes isDriverNotified, replacing its false default; passing null is accepted and makes the
     * field null.
     */
    public final void setDriverNotified(Boolean isDriverNotified) {
        this.isDriverNotified = isDriverNotified;
    }
}
