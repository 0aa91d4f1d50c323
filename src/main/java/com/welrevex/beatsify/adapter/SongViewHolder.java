/*
 * Holds the views of one song row and, on any tap of the row or its menu, moves the adapter's
 * selection to this row before calling the adapter's SongClickListener.
 */
package com.welrevex.beatsify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevex.beatsify.R;
import com.mikhaellopez.circularimageview.CircularImageView;

public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final SongAdapter adapter;
    CircularImageView icon;
    ImageView menu;
    TextView artist;
    TextView title;

    public SongViewHolder(SongAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.song_title);
        this.artist = (TextView) itemView.findViewById(R.id.song_artist);
        this.icon = (CircularImageView) itemView.findViewById(R.id.icon);
        this.menu = (ImageView) itemView.findViewById(R.id.menu);
        this.menu.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // redraw the previously and the newly selected rows
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        // The old position has to be notified before this line overwrites selectedPosition, or the
        // previous highlight would not be cleared.
        this.adapter.selectedPosition = getLayoutPosition();
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
        // Selection uses the layout position, while the listener gets the adapter position.
        this.adapter.listener.onItemClick(v, getAdapterPosition());
    }
}
