/*
 * Toggles playback on click, pausing the music service while it plays and starting it otherwise,
 * but returns without acting while the activity holds no service reference.
 */
package com.welrevex.beatsify;

import android.view.View;

class MainPlayPauseNullSafeListener implements View.OnClickListener {
    final MainActivity activity;

    MainPlayPauseNullSafeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The service may not be bound yet.
        if (activity.musicService == null) {
            return;
        }
        if (activity.musicService.isPlaying()) {
            activity.musicService.pause();
        } else {
            activity.musicService.play();
        }
    }
}
