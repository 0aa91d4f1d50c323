/*
 * Runs a popup action for the song at position in fragment.songs: play it, open its album, or
 * offer the playlist chooser.
 */
package com.welrevex.beatsify.playlist;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.welrevex.beatsify.AlbumViewActivity;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.model.Track;

class SongMenuListener implements PopupMenu.OnMenuItemClickListener {
    final SongClickHandler clickHandler;

    final int position;

    SongMenuListener(SongClickHandler clickHandler, int position) {
        this.clickHandler = clickHandler;

        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.add_play) {
            // Sets the same queue state as a plain row tap before playSong starts the track.
            clickHandler.fragment.activity.queueType = 1;
            clickHandler.fragment.activity.musicService.playlistId = -1;
            clickHandler.fragment.activity.queuePosition = position;
            clickHandler.fragment.playSong(position);
        } else if (item.getItemId() == R.id.go_album) {
            Intent i = new Intent(clickHandler.fragment.getActivity(), AlbumViewActivity.class);
            // The track's album id is sent as the "id" extra, together with the art uri.
            i.putExtra("id", ((Track) clickHandler.fragment.songs.get(position)).getAlbumId());
            // The art Uri is passed as a string extra.
            i.putExtra("art", ((Track) clickHandler.fragment.songs.get(position)).getUri().toString());
            clickHandler.fragment.startActivity(i);
        } else {
            // Any other item opens the playlist chooser with the track's MediaStore id.
            clickHandler.fragment.showPlaylistChooser(((Track) clickHandler.fragment.songs.get(position)).getId());
        }
        return true;
    }
}
