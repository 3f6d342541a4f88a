package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import java.util.EnumMap;

import pc.b_2;

public interface BarcodeEncoder {
    /**
     * Encodes text in a ZXing format. Encoding failures throw WriterException.
     */
    b_2 encode(String text, BarcodeFormat format, EnumMap hints) throws WriterException;
}
