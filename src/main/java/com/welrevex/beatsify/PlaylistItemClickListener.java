/*
 * Handles taps on playlist song rows in two ways: a tap on the row's menu view opens an options
 * popup, and any other tap posts a SongListEvent for the tapped position.
 */
package com.welrevex.beatsify;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.welrevex.beatsify.adapter.SongClickListener;
import com.welrevex.beatsify.event.SongListEvent;

import org.greenrobot.eventbus.EventBus;

class PlaylistItemClickListener implements SongClickListener {
    final PlaylistDetailActivity activity;

    PlaylistItemClickListener(PlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.menu)
        {
            PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
            popupMenu.inflate(R.menu.playlist_item_options);
            // The popup's item handler receives this listener, through which the owning activity
            // stays reachable.
            popupMenu.setOnMenuItemClickListener(new PlaylistItemMenuListener(this));
            popupMenu.show();
        } else {
            // The playlist id comes from the launching intent's "id" extra, or 0 when it is
            // absent; the event also carries the leading 1, the tapped position and the activity's
            // songs.
            EventBus.getDefault().post(new SongListEvent(1, activity.getIntent().getLongExtra("id", 0), position, activity.songs));
        }
    }
}
