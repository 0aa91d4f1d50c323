/*
 * Toggles shuffle mode on the activity's music service and updates both button icons; enabling
 * shuffle forces repeat off, while disabling it touches only shuffle.
 */
package com.welrevex.beatsify;

import android.view.View;

class MainShuffleToggleListener implements View.OnClickListener {
    final MainActivity activity;

    MainShuffleToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.musicService.shuffleMode == 0) {
            activity.shuffleButton.setImageResource(R.drawable.shuffle_on);
            // Example: repeat 1, shuffle 0 becomes repeat 0, shuffle 1, with the repeat icon
            // switched to off to match.
            activity.musicService.repeatMode = 0;
            activity.musicService.shuffleMode = 1;
            activity.repeatButton.setImageResource(R.drawable.repeat_off);
        } else {
            activity.shuffleButton.setImageResource(R.drawable.shuffle_off);
            activity.musicService.shuffleMode = 0;
        }
    }
}
