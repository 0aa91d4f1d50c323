/*
 * Draws chooser rows from the standard dialog item layout, with larger text and a leading icon.
 * Position 0, the create entry, gets a plus icon; each playlist row gets a play icon.
 */
package com.welrevex.beatsify.playlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrevex.beatsify.R;
import com.welrevex.beatsify.model.Label;

class PlaylistChooserAdapter extends ArrayAdapter<Label>
{
    final AllSongsFragment fragment;

    PlaylistChooserAdapter(AllSongsFragment fragment, Context context, int resource, int textViewResourceId, Label[] playlistChoices)
    {
        super(context, resource, textViewResourceId, playlistChoices);

        this.fragment=fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // ArrayAdapter reuses convertView and fills text1 with the Label's toString().
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        // setTextSize with one argument takes scaled pixels (sp).
        textView.setTextSize(18);
        // First entry creates a new playlist, the rest are existing playlists
        if (position == 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.playlist_plus, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.playlist_play, 0, 0, 0);
        }
        // Turns 3dp into pixels, rounding to nearest: density 2.0 gives 3*2 + 0.5 = 6.5, cut to 6
        // px, and density 1.5 gives 5 px.
        textView.setCompoundDrawablePadding((int) ((3.0f * fragment.getResources().getDisplayMetrics().density) + 0.5f));
        return view;
    }
}
