package com.welrevex.beatsify.adapter;

import android.content.Context;
import android.support.v7.widget.dw;
import android.support.v7.widget.ew;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.balysv.materialripple.MaterialRippleLayout;
import com.c.a.ak;
import com.welrevex.beatsify.R;
import com.welrevex.beatsify.model.Track;

import java.util.ArrayList;

public class SongAdapter extends dw {
    Context context;
    SongClickListener listener;
    /**
     * -1 means no row has been selected yet.
     */
    int selectedPosition = -1;
    ArrayList songs;

    public SongAdapter(ArrayList songs, Context context) {
        this.songs = songs;
        this.context = context;
    }

    @Override
    public int a() {
        return songs == null ? 0 : songs.size();
    }

    public void bindHolder(SongViewHolder holder, int position) {
        // While nothing is selected, the row background is left untouched.
        if (this.selectedPosition != -1) {
            if (this.selectedPosition == position) {
                holder.a.setBackgroundColor(this.context.getResources().getColor(R.color.selected));
            } else {
                // Color 0 is fully transparent, which clears a reused row's highlight.
                holder.a.setBackgroundColor(0);
            }
        }
        holder.title.setText(((Track) this.songs.get(position)).getTitle());
        // Builds the duration text, two spaces, a bar, two spaces, then the artist.
        holder.artist.setText(((Track) this.songs.get(position)).getFormattedDuration() + "  |  " + ((Track) this.songs.get(position)).getArtist());
        // Tracks without a URI show music_note directly.
        if (((Track) this.songs.get(position)).getUri() != null) {
            ak.a(this.context).a(((Track) this.songs.get(position)).getUri()).a(R.drawable.music_note).a(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.music_note);
        }
    }

    public SongViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.song_item, null);
        return new SongViewHolder(this, MaterialRippleLayout.a(v).a(true).a(0.2f).b(true).a());
    }

    public void setListener(SongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ew b(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void a(ew viewHolder, int i) {
        bindHolder((SongViewHolder) viewHolder, i);
    }
}
