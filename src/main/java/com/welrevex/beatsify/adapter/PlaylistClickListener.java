/*
 * Callback for playlist rows, given the clicked view and adapter position.
 */
package com.welrevex.beatsify.adapter;

import android.view.View;

public interface PlaylistClickListener {
    void onItemClick(View view, int i);
}
