/*
 * Lists device albums from MediaStore in a two-column grid and adds album tracks to playlists.
 * loadAlbums fills the albums list the adapter shows; cell taps go through AlbumClickHandler and
 * AlbumMenuListener, which call back into this fragment. The playlist path runs
 * showPlaylistDialog, then PlaylistChoiceClickListener, then addAlbumSongsToPlaylist or the
 * new-playlist dialog. The playlists field is reloaded from MainActivity when the chooser is built
 * or a playlist is created, and the dialog positions index into it with an offset of one.
 */
package com.welrevex.beatsify.playlist;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.welrevex.beatsify.MainActivity;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.adapter.AlbumAdapter;
import com.welrevex.beatsify.model.Label;
import com.welrevex.beatsify.model.Playlist;
import com.welrevex.beatsify.model.Song;
import com.welrevex.beatsify.model.Track;

import java.util.ArrayList;

public class AlbumsFragment extends Fragment {
    AlbumAdapter albumAdapter;
    RecyclerView albumList;
    /**
     * Replaced by a fresh list in loadAlbums; read by position from the click handlers.
     */
    ArrayList albums = new ArrayList();
    MainActivity activity;
    /**
     * Row labels of the last chooser built; entry 0 is always the create item.
     */
    Label[] playlistChoices;
    ArrayList playlists = new ArrayList();
    ArrayList songs = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_albums, container, false);
        this.activity = (MainActivity) getActivity();
        // Must run before the adapter is built, since loadAlbums replaces the list object the
        // adapter is handed.
        loadAlbums();
        this.albumAdapter = new AlbumAdapter(this.albums, getContext());
        this.albumList = (RecyclerView) view.findViewById(R.id.album_list);
        // Two columns per row.
        this.albumList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.albumList.setAdapter(this.albumAdapter);
        this.albumAdapter.setListener(new AlbumClickHandler(this));
        return view;
    }

    /**
     * Reloads the activity's playlists and builds chooser labels with the create item first, so
     * label i stands for playlist i - 1.
     */
    private Label[] buildPlaylistChoices() {
        Label[] labels;
        this.activity.loadPlaylists();
        this.playlists = this.activity.playlists;
        // With no playlist list, only the create item is offered.
        if (this.playlists == null) {
            labels = new Label[]{new Label("Create New Playlist")};
        } else {
            // One slot per playlist plus the create item; with two playlists this makes 3 labels.
            labels = new Label[(this.playlists.size() + 1)];
            for (int i = 0; i < labels.length; i++) {
                if (i == 0) {
                    labels[0] = new Label("Create New Playlist");
                } else {
                    // With two playlists, label 2 holds the name of playlists.get(1).
                    labels[i] = new Label(((Playlist) this.playlists.get(i - 1)).getName());
                }
            }
        }
        this.playlistChoices = labels;
        return labels;
    }

    /**
     * The chosen position and albumId go to PlaylistChoiceClickListener.
     */
    void showPlaylistDialog(long albumId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Playlist");
        Label[] labels = buildPlaylistChoices();
        PlaylistChoiceAdapter adapter = new PlaylistChoiceAdapter(this,getActivity(), android.R.layout.select_dialog_item, android.R.id.text1, labels);
        builder.setAdapter(adapter, new PlaylistChoiceClickListener(this,albumId));
        builder.show();
    }

    public void loadAlbums() {
        // A new list is made on each call, so an adapter built earlier keeps the old one.
        this.albums = new ArrayList();
        String[] proj = new String[]{"_id", "album", "artist", "album_art", "numsongs"};
        // Rows come back sorted by album name.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, proj, null, null, "album ASC");
        if (cursor != null && cursor.moveToFirst()) {
            int albumname_index = cursor.getColumnIndex(proj[1]);
            int albumId_index = cursor.getColumnIndex(proj[0]);
            int artist_index = cursor.getColumnIndex(proj[2]);
            int albumArt_index = cursor.getColumnIndex(proj[3]);
            do {
                String album = cursor.getString(albumname_index);
                String artist = cursor.getString(artist_index);
                String albumArt = cursor.getString(albumArt_index);
                long albumId = cursor.getLong(albumId_index);
                // Albums with an art path get the decoded bitmap; those without get null path and
                // bitmap, and the adapter shows the note icon.
                if (albumArt != null) {
                    this.albums.add(new Song(albumId, album, artist, albumArt, BitmapFactory.decodeFile(albumArt)));
                }else{
                    this.albums.add(new Song(albumId, album, artist,null,null));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Appends one audio id to the playlist at index pos of the playlists field, placing it after
     * the current members.
     */
    public void addSongToPlaylist(int pos, long id) {
        ContentResolver resolver = getActivity().getContentResolver();
        String[] projection = new String[]{"count(*)"};
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", ((Playlist) this.playlists.get(pos)).getId());
        Cursor cursor = resolver.query(uri, projection, null, null, null);
        cursor.moveToFirst();
        // The current member count is the base for the new play order.
        int base = cursor.getInt(0);
        cursor.close();
        ContentValues values = new ContentValues();
        // With 3 members already present, the new entry gets play_order 4.
        values.put("play_order", base + 1);
        values.put("audio_id", id);
        resolver.insert(uri, values);
        // Shows one toast per added song.
        Toast.makeText(getContext(), "Songs Added to " + ((Playlist)this.playlists.get(pos)).getName(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stores the result in the songs field, which AlbumMenuListener then posts.
     */
    public void loadAlbumSongs(long albumId) {
        this.songs = loadAlbumSongs(getActivity().getContentResolver(), albumId);
    }

    /**
     * The album's tracks for loadAlbumSongs and the album screen.
     */
    public static ArrayList loadAlbumSongs(ContentResolver resolver, long albumId) {
        ArrayList songs = new ArrayList();
        // Queries every audio row and filters in the loop, not in the query.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int titleColumnIndex = cursor.getColumnIndex("title");
            int idColumnIndex = cursor.getColumnIndex("_id");
            int artistColumnIndex = cursor.getColumnIndex("artist");
            int durationColumnIndex = cursor.getColumnIndex("duration");
            int album_id_index = cursor.getColumnIndex("album_id");
            do {
                long id = cursor.getLong(idColumnIndex);

                String title = cursor.getString(titleColumnIndex);
                String artist = cursor.getString(artistColumnIndex);
                int duration = cursor.getInt(durationColumnIndex);
                long trackAlbumId = cursor.getLong(album_id_index);
                // Each track's art URI is the album-art content URI with its album id appended.
                Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), trackAlbumId);
                // only tracks of this album that are longer than one minute
                if (trackAlbumId == albumId && duration > 60000) {
                    songs.add(new Track(id, title, artist, duration, uri, trackAlbumId));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return songs;
    }

    /**
     * The pos argument is not used here.
     */
    public void showNewPlaylistDialog(long albumId, int pos) {
        final EditText input = new EditText(getContext());
        // The Add button is given no listener here, so it can be set after the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("Enter name").setTitle("New Playlist").setView(input).setPositiveButton("Add", null).setNegativeButton("cancel", new CancelClickListener(this)).create();
        // The Add button's handler is attached when the dialog appears.
        dialog.setOnShowListener(new NewPlaylistShowListener(this, dialog, input, albumId));
        dialog.show();
    }

    /**
     * Adds every track whose album id matches, with no duration filter, in the order the query
     * returns them; pos indexes the playlists field.
     */
    public void addAlbumSongsToPlaylist(long albumId, int pos) {
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int idColumnIndex = cursor.getColumnIndex("_id");
            int album_id_index = cursor.getColumnIndex("album_id");
            do {
                long id = cursor.getLong(idColumnIndex);
                // Each match costs a count query and an insert in addSongToPlaylist, so play
                // orders grow by one per song.
                if (cursor.getLong(album_id_index) == albumId) {
                  addSongToPlaylist(pos, id);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
