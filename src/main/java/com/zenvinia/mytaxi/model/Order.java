/*
 * Stores one taxi order as an ORMLite row in table app_order and gives the screens its addresses,
 * coordinates and status checks. An order is filled either from a server record, where the
 * SyncOrder and Order8 constructors call makeOrder to copy fields and build a new Tariff,
 * OrderDetails and Driver, or by the nested Builder when a new booking is composed. Each complex
 * part (details, tariff, driver, payment, exact addresses, route) goes into a single column
 * through JsonClassPersister. save writes the current state, so it must come after any makeOrder
 * or setter calls whose result should persist.
 */
package com.zenvinia.mytaxi.model;

import com.gartavan.util.Strings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenvinia.mytaxi.db.HelperFactory;
import com.zenvinia.mytaxi.db.JsonClassPersister;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.navigationFragments.data.models.RoutePoint;
import com.zenvinia.mytaxi.util.DateTime;
import com.zenvinia.mytaxi.util.Global;

import java.sql.SQLException;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

@DatabaseTable( tableName = "app_order" )
public class Order
extends BaseModel
{
    /**
     * Primary key used by createOrUpdate in save; equals and hashCode compare it when it is set,
     * and Builder orders leave it null until setId.
     */
    @DatabaseField( columnName = "id", id = true )
    private Long id;
    @DatabaseField( columnName = "from_latitude" )
    private Double fromLatitude;
    @DatabaseField( columnName = "from_longitude" )
    private Double fromLongitude;
    @DatabaseField( columnName = "from_street" )
    private String fromStreet;
    @DatabaseField( columnName = "to_latitude" )
    private Double toLatitude;
    @DatabaseField( columnName = "to_longitude" )
    private Double toLongitude;
    @DatabaseField( columnName = "to_street" )
    private String toStreet;
    @DatabaseField( columnName = "to_region" )
    private String toRegion;
    @DatabaseField( columnName = "arriving" )
    private Integer arriving; // Время подачи такси
    @DatabaseField( columnName = "check_interval" )
    private Integer checkInterval;
    @DatabaseField( columnName = "use_air_conditioner" )
    private Boolean airConditionerOn;

    /**
     * Stored through JsonClassPersister in the column named price; both makeOrder variants replace
     * it with a new object.
     */
    @DatabaseField( columnName = "price", persisterClass = JsonClassPersister.class )
    private OrderDetails orderDetails;
    private Set<Integer> comforts;
    @DatabaseField( columnName = "tariff", persisterClass = JsonClassPersister.class )
    private Tariff tariff;
    private String comment;
    @DatabaseField( columnName = "driver", persisterClass = JsonClassPersister.class )
    private Driver driver;
    @DatabaseField( columnName = "order_date" )
    private String orderDate;
    @DatabaseField( columnName = "driver_arrived_time" )
    private String driverArrivedTime;
    /**
     * Holds an OrderStatus code such as 107 for IN_PROGRESS. As a primitive it starts at 0, which
     * matches no code, so on a fresh Builder order every status predicate is false except
     * canViewDetails.
     */
    @DatabaseField( columnName = "status" )
    private int status;
    @DatabaseField( columnName = "payment_type", persisterClass = JsonClassPersister.class )
    private Payment payment;
    @DatabaseField( columnName = "created_date" )
    private String createdDate;
    @DatabaseField( columnName = "included_time" )
    private int includedTime;
    @DatabaseField( columnName = "promocode" )
    private String promocode;
    @DatabaseField( columnName = "exact_address_a", persisterClass = JsonClassPersister.class )
    private ExactAddress exactAddressFrom;
    @DatabaseField( columnName = "exact_address_to", persisterClass = JsonClassPersister.class )
    private ExactAddress exactAddressTo;
    @DatabaseField( columnName = "distance" )
    private Float distance;

    public String getDriverArrivedTime() {
        return driverArrivedTime;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setIncludedTime( Integer includedTime ) {
        this.includedTime = includedTime;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance( Float distance ) {
        this.distance = distance;
    }

    public OrderDetails getOrderDetails() {
        return orderDetails;
    }

    @DatabaseField( columnName = "finished_time" )
    private String finishedTime;


    public boolean isLastStatusShowed() {
        return lastStatusShowed;
    }

    public void setLastStatusShowed( boolean lastStatusShowed ) {
        this.lastStatusShowed = lastStatusShowed;
    }

    @DatabaseField( columnName = "last_status_showed" )
    private boolean lastStatusShowed;

    @DatabaseField( columnName = "useBonus" )
    private Boolean useBonus;
    @DatabaseField( columnName = "status_message" )
    private String statusMessage;
    @DatabaseField( columnName = "predictedPrice" )
    private Integer predictedPrice;
    @DatabaseField( columnName = "predictedDistance" )
    private Integer predictedDistance;
    @DatabaseField( columnName = "fixed_client_cost" )
    private Integer fixedClientCost;
    @DatabaseField( columnName = "price_service_cost" )
    private Integer priceServiceCost;
    /**
     * Annotates routePoint below, stored through JsonClassPersister in route_points; within this
     * class only Builder.setRoute assigns it.
     */
    @DatabaseField( columnName = "route_points", persisterClass = JsonClassPersister.class )

    private RoutePoint routePoint;

    public Order() {
    }

    public Order(SyncOrder order) {
        makeOrder(order);
    }

    public Order(Order8 order) {
        makeOrder(order);
    }

    /**
     * Overwrites id, coordinates, streets and times from the record, maps its text status through
     * OrderStatus.getStatus (finished becomes 109), and replaces tariff, orderDetails and driver
     * with new objects. orderDate and createdDate both take startTime. Fields it does not touch,
     * such as toRegion, arriving or lastStatusShowed, keep their earlier values.
     */
    public void makeOrder(SyncOrder order) {
        id = order.id;
        fromLatitude = order.fromLatitude;
        fromLongitude = order.fromLongitude;
        fromStreet = order.fromStreet;
        toLatitude = order.toLatitude;
        toLongitude = order.toLongitude;
        toStreet = order.toStreet;
        orderDate = order.startTime;
        status = OrderStatus.getStatus(order.status);
        createdDate = order.startTime;
        finishedTime = order.finishedTime;

        Tariff tariff = new Tariff();
        tariff.setName(order.tariffName);
        tariff.setId(order.tariffID);
        tariff.setCategoryName(order.tariffCategoryName);
        this.tariff = tariff;
        payment = order.payment;


        // Details are always replaced. When the record has no orderDetails the new object stays
        // empty, dropping earlier costs, and in this variant the minimal fee and destination
        // address are copied only inside the check.
        OrderDetails details = new OrderDetails();

        if (order.orderDetails != null) {
            details.setDistance(order.orderDetails.distanceTravel);
            details.setConditionCost(order.orderDetails.conditionCost);
            details.setMinCost(order.minimalFee);
            details.setOrderCost(order.orderDetails.travelCost);
            details.setWaitingCost(order.orderDetails.waitingCost);
            details.setTotalCost(order.orderDetails.finalTotalCost);
            details.setToAddress(order.toStreet);
            details.setSurgePrice(order.orderDetails.surgePrice);
        }
        orderDetails = details;


        // driver is never left null here: without both a driver and a car on the record it becomes
        // an empty Driver, so setDriverId can call into it afterwards.
        Driver driver = new Driver();
        if (order.driver != null && order.driver.car != null) {
            // Passenger rating falls back to 0 when the record has none.
            driver.setPassengerRating(order.rating != null ? order.rating.intValue() : 0);

            Car car = new Car();
            car.setColor(order.driver.car.color);

            // The car position is copied from the destination only when both coordinates are
            // present and neither is exactly 0; otherwise the car position is not set.
            if (order.toLatitude != null && order.toLatitude != 0 && order.toLongitude != null && order.toLongitude != 0) {
                car.setLatitude(order.toLatitude);
                car.setLongitude(order.toLongitude);
            }

            car.setNumber(order.driver.car.number);
            car.setType(order.driver.car.type);
            driver.setCar(car);

            driver.setRegistered(order.driver.car.dateRegistration);
            driver.setName(order.driver.car.driverName);
            driver.setPhone(order.driver.car.driverPhone);
            driver.setPicture(order.driver.car.driverPhoto);
            driver.setReviewsCount(order.driver.car.countrate);
            if (order.driver.rating != null) {
                driver.setRating(order.driver.rating.average.floatValue());
            }
        }
        this.driver = driver;
    }


    /**
     * Same conversion for a record in the Order8 shape, with these differences. status is not
     * touched, so it keeps its earlier value (0 on a new Order). The tariff gets no id. Minimal
     * fee and destination address are copied even without details. payment comes from the details
     * and stays unchanged when details are missing. Driver and car come from separate top-level
     * objects.
     */
    public void makeOrder(Order8 order) {
        id = order.id;
        fromLatitude = order.fromLatitude;
        fromLongitude = order.fromLongitude;
        fromStreet = order.fromStreet;
        toLatitude = order.toLatitude;
        toLongitude = order.toLongitude;
        toStreet = order.toStreet;
        orderDate = order.startTime;
        createdDate = order.startTime;
        finishedTime = order.finishedTime;

        Tariff tariff = new Tariff();
        tariff.setName(order.tariffName);
        tariff.setCategoryName(order.categoryTariffName);
        this.tariff = tariff;


        OrderDetails details = new OrderDetails();
        details.setToAddress(order.toStreet);
        details.setMinCost(order.minimalFee);

        if (order.orderDetails != null) {
            payment = order.orderDetails.payment;
            details.setDistance(order.orderDetails.distanceTravel);
            details.setConditionCost(order.orderDetails.conditionCost);
            details.setOrderCost(order.orderDetails.travelCost);
            details.setWaitingCost(order.orderDetails.waitingCost);
            details.setTotalCost(order.orderDetails.finalTotalCost);
            details.setSurgePrice(order.orderDetails.surgePrice);
        }
        orderDetails = details;


        Driver driver = new Driver();
        // Driver details need both order.driver and order.car; if either is missing an empty
        // Driver is stored.
        if (order.driver != null && order.car != null) {
            // The Integer rating is unboxed, or 0 when absent.
            driver.setPassengerRating(order.rating != null ? order.rating : 0);

            Car car = new Car();
            car.setColor(order.car.color);

            if (order.toLatitude != null && order.toLatitude != 0 && order.toLongitude != null && order.toLongitude != 0) {
                car.setLatitude(order.toLatitude);
                car.setLongitude(order.toLongitude);
            }

            car.setNumber(order.car.number);
            car.setType(order.car.type);
            driver.setCar(car);

            driver.setRegistered(order.driver.dateRegistration);
            driver.setId(order.driver.driverId);
            driver.setName(order.driver.driverName);
            driver.setPhone(order.driver.driverPhone);
            driver.setPicture(order.driver.driverPhoto);
            driver.setReviewsCount(order.driver.countrate);
            if (order.driver.rating != null) {
                driver.setRating(order.driver.rating);
            }
        }
        this.driver = driver;
    }

    /**
     * Requires a non-null driver. After either makeOrder call it always has one, but a Builder or
     * default-constructed order throws NullPointerException here until setDriver.
     */
    public void setDriverId( Long id )
    {
        this.driver.setId( id );
    }

    public void setFromLatitude( Double fromLatitude ) {
        this.fromLatitude = fromLatitude;
    }

    public void setFromLongitude( Double fromLongitude ) {
        this.fromLongitude = fromLongitude;
    }

    public Double getFromLatitude() {
        return fromLatitude;
    }

    public Double getFromLongitude() {
        return fromLongitude;
    }

    /**
     * Prefers the street. When Strings.isTrimEmpty reports fromStreet blank and both coordinates
     * exist, it returns them with four decimals and a trailing space, so 55.75123 and 37.61789
     * give "55.7512 37.6179 ". Otherwise it returns the street plus a space, or an empty string.
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    public String getFromAddress() {
        if (Strings.isTrimEmpty(fromStreet) && fromLatitude != null && fromLongitude != null) {
            return String.format("%1$.4f %2$.4f ", fromLatitude, fromLongitude);
        }

        StringBuilder stringBuilder = new StringBuilder();

        if (Strings.isNotEmpty(fromStreet))
            stringBuilder.append(fromStreet).append(" ");

        return stringBuilder.toString();
    }

    public void setOrderDetails( OrderDetails orderDetails ) {
        this.orderDetails = orderDetails;
    }

    public Integer getArriving() {
        return arriving;
    }

    public Double getToLatitude() {
        return toLatitude;
    }

    public Double getToLongitude() {
        return toLongitude;
    }

    /**
     * Falls back to coordinates only when both toStreet and toRegion are blank and both
     * destination coordinates exist. Otherwise it joins street and region with a space, so "Main
     * St 5" and "North" give "Main St 5 North". With only a street the result ends in a space, and
     * with only a region it is the region alone.
     */
    public String getToAddress() {

        if ((Strings.isTrimEmpty(toStreet)) && (Strings.isTrimEmpty(toRegion)) && toLatitude != null && toLongitude != null) {
            return String.format("%1$.4f %2$.4f ", toLatitude, toLongitude);
        }

        StringBuilder stringBuilder = new StringBuilder();

        if (Strings.isNotEmpty(toStreet))
            stringBuilder.append(toStreet).append(" ");

        if (Strings.isNotEmpty(toRegion))
            stringBuilder.append(toRegion);

        return stringBuilder.toString();
    }

    public void setToStreet( String toStreet ) {
        this.toStreet = toStreet;
    }

    public void setToRegion( String toRegion ) {
        this.toRegion = toRegion;
    }

    public void setFinishedTime( String finishedTime ) {
        this.finishedTime = finishedTime;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getComment() {
        return comment;
    }

    public void setPayment( Payment payment ) {
        this.payment = payment;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setToLatitude( Double toLatitude ) {
        this.toLatitude = toLatitude;
    }

    public void setToLongitude( Double toLongitude ) {
        this.toLongitude = toLongitude;
    }

    /**
     * Inserts or updates this row by id through the order DAO's createOrUpdate. SQLException is
     * caught and printed, so a failed write does not reach the caller.
     */
    public void save() {
        try {
            HelperFactory.getHelper().getOrderDao().createOrUpdate(this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public String getFromStreet() {
        return fromStreet;
    }

    public String getToStreet() {
        return toStreet;
    }

    public String getToRegion() {
        return toRegion;
    }

    public void setCheckInterval( Integer checkInterval ) {
        this.checkInterval = checkInterval;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Unboxes into the int field; null throws NullPointerException.
     */
    public void setStatus( Integer status ) {
        this.status = status;
    }

    public Tariff getTariff() {
        return tariff;
    }

    public Boolean getAirConditionerOn() {
        return airConditionerOn;
    }

    public void setAirConditionerOn( Boolean airConditionerOn ) {
        this.airConditionerOn = airConditionerOn;
    }

    /**
     * Uses the stored pickup coordinates. If either is null it falls back to
     * Global.getInstance().CURRENT_LOCATION, read at call time, and returns null when that is also
     * null.
     */
    public AbstractPosition getFromLatLng() {
        if( fromLatitude != null && fromLongitude != null ) {
            return new AbstractPosition( fromLatitude, fromLongitude );
        } else {
            TrackLocation currentLocation = Global.getInstance().CURRENT_LOCATION;
            if( currentLocation != null ) {
                return new AbstractPosition( currentLocation.getLatitude(), currentLocation.getLongitude() );
            }
            return null;
        }
    }

    /**
     * For finished orders (109 or 110) it returns driver.getLatLng and never the destination; for
     * any other status it returns the destination coordinates. It returns null when the chosen
     * source is missing, for example a finished order whose driver has no position.
     */
    @Nullable
    public AbstractPosition getToLatLng()
    {
        if( isFinished() ) {
            if( driver != null && driver.getLatLng() != null )
                return driver.getLatLng();
        }
        else if( toLatitude != null && toLongitude != null )
            return new AbstractPosition( toLatitude, toLongitude );


        return null;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver( Driver driver )
    {
        this.driver = driver;
    }

    /**
     * Accepts both 110 and 109, while isRated accepts only 110.
     */
    public boolean isFinished()
    {
        return status == OrderStatus.FINISHED || status == OrderStatus.FINISHED_NOT_RATED;
    }

    public boolean isLater()
    {
        return status == OrderStatus.ACCEPTED_LATER;
    }

    /**
     * True only for codes 103, 105 and 106; ACCEPTED_LATER (104) and IN_PROGRESS (107) return
     * false.
     */
    public boolean isCancellable() {
        return status == OrderStatus.ACCEPTED_CHECK || status == OrderStatus.DRIVER_ARRIVING ||
               status == OrderStatus.DRIVER_ARRIVED;
    }

    /**
     * Exact complement of isCanceled: any status other than 101, 102 or 111 passes, including 0 on
     * an order whose status was never set.
     */
    public boolean canViewDetails() {
        return status != OrderStatus.CANCELLED_BY_DRIVER && status != OrderStatus.CANCELED_BY_USER &&
               status != OrderStatus.CANCELED_DRIVER_NOT_FOUND;
    }

    public boolean canDelete() {
        return isCanceled() || isFinished();
    }

    /**
     * Checks only for a driver object and a phone; after makeOrder without driver data the answer
     * rests on the empty Driver's getPhone.
     */
    public boolean canCallToDriver()
    {
        return driver != null && driver.getPhone() != null;
    }

    public boolean isRated() {
        return status == OrderStatus.FINISHED;
    }

    public boolean isCanceled() {
        return status == OrderStatus.CANCELLED_BY_DRIVER || status == OrderStatus.CANCELED_BY_USER ||
               status == OrderStatus.CANCELED_DRIVER_NOT_FOUND;    }

    /**
     * The codes of isCancellable plus CHAIN_ORDER_COMPLETING (112), so a completing chain order
     * counts as pending but cannot be cancelled.
     */
    public boolean isPending() {
        return status == OrderStatus.ACCEPTED_CHECK || status == OrderStatus.DRIVER_ARRIVING ||
               status == OrderStatus.DRIVER_ARRIVED || status == OrderStatus.CHAIN_ORDER_COMPLETING;
    }

    public boolean isInProgress() {
        return status == OrderStatus.IN_PROGRESS;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setDriverArrivedTime(String driverArrivedTime) {
        this.driverArrivedTime = driverArrivedTime;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setTariff( Tariff tariff ){
        this.tariff = tariff;
    }

    /**
     * When this order's id is set, orders are equal exactly when the ids match, so an order with
     * an id never equals one without. When this id is null, it falls back to BaseModel's equals.
     */
    @Override
    public boolean equals( Object object )
    {
        if( object == null || !(object instanceof Order) )
            return false;

        return id == null ? super.equals( object ) : id.equals( ((Order) object).getId() );
    }

    /**
     * Matches equals: orders with the same id share a hash. Setting an id after adding an order to
     * a HashSet changes its hash.
     */
    @Override
    public int hashCode()
    {
        return id == null ? super.hashCode() : id.hashCode();
    }

    public int getIncludedTime() {
        return includedTime;
    }

    public void setArriving( Integer arriving ) {
        this.arriving = arriving;
    }

    /**
     * Fills a single Order instance for a new booking, and each setter returns the builder for
     * chaining. create stamps createdDate with DateTime.currentTime() and returns that same
     * instance, so a second create or a later setter changes the order already handed out. id,
     * status and driver stay unset.
     */
    public static class Builder
    {
        private Order order = new Order();

        public Builder setFromAddress( double lat, double lon ) {
            order.fromLatitude = lat;
            order.fromLongitude = lon;
            return this;
        }

        /**
         * Sets destination coordinates and street together; setTo writes the same toStreet, so
         * whichever call runs last wins.
         */
        public Builder setToAddressInfo( double lat, double lon, String address ) {
            order.toLatitude = lat;
            order.toLongitude = lon;
            order.toStreet = address;
            return this;
        }

        public Builder setFrom( String from ) {
            order.fromStreet = from;
            return this;
        }

        public Builder setTo( String to ) {
            order.toStreet = to;
            return this;
        }

        public Builder setTariff( Tariff tariff ) {
            order.tariff = tariff;
            return this;
        }

        /**
         * The requested time goes into orderDate; createdDate is set only by create.
         */
        public Builder setTime( String time ) {
            order.orderDate = time;
            return this;
        }

        public Builder setComment( String comment ) {
            order.comment = comment;
            return this;
        }

        public Builder setPaymentType( Payment payment ) {
            order.payment = payment;
            return this;
        }

        public Order create() {
            order.createdDate = DateTime.currentTime();
            return order;
        }

        public Builder setPromocode( String promocode ) {
            order.promocode = promocode;
            return this;
        }

        public Builder setPredictedPrice(Integer predictedPrice) {
            order.predictedPrice = predictedPrice;
            return this;
        }

        public Builder setPredictedDistance(Integer predictedDistance) {
            order.predictedDistance = predictedDistance;
            return this;
        }

        public Builder setUseBonus( boolean useBonus ) {
            order.useBonus = useBonus;
            return this;
        }

        public Builder setAirConditionerOn( boolean on ) {
            order.airConditionerOn = on;
            return this;
        }

        public Builder setFixedClientCost(Integer fixedClientCost) {
            order.fixedClientCost = fixedClientCost;
            return this;
        }
        public Builder setPriceServiceCost(Integer priceServiceCost) {
            order.priceServiceCost = priceServiceCost;
            return this;
        }
        public Builder setRoute(RoutePoint route) {
            order.routePoint = route;
            return this;
        }
    }
}
