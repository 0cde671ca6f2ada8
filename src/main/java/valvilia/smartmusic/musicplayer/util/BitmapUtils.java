/*
 * Decodes images at reduced size and makes blurred copies with the RenderScript blur intrinsic.
 * blur shrinks the input, blurs that copy into a second bitmap of equal size and frees every
 * RenderScript object before returning.
 */
package valvilia.smartmusic.musicplayer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.InputStream;

public abstract class BitmapUtils {
  public static Bitmap decodeInputStream(InputStream inputStream) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 2 halves each side, so a 1000x800 stream decodes to 500x400, a quarter of
    // the pixels.
    options.inSampleSize = 2;
    return BitmapFactory.decodeStream(inputStream, null, options);
  }

  public static Bitmap blur(Context context, Bitmap bitmap) {
    if (bitmap == null) {
      return null;
    }
    // Blur a downscaled copy to keep the work small
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * 0.2f), Math.round(((float) bitmap.getHeight()) * 0.2f), false);
    Bitmap outputBitmap = Bitmap.createBitmap(scaledBitmap);
    RenderScript renderScript = RenderScript.create(context);
    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
    Allocation outputAllocation = Allocation.createFromBitmap(renderScript, outputBitmap);
    // 25 is the largest radius the intrinsic accepts; applied to the one-fifth copy it spans about
    // 125 pixels of the original image.
    blurScript.setRadius(25.0f);
    blurScript.setInput(inputAllocation);
    blurScript.forEach(outputAllocation);
    outputAllocation.copyTo(outputBitmap);
    // The result already lives in outputBitmap after copyTo, so the native allocations, script and
    // context can be released.
    inputAllocation.destroy();
    outputAllocation.destroy();
    blurScript.destroy();
    renderScript.destroy();
    return outputBitmap;
  }
}
