/*
 * Handles the two entries of a playlist row's popup menu, reaching PlaylistDetailActivity through
 * the click listener that opened the menu.
 */
package com.welrevex.beatsify;

import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.welrevex.beatsify.event.SongListEvent;
import com.welrevex.beatsify.model.Track;

import org.greenrobot.eventbus.EventBus;

/**
 * The menu of one playlist row: the adapter's selected position, moved to that row before the
 * menu opened.
 */
class PlaylistItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    final PlaylistItemClickListener clickListener;

    PlaylistItemMenuListener(PlaylistItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        PlaylistDetailActivity activity = clickListener.activity;
        // Read when the entry is clicked, so it is the row whose menu was opened. The playlist id
        // comes from the activity's own intent.
        int position = activity.adapter.selectedPosition;
        long playlistId = activity.getIntent().getLongExtra("id", 0);
        if (item.getItemId() == R.id.add_play) {
            // The whole list goes out with the row position and the playlist id, so playback
            // starts from that row within this playlist.
            EventBus.getDefault().post(new SongListEvent(1, playlistId, position, activity.songs));
        } else {
            // Removes the member row, whose id the track carries, then the row shown.
            activity.getContentResolver().delete(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), "_id=?", new String[]{"" + ((Track) activity.songs.get(position)).getId()});
            // The database row goes first and then the same position is dropped from the shown
            // list, keeping the two aligned. Later positions shift down by one.
            activity.songs.remove(position);
            activity.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
