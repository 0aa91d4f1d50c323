/*
 * Registers as the sliding panel's listener but reacts to neither slide progress nor state
 * changes; both callbacks are empty, so panel movement triggers no work here.
 */
package com.welrevex.beatsify;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class MainSlidePanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final MainActivity activity;

    MainSlidePanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

    }
}
