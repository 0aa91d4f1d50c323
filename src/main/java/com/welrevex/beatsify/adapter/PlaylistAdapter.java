/*
 * Shows Playlist names as RecyclerView rows, each wrapped in a ripple layout. RecyclerView's
 * create and bind calls pass to createHolder and bindHolder, and row clicks go through
 * PlaylistViewHolder to the listener set by setListener.
 */
package com.welrevex.beatsify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialripple.MaterialRippleLayout;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.model.Playlist;

import java.util.ArrayList;

public class PlaylistAdapter extends RecyclerView.Adapter {
    Context context;
    PlaylistClickListener listener;
    /**
     * The empty list here is replaced by the constructor argument; a null argument still gives a
     * count of zero.
     */
    ArrayList playlists = new ArrayList();

    public PlaylistAdapter(ArrayList playlists, Context context) {
        this.playlists = playlists;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.playlists == null ? 0 : this.playlists.size();
    }

    public void bindHolder(PlaylistViewHolder holder, int position) {
        // Only the playlist name is bound; other fields of Playlist are not shown.
        holder.name.setText(((Playlist) this.playlists.get(position)).getName());
    }

    public PlaylistViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.playlist_item, null);
        // The holder's itemView is the ripple wrapper around the inflated row, so lookups by id
        // search inside it.
        return new PlaylistViewHolder(this, MaterialRippleLayout.on(v).rippleOverlay(true).rippleAlpha(0.2f).rippleHover(true).create());
    }

    public void setListener(PlaylistClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((PlaylistViewHolder) viewHolder, i);
    }
}
