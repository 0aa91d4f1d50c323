/*
 * Toggles playback on click by asking the activity's music service whether it is playing, then
 * pausing it if so and starting it otherwise.
 */
package com.welrevex.beatsify;

import android.view.View;

class MainPlayPauseListener implements View.OnClickListener {
    final MainActivity activity;

    MainPlayPauseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.musicService.isPlaying()) {
            activity.musicService.play();
        } else {
            activity.musicService.pause();
        }
    }
}
