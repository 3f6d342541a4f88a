/*
 * Decodes image files into bitmaps no larger than needed, rotates or flips them to match their
 * EXIF orientation, and can write the results out as JPEG. Every public decode or resize path
 * reads the file twice through decodeFile. The first pass reads bounds only, to learn the
 * dimensions; the second uses a power-of-two inSampleSize chosen from them. When the EXIF
 * orientation turns the image sideways, width and height are swapped before sizing, so the limits
 * apply to the shape as displayed. resolveOrientationFromExif then applies the transform, and any
 * Throwable inside a public method yields null or false instead of propagating.
 */
package com.gartavan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {


    public static Bitmap decode( Uri uri, int maxWidth, int maxHeight ) {

        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are
            // filled.
            options.inJustDecodeBounds = true;
            decodeFile(uri.getPath(), options);

            int width = options.outWidth;
            int height = options.outHeight;

            int orientation = getExifOrientation(uri.getPath());
            // ExifInterface values 5 through 8 (transpose, rotate 90, transverse, rotate 270) all
            // involve a quarter turn, so the displayed width is the stored height.
            if((orientation >= ExifInterface.ORIENTATION_TRANSPOSE) && (orientation <= ExifInterface.ORIENTATION_ROTATE_270)){
                width = options.outHeight;
                height = options.outWidth;
            }

            // Doubles the sample size while halving again would still leave both sides at or above
            // the limits, so the result never drops below the requested size. For example,
            // 4000x3000 with a 1000x1000 limit stops at 2 and decodes about 2000x1500.
            int inSampleSize = 1;
            while(((width/inSampleSize)/2 >= maxWidth) && ((height/inSampleSize)/2 >= maxHeight)) inSampleSize *= 2;

            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            Bitmap decoded = decodeFile(uri.getPath(), decodeOptions);

            decoded = resolveOrientationFromExif(orientation, decoded);

            return decoded;
        } catch (Throwable e) {
            // Any failure, including running out of memory, yields null here without logging.
            return null;
        }
    }




    /**
     * Same as the Uri version, but takes a path and prints the stack trace on failure.
     */
    public static Bitmap decode( String filename, int maxWidth, int maxHeight ) {

        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeFile(filename, options);

            int width = options.outWidth;
            int height = options.outHeight;

            int orientation = getExifOrientation(filename);
            if((orientation >= ExifInterface.ORIENTATION_TRANSPOSE) && (orientation <= ExifInterface.ORIENTATION_ROTATE_270)){
                width = options.outHeight;
                height = options.outWidth;
            }

            int inSampleSize = 1;
            while(((width/inSampleSize)/2 >= maxWidth) && ((height/inSampleSize)/2 >= maxHeight)) inSampleSize *= 2;

            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            Bitmap decoded = decodeFile(filename, decodeOptions);

            decoded = resolveOrientationFromExif(orientation, decoded);

            return decoded;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Writes a downscaled JPEG at quality 85 to outPath only when the image exceeds the bounds.
     * Returns true when a file was written, and false when no downscale was needed or anything
     * failed.
     */
    public static boolean resizeIfRequired( String filename, String outPath, int maxWidth, int maxHeight ) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeFile(filename, options);

            int width = options.outWidth;
            int height = options.outHeight;

            int orientation = getExifOrientation(filename);
            if((orientation >= ExifInterface.ORIENTATION_TRANSPOSE) && (orientation <= ExifInterface.ORIENTATION_ROTATE_270)){
                width = options.outHeight;
                height = options.outWidth;
            }

            // Doubles while either side still exceeds its limit, so the output fits inside both.
            // For example, 4000x3000 with a 1024x1024 limit goes 1, 2, 4 and decodes about
            // 1000x750.
            int inSampleSize = 1;
            while(((width/inSampleSize) > maxWidth) || ((height/inSampleSize) > maxHeight)) inSampleSize *= 2;

            if(inSampleSize > 1){
                final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                decodeOptions.inSampleSize = inSampleSize;
                Bitmap decoded = decodeFile(filename, decodeOptions);

                decoded = resolveOrientationFromExif(orientation, decoded);

                File saveFile = new File(outPath);
                FileOutputStream fos = new FileOutputStream(saveFile);
                decoded.compress(Bitmap.CompressFormat.JPEG, 85, fos);
                fos.flush();
                fos.close();

                return true;
            } else return false;

        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Always decodes, orients and saves a JPEG at quality 30. Returns the bitmap it saved, or null
     * on failure.
     */
    public static Bitmap resizeAndSave(String filename, String outPath, int maxSize ) {

        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeFile(filename, options);

            int width = options.outWidth;
            int height = options.outHeight;

            int orientation = getExifOrientation(filename);
            if((orientation >= ExifInterface.ORIENTATION_TRANSPOSE) && (orientation <= ExifInterface.ORIENTATION_ROTATE_270)){
                width = options.outHeight;
                height = options.outWidth;
            }

            // Stops once half of each side would be at most maxSize, so each side ends up below
            // twice maxSize. For example, 4000x3000 with maxSize 1000 stops at 2, giving about
            // 2000x1500.
            int inSampleSize = 1;
            while((width/inSampleSize/2 > maxSize) || (height/inSampleSize/2 > maxSize)) inSampleSize *= 2;

            final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = inSampleSize;
            Bitmap decoded = decodeFile(filename, decodeOptions);

            decoded = resolveOrientationFromExif(orientation, decoded);

            File saveFile = new File(outPath);
            FileOutputStream fos = new FileOutputStream(saveFile);
            decoded.compress(Bitmap.CompressFormat.JPEG, 30, fos);
            fos.flush();
            fos.close();

            return decoded;

        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 85 and returns false on any failure.
     */
    public static boolean save(Bitmap bitmap, String path){

        try {
            File saveFile = new File(path);
            FileOutputStream fos = new FileOutputStream(saveFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            fos.flush();
            fos.close();

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Builds a matrix for the EXIF orientation and returns a transformed copy. The input bitmap is
     * recycled once the copy exists, so callers must use only the returned one.
     */
    public static Bitmap resolveOrientationFromExif(int orientation, Bitmap bitmap){

        if(orientation == ExifInterface.ORIENTATION_NORMAL){
            return bitmap;
        }

        Matrix matrix = new Matrix();
        switch(orientation){
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;

            // Rotating by 180 and then mirroring horizontally equals a vertical flip.
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:

                matrix.setRotate(180);
                break;

            // Transpose and transverse are each a quarter turn combined with a horizontal mirror.
            case ExifInterface.ORIENTATION_TRANSPOSE:

                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;

            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;

            // Unknown or undefined orientation values leave the bitmap untouched.
            default: return bitmap;
        }

        try {
            Bitmap bmRotated = Bitmap.createBitmap(bitmap,0,0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return bmRotated;
        }
        catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }
    }






    /**
     * Reads the EXIF orientation tag and falls back to ORIENTATION_NORMAL when the tag is missing
     * or the file can't be read.
     */
    @SuppressWarnings("all")
    private static int getExifOrientation(String filename){

        int orientation = ExifInterface.ORIENTATION_NORMAL;

        try {
            ExifInterface exifInterface = new ExifInterface(filename);
            orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Throwable e) {

        }
        return orientation;
    }


    /**
     * Opens the file directly and closes the stream in finally, whether decoding succeeds or
     * throws.
     */
    private static Bitmap decodeFile(String path, BitmapFactory.Options options) throws IOException {
        FileInputStream in = new FileInputStream(new File(path));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }


}
