/*
 * Handles taps in the playlists list. A tap on the row's menu view opens a playlist_options popup
 * handled by PlaylistMenuListener. Any other tap opens PlaylistDetailActivity for that playlist.
 */
package com.welrevex.beatsify.playlist;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.welrevex.beatsify.PlaylistDetailActivity;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.adapter.PlaylistClickListener;
import com.welrevex.beatsify.model.Playlist;

class PlaylistClickHandler implements PlaylistClickListener {
    final PlaylistsFragment fragment;

    PlaylistClickHandler(PlaylistsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The view id is what tells the menu icon apart from the rest of the row.
        if (view.getId() == R.id.menu) {
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            popup.inflate(R.menu.playlist_options);
            popup.setOnMenuItemClickListener(new PlaylistMenuListener(this, position));
            popup.show();
            return;
        }
        Intent i = new Intent(fragment.getActivity(), PlaylistDetailActivity.class);
        // position indexes fragment.playlists, the list the adapter was built from. The detail
        // screen gets the playlist's MediaStore id and name as extras.
        i.putExtra("id", ((Playlist) fragment.playlists.get(position)).getId());
        i.putExtra("name", ((Playlist) fragment.playlists.get(position)).getName());
        fragment.startActivity(i);
    }
}
