/*
 * Shows album entries (Song objects) as RecyclerView cells with title, artist and cover, falling
 * back to a note icon when no bitmap exists. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which pass to createHolder and bindHolder. Clicks are not handled here: each
 * AlbumViewHolder forwards them to the listener stored by setListener.
 */
package com.welrevex.beatsify.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrevex.beatsify.R;
import com.welrevex.beatsify.model.Song;

import java.util.ArrayList;

/**
 * Binds rows from the list passed to the constructor, casting each element to Song.
 */
public class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so changes to the caller's list show up after a notify call, but a list
     * the caller swaps in later does not.
     */
    ArrayList albums;
    Context context;
    AlbumClickListener listener;

    public AlbumAdapter(ArrayList albums, Context context) {
        this.albums = albums;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return albums == null ? 0 : albums.size();
    }

    /**
     * Title and artist come from the Song at the position; the cover comes from its bitmap, not
     * its art path.
     */
    public void bindHolder(AlbumViewHolder holder, int position) {
        holder.title.setText(((Song) albums.get(position)).getTitle());
        holder.artist.setText(((Song) albums.get(position)).getArtist());
        // Albums without art show the note, not the art of the album the cell held before.
        if (((Song) albums.get(position)).getAlbumArt() != null) {
            holder.art.setImageBitmap(((Song) albums.get(position)).getAlbumArt());
        } else {
            holder.art.setImageResource(R.drawable.music_note);
        }
    }

    public AlbumViewHolder createHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so its root layout parameters are not resolved
        // against the RecyclerView.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, null);
        return new AlbumViewHolder(this, layout);
    }

    public void setListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((AlbumViewHolder) viewHolder, i);
    }
}
