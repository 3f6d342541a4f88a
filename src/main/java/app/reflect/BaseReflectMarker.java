package app.reflect;

/**
 * @noinspection unused
 */
public interface BaseReflectMarker extends Marker { }
