/*
 * Forwards a tap on an album's song row to the default EventBus as a SongListEvent holding the
 * tapped position and the activity's current song list.
 */
package com.welrevex.beatsify;

import android.view.View;

import com.welrevex.beatsify.adapter.SongClickListener;
import com.welrevex.beatsify.event.SongListEvent;

import org.greenrobot.eventbus.EventBus;

class AlbumItemClickListener implements SongClickListener {
    final AlbumViewActivity activity;

    AlbumItemClickListener(AlbumViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        EventBus.getDefault().post(new SongListEvent(position, activity.songs));
    }
}
