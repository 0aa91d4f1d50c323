/*
 * Produces blurred copies of a bitmap by shrinking it to 40 percent of its size and running
 * RenderScript's intrinsic blur over the result. The two methods differ only in blur radius. The
 * returned bitmap keeps the reduced size, so a 500x300 input gives a 200x120 output. Each call
 * creates and destroys its own RenderScript context, so nothing is shared between calls.
 */
package com.welrevex.beatsify.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

/**
 * Applying a blur to the provided Images.
 *
 */
public class Blurrer {

    public Bitmap blurLight(Context context, Bitmap bitmap) {

        // Downscaling first makes the blur cheaper and widens its effect relative to the original
        // image.
        final float BITMAP_SCALE = 0.4f;
        final float BLUR_RADIUS= 7.5f;

        int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The output starts as a copy of the scaled input with the same size and config, so the
        // output allocation matches the input one.
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        // U8_4 handles four 8-bit channels per pixel.
        ScriptIntrinsicBlur intrinsicblur = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // The intrinsic accepts radii above 0 up to 25, so 7.5 here and 20 in blurHeavy are both
        // valid.
        intrinsicblur.setRadius(BLUR_RADIUS);
        intrinsicblur.setInput(tmpIn);
        intrinsicblur.forEach(tmpOut);

        // Copies the blurred pixels back into outputBitmap; the allocations and context are
        // destroyed only after this copy.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        intrinsicblur.destroy();
        rs.destroy();

        return outputBitmap;
    }

    public Bitmap blurHeavy(Context context, Bitmap bitmap) {

        final float BITMAP_SCALE = 0.4f;
        final float BLUR_RADIUS= 20f;

        int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur intrinsicblur = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        intrinsicblur.setRadius(BLUR_RADIUS);
        intrinsicblur.setInput(tmpIn);
        intrinsicblur.forEach(tmpOut);

        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        intrinsicblur.destroy();
        rs.destroy();

        return outputBitmap;
    }
}
