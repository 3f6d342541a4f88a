/*
 * Mutable style of a route, held in public fields: its positions, a color int and a width.
 */
package app.route.overlay;

import java.util.ArrayList;

import uz.mytaxi.core.model.Position;

public final class RouteStyle {

    public final ArrayList<Position> positions = new ArrayList<>();
    public int color = -16777216;
    public float width = 1.0f;
}
