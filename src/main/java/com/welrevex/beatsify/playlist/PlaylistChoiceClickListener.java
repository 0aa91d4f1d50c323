/*
 * Routes a tap in the playlist chooser: position 0 opens the new-playlist dialog, and any other
 * position adds the album to the playlist at that position minus one.
 */
package com.welrevex.beatsify.playlist;

import android.content.DialogInterface;

class PlaylistChoiceClickListener implements DialogInterface.OnClickListener {
    final long albumId;
    final AlbumsFragment fragment;

    PlaylistChoiceClickListener(AlbumsFragment fragment, long albumId) {
        this.fragment = fragment;
        this.albumId = albumId;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        // the first entry is "Create New Playlist"
        if (pos == 0) {
            this.fragment.showNewPlaylistDialog(this.albumId, pos - 1);
        } else {
            // With two playlists, tapping position 2 uses playlists index 1.
            this.fragment.addAlbumSongsToPlaylist(this.albumId, pos - 1);
        }
    }
}
