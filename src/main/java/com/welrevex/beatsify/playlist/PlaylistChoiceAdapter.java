/*
 * Renders the playlist chooser's rows: the stock dialog row text at 18 sp with an icon on its
 * left, a plus icon for the create row at position 0 and a play icon for each playlist.
 */
package com.welrevex.beatsify.playlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrevex.beatsify.R;
import com.welrevex.beatsify.model.Label;

class PlaylistChoiceAdapter extends ArrayAdapter {
    final AlbumsFragment fragment;

     PlaylistChoiceAdapter(AlbumsFragment fragment, Context context, int resource, int textViewResourceId, Label[] playlistChoices){

        super(context, resource, textViewResourceId, playlistChoices);
        this.fragment=fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter puts the label's text in android.R.id.text1.
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setTextSize(18.0f);
        // Position 0 is the create entry, as set by buildPlaylistChoices.
        if (position == 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.playlist_plus, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.playlist_play, 0, 0, 0);
        }
        // Converts 3 dp to pixels rounded to nearest; at density 2.0 this is 6.5, cut to 6 px.
        textView.setCompoundDrawablePadding((int) ((3.0f * fragment.getResources().getDisplayMetrics().density) + 0.5f));
        return view;
    }
}
