/*
 * Handles Add in the new-playlist dialog. A blank name gets a toast and leaves the dialog open.
 * Otherwise the activity creates the playlist, the pending song is added to it, and a
 * PlaylistCreatedEvent is posted on EventBus.
 */
package com.welrevex.beatsify.playlist;

import android.view.View;
import android.widget.Toast;

import com.welrevex.beatsify.event.PlaylistCreatedEvent;

import org.greenrobot.eventbus.EventBus;

class CreatePlaylistClickListener2 implements View.OnClickListener {
    final DialogShowListener listener;

    CreatePlaylistClickListener2(DialogShowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Whitespace-only names count as empty; returning here skips dismiss so the user can type
        // a name again.
        if (listener.nameInput.getText().toString().trim().length() == 0) {
            Toast.makeText(listener.fragment.getContext(), "Please enter name of the playlist and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener.fragment.activity.createPlaylist(listener.nameInput.getText().toString())) {
            Toast.makeText(listener.fragment.getContext(), "Playlist Created", Toast.LENGTH_SHORT).show();
            listener.fragment.activity.loadPlaylists();
            listener.fragment.playlists = listener.fragment.activity.playlists;
            // The new playlist is taken to be the last entry in the reloaded list, hence index
            // size - 1.
            listener.fragment.addSongToPlaylist(listener.fragment.playlists.size() - 1, listener.songId);
            EventBus.getDefault().post(new PlaylistCreatedEvent());
        }
        // The dialog closes whether or not createPlaylist succeeded.
        listener.dialog.dismiss();
    }
}
