/*
 * Holds what the Add handler needs (fragment, dialog, name field, song id). Once the dialog is
 * shown, it replaces the positive button's click handling so that a blank name leaves the dialog
 * open.
 */
package com.welrevex.beatsify.playlist;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

class DialogShowListener implements DialogInterface.OnShowListener
{
    final AllSongsFragment fragment;

    final EditText nameInput;

    final AlertDialog dialog;

    final long songId;

    DialogShowListener(AllSongsFragment fragment,AlertDialog dialog,EditText nameInput,long songId)
    {
        this.fragment=fragment;
        this.dialog=dialog;
        this.nameInput=nameInput;
        this.songId=songId;
    }

    @Override
    public void onShow(DialogInterface dialog)
    {
        // AlertDialog creates its buttons only when it is shown, so getButton is called here and
        // not before.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CreatePlaylistClickListener2(this));
    }
}
