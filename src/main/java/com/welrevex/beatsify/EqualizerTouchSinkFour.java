package com.welrevex.beatsify;

import android.view.MotionEvent;
import android.view.View;

class EqualizerTouchSinkFour implements View.OnTouchListener {
    final EqualizerActivity activity;

    EqualizerTouchSinkFour(EqualizerActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch so the view cannot be changed by the user.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true also keeps the view's own click and long-click handling from running.
        return true;
    }
}
