/*
 * Sets the activity's sliding-up panel to COLLAPSED on every click of the view it is attached to,
 * regardless of the panel's current state.
 */
package com.welrevex.beatsify;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class MainPanelCollapseListener implements View.OnClickListener {
    final MainActivity activity;

    MainPanelCollapseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
