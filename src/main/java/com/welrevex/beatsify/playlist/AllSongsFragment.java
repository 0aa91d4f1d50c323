/*
 * Shows the activity's song list in a RecyclerView and lets a song be played or added to a
 * MediaStore playlist. onCreateView builds a SongAdapter over activity.songs and gives it a
 * SongClickHandler. From a song's popup menu, showPlaylistChooser opens a dialog with a "Create
 * New Playlist" entry followed by the activity's playlists, and PlaylistChoiceListener sends the
 * choice to addSongToPlaylist or createPlaylistDialog. addSongToPlaylist indexes the playlists
 * field, which buildPlaylistChoices or CreatePlaylistClickListener2 refreshes from the activity
 * just before it is used.
 */
package com.welrevex.beatsify.playlist;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import com.welrevex.beatsify.MainActivity;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.adapter.SongAdapter;
import com.welrevex.beatsify.model.Label;
import com.welrevex.beatsify.model.Playlist;

import java.util.ArrayList;

public class AllSongsFragment extends Fragment {
    MainActivity activity;
    SongAdapter songAdapter;
    RecyclerView songList;
    Label[] playlistChoices;
    int selectedPosition = -1, position = 0;
    ArrayList songs = new ArrayList(), playlists = new ArrayList();


    /**
     * Reloads the activity's playlists, keeps them in playlists, and builds the dialog labels.
     * Index 0 is always the create entry and index i holds playlist i - 1, so two playlists give
     * three labels.
     */
    private Label[] buildPlaylistChoices() {
        activity.loadPlaylists();
        playlists = activity.playlists;
        // With no playlist list at all, the chooser offers only the create entry.
        if (playlists == null) {
            playlistChoices = new Label[1];
            playlistChoices[0] = new Label("Create New Playlist");
        } else {
            playlistChoices = new Label[playlists.size() + 1];
            for (int i = 0; i < playlists.size() + 1; i++) {
                if (i == 0)
                    playlistChoices[0] = new Label("Create New Playlist");
                else
                    playlistChoices[i] = new Label(((Playlist) playlists.get(i - 1)).getName());
            }
        }
        return playlistChoices;
    }

    void showPlaylistChooser(final long songId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Playlist");
        ArrayAdapter<Label> adapter = new PlaylistChooserAdapter(this, getActivity(), android.R.layout.select_dialog_item, android.R.id.text1, buildPlaylistChoices());
        // The listener gets the clicked label index and takes off the create entry's offset before
        // indexing playlists.
        builder.setAdapter(adapter, new PlaylistChoiceListener(this, songId));
        builder.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_songs, container, false);
        // The cast requires that this fragment is hosted by MainActivity.
        activity = ((MainActivity) getActivity());
        // songs refers to the activity's own list, which the adapter shows and SongMenuListener
        // reads by row position.
        songs = activity.songs;

        songAdapter = new SongAdapter(songs, getContext());

        songList = (RecyclerView) v.findViewById(R.id.song_list);
        songList.setLayoutManager(new LinearLayoutManager(getContext()));
        songList.setAdapter(songAdapter);

        songAdapter.setListener(new SongClickHandler(this));

        return v;
    }


    /**
     * position indexes activity.songs. The player gets the whole list so it can continue past
     * that song.
     */
    public void playSong(int position) {
        activity.musicService.setPlaylist(activity.songs);
        activity.musicService.setCurrentIndex(position);
        activity.musicService.loadTrack();
    }


    /**
     * Appends the song to the end of playlists[playlistPosition]. It counts the current members
     * and gives the new row play order count + 1, so a playlist with 4 members gives the song play
     * order 5.
     */
    public void addSongToPlaylist(int playlistPosition, long songId) {
        ContentResolver resolver = getActivity().getContentResolver();
        String[] proj = {"count(*)"};
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", ((Playlist) playlists.get(playlistPosition)).getId());
        Cursor cur = resolver.query(uri, proj, null, null, null);
        // A count(*) query returns a single row, which is read here.
        cur.moveToFirst();
        int base = cur.getInt(0);
        cur.close();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base + 1);
        values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songId);
        resolver.insert(uri, values);
        Toast.makeText(getContext(), "Songs Added to " + ((Playlist) playlists.get(playlistPosition)).getName(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a naming dialog for a new playlist; the chosen song is added to the playlist once it
     * is created.
     */
    public void createPlaylistDialog(final long songId, final int pos) {
        final EditText input = new EditText(getContext());
        // The Add button gets a null listener here; DialogShowListener attaches the real one.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage("Enter name").setTitle("New Playlist").setView(input).setPositiveButton("Add", null).setNegativeButton("cancel", new CancelListener(this)).create();

        // The positive button's listener is set once shown so the dialog stays open on empty input
        dialog.setOnShowListener(new DialogShowListener(this, dialog, input, songId));
        dialog.show();
    }
}
