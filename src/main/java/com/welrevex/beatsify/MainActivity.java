/*
 * Hosts the library tabs and the sliding player panel, and keeps the panel in step with
 * MusicService. onCreate applies the saved theme and reads the device's music and playlists into
 * the public lists the tabs use. It then wires every control to its own listener class, registers
 * on the EventBus and binds the service; musicService stays null until the connection fills it.
 * From then on the service drives the screen through events: a loaded track redraws title, artist,
 * art, backdrop and seek range, while pause and resume only swap the play state. onDestroy undoes
 * the registration and the binding.
 */
package com.welrevex.beatsify;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.PlayerWidget;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.welrevex.beatsify.event.IndexHolder;
import com.welrevex.beatsify.event.KeyHolder;
import com.welrevex.beatsify.event.ResetEvent;
import com.welrevex.beatsify.model.Playlist;
import com.welrevex.beatsify.model.Track;
import com.welrevex.beatsify.playlist.AlbumsFragment;
import com.welrevex.beatsify.playlist.AllSongsFragment;
import com.welrevex.beatsify.playlist.PlaylistsFragment;
import com.welrevex.beatsify.services.MusicService;
import com.welrevex.beatsify.utils.Blurrer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.InputStream;
import java.util.ArrayList;

import co.mobiwise.library.SeekView;

/**
 * The tabs of the library over the sliding player panel, joined to the bound MusicService.
 */
