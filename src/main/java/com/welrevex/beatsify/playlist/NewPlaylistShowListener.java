/*
 * Once the new-playlist dialog is shown, replaces its Add button's click handling with
 * CreatePlaylistClickListener, passing along the dialog, input field, fragment and album id.
 */
package com.welrevex.beatsify.playlist;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class NewPlaylistShowListener implements DialogInterface.OnShowListener {
    final AlertDialog dialog;
    final AlbumsFragment fragment;
    final EditText input;
    final long albumId;

    NewPlaylistShowListener(AlbumsFragment fragment, AlertDialog dialog, EditText input, long albumId){

        this.fragment = fragment;
        this.dialog = dialog;
        this.input = input;
        this.albumId = albumId;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The button exists only after show, so it is looked up here; a listener set directly on
        // the button does not dismiss the dialog by default, so validation can keep the dialog
        // open.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CreatePlaylistClickListener(this));
    }
}
