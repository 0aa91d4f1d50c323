package com.welrevex.beatsify;

import android.view.MotionEvent;
import android.view.View;

class EqualizerTouchSinkOne implements View.OnTouchListener {
    final EqualizerActivity activity;

    EqualizerTouchSinkOne(EqualizerActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch so the view cannot be changed by the user.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true also keeps the view's own click and long-click handling from running.
        return true;
    }
}
