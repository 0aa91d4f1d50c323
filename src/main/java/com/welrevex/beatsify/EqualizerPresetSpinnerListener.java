/*
 * Posts the index of the selected spinner entry to the default EventBus as a ValueHolder; the
 * clicked view and the id argument play no part in the event.
 */
package com.welrevex.beatsify;

import android.view.View;

import com.welrevex.beatsify.event.ValueHolder;
import com.rey.material.widget.Spinner;

import org.greenrobot.eventbus.EventBus;

class EqualizerPresetSpinnerListener implements Spinner.OnItemSelectedListener {

    final EqualizerActivity activity;

    EqualizerPresetSpinnerListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Spinner spinner, View view, int position, long id) {
        EventBus.getDefault().post(new ValueHolder(position));
    }
}
