/*
 * Seeks the activity's music service to the reported position in seconds from both progress
 * callbacks, so the two hooks behave identically.
 */
package com.welrevex.beatsify;

import co.mobiwise.library.d;

class MainPlayerProgressListener implements d {
    final MainActivity activity;

    MainPlayerProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int seconds) {
        activity.musicService.seekToSeconds(seconds);
    }
    @Override
    public void b(int seconds) {
        activity.musicService.seekToSeconds(seconds);
    }
}
