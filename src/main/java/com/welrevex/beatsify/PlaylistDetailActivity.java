/*
 * Lists one playlist from the id and name in its intent, loading the member tracks through
 * PlaylistsFragment and showing them in a SongAdapter. The play-all button and row taps go to
 * their listener classes. songs and adapter are package fields because PlaylistItemMenuListener
 * reads and edits them, removing a row and then refreshing the adapter.
 */
package com.welrevex.beatsify;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrevex.beatsify.adapter.SongAdapter;
import com.welrevex.beatsify.playlist.PlaylistsFragment;

import java.util.ArrayList;

/**
 * One playlist's tracks, played from the first with play-all or from a tapped row.
 */
public class PlaylistDetailActivity extends AppCompatActivity {
    ArrayList songs = new ArrayList();
    SongAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_detail);
        ((TextView) findViewById(R.id.playlist_name)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.play_all).setOnClickListener(new PlaylistPlayAllListener(this));

        // Track ids are the member rows' ids, as MusicService's playlist uri expects.
        songs = PlaylistsFragment.loadPlaylistSongs(getContentResolver(), getIntent().getLongExtra("id", 0));
        adapter = new SongAdapter(songs, this);
        adapter.setListener(new PlaylistItemClickListener(this));
        RecyclerView songList = (RecyclerView) findViewById(R.id.song_list);
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(adapter);
    }
}
