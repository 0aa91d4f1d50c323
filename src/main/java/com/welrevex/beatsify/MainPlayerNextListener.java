/*
 * Advances the activity's music service to the next song each time the attached view is clicked.
 */
package com.welrevex.beatsify;

import android.view.View;

class MainPlayerNextListener implements View.OnClickListener {
    final MainActivity activity;

    MainPlayerNextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.musicService.playNext();
    }
}
