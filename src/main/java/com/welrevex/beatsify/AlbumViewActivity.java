/*
 * Builds one album's screen from its launch intent. The art is decoded from a file path or opened
 * as a content uri, depending on the flag extra. It is shown sharp and, lightly blurred, as the
 * backdrop. The album's tracks are then loaded by album id and listed through a SongAdapter whose
 * row taps go to AlbumItemClickListener.
 */
package com.welrevex.beatsify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevex.beatsify.adapter.SongAdapter;
import com.welrevex.beatsify.playlist.AlbumsFragment;
import com.welrevex.beatsify.utils.Blurrer;

import java.util.ArrayList;

/**
 * One album: its art over a blurred backdrop, its name and its tracks longer than one minute.
 */
public class AlbumViewActivity extends AppCompatActivity {
    /**
     * Replaced in onCreate by the album query's result, before the adapter is built from it.
     */
    ArrayList songs = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_view);
        String path = getIntent().getStringExtra("art");
        Bitmap art = null;
        // The albums tab sends the art file's path with flag 1; a song's menu sends its art uri.
        if (path != null) {
            art = getIntent().getIntExtra("flag", 0) == 1 ? BitmapFactory.decodeFile(path) : MainActivity.loadArt(this, Uri.parse(path));
        }
        // Without art, both image views keep their layout defaults and the blur step is skipped,
        // so Blurrer is never handed null.
        if (art != null) {
            ((ImageView) findViewById(R.id.album_art)).setImageBitmap(art);
            ((ImageView) findViewById(R.id.backdrop)).setImageBitmap(new Blurrer().blurLight(this, art));
        }
        ((TextView) findViewById(R.id.album_name)).setText(getIntent().getStringExtra("name"));

        songs = AlbumsFragment.loadAlbumSongs(getContentResolver(), getIntent().getLongExtra("id", 0));
        SongAdapter adapter = new SongAdapter(songs, this);
        adapter.setListener(new AlbumItemClickListener(this));
        RecyclerView songList = (RecyclerView) findViewById(R.id.song_list);
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(adapter);
    }
}
