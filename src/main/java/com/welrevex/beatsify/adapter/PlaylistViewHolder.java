/*
 * Holds the name and menu views of one playlist row and sends taps on either to the adapter's
 * PlaylistClickListener.
 */
package com.welrevex.beatsify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevex.beatsify.R;

public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final PlaylistAdapter adapter;
    ImageView menu;
    TextView name;

    public PlaylistViewHolder(PlaylistAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.name = (TextView) itemView.findViewById(R.id.playlist_name);
        this.menu = (ImageView) itemView.findViewById(R.id.menu);
        this.menu.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Needs setListener to have run first; the position comes from the adapter's current data.
        this.adapter.listener.onItemClick(v, getAdapterPosition());
    }
}
