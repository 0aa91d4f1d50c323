/*
 * Listener for the new-playlist dialog's cancel button; it does nothing itself, so the dialog's
 * own dismissal is all that happens.
 */
package com.welrevex.beatsify.playlist;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AlbumsFragment fragment;

    CancelClickListener(AlbumsFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
    }
}
