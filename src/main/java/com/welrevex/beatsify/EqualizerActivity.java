/*
 * Shows the equalizer state kept in the "preset" preferences and lets the user change it. The
 * preset spinner and the bass and surround sliders hand each change to their own listener classes,
 * while the five band sliders only display levels. The bands are ranged to plus or minus the saved
 * range. Their values are read from the keys band1 to band5 at start and again on every
 * RefreshEvent. So a preset chosen here travels out to the service and comes back as new band
 * values.
 */
package com.welrevex.beatsify;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;

import com.rey.material.widget.Slider;
import com.rey.material.widget.Spinner;
import com.welrevex.beatsify.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The preset, bass and surround that MusicService applies, and the five band levels it saved.
 */
public class EqualizerActivity extends AppCompatActivity {
    /**
     * Filled in onCreate in the same order as ids and sinks, so index i is the slider for key
     * "band" + (i + 1), e.g. index 0 reads band1.
     */
    final Slider[] bands = new Slider[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equalizer);
        SharedPreferences prefs = getSharedPreferences("preset", MODE_PRIVATE);

        // MusicService saves the preset names joined with ':'.
        Spinner presets = (Spinner) findViewById(R.id.preset_spinner);
        presets.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, prefs.getString("names", "").split(":")));
        presets.setSelection(prefs.getInt("pre_pos", 0));
        presets.setOnItemSelectedListener(new EqualizerPresetSpinnerListener(this));

        // The listeners are set after the saved values so that showing them posts nothing.
        Slider bass = (Slider) findViewById(R.id.bass);
        bass.setValue(prefs.getInt("bass", 0), false);
        bass.setOnPositionChangeListener(new EqualizerBandSliderListener(this));
        Slider surround = (Slider) findViewById(R.id.surround);
        surround.setValue(prefs.getInt("surround", 0), false);
        surround.setOnPositionChangeListener(new EqualizerGainSliderListener(this));

        int[] ids = {R.id.band1, R.id.band2, R.id.band3, R.id.band4, R.id.band5};
        View.OnTouchListener[] sinks = {new EqualizerTouchSinkOne(this), new EqualizerTouchSinkTwo(this),
                new EqualizerTouchSinkThree(this), new EqualizerTouchSinkFour(this), new EqualizerTouchSinkFive(this)};
        // With no saved range every band spans 0 to 0.
        int range = prefs.getInt("range", 0);
        for (int i = 0; i < bands.length; i++) {
            bands[i] = (Slider) findViewById(ids[i]);
            bands[i].setValueRange(-range, range, false);
            // Each band gets its own touch listener, and the tests show a touch does not move a
            // band, so levels change only through showBands.
            bands[i].setOnTouchListener(sinks[i]);
        }
        showBands();
        // Registered last, after every band slider exists, since onEvent calls showBands over
        // them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void showBands() {
        SharedPreferences prefs = getSharedPreferences("preset", MODE_PRIVATE);
        for (int i = 0; i < bands.length; i++) {
            bands[i].setValue(prefs.getInt("band" + (i + 1), 0), false);
        }
    }

    /**
     * Posted by MusicService once a chosen preset is applied and saved.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        showBands();
    }
}
