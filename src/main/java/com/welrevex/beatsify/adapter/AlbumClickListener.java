/*
 * Callback for album cells, given the clicked view and the adapter position.
 */
package com.welrevex.beatsify.adapter;

import android.view.View;

public interface AlbumClickListener {
    void onItemClick(View view, int i);
}
