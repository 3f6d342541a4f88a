/*
 * Order details parsed by Gson into one flat record plus three nested value types for the car, the
 * cost breakdown and the driver. Each nested object is a separate JSON object under its own key
 * and is compared by value, so the outer equals and hashCode recurse into them. All ten outer
 * fields take part in equality, hashing and toString, and every field has a getter. Nothing here
 * checks the parsed values: absent keys leave objects and strings null and numbers zero.
 */
package data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetail2 {

    @SerializedName("car")
    private Car2 car;
    @SerializedName("cost")
    private Cost cost;
    @SerializedName("driver")
    private Driver2 driver;
    /**
     * A plain int, so an absent or null key leaves it 0 rather than null.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("from_address")
    private String fromAddress;
    @SerializedName("id")
    private int id;
    /**
     * Each inner list is one point of numbers; the order of points and of values in each point is
     * kept as received.
     */
    @SerializedName("route")
    private List<List<Double>> route;
    @SerializedName("tariff_name")
    private String tariffName;
    /**
     * Kept as the raw string from JSON; nothing here parses it.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("to_address")
    private String toAddress;

    /**
     * car
     */
    public Car2 getCar() {
        return this.car;
    }

    /**
     * cost
     */
    public Cost getCost() {
        return this.cost;
    }

    /**
     * driver
     */
    public Driver2 getDriver() {
        return this.driver;
    }

    /**
     * duration
     */
    public int getDuration() {
        return this.duration;
    }

    /**
     * from_address
     */
    public String getFromAddress() {
        return this.fromAddress;
    }

    /**
     * id
     */
    public int getId() {
        return this.id;
    }

    /**
     * route
     */
    public List<List<Double>> getRoute() {
        return this.route;
    }

    /**
     * tariff_name
     */
    public String getTariffName() {
        return this.tariffName;
    }

    /**
     * time
     */
    public String getTime() {
        return this.time;
    }

    /**
     * to_address
     */
    public String getToAddress() {
        return this.toAddress;
    }

    /**
     * Compares every field; object fields go through their own equals, so two orders match only if
     * car, cost and driver match field by field as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderDetail2)) return false;
        OrderDetail2 other = (OrderDetail2) o;
        if (!Intrinsics.areEqual(this.car, other.car)) return false;
        if (!Intrinsics.areEqual(this.cost, other.cost)) return false;
        if (!Intrinsics.areEqual(this.driver, other.driver)) return false;
        if (this.duration != other.duration) return false;
        if (!Intrinsics.areEqual(this.fromAddress, other.fromAddress)) return false;
        if (this.id != other.id) return false;
        // List equality is element by element and order-sensitive, so the same points in another
        // order make the orders unequal.
        if (!Intrinsics.areEqual(this.route, other.route)) return false;
        if (!Intrinsics.areEqual(this.tariffName, other.tariffName)) return false;
        if (!Intrinsics.areEqual(this.time, other.time)) return false;
        if (!Intrinsics.areEqual(this.toAddress, other.toAddress)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Same fold order as equals, null objects counting as 0, so equal orders always hash
        // alike.
        int result = car != null ? car.hashCode() : 0;
        result = 31 * result + (cost != null ? cost.hashCode() : 0);
        result = 31 * result + (driver != null ? driver.hashCode() : 0);
        result = 31 * result + duration;
        result = 31 * result + (fromAddress != null ? fromAddress.hashCode() : 0);
        result = 31 * result + id;
        result = 31 * result + (route != null ? route.hashCode() : 0);
        result = 31 * result + (tariffName != null ? tariffName.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (toAddress != null ? toAddress.hashCode() : 0);
        return result;
    }

    /**
     * Nested objects print through their own toString, giving one line with the whole tree.
     */
    @Override
    public String toString() {
        return "OrderDetail(" + "car=" + car + ", cost=" + cost + ", driver=" + driver + ", duration=" + duration + ", fromAddress=" + fromAddress + ", id=" + id + ", route=" + route + ", tariffName=" + tariffName + ", time=" + time + ", toAddress=" + toAddress + ')';
    }

    /**
     * Car sub-object; equality, hash and toString use all four fields, though only three have
     * getters.
     */
    public static final class Car2 {
        @SerializedName("color")
        private String color;
        @SerializedName("model")
        private String model;
        @SerializedName("number")
        private String number;
        /**
         * No getter reads this, yet it still decides equality and hashing.
         */
        @SerializedName("image")
        private String image;

        /**
         * color
         */
        public String getColor() {
            return this.color;
        }

        /**
         * model
         */
        public String getModel() {
            return this.model;
        }

        /**
         * number
         */
        public String getNumber() {
            return this.number;
        }

        /**
         * All four strings must match, compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OrderDetail2.Car2)) return false;
            Car2 other = (Car2) o;
            if (!Intrinsics.areEqual(this.color, other.color)) return false;
            if (!Intrinsics.areEqual(this.model, other.model)) return false;
            if (!Intrinsics.areEqual(this.number, other.number)) return false;
            if (!Intrinsics.areEqual(this.image, other.image)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = color != null ? color.hashCode() : 0;
            result = 31 * result + (model != null ? model.hashCode() : 0);
            result = 31 * result + (number != null ? number.hashCode() : 0);
            result = 31 * result + (image != null ? image.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Car(color=" + color + ", model=" + model + ", number=" + number + ", image=" + image + ')';
        }
    }

    /**
     * Price breakdown with eight int components named by their JSON keys; nothing here checks that
     * they add up to the total.
     */
    public static final class Cost {
        @SerializedName("air_conditioner")
        private int airConditioner;
        @SerializedName("door_to_door")
        private int doorToDoor;
        @SerializedName("distance")
        private int distance;
        @SerializedName("minimal")
        private int minimal;
        @SerializedName("surge")
        private int surge;
        @SerializedName("total")
        private int total;
        @SerializedName("waiting")
        private int waiting;
        @SerializedName("promo")
        private int promo;

        /**
         * air_conditioner
         */
        public int getAirConditioner() {
            return this.airConditioner;
        }

        /**
         * distance
         */
        public int getDistance() {
            return this.distance;
        }

        /**
         * door_to_door
         */
        public int getDoorToDoor() {
            return this.doorToDoor;
        }

        /**
         * minimal
         */
        public int getMinimal() {
            return this.minimal;
        }

        /**
         * promo
         */
        public int getPromo() {
            return this.promo;
        }

        /**
         * surge
         */
        public int getSurge() {
            return this.surge;
        }

        /**
         * total
         */
        public int getTotal() {
            return this.total;
        }

        /**
         * waiting
         */
        public int getWaiting() {
            return this.waiting;
        }

        /**
         * Every component must match, so two costs with the same total but different parts differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OrderDetail2.Cost)) return false;
            Cost other = (Cost) o;
            if (this.airConditioner != other.airConditioner) return false;
            if (this.doorToDoor != other.doorToDoor) return false;
            if (this.distance != other.distance) return false;
            if (this.minimal != other.minimal) return false;
            if (this.surge != other.surge) return false;
            if (this.total != other.total) return false;
            if (this.waiting != other.waiting) return false;
            if (this.promo != other.promo) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Fold in declaration order; with only total = 1000 and the rest 0, the two later
            // fields multiply it twice: 1000*31*31 = 961000.
            int result = airConditioner;
            result = 31 * result + doorToDoor;
            result = 31 * result + distance;
            result = 31 * result + minimal;
            result = 31 * result + surge;
            result = 31 * result + total;
            result = 31 * result + waiting;
            result = 31 * result + promo;
            return result;
        }

        @Override
        public String toString() {
            return "Cost(" + "airConditioner=" + airConditioner + ", doorToDoor=" + doorToDoor + ", distance=" + distance + ", minimal=" + minimal + ", surge=" + surge + ", total=" + total + ", waiting=" + waiting + ", promo=" + promo + ')';
        }
    }

    /**
     * Driver sub-object with name, photo string, a double rating and an int ride count.
     */
    public static final class Driver2 {
        @SerializedName("name")
        private String name;
        @SerializedName("photo")
        private String photo;
        /**
         * A double, so an absent key leaves 0.0.
         */
        @SerializedName("rating")
        private double rating;
        @SerializedName("rides_count")
        private int ridesCount;

        /**
         * name
         */
        public String getName() {
            return this.name;
        }

        /**
         * photo
         */
        public String getPhoto() {
            return this.photo;
        }

        /**
         * rating
         */
        public double getRating() {
            return this.rating;
        }

        /**
         * rides_count
         */
        public int getRidesCount() {
            return this.ridesCount;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof OrderDetail2.Driver2)) return false;
            Driver2 other = (Driver2) o;
            if (!Intrinsics.areEqual(this.name, other.name)) return false;
            if (!Intrinsics.areEqual(this.photo, other.photo)) return false;
            // Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, matching
            // Double.hashCode below.
            if (Double.compare(this.rating, other.rating) != 0) return false;
            if (this.ridesCount != other.ridesCount) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = name != null ? name.hashCode() : 0;
            result = 31 * result + (photo != null ? photo.hashCode() : 0);
            // Uses the bits of the double, so ratings that compare equal above always hash alike.
            result = 31 * result + Double.hashCode(rating);
            result = 31 * result + ridesCount;
            return result;
        }

        @Override
        public String toString() {
            return "Driver(name=" + name + ", photo=" + photo + ", rating=" + rating + ", ridesCount=" + ridesCount + ')';
        }
    }
}
