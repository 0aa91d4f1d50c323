/*
 * Collapses the activity's sliding-up panel when the attached view is clicked, by setting its
 * state to COLLAPSED whatever state it is in.
 */
package com.welrevex.beatsify;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class MainPanelCollapseButtonListener implements View.OnClickListener {
    final MainActivity activity;

    MainPanelCollapseButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
