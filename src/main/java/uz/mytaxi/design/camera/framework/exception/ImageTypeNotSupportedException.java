/*
 * Checked exception whose message is only the unsupported image type number, as decimal text.
 */
package uz.mytaxi.design.camera.framework.exception;

public final class ImageTypeNotSupportedException extends Exception {
    public ImageTypeNotSupportedException(int i) {
        super(String.valueOf(i));
    }
}
