package imageutil;

import androidx.camera.core.n_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageConverter {
    // Copies the Y plane row by row, then interleaves V and U samples (NV21 layout).
    public static byte[] toNv21(n_2 image) {
        n_2.a_2 yPlane = image.l()[0];
        n_2.a_2 uPlane = image.l()[1];
        n_2.a_2 vPlane = image.l()[2];

        ByteBuffer yBuffer = yPlane.a();
        ByteBuffer uBuffer = uPlane.a();
        ByteBuffer vBuffer = vPlane.a();


        ((Buffer) yBuffer).rewind();
        ((Buffer) uBuffer).rewind();
        ((Buffer) vBuffer).rewind();

        int ySize = yBuffer.remaining();
        // Size is the whole Y buffer plus half of d() times height for the chroma pairs. For
        // example, d() = 640 and height 480 add 153600 bytes.
        byte[] nv21 = new byte[ySize + image.d() * image.getHeight() / 2];
        int position = 0;

        int rowStride = yPlane.b();

        for (int row = 0; row < image.getHeight(); row++) {
            yBuffer.get(nv21, position, image.d());
            position += image.d();
            // Moves from the end of the copied bytes to the next row start, skipping row padding.
            // It is clamped to ySize because after the last row that start can lie past the limit,
            // where position() throws.
            int skip = yBuffer.position() - image.d() + rowStride;
            ((Buffer) yBuffer).position(Math.min(ySize, skip));
        }

        int chromaHeight = image.getHeight() / 2;
        int chromaWidth = image.d() / 2;
        int vRowStride = vPlane.b();
        int uRowStride = uPlane.b();
        int vPixelStride = vPlane.c();
        int uPixelStride = uPlane.c();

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
                // Stepping by c() skips the bytes between samples whenever it is larger than 1.
                vPos += vPixelStride;
                uPos += uPixelStride;
            }
        }
        return nv21;
    }
}