public class MainActivity extends AppCompatActivity {
    public SlidingUpPanelLayout slidingPanel;
    /**
     * Null until the service is bound.
     */
    public MusicService musicService;
    public boolean serviceBound = false;
    /**
     * Appended to by loadSongs, which onCreate calls once, so the list holds the library as it
     * stood at start.
     */
    public ArrayList songs = new ArrayList();
    public ArrayList playlists = new ArrayList();
    public PlayerWidget playerView;
    public ImageButton repeatButton, shuffleButton;
    public int queueType = 0, queuePosition = 0;
    ImageButton playPauseButton, headerPlayPauseButton;
    ImageView headerArt, albumArt, backdrop;
    TextView title, artist;
    SeekView seekView;
    /**
     * The same connection object is passed to bindService and unbindService, as the platform needs
     * to pair the two calls.
     */
    final MainPlayerServiceConnection connection = new MainPlayerServiceConnection(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme saved by ThemeMenuListener takes effect from this start on.
        setTheme(getSharedPreferences("themes", MODE_PRIVATE).getInt("theme", R.style.AppTheme_NoActionBar));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Loaded before the pager gets its adapter, so both lists are already full when the tabs
        // are built.
        loadSongs();
        loadPlaylists();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.inflateMenu(R.menu.main);
        toolbar.setOnMenuItemClickListener(new MainEqualizerMenuListener(this));

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.addFragment(new AllSongsFragment(), "Songs");
        pagerAdapter.addFragment(new AlbumsFragment(), "Albums");
        pagerAdapter.addFragment(new PlaylistsFragment(), "Playlists");
        pagerAdapter.addFragment(new ThemeSettingsFragment(), "Settings");
        ((ViewPager) findViewById(R.id.pager)).setAdapter(pagerAdapter);

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slidingPanel.addPanelSlideListener(new MainSlidePanelListener(this));
        title = (TextView) findViewById(R.id.title);
        artist = (TextView) findViewById(R.id.artist);
        headerArt = (ImageView) findViewById(R.id.header_art);
        backdrop = (ImageView) findViewById(R.id.backdrop);
        albumArt = (ImageView) findViewById(R.id.album_art);
        albumArt.setOnClickListener(new MainPanelCollapseListener(this));
        findViewById(R.id.collapse).setOnClickListener(new MainPanelCollapseButtonListener(this));
        headerPlayPauseButton = (ImageButton) findViewById(R.id.header_play_pause);
        headerPlayPauseButton.setOnClickListener(new MainPlayPauseNullSafeListener(this));
        playPauseButton = (ImageButton) findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(new MainPlayPauseListener(this));
        findViewById(R.id.next).setOnClickListener(new MainPlayerNextListener(this));
        findViewById(R.id.previous).setOnClickListener(new MainPlayerPreviousListener(this));
        repeatButton = (ImageButton) findViewById(R.id.repeat);
        repeatButton.setOnClickListener(new MainRepeatToggleListener(this));
        shuffleButton = (ImageButton) findViewById(R.id.shuffle);
        shuffleButton.setOnClickListener(new MainShuffleToggleListener(this));
        seekView = (SeekView) findViewById(R.id.seek);
        seekView.setListener(new MainPlayerProgressListener(this));
        playerView = (PlayerWidget) findViewById(R.id.player_widget);
        playerView.setCallback(new MainPlaybackCallback(this));

        // Registered before binding, so events the service posts once it is bound reach this
        // screen.
        EventBus.getDefault().register(this);
        bindService(new Intent(this, MusicService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbindService(connection);
        super.onDestroy();
    }

    /**
     * Music rows longer than one minute, each with its album's art uri.
     */
    void loadSongs() {
        // Keeps only rows the media store marks as music. The null projection returns every
        // column, and each needed index is looked up once before the loop.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "is_music!=0", null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex("_id");
            int titleColumn = cursor.getColumnIndex("title");
            int artistColumn = cursor.getColumnIndex("artist");
            int durationColumn = cursor.getColumnIndex("duration");
            int albumIdColumn = cursor.getColumnIndex("album_id");
            do {
                int duration = cursor.getInt(durationColumn);
                long albumId = cursor.getLong(albumIdColumn);
                // The album id is appended as the last path segment of the album-art uri, e.g.
                // album 7 ends in /7. The uri is only a reference, opened later by loadArt.
                Uri art = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                // Strictly longer than a minute: a 60000 ms track is dropped, and a 215000 ms
                // track (3:35) is kept.
                if (duration > 60000) {
                    songs.add(new Track(cursor.getLong(idColumn), cursor.getString(titleColumn), cursor.getString(artistColumn), duration, art, albumId));
                }
            } while (cursor.moveToNext());
        }
        // Closed whether or not it held rows. A null cursor means the query gave nothing, and
        // songs stays empty.
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Fills a new list each time: the playlists tab keeps the one it was given and appends to it.
     */
    public void loadPlaylists() {
        playlists = new ArrayList();
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Columns are read by their position in the projection: 0 is _id and 1 is name.
                playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    public boolean createPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // True when the media store returned a uri for the new row. The name is stored as given,
        // with no trimming or duplicate check here.
        return getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values) != null;
    }

    /**
     * Shows the track at index of the service's current list in the player panel.
     */
    public void showSong(int index) {
        // An empty library leaves the panel blank.
        if (index >= musicService.playlist.size()) {
            return;
        }
        Track track = (Track) musicService.playlist.get(index);
        title.setText(track.getTitle());
        artist.setText(track.getArtist());
        // loadArt returns null on any failure, so a track without art shows the music_note
        // drawable in the header, the large art and the backdrop alike.
        Bitmap art = loadArt(this, track.getUri());
        if (art == null) {
            art = BitmapFactory.decodeResource(getResources(), R.drawable.music_note);
        }
        headerArt.setImageBitmap(art);
        albumArt.setImageBitmap(art);
        // The panel uses the heavy blur, whereas AlbumViewActivity uses the light one.
        backdrop.setImageBitmap(new Blurrer().blurHeavy(this, art));
        // The seek view counts seconds.
        seekView.setMax(track.getDuration() / 1000);
    }

    /**
     * Null when the album has no art.
     */
    static Bitmap loadArt(Context context, Uri uri) {
        try {
            // Any failure, including a uri with no art behind it, is caught below and turned into
            // null.
            InputStream in = context.getContentResolver().openInputStream(uri);
            Bitmap art = BitmapFactory.decodeStream(in);
            in.close();
            return art;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One flag keeps both play/pause buttons and the player widget in agreement.
     */
    void showPlaying(boolean playing) {
        playPauseButton.setImageResource(playing ? R.drawable.pause : R.drawable.play);
        headerPlayPauseButton.setImageResource(playing ? R.drawable.pause : R.drawable.play);
        if (playing) {
            playerView.c().a();
        } else {
            playerView.c().b();
        }
    }

    /**
     * Posted by MusicService when it loads a track.
     */
    @Subscribe
    public void onEvent(KeyHolder event) {
        // The event carries the loaded track's index, so the panel follows the service even when
        // another screen started the playback.
        showSong(event.getValue());
        showPlaying(true);
    }

    /**
     * Posted when playback pauses.
     */
    @Subscribe
    public void onEvent(IndexHolder event) {
        showPlaying(false);
    }

    /**
     * Posted when playback resumes.
     */
    @Subscribe
    public void onEvent(ResetEvent event) {
        showPlaying(true);
    }
}
