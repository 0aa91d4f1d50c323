/*
 * Opens the equalizer from the main toolbar and checks three things. A chosen preset fills the
 * bands; preset, bass and surround come back on a fresh screen; and a touch cannot drag a band.
 * The started intent is reused for the second screen, so both screens read the same saved
 * preferences.
 */
package com.welrevex.beatsify;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.rey.material.widget.Slider;
import com.rey.material.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EqualizerActivityTest {

    /**
     * Joins the five band values with spaces, e.g. "0 0 0 0 0" before any preset.
     */
    static String bands(EqualizerActivity screen) {
        StringBuilder levels = new StringBuilder();
        for (Slider band : screen.bands) {
            levels.append(band.getValue()).append(' ');
        }
        return levels.toString().trim();
    }

    @Test
    public void aPresetMovesTheBandsAndIsKeptAsAreBassAndSurroundAndBandsCannotBeMoved() {
        MainActivity main = Device.start();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.equalizer, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        EqualizerActivity screen = Robolectric.buildActivity(EqualizerActivity.class, intent).setup().get();
        Spinner presets = (Spinner) screen.findViewById(R.id.preset_spinner);
        // Four names come from splitting the saved list on ':'.
        assertEquals(4, presets.getAdapter().getCount());
        assertEquals("0 0 0 0 0", bands(screen));

        presets.setSelection(2);
        // The preset goes out to the service and the bands refresh only on its RefreshEvent, so
        // pending work is run before they are read.
        Ui.idle();
        assertEquals("400 200 -200 200 500", bands(screen));
        ((Slider) screen.findViewById(R.id.bass)).setValue(600, false);
        ((Slider) screen.findViewById(R.id.surround)).setValue(300, false);

        EqualizerActivity again = Robolectric.buildActivity(EqualizerActivity.class, intent).setup().get();
        assertEquals(2, ((Spinner) again.findViewById(R.id.preset_spinner)).getSelectedItemPosition());
        assertEquals("400 200 -200 200 500", bands(again));
        // Reading 600 and 300 on a new screen shows the values set on the first screen reached
        // storage.
        assertEquals(600, ((Slider) again.findViewById(R.id.bass)).getValue(), 0);
        assertEquals(300, ((Slider) again.findViewById(R.id.surround)).getValue(), 0);

        Slider band = again.bands[0];
        band.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        band.layout(0, 0, 1000, 100);
        // Down and up at x 900 on a slider 1000 wide would land near the top of the range. The
        // band keeps 400 because its touch listener takes the events.
        band.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900, 50, 0));
        band.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 900, 50, 0));
        Ui.idle();
        assertEquals(400, band.getValue(), 0);
    }
}
