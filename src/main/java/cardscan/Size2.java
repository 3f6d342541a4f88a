package cardscan;

/** Stores a width and height measurement. */
public final class Size2 {
  /**
   * No range check. Callers pass both model input sizes and bitmap pixel sizes.
   */
  public final float width;
  public final float height;

  public Size2(float width, float height) {
    this.width = width;
    this.height = height;
  }
}
