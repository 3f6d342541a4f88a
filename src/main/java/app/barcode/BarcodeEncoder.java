/*
 * Declares one contract for turning text into a ZXing bit matrix in a chosen barcode format, using
 * the given hints.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.EnumMap;

import com.google.zxing.common.BitMatrix;

public interface BarcodeEncoder {
    BitMatrix encode(String text, BarcodeFormat format, EnumMap hints) throws WriterException;
}
