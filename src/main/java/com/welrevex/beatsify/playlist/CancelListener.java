/*
 * Cancel handler for the naming dialog; it does nothing itself, and AlertDialog closes the dialog
 * after the click.
 */
package com.welrevex.beatsify.playlist;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener
{
    final AllSongsFragment fragment;
    CancelListener(AllSongsFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

    }
}
