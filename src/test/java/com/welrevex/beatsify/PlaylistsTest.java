/*
 * UI tests of the playlists tab and the playlist detail screen on the stubbed device: Device.start
 * boots MainActivity with a bound MusicService over the seeded library, and Ui makes the taps and
 * popup menu choices. Checks go through the rows shown, the title on the player panel, the
 * service's state and the provider's rows after deletes. The nested Library provider keeps every
 * cursor it returns so a test can confirm the app closed them all after loading a playlist.
 */
package com.welrevex.beatsify;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrevex.beatsify.event.PlaylistCreatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import device.Device;
import device.MediaProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    MainActivity activity;
    View playlists;

    @Before
    public void start() {
        activity = Device.start();
        // Tab 2 of the main pager holds the playlists list.
        playlists = Ui.tab(activity, 2, R.id.play_list);
    }

    @Test
    public void playlistsAreListedANewOneAppearsAndTheirMenuPlaysOrDeletes() {
        assertEquals("Favourites", Ui.text(Ui.row(playlists, 0), R.id.playlist_name));
        activity.createPlaylist("Road");
        // Posted by the test after creating the playlist; the tab then reloads and lists "Road"
        // after "Favourites".
        EventBus.getDefault().post(new PlaylistCreatedEvent());
        assertEquals("Road", Ui.text(Ui.row(playlists, 1), R.id.playlist_name));

        Ui.tap(Ui.row(playlists, 0).findViewById(R.id.menu));
        Ui.choose("Play");
        assertEquals("Open Water", Ui.panel(activity));
        // The service keeps the id of the playlist it plays, here 1 for "Favourites".
        assertEquals(1, activity.musicService.playlistId);
        assertTrue(activity.musicService.isPlaying());

        Ui.tap(Ui.row(playlists, 0).findViewById(R.id.menu));
        Ui.choose("Delete");
        // One row is left once "Favourites" goes, and "Road" moves up to row 0.
        assertEquals(1, ((RecyclerView) playlists).getAdapter().getItemCount());
        assertEquals("Road", Ui.text(Ui.row(playlists, 0), R.id.playlist_name));
        // The provider's playlist count shows the delete reached the library, not just the list.
        assertEquals(1, MainActivityTest.count(activity, "content://media/external/audio/playlists"));
    }

    /**
     * The media library, keeping each cursor that it hands out.
     */
    public static class Library extends MediaProvider {
        /**
         * Static, as Robolectric builds the provider instance itself; it outlives a test, so the
         * test clears it first.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every cursor is recorded, including those opened by the media player's duration
            // lookup in Device.
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void playingAPlaylistClosesTheCursorsOfItsLoad() {
        Library.cursors.clear();
        // Re-registering under "media" replaces the provider Device.start installed with a freshly
        // seeded Library, so later queries go through it.
        Robolectric.setupContentProvider(Library.class, "media");
        Ui.tap(Ui.row(playlists, 0).findViewById(R.id.menu));
        Ui.choose("Play");
        assertEquals("Open Water", Ui.panel(activity));
        // Each recorded cursor must be closed, whichever code opened it.
        for (Cursor cursor : Library.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void aPlaylistScreenPlaysAllOrARowAndRemovesATrackForGood() {
        Ui.tap(Ui.row(playlists, 0));
        // Tapping a row only records the intent under Robolectric, so the detail screen is built
        // from that intent by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PlaylistDetailActivity screen = Robolectric.buildActivity(PlaylistDetailActivity.class, intent).setup().get();
        View songs = screen.findViewById(R.id.song_list);
        // The playlist name is read from the screen's content root.
        assertEquals("Favourites", Ui.text(screen.findViewById(android.R.id.content), R.id.playlist_name));
        assertEquals("Harbour Lights", Ui.text(Ui.row(songs, 1), R.id.song_title));

        // Play all starts at the first track, "Open Water".
        Ui.tap(screen.findViewById(R.id.play_all));
        assertEquals("Open Water", Ui.panel(activity));
        assertTrue(activity.musicService.isPlaying());
        Ui.tap(Ui.row(songs, 1));
        assertEquals("Harbour Lights", Ui.panel(activity));
        Ui.tap(Ui.row(songs, 0).findViewById(R.id.menu));
        Ui.choose("Play");
        assertEquals("Open Water", Ui.panel(activity));

        Ui.tap(Ui.row(songs, 0).findViewById(R.id.menu));
        Ui.choose("Remove from playlist");
        // The removed track also leaves the list on screen, leaving "Harbour Lights" as row 0.
        assertEquals(1, ((RecyclerView) songs).getAdapter().getItemCount());
        assertEquals("Harbour Lights", Ui.text(Ui.row(songs, 0), R.id.song_title));
        // A second screen built from the same intent reloads from the provider and finds one song,
        // so the removal was stored.
        assertEquals(1, Robolectric.buildActivity(PlaylistDetailActivity.class, intent).setup().get().songs.size());
    }
}
