/*
 * Holds one NV21 frame and converts it to an ARGB_8888 Bitmap with RenderScript's YUV-to-RGB
 * intrinsic. toBitmap copies the bytes into a one-dimensional input allocation, then runs the
 * intrinsic into a width-by-height RGBA allocation. It copies that allocation into a new Bitmap
 * and then destroys the RenderScript objects it created. The RenderScript context itself is left
 * to the caller.
 */
package app.yuv;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;


public final class Nv21Frame {
	public final int width;
	public final int height;
	public final byte[] nv21Data;

	public Nv21Frame(int width, int height, byte[] nv21Data) {
		this.width = width;
		this.height = height;
		this.nv21Data = nv21Data;
	}

	public final Bitmap toBitmap(RenderScript renderScript) {
		// NV21 stores width*height luma bytes followed by half as many interleaved chroma bytes,
		// so a 640x480 frame is 460800 bytes; the input is typed by its byte count alone.
		Type.Builder yuvTypeBuilder = new Type.Builder(renderScript, Element.U8(renderScript))
				.setX(nv21Data.length);
		Intrinsics.checkNotNullExpressionValue(yuvTypeBuilder, "Builder(renderScript, El…ipt)).setX(nv21Data.size)");
		Type nv21TypeObject = yuvTypeBuilder.create();
		Intrinsics.checkNotNullExpressionValue(nv21TypeObject, "yuvTypeBuilder.create()");

		Allocation allocationIn =
				Allocation.createTyped(renderScript, nv21TypeObject, Allocation.USAGE_SCRIPT);
		allocationIn.copyFrom(nv21Data);

		Type.Builder rgbaTypeBuilder = new Type.Builder(renderScript, Element.RGBA_8888(renderScript));
		rgbaTypeBuilder.setX(width);
		rgbaTypeBuilder.setY(height);
		Allocation allocationOut = Allocation.createTyped(renderScript, rgbaTypeBuilder.create());

		ScriptIntrinsicYuvToRGB scriptYuvToRgb =
				ScriptIntrinsicYuvToRGB.create(renderScript, Element.RGBA_8888(renderScript));
		scriptYuvToRgb.setInput(allocationIn);
		// The output allocation's width and height set the image size the intrinsic converts.
		scriptYuvToRgb.forEach(allocationOut);

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		allocationOut.copyTo(bitmap);

		// Destroyed only after copyTo, since the bitmap is filled from allocationOut.
		nv21TypeObject.destroy();
		allocationIn.destroy();
		allocationOut.destroy();
		scriptYuvToRgb.destroy();
		Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
		return bitmap;
	}
}
