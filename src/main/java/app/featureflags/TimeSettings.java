/*
 * Read-only timing, animation-distance, rotation-angle and on/off values behind a feature flag, as
 * longs and booleans.
 */
package app.featureflags;

public interface TimeSettings {
    long getStartTime();

    boolean isEnabled();

    long getTestMaxAnimationDistance();

    long getInterval();

    long getTimeout();

    long getDelay();

    boolean isRepeating();

    long getRetryTime();

    long getMaxTime();

    long getProdMaxAnimationDistance();

    long getMaxRotationAngle();

    long getMinRotationAngle();

    boolean isPaused();

    /** The map tile cache versions, test and production. */
    default long getTestTileVersion() {
        // Returns whatever getMaxTime returns unless an implementer overrides this method.
        return getMaxTime();
    }

    /**
     * Returns whatever getRetryTime returns unless an implementer overrides this method.
     */
    default long getProdTileVersion() {
        return getRetryTime();
    }
}
