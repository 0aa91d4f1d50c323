/*
 * Handles the Add button of the new-playlist dialog: rejects a blank name and keeps the dialog
 * open, otherwise asks MainActivity to create the playlist. On success it reloads playlists, adds
 * the album's tracks to the last playlist and posts PlaylistCreatedEvent.
 */
package com.welrevex.beatsify.playlist;

import android.view.View;
import android.widget.Toast;

import com.welrevex.beatsify.event.PlaylistCreatedEvent;

import org.greenrobot.eventbus.EventBus;

class CreatePlaylistClickListener implements View.OnClickListener {
    final NewPlaylistShowListener dialogListener;

    CreatePlaylistClickListener(NewPlaylistShowListener dialogListener){
        this.dialogListener = dialogListener;
    }

    @Override
    public void onClick(View v) {
        // Names of only spaces count as empty; returning before dismiss keeps the dialog open for
        // another try.
        if (this.dialogListener.input.getText().toString().trim().length() == 0) {
            Toast.makeText(this.dialogListener.fragment.getContext(), "Please enter name of the playlist and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        // The untrimmed text is used as the playlist name.
        if (this.dialogListener.fragment.activity.createPlaylist(this.dialogListener.input.getText().toString())) {
            Toast.makeText(this.dialogListener.fragment.getContext(), "Playlist Created", Toast.LENGTH_SHORT).show();
            this.dialogListener.fragment.activity.loadPlaylists();
            // The fragment's list is refreshed so the index below refers to the reloaded
            // playlists.
            this.dialogListener.fragment.playlists = this.dialogListener.fragment.activity.playlists;
            // The last entry of the reloaded list is taken as the new playlist.
            this.dialogListener.fragment.addAlbumSongsToPlaylist(this.dialogListener.albumId, this.dialogListener.fragment.playlists.size() - 1);
            EventBus.getDefault().post(new PlaylistCreatedEvent());
        }
        // Runs whether creation succeeded or not.
        this.dialogListener.dialog.dismiss();
    }
}
