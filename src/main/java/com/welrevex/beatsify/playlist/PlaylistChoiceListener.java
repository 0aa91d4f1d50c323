/*
 * Sends a click in the playlist chooser to the right action by label index.
 */
package com.welrevex.beatsify.playlist;

import android.content.DialogInterface;

class PlaylistChoiceListener implements DialogInterface.OnClickListener
{
    final AllSongsFragment fragment;

    final long songId;

    PlaylistChoiceListener(AllSongsFragment fragment, long songId)
    {
        this.fragment=fragment;
        this.songId=songId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Entry 0 is "Create New Playlist"; the others are offset by one
        if (which == 0) {
            fragment.createPlaylistDialog(this.songId,which - 1);
        } else {
            // The dialog's labels are one ahead of playlists, so which = 3 adds the song to
            // playlists.get(2).
            fragment.addSongToPlaylist(which - 1,this.songId);
        }
    }
}
