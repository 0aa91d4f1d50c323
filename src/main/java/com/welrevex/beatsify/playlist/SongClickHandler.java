/*
 * Handles taps in the all-songs list. A tap on the menu view opens the song_menu popup with
 * SongMenuListener. Any other tap records queue type 1 and the position on the activity, and plays
 * the song when the music service is present.
 */
package com.welrevex.beatsify.playlist;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.welrevex.beatsify.R;
import com.welrevex.beatsify.adapter.SongClickListener;

class SongClickHandler implements SongClickListener {
    final AllSongsFragment fragment;

    SongClickHandler(AllSongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.menu) {
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            popup.inflate(R.menu.song_menu);
            popup.setOnMenuItemClickListener(new SongMenuListener(this, position));
            popup.show();
            return;
        }
        fragment.activity.queueType = 1;
        fragment.activity.queuePosition = position;
        // With no music service, only the queue type and position are recorded and nothing plays.
        if (fragment.activity.musicService != null) {
            // playlistId is set to -1 before the full song list is given to the player.
            fragment.activity.musicService.playlistId = -1;
            fragment.playSong(position);
        }
    }
}
