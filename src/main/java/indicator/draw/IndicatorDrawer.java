/*
 * Draws one indicator dot at the position and center held in its public fields. Radius, colors,
 * stroke width, scale factor and animation type come from the shared TariffStore. Callers set
 * position, coordX and coordY before calling draw. The constructor creates one anti-aliased fill
 * Paint and gives it, with the store, to each mode-specific drawer, but draw itself uses only the
 * base drawer's paints and the store.
 */
package indicator.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.type.AnimationType;

import drawers.BaseDrawer;
import drawers.DropDrawer;
import drawers.FillDrawer;
import drawers.JumpDrawer;
import drawers.ModeDrawer;
import drawers.ScaleDrawer;
import drawers.SlideDrawer;
import drawers.SwapDrawer;
import drawers.WormDrawer;

import model.TariffStore;

public final class IndicatorDrawer {
  public BaseDrawer baseDrawer;
  public ModeDrawer primaryDrawer;
  public ModeDrawer secondaryDrawer;
  public SlideDrawer slideDrawer;
  public SwapDrawer swapDrawer;
  public DropDrawer dropDrawer;
  public WormDrawer wormDrawer;
  public JumpDrawer jumpDrawer;
  public ScaleDrawer scaleDrawer;
  public FillDrawer fillDrawer;
  public int position;
  public int coordX;
  public int coordY;

  /**
   * reverse selects which scale animation enlarges the dot: SCALE when reverse is false,
   * SCALE_DOWN when it is true. For example, radius 6 with scale factor 1.5 is drawn at 9.
   */
  public final void draw(Canvas canvas, boolean reverse) {
    ModeDrawer drawer = this.primaryDrawer;
    // The constructor sets primaryDrawer, so this early return applies only if a caller later sets
    // the field to null.
    if (drawer == null) {
      return;
    }

    BaseDrawer base = this.baseDrawer;
    int position = this.position;
    int x = this.coordX;
    int y = this.coordY;
    // Throws ClassCastException if the base drawer's indicator is not a TariffStore.
    TariffStore store = (TariffStore) base.indicator;
    AnimationType type = store.getAnimationType();

    float radius = store.radius;
    int strokeWidth = store.strokeWidth;
    float scaleFactor = store.scaleFactor;

    int selectedColor = store.selectedColor;
    int color = store.currentColor;

    if (type == AnimationType.SCALE && !reverse || type == AnimationType.SCALE_DOWN && reverse) {
      radius *= scaleFactor;
    }

    int currentPosition = store.currentPosition;
    // Every dot other than the current position gets selectedColor, and the dot at currentPosition
    // keeps currentColor.
    if (position != currentPosition) {
      color = selectedColor;
    }

    // Non-current dots of the fill animation are drawn with the stroke paint
    Paint paint;
    if (type == AnimationType.FILL && position != currentPosition) {
      paint = base.strokePaint;
      // This changes the stroke paint held by the base drawer, so anything that later uses that
      // paint sees the new width.
      paint.setStrokeWidth(strokeWidth);
    } else {
      paint = (Paint) base.paint;
    }

    // The color is written into a shared paint object on each call, so it stays set on that paint
    // after the draw.
    paint.setColor(color);
    canvas.drawCircle((float)x, (float)y, radius, paint);

  }

  
  public IndicatorDrawer (TariffStore indicator) {
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);
    this.baseDrawer = new BaseDrawer(paint, indicator);
    this.primaryDrawer = new ModeDrawer(paint, indicator, 0);
    this.wormDrawer = new WormDrawer(paint, indicator);
    this.swapDrawer = new SwapDrawer(paint, indicator);
    this.scaleDrawer = new ScaleDrawer(paint, indicator);
    this.dropDrawer = new DropDrawer(paint, indicator);
    this.slideDrawer = new SlideDrawer(paint, indicator);
    this.fillDrawer = new FillDrawer(paint, indicator);
    // Index 1 here versus 0 for primaryDrawer is the only difference between the two ModeDrawer
    // instances. draw reads only the primary one.
    this.secondaryDrawer = new ModeDrawer(paint, indicator, 1);
    this.jumpDrawer = new JumpDrawer(paint, indicator);

  }
}
