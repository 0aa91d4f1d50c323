/*
 * Acts on the album popup choice for one position: the add_play item loads that album's tracks
 * into the fragment and posts them on EventBus, and any other item opens the playlist chooser for
 * the album.
 */
package com.welrevex.beatsify.playlist;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.welrevex.beatsify.R;
import com.welrevex.beatsify.event.SongListEvent;
import com.welrevex.beatsify.model.Song;

import org.greenrobot.eventbus.EventBus;

class AlbumMenuListener implements PopupMenu.OnMenuItemClickListener {
    final AlbumClickHandler handler;
    final int pos;

    AlbumMenuListener(AlbumClickHandler handler, int pos) {
        this.handler = handler;
        this.pos = pos;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.add_play) {
            // Loading runs first and fills fragment.songs in place, so the event posted next
            // carries this album's tracks.
            this.handler.fragment.loadAlbumSongs(((Song) this.handler.fragment.albums.get(this.pos)).getId());
            // Index 0 marks the album's first track as the start of the list.
            EventBus.getDefault().post(new SongListEvent(0, this.handler.fragment.songs));
        } else {
            // Every item other than add_play ends here, not only an add-to-playlist item.
            this.handler.fragment.showPlaylistDialog(((Song) this.handler.fragment.albums.get(this.pos)).getId());
        }
        return true;
    }
}
