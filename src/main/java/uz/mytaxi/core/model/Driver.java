/*
 * Holds a driver's profile as mapped from JSON and exposes the car's colour, model, number and
 * rating through getters that tolerate nulls. The rating and review count live on the car's Rating
 * object rather than on the driver. So getRating and getScore read through car and rating, and
 * setRating and setReviewsCount create that Rating on demand. Getters for car data and the picture
 * return an empty string where a value is missing, while name, phone, id and registeredDate pass
 * nulls through.
 */
package uz.mytaxi.core.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

@Keep
public final class Driver {

	@Expose private String name;
	@Expose private String phone;
	@Expose private String picture;
	@Expose private String registeredDate;
	@Expose private Car car;
	@Expose private Long id;
	@Expose
	private double passengerRating;


	/**
	 * Walks car, then its rating, then the average value; a null at any step yields 0f, so a
	 * driver with no car or an unrated car reads as 0.
	 */
	private float getDriverRating() {
		Car car = this.car;
		if (car != null && car.rating != null && car.rating.rating != null) {
			return car.rating.rating;
		}
		return 0f;
	}

	/**
	 * Returns the review count from the car's Rating, or 0 when the car, its Rating or the count
	 * is missing; this is the number that Rating.toString labels as all.
	 */
	public final int getScore() {
		Car car = this.car;
		if (car != null && car.rating != null && car.rating.reviewsCount != null) {
			return car.rating.reviewsCount;
		}
		return 0;
	}

	/**
	 * Both fields are boxed, so a value missing from the JSON stays null and the driver's getters
	 * fall back to 0 instead of failing on unboxing.
	 */
	public static final class Rating implements Serializable {

		@Expose public Integer reviewsCount;
		@Expose public Float rating;

		@Override
		public final String toString() {
			return "Rating(all=" + reviewsCount + ", average=" + rating + ')';
		}

	}

	public final Car getCar() {
		return car;
	}

	/**
	 * Returns an empty string instead of null, so callers can display it without a check; the
	 * model and number getters below follow the same rule.
	 */
	public final String getCarColor() {
		if (car != null && car.color != null) {
			return car.color;
		}
		return "";
	}

	public final String getCarModel() {
		if (car != null && car.type != null) {
			return car.type;
		}
		return "";
	}

	public final String getCarNumber() {
		if (car != null && car.number != null) {
			return car.number;
		}
		return "";
	}

	public final Long getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final double getPassengerRating() {
		return passengerRating;
	}

	public final String getPhone() {
		return phone;
	}

	public final String getProfileImageUrl() {
		String picture = this.picture;
		return picture == null ? "" : picture;
	}

	public final float getRating() {
		return getDriverRating();
	}

	public final String getRegisteredDate() {
		return registeredDate;
	}

	public final void setCar(Car car) {
		this.car = car;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPassengerRating(double passengerRating) {
		this.passengerRating = passengerRating;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setPicture(String picture) {
		this.picture = picture;
	}

	// Expects a car to be set.
	public final void setRating(Float rating) {
		// Creates the Rating first so the value has somewhere to be stored on a car that arrived
		// without one.
		if (car.rating == null) {
			car.rating = new Rating();
		}
		Rating carRating = car != null ? car.rating : null;
		if (carRating != null) {
			carRating.rating = rating;
		}
	}

	public final void setRegistered(String registeredDate) {
		this.registeredDate = registeredDate;
	}

	// Expects a car to be set; a null count is stored as 0.
	public final void setReviewsCount(Integer reviewsCount) {
		if (car.rating == null) {
			car.rating = new Rating();
		}
		Rating carRating = car != null ? car.rating : null;
		if (carRating != null) {
			carRating.reviewsCount = reviewsCount == null ? Integer.valueOf(0) : reviewsCount;
		}
	}
}
