package com.welrevex.beatsify.playlist;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class NewPlaylistShowListener implements DialogInterface.OnShowListener {
    final AlertDialog dialog;
    final AlbumsFragment fragment;
    final EditText input;
    final long albumId;

    NewPlaylistShowListener(AlbumsFragment myFragment, AlertDialog alertDialog, EditText editText, long j){

        this.fragment = myFragment;
        this.dialog = alertDialog;
        this.input = editText;
        this.albumId = j;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Attached after showing, so the click handler decides when to dismiss and a blank name
        // keeps the dialog open.
        this.dialog.getButton(-1).setOnClickListener(new CreatePlaylistClickListener(this));
    }
}
