/*
 * Drives the albums tab of a started MainActivity over the device data Device.start provides. The
 * tests cover opening an album and playing from it, a cell showing an album without art, and an
 * album's Play and Add to playlist menu entries. Playback results are read back from the main
 * activity's panel and its bound service.
 */
package com.welrevex.beatsify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    MainActivity activity;
    View albums;

    @Before
    public void start() {
        activity = Device.start();
        // Tab 1 is Albums, matching the order in which MainActivity adds its pages.
        albums = Ui.tab(activity, 1, R.id.album_list);
    }

    @Test
    public void anAlbumOpensOnItsTracksOverOneMinuteAndATapPlaysOne() {
        assertEquals("City Sketches", Ui.text(Ui.row(albums, 0), R.id.song_title));
        assertEquals("Lena Park", Ui.text(Ui.row(albums, 1), R.id.song_artist));
        Ui.tap(Ui.row(albums, 2));
        // The intent the tap started is replayed into a real AlbumViewActivity, so its extras go
        // through onCreate.
        AlbumViewActivity album = Robolectric.buildActivity(AlbumViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Sunrise", Ui.text(album.findViewById(android.R.id.content), R.id.album_name));
        View list = album.findViewById(R.id.song_list);
        // Album 2 has three member tracks, as the add below shows, but only 2 last over a minute.
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
        assertEquals("Open Water", Ui.text(Ui.row(list, 1), R.id.song_title));

        Ui.tap(Ui.row(list, 1));
        assertEquals("Open Water", Ui.panel(activity));
        assertTrue(activity.musicService.isPlaying());
    }

    @Test
    public void aCellThatTakesAnAlbumWithoutArtShowsTheNote() {
        ImageView art = (ImageView) Ui.row(albums, 1).findViewById(R.id.art);
        RecyclerView grid = (RecyclerView) albums;
        // Rebinding row 1's holder with album 0, which has no art, checks that a reused cell swaps
        // its old picture for the note.
        grid.getAdapter().onBindViewHolder(grid.findViewHolderForAdapterPosition(1), 0);
        assertEquals(R.drawable.music_note, shadowOf(art.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAlbumsMenuPlaysItAndAddsItToPlaylists() {
        Ui.tap(Ui.row(albums, 1).findViewById(R.id.menu));
        Ui.choose("Play");
        assertEquals("Harbour Lights", Ui.panel(activity));
        assertTrue(activity.musicService.isPlaying());

        // Entry 0 makes a new playlist of all the album's tracks, once it has a name.
        Ui.tap(Ui.row(albums, 0).findViewById(R.id.menu));
        Ui.choose("Add to playlist");
        Ui.dialog().getListView().performItemClick(null, 0, 0);
        Ui.idle();
        Ui.name(" ");
        assertEquals("Please enter name of the playlist and try again", ShadowToast.getTextOfLatestToast());
        Ui.name("Mornings");
        // The new playlist takes id 2 after the existing one and holds both of album 0's tracks.
        assertEquals(2, MainActivityTest.members(activity, 2));

        // Entry i adds to playlist i - 1, after the tracks it has.
        Ui.tap(Ui.row(albums, 2).findViewById(R.id.menu));
        Ui.choose("Add to playlist");
        Ui.dialog().getListView().performItemClick(null, 2, 2);
        Ui.idle();
        // 2 + 3 = 5: album 2 adds all three of its tracks, yet titles lists only four because one
        // of them is a minute or shorter.
        assertEquals(5, MainActivityTest.members(activity, 2));
        assertEquals("Paper Streets, Neon Rain, Morning Light, Open Water", MainActivityTest.titles(activity, 2));
        // Playlist 1 is untouched by both adds.
        assertEquals(2, MainActivityTest.members(activity, 1));
    }
}
