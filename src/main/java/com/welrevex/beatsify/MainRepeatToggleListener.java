/*
 * Toggles repeat mode on the activity's music service and keeps both button icons in step; repeat
 * and shuffle exclude each other, so turning repeat on also turns shuffle off.
 */
package com.welrevex.beatsify;

import android.view.View;

class MainRepeatToggleListener implements View.OnClickListener {
    final MainActivity activity;

    MainRepeatToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.musicService.repeatMode == 0) {
            activity.repeatButton.setImageResource(R.drawable.repeat_on);
            activity.musicService.repeatMode = 1;
            activity.musicService.shuffleMode = 0;
            activity.shuffleButton.setImageResource(R.drawable.shuffle_off);
        } else {
            // Any nonzero repeatMode lands here and is reset to 0, while shuffleMode is left as it
            // is.
            activity.repeatButton.setImageResource(R.drawable.repeat_off);
            activity.musicService.repeatMode = 0;
        }
    }
}
