/*
 * Lists the device's MediaStore playlists and reads a playlist's tracks. onCreateView takes the
 * playlists from the activity, hands them to a PlaylistAdapter and registers on EventBus. A
 * PlaylistCreatedEvent then adds the newest playlist, and onDestroyView unregisters.
 * PlaylistClickHandler and PlaylistMenuListener read and change playlists, songs and adapter
 * through package access. The static loadPlaylistSongs turns a playlist's member rows into Track
 * objects.
 */
package com.welrevex.beatsify.playlist;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrevex.beatsify.MainActivity;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.adapter.PlaylistAdapter;
import com.welrevex.beatsify.event.PlaylistCreatedEvent;
import com.welrevex.beatsify.model.Track;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

public class PlaylistsFragment extends Fragment {
    MainActivity activity;
    ContentResolver contentResolver;
    PlaylistAdapter adapter;
    RecyclerView playlistList;
    ArrayList playlists = new ArrayList(), songs = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_playlists, container, false);
        contentResolver = getActivity().getContentResolver();
        activity = ((MainActivity) getActivity());
        // Paired with the unregister in onDestroyView(). EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);

        activity.loadPlaylists();
        playlists = activity.playlists;

        // The adapter keeps this list reference, so edits to playlists show after
        // notifyDataSetChanged.
        adapter = new PlaylistAdapter(playlists, getContext());

        playlistList = (RecyclerView) v.findViewById(R.id.play_list);
        playlistList.setLayoutManager(new LinearLayoutManager(getContext()));
        playlistList.setAdapter(adapter);
        adapter.setListener(new PlaylistClickHandler(this));

        return v;
    }

    /**
     * Stores the tracks in songs, which PlaylistMenuListener then posts.
     */
    public void loadPlaylistSongs(long id) {
        songs = loadPlaylistSongs(getActivity().getContentResolver(), id);
    }

    /**
     * The playlist's tracks for loadPlaylistSongs and the playlist screen.
     */
    public static ArrayList loadPlaylistSongs(ContentResolver contentResolver, long id) {
        ArrayList songs = new ArrayList();
        String[] projection = {"_id", "name"};
        // Checks that the playlist row exists before reading its members; the numeric id is placed
        // into the selection as text. With no matching row the result is empty.
        Cursor playlists = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, projection, "_id=" + id, null, null);
        if (playlists != null && playlists.moveToFirst()) {
            // A non-positive id yields an empty list; the cursor is closed here because the early
            // return skips the close at the end.
            if (playlists.getLong(0) <= 0) {
                playlists.close();
                return songs;
            }
            // Reads the playlist's members, keeping only rows flagged as music.
            Cursor members = contentResolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", id), null, "is_music!=0", null, null);
            if (members != null && members.moveToFirst()) {
                // Column indexes are looked up once, before the loop.
                int titleColumn = members.getColumnIndex("title");
                int idColumn = members.getColumnIndex("_id");
                int albumIdColumn = members.getColumnIndex("album_id");
                int artistColumn = members.getColumnIndex("artist");
                int durationColumn = members.getColumnIndex("duration");

                do {
                    long songId = members.getLong(idColumn);
                    long albumId = members.getLong(albumIdColumn);
                    Uri art = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                    String songName = members.getString(titleColumn);
                    String artistName = members.getString(artistColumn);
                    int duration = members.getInt(durationColumn);
                    // Only tracks longer than one minute are kept
                    if (duration > 60000) {
                        songs.add(new Track(songId, songName, artistName, duration, art, albumId));
                    }
                } while (members.moveToNext());
            }
            if (members != null) {
                members.close();
            }
        }
        if (playlists != null) {
            playlists.close();
        }
        return songs;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(PlaylistCreatedEvent event) {
        // Reloads the activity's playlists and appends only the last entry, which is taken to be
        // the playlist just created.
        activity.loadPlaylists();
        playlists.add(activity.playlists.get(activity.playlists.size() - 1));
        adapter.notifyDataSetChanged();
    }
}
