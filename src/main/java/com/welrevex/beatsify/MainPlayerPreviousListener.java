/*
 * Sends the activity's music service back to the previous song each time the attached view is
 * clicked.
 */
package com.welrevex.beatsify;

import android.view.View;

class MainPlayerPreviousListener implements View.OnClickListener {
    final MainActivity activity;

    MainPlayerPreviousListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.musicService.playPrevious();
    }
}
