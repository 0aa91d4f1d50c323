// Stands in for the device's virtualizer (surround), which supports setting its strength.
package device;

import android.media.audiofx.Virtualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

/**
 * Always supports strength and returns it unrounded; real devices may not.
 */
@Implements(Virtualizer.class)
public class VirtualizerShadow extends ShadowAudioEffect {
    private short strength;

    @Implementation
    protected boolean getStrengthSupported() {
        return true;
    }

    @Implementation
    protected void setStrength(short strength) {
        this.strength = strength;
    }

    @Implementation
    protected short getRoundedStrength() {
        return strength;
    }
}
