/*
 * Checks that the main panel's backdrop is a shrunk, blurred copy of the art. Native graphics mode
 * makes the pixels really get drawn.
 */
package com.welrevex.beatsify;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurrerTest {

    static Bitmap shown(MainActivity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Counts distinct pixel values, so the count grows when edges are smoothed into in-between
     * colours.
     */
    static int colours(Bitmap bitmap) {
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        return colours.size();
    }

    @Test
    public void thePanelsBackdropIsABlurredCopyOfTheArt() {
        MainActivity activity = Device.start();
        Bitmap art = shown(activity, R.id.album_art);
        Bitmap backdrop = shown(activity, R.id.backdrop);
        // The backdrop is 40% of the art's width, rounded: art 250 px wide gives 100.
        assertEquals(Math.round(art.getWidth() * 0.4f), backdrop.getWidth());
        // The baseline is the art scaled to the same size without filtering, so only the blur can
        // add colours over it.
        Bitmap scaled = Bitmap.createScaledBitmap(art, backdrop.getWidth(), backdrop.getHeight(), false);
        // The shape's sharp edges become gradients.
        assertTrue(colours(backdrop) > colours(scaled) + 10);
    }
}
