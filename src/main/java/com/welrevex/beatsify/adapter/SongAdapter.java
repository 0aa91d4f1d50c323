/*
 * Shows Track rows with title, duration plus artist, and a round art image, and highlights one
 * selected row. SongViewHolder writes selectedPosition on click and asks for both affected rows to
 * be rebound; bindHolder then reads selectedPosition to choose each row's background. Art is
 * loaded through Picasso with a note placeholder.
 */
package com.welrevex.beatsify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.picasso.Picasso;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.model.Track;

import java.util.ArrayList;

public class SongAdapter extends RecyclerView.Adapter {
    Context context;
    SongClickListener listener;
    /**
     * Index of the highlighted row, or -1 for none; written by SongViewHolder on click.
     */
    public int selectedPosition = -1;
    ArrayList songs;

    public SongAdapter(ArrayList songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return songs == null ? 0 : songs.size();
    }

    public void bindHolder(SongViewHolder holder, int position) {
        // While nothing is selected, backgrounds are left as they are; once one is, e.g.
        // selectedPosition 3, row 3 gets the selected colour and every other row becomes
        // transparent.
        if (this.selectedPosition != -1) {
            if (this.selectedPosition == position) {
                holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.selected));
            } else {
                // Transparent clears a reused row's highlight.
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        holder.title.setText(((Track) this.songs.get(position)).getTitle());
        // The second line is the formatted duration, two spaces, a bar, two spaces, then the
        // artist.
        holder.artist.setText(((Track) this.songs.get(position)).getFormattedDuration() + "  |  " + ((Track) this.songs.get(position)).getArtist());
        if (((Track) this.songs.get(position)).getUri() != null) {
            // Picasso shows the note while the art URI loads; tracks without a URI get the note at
            // once.
            Picasso.with(this.context).load(((Track) this.songs.get(position)).getUri()).placeholder(R.drawable.music_note).into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.music_note);
        }
    }

    public SongViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, null);
        return new SongViewHolder(this, MaterialRippleLayout.on(v).rippleOverlay(true).rippleAlpha(0.2f).rippleHover(true).create());
    }

    public void setListener(SongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((SongViewHolder) viewHolder, i);
    }
}
