// Stand-in for androidx.camera.core.ImageProxy (CameraX, not served): the camera is a device, so
// nothing here delivers frames; only the members the app calls on an image are declared.
package androidx.camera.core;

import java.nio.ByteBuffer;

/** An image from the camera: its size and its planes. */
public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    /** One plane of the image: its bytes and how they are laid out. */
    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
