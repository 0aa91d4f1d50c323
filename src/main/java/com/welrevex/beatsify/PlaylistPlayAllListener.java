/*
 * Posts a SongListEvent with position 0 on click, using the intent's "id" extra (0 when missing)
 * and the activity's full song list.
 */
package com.welrevex.beatsify;

import android.view.View;

import com.welrevex.beatsify.event.SongListEvent;

import org.greenrobot.eventbus.EventBus;

class PlaylistPlayAllListener implements View.OnClickListener {
    final PlaylistDetailActivity activity;

    PlaylistPlayAllListener(PlaylistDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new SongListEvent(1, activity.getIntent().getLongExtra("id", 0), 0, activity.songs));
    }
}
