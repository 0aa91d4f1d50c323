/*
 * Posts the slider's new integer value to the default EventBus as a CountHolder on every position
 * change, including changes not made by the user, since fromUser is not checked.
 */
package com.welrevex.beatsify;

import com.welrevex.beatsify.event.CountHolder;
import com.rey.material.widget.Slider;

import org.greenrobot.eventbus.EventBus;

class EqualizerBandSliderListener implements Slider.OnPositionChangeListener {

    final EqualizerActivity activity;

    EqualizerBandSliderListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(Slider slider, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        EventBus.getDefault().post(new CountHolder(newValue));
    }
}
