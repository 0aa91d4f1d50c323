package com.welrevex.beatsify;

import co.mobiwise.library.d;

class MainPlayerProgressListener implements d {
    final MainActivity activity;

    MainPlayerProgressListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        // Both callbacks seek to the given value, so the service must already be bound.
        activity.musicService.seekToSeconds(i);
    }
    @Override
    public void b(int i) {
        activity.musicService.seekToSeconds(i);
    }
}
