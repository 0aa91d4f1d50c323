/*
 * Handles taps on album cells for AlbumsFragment: a menu-icon tap opens an options popup whose
 * choice goes to AlbumMenuListener, and any other tap opens AlbumViewActivity for the album at
 * that position, read from the fragment's albums list.
 */
package com.welrevex.beatsify.playlist;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.welrevex.beatsify.AlbumViewActivity;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.adapter.AlbumClickListener;
import com.welrevex.beatsify.model.Song;

class AlbumClickHandler implements AlbumClickListener {
    final AlbumsFragment fragment;

    AlbumClickHandler(AlbumsFragment myFragment) {
        this.fragment = myFragment;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The view id separates the menu icon from the rest of the cell, as both route here.
        if (v.getId() == R.id.menu) {
            PopupMenu popup = new PopupMenu(v.getContext(), v);
            popup.inflate(R.menu.options);
            // The position is captured now so the popup choice acts on the album that was tapped.
            popup.setOnMenuItemClickListener(new AlbumMenuListener(this,pos));
            popup.show();
            return;
        }
        // Sends the album's id, title, art path and a flag of 1 to the album screen.
        Intent intent = new Intent(fragment.getActivity(), AlbumViewActivity.class);
        intent.putExtra("id",((Song) fragment.albums.get(pos)).getId());
        intent.putExtra("name",((Song) fragment.albums.get(pos)).getTitle());
        intent.putExtra("art",((Song) fragment.albums.get(pos)).getArtPath());
        intent.putExtra("flag",1);
        fragment.startActivity(intent);
    }
}
