package app.ui.rotation;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import uz.mytaxi.core.model.Position;

/**
 * A marker on the map, whatever map draws it. {@link #annotation} holds the map's own object for it;
 * {@link #route} holds the points a moving marker still has to pass.
 */
public abstract class MapMarker {
    public Object annotation;
    public final Route route = new Route();

    /** The points a moving marker passes, and the index of the one it is heading for. */
    public static final class Route {
        public final List<TaxiPoint> points = new ArrayList<>();
        public int index;
    }

    public abstract Object getItems();

    public abstract Position getPosition();

    public abstract void setPosition(Position position);

    public abstract float getRotation();

    public abstract void setRotation(float value);

    public abstract void setSize(float size);

    public abstract Object setIcon(Bitmap bitmap);

    public abstract void remove();

    public abstract MarkerAnimator getAnimator();

    /** The map's own object, under the name the marker classes give it. */
    public Object getMarker() {
        return annotation;
    }

    public void setMarker(Object marker) {
        this.annotation = marker;
    }

    /** Sizes the marker for the given map zoom. */
    public void setZoom(float zoom) {
        setSize(zoom);
    }

    public void moveTo(Position position) {
        setPosition(position);
    }

    public void rotateTo(float angle) {
        setRotation(angle);
    }
}
