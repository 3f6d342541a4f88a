package imageutil;

import androidx.camera.core.ImageProxy;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageConverter {
    // Copies the Y plane row by row, then interleaves V and U samples (NV21 layout).
    public static byte[] toNv21(ImageProxy image) {
        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];

        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();


        ((Buffer) yBuffer).rewind();
        ((Buffer) uBuffer).rewind();
        ((Buffer) vBuffer).rewind();

        int ySize = yBuffer.remaining();
        // Size is the whole Y buffer plus half of the width times height for the chroma pairs. For
        // example, a width of 640 and height 480 add 153600 bytes.
        byte[] nv21 = new byte[ySize + image.getWidth() * image.getHeight() / 2];
        int position = 0;

        int rowStride = yPlane.getRowStride();

        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.get(nv21, position, image.getWidth());
            position += image.getWidth();
            // Moves from the end of the copied bytes to the next row start, skipping row padding.
            // It is clamped to ySize because after the last row that start can lie past the limit,
            // where position() throws.
            int skip = yBuffer.position() - image.getWidth() + rowStride;
            ((Buffer) yBuffer).position(Math.min(ySize, skip));
        }

        int chromaHeight = image.getHeight() / 2;
        int chromaWidth = image.getWidth() / 2;
        int vRowStride = vPlane.getRowStride();
        int uRowStride = uPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        int uPixelStride = uPlane.getPixelStride();

        // Each row buffer holds one full stride. The final chroma row may be shorter, hence the
        // min with remaining().
        byte[] vRow = new byte[vRowStride];
        byte[] uRow = new byte[uRowStride];

        for (int row = 0; row < chromaHeight; row++) {
            vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()));
            int vPos = 0;
            int uPos = 0;
            for (int col = 0; col < chromaWidth; col++) {
                nv21[position++] = vRow[vPos];
                nv21[position++] = uRow[uPos];
                // Stepping by the pixel stride skips the bytes between samples whenever it is larger than 1.
                vPos += vPixelStride;
                uPos += uPixelStride;
            }
        }
        return nv21;
    }
}
