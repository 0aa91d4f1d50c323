// Stands in for the phone the app runs on: its media library, its media player's view of the
// library's files, and the MusicService the system would start and bind.
package device;

import android.app.Application;
import android.content.ComponentName;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.welrevex.beatsify.MainActivity;
import com.welrevex.beatsify.services.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

public final class Device {
    private Device() {
    }

    /** Installs the media library and player, and gives EventBus a fresh default instance. */
    public static void install() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // A media or playlist member uri plays for the duration of its track.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String uri = ReflectionHelpers.getField(source, "dataSource");
            Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                    .query(Uri.parse(uri), new String[]{"duration"}, null, null, null);
            ShadowMediaPlayer.MediaInfo info = null;
            if (c != null && c.moveToFirst()) {
                // Duration is read from the library row of the source uri; a uri with no row gives
                // no media info.
                info = new ShadowMediaPlayer.MediaInfo(c.getInt(0), 0);
            }
            if (c != null) {
                c.close();
            }
            return info;
        });
        // Clears EventBus's cached default so the next getDefault builds a new bus with no
        // subscribers left over from earlier tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Installs the device, binds MusicService and starts MainActivity with the service connected. */
    public static MainActivity start() {
        install();
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
