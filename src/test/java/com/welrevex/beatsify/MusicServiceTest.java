/*
 * Tests MusicService under Robolectric with the device stub, driving playback time by advancing
 * the main looper's clock. Before each test the library is installed, a fresh service is set up,
 * album 2's three songs become its playlist, and the test registers on the default EventBus so
 * that KeyHolder, IndexHolder and ResetEvent posts are logged in order as "load", "pause" and
 * "resume". ShadowMediaPlayer ends a track once the duration the library gives for its uri has
 * passed, so the tests can cover repeat and shuffle on completion, the uri a track plays from, the
 * events of play and pause, and the wrap-around of next and previous.
 */
package com.welrevex.beatsify;

import android.media.MediaPlayer;
import android.os.Looper;

import com.welrevex.beatsify.event.IndexHolder;
import com.welrevex.beatsify.event.KeyHolder;
import com.welrevex.beatsify.event.ResetEvent;
import com.welrevex.beatsify.event.SongListEvent;
import com.welrevex.beatsify.playlist.AlbumsFragment;
import com.welrevex.beatsify.playlist.PlaylistsFragment;
import com.welrevex.beatsify.services.MusicService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    MusicService service;
    /**
     * Raw list as loadAlbumSongs returns it; the same list is posted again in a SongListEvent by
     * the playlist test.
     */
    ArrayList album;
    /**
     * Filled by the subscribers below in posting order, so tests can check both the first entry
     * and the last two.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        // Must come before the service is set up and before registering, since it installs the
        // provider the service reads and swaps in a new default EventBus; registering first would
        // leave the test on the discarded bus.
        Device.install();
        service = Robolectric.setupService(MusicService.class);
        // Harbour Nights: 4:01, 3:18 and 4:23.
        album = AlbumsFragment.loadAlbumSongs(RuntimeEnvironment.getApplication().getContentResolver(), 2);
        service.setPlaylist(album);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(KeyHolder event) {
        events.add("load " + event.getValue());
    }

    @Subscribe
    public void onEvent(IndexHolder event) {
        events.add("pause");
    }

    @Subscribe
    public void onEvent(ResetEvent event) {
        events.add("resume");
    }

    String source() {
        // The player and the uri behind its data source are private fields, so both are read by
        // reflection.
        MediaPlayer player = ReflectionHelpers.getField(service, "player");
        return ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
    }

    static void play(long millis) {
        // Advancing the clock runs any completion the shadow player has scheduled within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void onCompletionRepeatReplaysTheTrackAndOtherwiseTheNextPlays() {
        service.loadTrack();
        // Track 0 lasts 4:01, 241000 ms, so 242000 ms passes its end by a second and completion
        // moves on to index 1.
        play(242000);
        assertEquals(1, service.getCurrentIndex());
        service.repeatMode = 1;
        // Track 1 lasts 3:18, 198000 ms, so each 199000 ms step ends it once; with repeat on,
        // index 1 is replayed instead of advancing.
        play(199000);
        assertEquals(1, service.getCurrentIndex());
        assertTrue(service.isPlaying());
        // Repeat wins over shuffle.
        service.shuffleMode = 1;
        // Six more completions with shuffle also on must all stay on index 1.
        for (int i = 0; i < 6; i++) {
            play(199000);
            assertEquals(1, service.getCurrentIndex());
        }
    }

    @Test
    public void aPlaylistsTracksPlayFromItsMembersAndOthersFromTheLibrary() {
        EventBus.getDefault().post(new SongListEvent(1, 1, 1, PlaylistsFragment.loadPlaylistSongs(RuntimeEnvironment.getApplication().getContentResolver(), 1)));
        // Zero ms still runs the work already posted to the main looper.
        play(0);
        // A playlist track plays from its member uri under the playlist rather than its media uri.
        assertEquals("content://media/external/audio/playlists/1/members/2", source());
        assertTrue(service.isPlaying());
        EventBus.getDefault().post(new SongListEvent(2, album));
        // Checked without idling, so the new source has to be set while the post itself is
        // handled; album tracks play from their media uri.
        assertEquals("content://media/external/audio/media/6", source());
    }

    @Test
    public void pauseResumeAndLoadPostTheirEvents() {
        service.play();
        play(0);
        service.pause();
        service.play();
        // Starting playback posts the load of index 0 before anything else.
        assertEquals("load 0", events.get(0));
        // Only the last two entries are compared, as loading may log more in between.
        assertEquals("[pause, resume]", events.subList(events.size() - 2, events.size()).toString());
        assertTrue(service.isPlaying());
    }

    @Test
    public void nextAndPreviousWrapAndShufflePicksAnyTrack() {
        // Index 2 is the last of three, so next wraps to 0 and previous from 0 wraps back to 2.
        service.setCurrentIndex(2);
        service.playNext();
        assertEquals(0, service.getCurrentIndex());
        service.playPrevious();
        assertEquals(2, service.getCurrentIndex());

        service.shuffleMode = 1;
        Set<Integer> picked = new HashSet<>();
        // Sixty alternating moves give every index many chances to come up under shuffle.
        for (int i = 0; i < 60; i++) {
            if (i % 2 == 0) {
                service.playNext();
            } else {
                service.playPrevious();
            }
            picked.add(service.getCurrentIndex());
        }
        // Sorted into a TreeSet so the comparison does not depend on the order the indices were
        // picked.
        assertEquals("[0, 1, 2]", new java.util.TreeSet<>(picked).toString());
    }
}
