/*
 * Wraps each new slider value in a SizeHolder and posts it to the default EventBus; fromUser is
 * not checked, so programmatic moves are published the same way as drags.
 */
package com.welrevex.beatsify;

import com.welrevex.beatsify.event.SizeHolder;
import com.rey.material.widget.Slider;

import org.greenrobot.eventbus.EventBus;

class EqualizerGainSliderListener implements Slider.OnPositionChangeListener {

    final EqualizerActivity activity;

    EqualizerGainSliderListener(EqualizerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(Slider slider, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
        EventBus.getDefault().post(new SizeHolder(newValue));
    }
}
