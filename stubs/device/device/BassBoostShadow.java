// Stands in for the device's bass boost, which supports setting its strength.
package device;

import android.media.audiofx.BassBoost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

@Implements(BassBoost.class)
public class BassBoostShadow extends ShadowAudioEffect {
    private short strength;

    @Implementation
    protected boolean getStrengthSupported() {
        return true;
    }

    @Implementation
    protected void setStrength(short strength) {
        // Kept exactly as given; a real effect may report its strength rounded.
        this.strength = strength;
    }

    @Implementation
    protected short getRoundedStrength() {
        return strength;
    }
}
