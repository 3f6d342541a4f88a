/*
 * Adapts ImageClassifier to a card-scanning model with a 480×302 input. Each pixel is packed into
 * imgData as three floats, and results land in a 1×34×51×3 grid that CardRecognizer reads cell by
 * cell. It takes channel 1 as digit-box scores and channel 2 as expiry-box scores.
 */
package cardscan;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

import uz.mytaxi.feature.payment.card_scan.base.ImageClassifier;

public final class CardNumberClassifier extends ImageClassifier {

    /**
     * Its shape must match rows and cols below, because CardRecognizer loops over those counts and
     * indexes the grid as [0][row][col][channel].
     */
    public float[][][][] output;

    public final int rows = 34;
    public final int cols = 51;
    public final Size2 boxSize = new Size2(80F, 36F);
    public final Size2 inputSize = new Size2(480F, 302F);

    public CardNumberClassifier(Context context) {
        super(context);
        this.output = new float[1][34][51][3];
    }

    @Override
    public final void runInference() {
        // When interpreter is null nothing runs, and output keeps whatever values it already held.
        org.tensorflow.lite.d_2 interpreter = this.interpreter;
        if (interpreter != null) {
            interpreter.c(imgData, output);
        }
    }

    @Override
    public final void addPixelValue(int pixelValue) {
        ByteBuffer byteBuffer = this.imgData;
        if (byteBuffer != null) {
            // Bits 16–23, 8–15 and 0–7 are each scaled to 0..1 and the top byte is dropped, giving
            // 12 bytes per pixel. For example, 0x00FF8040 gives 1.0, 0.502 and 0.251.
            byteBuffer.putFloat(((pixelValue >> 16) & 255) / 255.0f);
        }
        ByteBuffer byteBuffer2 = this.imgData;
        if (byteBuffer2 != null) {
            byteBuffer2.putFloat(((pixelValue >> 8) & 255) / 255.0f);
        }
        ByteBuffer byteBuffer3 = this.imgData;
        if (byteBuffer3 != null) {
            byteBuffer3.putFloat((pixelValue & 255) / 255.0f);
        }

    }

    @Override
    public final void setupOptions() {

    }

    @Override
    public final int getImageSizeX() {
        return 480;
    }

    @Override
    public final int getImageSizeY() {
        return 302;
    }

    @Override
    public final MappedByteBuffer loadModelFile(Context activity) {
        if (android.support.v4.media.a_2.a == null) {
            android.support.v4.media.a_2.a = new ModelFactory();
        }
        android.support.v4.media.a_2 mf = android.support.v4.media.a_2.a;
        return mf != null ? app.phone2.F(activity) : null;
    }
}
