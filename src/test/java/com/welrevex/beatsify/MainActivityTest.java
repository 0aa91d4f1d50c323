/*
 * Runs MainActivity on the device data from Device.start and checks the start screen, a theme
 * change, playing from the songs list and a playlist, the song menu, and every panel and widget
 * control against the bound MusicService. The helpers read back what the screen shows and what the
 * media store holds. panel gives "title / artist", count runs a count(*) query on a content uri,
 * members counts a playlist's member rows, and titles lists its playable tracks. Each test gets a
 * fresh activity from start.
 */
package com.welrevex.beatsify;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.welrevex.beatsify.model.Track;
import com.welrevex.beatsify.playlist.PlaylistsFragment;
import com.welrevex.beatsify.services.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.media.MediaPlayer;

import co.mobiwise.library.SeekView;
import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    View songs;

    @Before
    public void start() {
        activity = Device.start();
        songs = activity.findViewById(R.id.song_list);
    }

    String panel() {
        View root = activity.findViewById(R.id.sliding_layout);
        return Ui.text(root, R.id.title) + " / " + Ui.text(root, R.id.artist);
    }

    int toolbarColor(MainActivity screen) {
        return ((ColorDrawable) screen.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    static int count(MainActivity screen, String uri) {
        // count(*) as the only projection column makes the provider return one row holding the
        // total.
        Cursor cursor = screen.getContentResolver().query(android.net.Uri.parse(uri), new String[]{"count(*)"}, null, null, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    static int members(MainActivity screen, long playlistId) {
        return count(screen, MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId).toString());
    }

    /**
     * The playlist's tracks over one minute, in its play order.
     */
    static String titles(MainActivity screen, long playlistId) {
        StringBuilder titles = new StringBuilder();
        for (Object track : PlaylistsFragment.loadPlaylistSongs(screen.getContentResolver(), playlistId)) {
            // Comma-separates the titles, so tracks A then B read "A, B".
            titles.append(titles.length() > 0 ? ", " : "").append(((Track) track).getTitle());
        }
        return titles.toString();
    }

    @Test
    public void opensOnTheRedThemeWithItsTabsAndTheSongsOverOneMinute() {
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals("Songs Albums Playlists Settings", tabs.getPageTitle(0) + " " + tabs.getPageTitle(1)
                + " " + tabs.getPageTitle(2) + " " + tabs.getPageTitle(3));
        // Seven songs last over one minute; the shorter ones in the device data are not listed.
        assertEquals(7, activity.songs.size());
        assertEquals("Morning Light", Ui.text(Ui.row(songs, 0), R.id.song_title));
        // The artist line joins the duration and the artist: 215000 ms shows as 3:35, the same 215
        // s the seek view later takes as its maximum.
        assertEquals("3:35  |  The Tide", Ui.text(Ui.row(songs, 0), R.id.song_artist));
        assertEquals("Neon Rain", Ui.text(Ui.row(songs, 6), R.id.song_title));
        // Before any tap, the panel already shows song 0.
        assertEquals("Morning Light / The Tide", panel());
        assertEquals(0xFFD32F2F, toolbarColor(activity));
    }

    @Test
    public void aChosenThemeIsAppliedAtTheNextStart() {
        Ui.tap(Ui.tab(activity, 3, R.id.choose_theme));
        Ui.choose("Teal");
        assertEquals("Theme Applied From Next Launch", ShadowToast.getTextOfLatestToast());
        // The running screen stays red because the theme is read only in onCreate; a newly built
        // activity comes up teal.
        assertEquals(0xFFD32F2F, toolbarColor(activity));
        assertEquals(0xFF00796B, toolbarColor(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void aTappedSongPlaysInThePanelAlsoAfterAPlaylistHasPlayed() {
        Ui.tap(Ui.row(songs, 2));
        assertTrue(activity.musicService.isPlaying());
        assertEquals("Harbour Lights / Lena Park", panel());

        // Tab 2 is Playlists, and row 0 is the existing playlist, whose Play entry starts it.
        Ui.tap(Ui.row(Ui.tab(activity, 2, R.id.play_list), 0).findViewById(R.id.menu));
        Ui.choose("Play");
        assertEquals("Open Water / The Tide", panel());

        Ui.tap(Ui.row(songs, 4));
        assertEquals("Last Ferry / Lena Park", panel());
        // Tapping a library row after a playlist has played switches the service back to the
        // library, shown by playlistId -1.
        assertEquals(-1, activity.musicService.playlistId);
        assertTrue(activity.musicService.isPlaying());
    }

    @Test
    public void aSongsMenuPlaysItOpensItsAlbumAndAddsItToPlaylists() {
        Ui.tap(Ui.row(songs, 1).findViewById(R.id.menu));
        Ui.choose("Play");
        assertEquals("Open Water / The Tide", panel());
        assertTrue(activity.musicService.isPlaying());

        Ui.tap(Ui.row(songs, 1).findViewById(R.id.menu));
        Ui.choose("Go to album");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AlbumViewActivity album = Robolectric.buildActivity(AlbumViewActivity.class, intent).setup().get();
        // The album view for row 1's album lists its 2 tracks that run over a minute.
        assertEquals(2, album.songs.size());

        // Entry 0 creates a playlist; a blank name is refused and makes none.
        Ui.tap(Ui.row(songs, 4).findViewById(R.id.menu));
        Ui.choose("Add to playlist");
        Ui.dialog().getListView().performItemClick(null, 0, 0);
        Ui.idle();
        Ui.name("  ");
        assertEquals("Please enter name of the playlist and try again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(activity, "content://media/external/audio/playlists"));
        Ui.name("Road");
        assertTrue(ShadowToast.showedToast("Playlist Created"));
        // Road becomes playlist 2, holding the one song from row 4.
        assertEquals(1, members(activity, 2));

        // Entry i adds to playlist i - 1.
        Ui.tap(Ui.row(songs, 0).findViewById(R.id.menu));
        Ui.choose("Add to playlist");
        Ui.dialog().getListView().performItemClick(null, 2, 2);
        Ui.idle();
        assertEquals("Songs Added to Road", ShadowToast.getTextOfLatestToast());
        // Morning Light comes after Last Ferry, so an add appends at the end of the play order;
        // playlist 1 keeps its 2 members.
        assertEquals("Last Ferry, Morning Light", titles(activity, 2));
        assertEquals(2, members(activity, 1));
    }

    @Test
    public void thePlayerControlsActOnTheService() {
        MusicService service = activity.musicService;
        ImageButton playPause = (ImageButton) activity.findViewById(R.id.play_pause);
        Ui.tap(activity.findViewById(R.id.header_play_pause));
        // The header button starts playback when paused, and the main button's icon switches to
        // pause with it.
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        Ui.tap(playPause);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.play, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        Ui.tap(activity.findViewById(R.id.previous));
        // Previous from the first song wraps to the last one, Neon Rain at row 6; next then wraps
        // back to row 0.
        assertEquals("Neon Rain / Marco Vey", panel());
        Ui.tap(activity.findViewById(R.id.next));
        assertEquals("Morning Light / The Tide", panel());

        ImageButton repeat = (ImageButton) activity.findViewById(R.id.repeat);
        ImageButton shuffle = (ImageButton) activity.findViewById(R.id.shuffle);
        // Repeat and shuffle exclude each other: turning one on turns the other off, and the icons
        // follow the modes.
        Ui.tap(repeat);
        assertEquals(1, service.repeatMode);
        assertEquals(R.drawable.repeat_on, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        Ui.tap(shuffle);
        assertEquals(0, service.repeatMode);
        assertEquals(1, service.shuffleMode);
        assertEquals(R.drawable.repeat_off, shadowOf(repeat.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.shuffle_on, shadowOf(shuffle.getDrawable()).getCreatedFromResId());
        Ui.tap(repeat);
        assertEquals(0, service.shuffleMode);
        assertEquals(R.drawable.shuffle_off, shadowOf(shuffle.getDrawable()).getCreatedFromResId());

        // The seek view counts seconds.
        SeekView seek = (SeekView) activity.findViewById(R.id.seek);
        assertEquals(215, seek.getMax());
        // Progress is set in seconds, and releasing the thumb seeks the player, whose position is
        // read in milliseconds and divided back.
        seek.setProgress(90);
        seek.onStopTrackingTouch(seek);
        Ui.idle();
        assertEquals(91, ((MediaPlayer) ReflectionHelpers.getField(service, "player")).getCurrentPosition() / 1000);

        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        Ui.tap(activity.findViewById(R.id.collapse));
        // Both the collapse button and a tap on the large art close the expanded panel.
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, activity.slidingPanel.getPanelState());
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        Ui.tap(activity.findViewById(R.id.album_art));
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, activity.slidingPanel.getPanelState());

        // The widget: List, Prev, Play, Next, Album.
        ViewGroup widget = activity.playerView;
        // Child 2 toggles playback, and its label names the next action: Play while paused, Pause
        // while playing.
        Ui.tap(widget.getChildAt(2));
        assertFalse(service.isPlaying());
        assertEquals("Play", ((Button) widget.getChildAt(2)).getText().toString());
        Ui.tap(widget.getChildAt(2));
        assertTrue(service.isPlaying());
        assertEquals("Pause", ((Button) widget.getChildAt(2)).getText().toString());
        Ui.tap(widget.getChildAt(3));
        // Child 3 moves to the next song and child 1 back to the previous one, as the panel shows.
        assertEquals("Open Water / The Tide", panel());
        Ui.tap(widget.getChildAt(1));
        assertEquals("Morning Light / The Tide", panel());
        Ui.tap(widget.getChildAt(4));
        // The Album child removes the widget from its parent.
        assertEquals(null, widget.getParent());
    }
}
