/*
 * Shows the settings tab and opens a popup of themes when its button is tapped. ThemeMenuListener
 * handles the choice, and activity is kept from onCreateView for that listener to reach the main
 * screen.
 */
package com.welrevex.beatsify;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The settings page: one button opens the menu of themes.
 */
public class ThemeSettingsFragment extends Fragment implements View.OnClickListener {
    MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_theme_settings, container, false);
        activity = (MainActivity) getActivity();
        v.findViewById(R.id.choose_theme).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on each tap, anchored to the tapped button.
        PopupMenu popup = new PopupMenu(v.getContext(), v);
        popup.inflate(R.menu.themes);
        popup.setOnMenuItemClickListener(new ThemeMenuListener(this));
        popup.show();
    }
}
