/*
 * Holds the views of one album cell and sends both whole-cell taps and menu-icon taps to the
 * adapter's AlbumClickListener.
 */
package com.welrevex.beatsify.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.welrevex.beatsify.R;

public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final AlbumAdapter adapter;
    ImageView art;
    ImageView menu;
    MaterialRippleLayout ripple;
    TextView artist;
    TextView title;

    public AlbumViewHolder(AlbumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = (TextView) itemView.findViewById(R.id.song_title);
        this.artist = (TextView) itemView.findViewById(R.id.song_artist);
        this.ripple = (MaterialRippleLayout) itemView.findViewById(R.id.menu_ripple);
        this.art = (ImageView) itemView.findViewById(R.id.art);
        this.menu = (ImageView) itemView.findViewById(R.id.menu);
        // Both the menu icon and the whole cell share this listener, and the view passed on lets
        // the receiver tell them apart by id.
        this.menu.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must already be set when a click arrives; getAdapterPosition can
        // be RecyclerView.NO_POSITION while the list is changing.
        this.adapter.listener.onItemClick(v, getAdapterPosition());
    }
}
