/*
 * Paints every dot from the Indicator. While value holds a drop frame, it paints the moving dot on
 * top instead of colouring the selected one. Dot centres come from coordinate, which
 * AnimationController also uses, so the animated and still drawings line up.
 */
package com.rd.draw.controller;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.DropAnimationValue;
import com.rd.draw.data.Indicator;

/** Draws the dots: the selected one in the selected colour, or the running drop frame. */
public class DrawController {
    public Value value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void draw(Canvas canvas, Indicator indicator, int paddingLeft, int paddingTop) {
        int cy = paddingTop + indicator.radius * (indicator.animationType == com.rd.animation.type.AnimationType.DROP ? 2 : 1);
        for (int position = 0; position < indicator.count; position++) {
            int cx = coordinate(indicator, position, paddingLeft);
            // During a drop every fixed dot gets the unselected colour, so only the moving dot
            // shows the selection.
            boolean selected = position == indicator.selectedPosition && !(value instanceof DropAnimationValue);
            paint.setColor(selected ? indicator.selectedColor : indicator.unselectedColor);
            canvas.drawCircle(cx, cy, indicator.radius, paint);
        }
        if (value instanceof DropAnimationValue) {
            DropAnimationValue drop = (DropAnimationValue) value;
            paint.setColor(indicator.selectedColor);
            canvas.drawCircle(drop.width, drop.height, drop.radius, paint);
        }
    }

    /** The x of a dot's centre. */
    public static int coordinate(Indicator indicator, int position, int paddingLeft) {
        // With radius 12 and padding 16, dot 2 sits at paddingLeft + 12 + 2*40 = paddingLeft + 92.
        return paddingLeft + indicator.radius + position * (indicator.radius * 2 + indicator.padding);
    }
}
