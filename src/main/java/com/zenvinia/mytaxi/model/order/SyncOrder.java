/*
 * Holds one taxi order as Gson maps it from JSON, with nested types for the driver, the car, the
 * driver's rating counts and the fare breakdown. Gson fills the fields by reflection through their
 * @SerializedName keys, and callers read or change them through plain getters and setters that
 * neither check nor derive anything. Each type also implements Parcelable, but writeToParcel
 * stores only the int 1, and each creator reads that int back and returns an instance from the
 * default constructor. A parceled object therefore arrives with every field at its default.
 */
package com.zenvinia.mytaxi.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import uz.mytaxi.core.model.Payment;
import uz.mytaxi.core.model.RoutePoint;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SyncOrder implements Parcelable
{
	/**
	 * Android looks up this static field by name when unparceling a SyncOrder.
	 */
	public static final Parcelable.Creator<SyncOrder> CREATOR = new SyncOrderCreator();
	@Expose @SerializedName("status") private String status;
	/**
	 * Primitive long, so an order JSON without tariffID leaves 0 rather than null; the boxed
	 * fields below stay null when their key is absent.
	 */
	@Expose @SerializedName("tariffID") private long tariffID;
	@Expose @SerializedName("from_adres") private String fromStreet;
	@Expose @SerializedName("to_adres") private String toStreet;
	/**
	 * Point A's coordinates_a_x and coordinates_a_y land in fromLatitude and fromLongitude, and
	 * point B's _b_x and _b_y in toLatitude and toLongitude; nothing here converts or validates
	 * them.
	 */
	@Expose @SerializedName("coordinates_a_x") private Double fromLatitude;
	@Expose @SerializedName("coordinates_a_y") private Double fromLongitude;
	@Expose @SerializedName("coordinates_b_x") private Double toLatitude;
	@Expose @SerializedName("coordinates_b_y") private Double toLongitude;
	@Expose @SerializedName("tariff_name") private String tariffName;
	@Expose @SerializedName("category_name") private String tariffCategoryName;
	/**
	 * Times and the minimal fee are kept as raw strings, so any parsing into dates or numbers
	 * happens in the caller.
	 */
	@Expose @SerializedName("time_order_start") private String startTime;
	@Expose @SerializedName("time_order_finished") private String finishedTime;
	@Expose @SerializedName("min_sum_by_tarif") private String minimalFee;
	@Expose @SerializedName("id") private Long id;
	@Expose private Driver driver;
	@Expose private Double rating;
	@Expose private Payment payment;
	@SerializedName("route_points") private RoutePoint routePoints;
	@Expose @SerializedName("order_details") private OrderDetails orderDetails;
	
	/**
	 * 0 tells Android the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public final Driver getDriver()
	{
		return driver;
	}
	
	public final String getFinishedTime()
	{
		return finishedTime;
	}
	
	public final Double getFromLatitude()
	{
		return fromLatitude;
	}
	
	public final Double getFromLongitude()
	{
		return fromLongitude;
	}
	
	public final String getFromStreet()
	{
		return fromStreet;
	}
	
	public final Long getId()
	{
		return id;
	}
	
	public final String getMinimalFee()
	{
		return minimalFee;
	}
	
	public final OrderDetails getOrderDetails()
	{
		return orderDetails;
	}
	
	public final Payment getPayment()
	{
		return payment;
	}
	
	public final Double getRating()
	{
		return rating;
	}
	
	public final RoutePoint getRoutePoints()
	{
		return routePoints;
	}
	
	public final String getStartTime()
	{
		return startTime;
	}
	
	public final String getStatus()
	{
		return status;
	}
	
	public final String getTariffCategoryName()
	{
		return tariffCategoryName;
	}
	
	public final long getTariffID()
	{
		return tariffID;
	}
	
	public final String getTariffName()
	{
		return tariffName;
	}
	
	public final Double getToLatitude()
	{
		return toLatitude;
	}
	
	public final Double getToLongitude()
	{
		return toLongitude;
	}
	
	public final String getToStreet()
	{
		return toStreet;
	}
	
	public final void setDriver(Driver driver)
	{
		this.driver = driver;
	}
	
	public final void setFinishedTime(String time)
	{
		finishedTime = time;
	}
	
	public final void setFromLatitude(Double latitude)
	{
		this.fromLatitude = latitude;
	}
	
	public final void setFromLongitude(Double longitude)
	{
		this.fromLongitude = longitude;
	}
	
	public final void setFromStreet(String street)
	{
		fromStreet = street;
	}
	
	public final void setId(Long id)
	{
		this.id = id;
	}
	
	public final void setMinimalFee(String fee)
	{
		minimalFee = fee;
	}
	
	public final void setOrderDetails(OrderDetails orderDetails)
	{
		this.orderDetails = orderDetails;
	}
	
	public final void setPayment(Payment payment)
	{
		this.payment = payment;
	}
	
	public final void setRating(Double rating)
	{
		this.rating = rating;
	}
	
	public final void setStartTime(String time)
	{
		startTime = time;
	}
	
	public final void setStatus(String status)
	{
		this.status = status;
	}
	
	public final void setTariffCategoryName(String name)
	{
		tariffCategoryName = name;
	}
	
	public final void setTariffID(long tariffId)
	{
		this.tariffID = tariffId;
	}
	
	public final void setTariffName(String name)
	{
		tariffName = name;
	}
	
	public final void setToLatitude(Double latitude)
	{
		toLatitude = latitude;
	}
	
	public final void setToLongitude(Double longitude)
	{
		toLongitude = longitude;
	}
	
	public final void setToStreet(String street)
	{
		toStreet = street;
	}
	
	/**
	 * Writes only the marker int 1 and none of the fields; SyncOrderCreator reads exactly one int
	 * back, so the writer and creator must keep the same sequence of values.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		Intrinsics.checkNotNullParameter(out, "out");
		out.writeInt(1);
	}
	
	/**
	 * Driver and vehicle profile as one JSON object: name, photo, phone, rating count, car model,
	 * colour, plate number and the registration and fired dates, all strings except countrate.
	 */
	@Keep
	public static final class Car implements Parcelable
	{
		public static final Parcelable.Creator<Car> CREATOR = new CarCreator();
		@Expose @SerializedName("name") private String driverName;
		@Expose @SerializedName("photo") private String driverPhoto;
		/**
		 * Primitive int, so a missing count_rate reads as 0.
		 */
		@Expose @SerializedName("count_rate") private int countrate;
		@Expose @SerializedName("phone") private String driverPhone;
		@Expose @SerializedName("model_car") private String type;
		@Expose @SerializedName("color_car") private String color;
		@Expose @SerializedName("government_num_car") private String number;
		@Expose @SerializedName("date_registration") private String dateRegistration;
		@Expose @SerializedName("date_fired") private String dateFired;
		
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		public final String getColor()
		{
			return color;
		}
		
		public final int getCountrate()
		{
			return countrate;
		}
		
		public final String getDateFired()
		{
			return dateFired;
		}
		
		public final String getDateRegistration()
		{
			return dateRegistration;
		}
		
		public final String getDriverName()
		{
			return driverName;
		}
		
		public final String getDriverPhone()
		{
			return driverPhone;
		}
		
		public final String getDriverPhoto()
		{
			return driverPhoto;
		}
		
		public final String getNumber()
		{
			return number;
		}
		
		public final String getType()
		{
			return type;
		}
		
		public final void setColor(String color)
		{
			this.color = color;
		}
		
		public final void setCountrate(int countrate)
		{
			this.countrate = countrate;
		}
		
		public final void setDateFired(String dateFired)
		{
			this.dateFired = dateFired;
		}
		
		public final void setDateRegistration(String dateRegistration)
		{
			this.dateRegistration = dateRegistration;
		}
		
		public final void setDriverName(String driverName)
		{
			this.driverName = driverName;
		}
		
		public final void setDriverPhone(String driverPhone)
		{
			this.driverPhone = driverPhone;
		}
		
		public final void setDriverPhoto(String driverPhoto)
		{
			this.driverPhoto = driverPhoto;
		}
		
		public final void setNumber(String number)
		{
			this.number = number;
		}
		
		public final void setType(String type)
		{
			this.type = type;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			Intrinsics.checkNotNullParameter(out, "out");
			out.writeInt(1);
		}
		
		/**
		 * Implements the raw Creator type, so its methods return Object and Object[] and the
		 * assignment to Car.CREATOR is unchecked. It reads the single int and returns a Car with
		 * all fields at defaults.
		 */
		public static final class CarCreator implements android.os.Parcelable.Creator
		{
			
			@Override
			public final Object createFromParcel(Parcel parcel)
			{
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				parcel.readInt();
				return new Car();
			}
			
			@Override
			public final Object[] newArray(int size)
			{
				// Returns a typed Car[] so Parcel can store Car elements; entries start null.
				return new Car[size];
			}
		}
	}
	
	/**
	 * Groups the driver's Car and Rating, bound to the JSON keys car and rating through the field
	 * names.
	 */
	@Keep
	public static final class Driver implements Parcelable
	{
		public static final Parcelable.Creator<Driver> CREATOR = new DriverCreator();
		@Expose private Car car;
		@Expose private Rating rating;
		
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		public final Car getCar()
		{
			return car;
		}
		
		public final Rating getRating()
		{
			return rating;
		}
		
		public final void setCar(Car car)
		{
			this.car = car;
		}
		
		public final void setRating(Rating rating)
		{
			this.rating = rating;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			Intrinsics.checkNotNullParameter(out, "out");
			out.writeInt(1);
		}
		
		public static final class DriverCreator implements android.os.Parcelable.Creator
		{
			
			@Override
			public final Object createFromParcel(Parcel parcel)
			{
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				parcel.readInt();
				return new Driver();
			}
			
			@Override
			public final Object[] newArray(int size)
			{
				return new Driver[size];
			}
		}
	}
	
	/**
	 * Fare breakdown: duration and distance as boxed numbers, the cost parts as strings, and
	 * conditionCost as a primitive int.
	 */
	@Keep
	public static final class OrderDetails implements Parcelable
	{
		public static final Parcelable.Creator<OrderDetails> CREATOR = new OrderDetailsCreator();
		/**
		 * Boxed Integer and Float, so a missing duration or distance stays null and callers must
		 * check before unboxing.
		 */
		@Expose @SerializedName("duration") private Integer duration;
		@Expose @SerializedName("distance") private Float distanceTravel;
		/**
		 * Cost values stay as the server's strings; no arithmetic is done on them here.
		 */
		@Expose @SerializedName("waiting_cost") private String waitingCost;
		@Expose @SerializedName("distance_cost") private String travelCost;
		@Expose @SerializedName("total_cost") private String finalTotalCost;
		@Expose @SerializedName("surge_price") private String surgePrice;
		/**
		 * Primitive int, unlike the string costs above, so an absent condition_cost reads as 0.
		 */
		@Expose @SerializedName("condition_cost") private int conditionCost;
		
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		public final int getConditionCost()
		{
			return conditionCost;
		}
		
		public final Float getDistanceTravel()
		{
			return distanceTravel;
		}
		
		public final Integer getDuration()
		{
			return duration;
		}
		
		public final String getFinalTotalCost()
		{
			return finalTotalCost;
		}
		
		public final String getSurgePrice()
		{
			return surgePrice;
		}
		
		public final String getTravelCost()
		{
			return travelCost;
		}
		
		public final String getWaitingCost()
		{
			return waitingCost;
		}
		
		public final void setConditionCost(int conditionCost)
		{
			this.conditionCost = conditionCost;
		}
		
		public final void setDistanceTravel(Float distance)
		{
			distanceTravel = distance;
		}
		
		public final void setDuration(Integer duration)
		{
			this.duration = duration;
		}
		
		public final void setFinalTotalCost(String finalTotalCost)
		{
			this.finalTotalCost = finalTotalCost;
		}
		
		public final void setSurgePrice(String surgePrice)
		{
			this.surgePrice = surgePrice;
		}
		
		public final void setTravelCost(String travelCost)
		{
			this.travelCost = travelCost;
		}
		
		public final void setWaitingCost(String waitingCost)
		{
			this.waitingCost = waitingCost;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			Intrinsics.checkNotNullParameter(out, "out");
			out.writeInt(1);
		}
		
		public static final class OrderDetailsCreator implements android.os.Parcelable.Creator
		{
			
			@Override
			public final Object createFromParcel(Parcel parcel)
			{
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				parcel.readInt();
				return new OrderDetails();
			}
			
			@Override
			public final Object[] newArray(int size)
			{
				return new OrderDetails[size];
			}
		}
	}
	
	/**
	 * Rating counts for the driver, both boxed so either may be null when its key is missing.
	 */
	@Keep
	public static final class Rating implements Parcelable
	{
		public static final Parcelable.Creator<Rating> CREATOR = new RatingCreator();
		@Expose @SerializedName("all") private Integer all;
		@Expose @SerializedName("average") private Float average;
		
		@Override
		public int describeContents()
		{
			return 0;
		}
		
		public final Integer getAll()
		{
			return all;
		}
		
		public final Float getAverage()
		{
			return average;
		}
		
		public final void setAll(Integer all)
		{
			this.all = all;
		}
		
		public final void setAverage(Float average)
		{
			this.average = average;
		}
		
		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			Intrinsics.checkNotNullParameter(out, "out");
			out.writeInt(1);
		}
		
		public static final class RatingCreator implements android.os.Parcelable.Creator
		{
			
			@Override
			public final Object createFromParcel(Parcel parcel)
			{
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				parcel.readInt();
				return new Rating();
			}
			
			@Override
			public final Object[] newArray(int size)
			{
				return new Rating[size];
			}
		}
	}
	
	/**
	 * Backs SyncOrder.CREATOR: it consumes the one int written by writeToParcel, ignores its value
	 * and returns new SyncOrder(), so every field, including tariffID at 0, starts at its default.
	 */
	public static final class SyncOrderCreator implements android.os.Parcelable.Creator
	{
		
		@Override
		public final Object createFromParcel(Parcel parcel)
		{
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			parcel.readInt();
			return new SyncOrder();
		}
		
		/**
		 * Android uses this to build arrays of SyncOrder when unparceling lists; the array holds
		 * nulls until filled.
		 */
		@Override
		public final Object[] newArray(int size)
		{
			return new SyncOrder[size];
		}
	}
}
