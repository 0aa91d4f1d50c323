/*
 * Runs the chosen popup action for the playlist at position in fragment.playlists: add_play sends
 * the playlist to playback, and any other item deletes it.
 */
package com.welrevex.beatsify.playlist;

import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.widget.Toast;

import com.welrevex.beatsify.R;
import com.welrevex.beatsify.event.SongListEvent;
import com.welrevex.beatsify.model.Playlist;

import org.greenrobot.eventbus.EventBus;

class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistClickHandler clickHandler;

    final int position;

    PlaylistMenuListener(PlaylistClickHandler clickHandler, int position) {
        this.clickHandler = clickHandler;

        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.add_play) {
            // The tracks must be loaded into fragment.songs before the event is posted, because
            // the event carries that list.
            clickHandler.fragment.loadPlaylistSongs(((Playlist) clickHandler.fragment.playlists.get(position)).getId());
            EventBus.getDefault().post(new SongListEvent(1, ((Playlist) clickHandler.fragment.playlists.get(position)).getId(), 0, clickHandler.fragment.songs));
        } else {
            // Any item other than add_play deletes the playlist. Its MediaStore row is removed by
            // id, which is read before remove(position) shifts the list.
            clickHandler.fragment.getActivity().getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, "_id=?", new String[]{"" + ((Playlist) clickHandler.fragment.playlists.get(position)).getId()});
            clickHandler.fragment.playlists.remove(position);
            // The adapter shares this list, so it is told to redraw after the removal.
            clickHandler.fragment.adapter.notifyDataSetChanged();
            Toast.makeText(clickHandler.fragment.getContext(), "Playlist deleted", Toast.LENGTH_SHORT).show();
        }
        // Returning true marks the menu click as handled.
        return true;
    }
}
