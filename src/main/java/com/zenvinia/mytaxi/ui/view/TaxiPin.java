/*
 * Moves a map marker toward each new taxi location in three chained legs. First a 1 s catch-up
 * from where the marker is to the last known point, then 5 s to an intermediate point, then 5 s to
 * the new point. startAnimation writes the endpoints and turn angle into shared fields that the
 * three update listeners read, then restarts the AnimatorSet. The marker turns toward the new
 * heading during the last fifth of the middle leg.
 */
package com.zenvinia.mytaxi.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import uz.mytaxi.core.model.BaseTaxiLocation;
import com.zenvinia.mytaxi.model.map.AbstractPosition;
import com.zenvinia.mytaxi.model.map.marker.AbstractMarker;
import com.zenvinia.mytaxi.util.LatLngInterpolator;

public class TaxiPin {
    public AbstractMarker marker;
    /**
     * The marker rotation captured at animation start, used as the base of the turn in the middle
     * leg.
     */
    public double currentRotation;
    /**
     * The end point of the most recent animation, which becomes the start of the next one; the
     * constructor seeds it.
     */
    public double lastLatitude;
    public double lastLongitude;
    public AnimatorSet animatorSet = new AnimatorSet();
    final long duration = 10000;
    /**
     * The signed turn in degrees, folded so it never goes the long way round: 350 becomes -10 and
     * -270 becomes 90.
     */
    public double delta;
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    private AbstractPosition currentPosition;
    private AbstractPosition interPosition;
    final LatLngInterpolator latLngInterpolator = new LatLngInterpolator.LinearFixed();
    /**
     * The 0..1 float values are not read; the listeners use the animated fraction instead.
     */
    ValueAnimator animator0 = ValueAnimator.ofFloat(0, 1);
    ValueAnimator animator1 = ValueAnimator.ofFloat(0, 1);
    ValueAnimator animator2 = ValueAnimator.ofFloat(0, 1);

    public TaxiPin(AbstractMarker marker, double latitude, double longitude) {
        this.marker = marker;
        this.lastLatitude = latitude;
        this.lastLongitude = longitude;

        animator0.addUpdateListener(listener0);
        animator1.addUpdateListener(listener1);
        animator2.addUpdateListener(listener2);

        // Durations are set after chaining; the sequence totals 11 seconds.
        animatorSet.playSequentially(animator0, animator1, animator2);
        animator0.setDuration(1000);
        animator1.setDuration(5000);
        animator2.setDuration(5000);
    }

    public void startAnimation(BaseTaxiLocation location) {
        currentPosition = marker.getPosition();
        currentRotation = marker.getRotation();

        startLat = lastLatitude;
        startLng = lastLongitude;
        endLat = location.getLatitude();
        endLng = location.getLongitude();
        lastLatitude = endLat;
        lastLongitude = endLng;

        double currentRotate = marker.getRotation();
        double targetRotate = location.getDirection();
        // Java's % keeps the sign of the dividend, so the absolute value falls in [0, 180).
        // Current 10 and target 100 give 90, which uses the crossing point; current 0 and target
        // 170 give 170, which uses the midpoint.
        double angleDelta = Math.abs((currentRotate - targetRotate) % 180);
        if (angleDelta > 60 && angleDelta < 135) {
            interPosition =
                    getInterPoint(startLat, startLng, Math.tan(Math.toRadians(currentRotate)), endLat, endLng,
                            Math.tan(Math.toRadians(location.getDirection())));
        } else {
            interPosition = new AbstractPosition((startLat + endLat) / 2, (startLng + endLng) / 2);
        }

        // Uses the same pre-animation rotation that was captured into currentRotation.
        delta = location.getDirection() - marker.getRotation();
        if (Math.abs(delta) > 180) {
            delta = delta - 360 * Math.signum(delta);
        }

        // Cancelling first makes a running sequence stop and restart from the first leg with the
        // new fields.
        animatorSet.cancel();
        animatorSet.start();
    }

        ValueAnimator.AnimatorUpdateListener listener0 = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // Interpolates from the marker's position at call time to the previous end point.
                AbstractPosition p = latLngInterpolator.interpolate(animation.getAnimatedFraction(),
                        currentPosition.getLat(),currentPosition.getLng(),
                        startLat, startLng);
                // A null marker cancels only the animator currently running.
                if (marker != null) {
                    marker.setPosition(p);
                 } else {
                    animation.cancel();
                }
            }
        };

        ValueAnimator.AnimatorUpdateListener listener1 = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                AbstractPosition p = latLngInterpolator.interpolate(animation.getAnimatedFraction(),
                        startLat, startLng,
                        interPosition.getLat(), interPosition.getLng());
                if (marker != null) {
                    marker.setPosition(p);

                    double innerAnim = animation.getAnimatedFraction();
                    // Rotation runs only over fractions 0.8 to 1. At 0.9 the marker has turned
                    // delta*0.5; at 1.0 it has turned the full delta.
                    if (innerAnim > 0.8) {
                        double v = currentRotation + delta * (innerAnim - 0.8) / 0.2;

                        marker.setRotation((float) v);
                    }
                } else {
                    animation.cancel();
                }
            }
        };

        ValueAnimator.AnimatorUpdateListener listener2 = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Interpolates from the intermediate point to the newly reported location.
                AbstractPosition p = latLngInterpolator.interpolate(animation.getAnimatedFraction(),
                        interPosition.getLat(), interPosition.getLng(),
                        endLat, endLng);
                if (marker != null) {
                    marker.setPosition(p);
                 } else {
                    animation.cancel();
                }
            }
        };

    // Intersection of the two lines through (lat1, lng1) and (lat2, lng2) with the given slopes
    private static AbstractPosition getInterPoint(double lat1, double lng1, double slope1, double lat2, double lng2,
            double slope2) {
        // Parallel lines have no crossing, so equal slopes return null.
        if (slope1 == slope2) {
            return null;
        }

        // Each line is lng = slope*(lat - lat0) + lng0, with latitude as x. For (0,0) with slope 1
        // and (2,0) with slope -1: y0=0, y1=-2, so x=1 and y=1.
        double y0 = slope1 * lat1 - lng1;
        double y1 = slope2 * lat2 - lng2;
        double interX = (y0 - y1)
                / (slope1 - slope2);
        double interY = slope1 * (interX - lat1) + lng1;

        return new AbstractPosition(interX, interY);
    }
}
