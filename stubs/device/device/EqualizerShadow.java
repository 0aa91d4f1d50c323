// Stands in for the device's equalizer: 5 bands, a -1500..1500 millibel range and 4 presets.
package device;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

@Implements(Equalizer.class)
public class EqualizerShadow extends ShadowAudioEffect {
    static final String[] NAMES = {"Normal", "Rock", "Jazz", "Pop"};
    static final short[][] LEVELS = {
            {0, 0, 0, 0, 0},
            {500, 300, -100, 300, 500},
            {400, 200, -200, 200, 500},
            {-100, 200, 500, 100, -200}};
    private short preset = 0;
    private short[] levels = LEVELS[0].clone();

    // Skips the real constructor body, which asks the native effect for preset names.
    @Implementation
    protected void __constructor__(int priority, int audioSession) {
    }

    @Implementation
    protected short getNumberOfBands() {
        return 5;
    }

    @Implementation
    protected short[] getBandLevelRange() {
        return new short[]{-1500, 1500};
    }

    @Implementation
    protected short getNumberOfPresets() {
        return (short) NAMES.length;
    }

    @Implementation
    protected String getPresetName(short preset) {
        // An index outside 0..3 throws here, where the real Equalizer gives an empty name.
        return NAMES[preset];
    }

    @Implementation
    protected void usePreset(short preset) {
        this.preset = preset;
        levels = LEVELS[preset].clone();
    }

    @Implementation
    protected short getCurrentPreset() {
        return preset;
    }

    @Implementation
    protected short getBandLevel(short band) {
        // Gives the current preset's levels only; nothing else here changes them.
        return levels[band];
    }
}
