/*
 * Plays a list of tracks through one MediaPlayer and drives equalizer, bass boost and virtualizer
 * effects attached to that player's audio session. onCreate builds the player and calls
 * setUpPlayer, which creates the effects, so the effect handlers depend on that having run first.
 * Commands arrive through EventBus subscriptions and through direct calls on the instance that
 * bound clients get from ServiceBinder. A SongListEvent or setPlaylist must supply the playlist
 * before any navigation or play call. Effect settings persist in the "preset" SharedPreferences
 * file, and playback changes are announced by posting IndexHolder, KeyHolder, ResetEvent and
 * RefreshEvent.
 */
package com.welrevex.beatsify.services;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.welrevex.beatsify.event.CountHolder;
import com.welrevex.beatsify.event.IndexHolder;
import com.welrevex.beatsify.event.KeyHolder;
import com.welrevex.beatsify.event.ValueHolder;
import com.welrevex.beatsify.event.RefreshEvent;
import com.welrevex.beatsify.event.ResetEvent;
import com.welrevex.beatsify.event.SizeHolder;
import com.welrevex.beatsify.event.SongListEvent;
import com.welrevex.beatsify.model.Track;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicService extends Service implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener{

    private MediaPlayer player;
    /**
     * Holds Track objects; loadTrack casts each element it reads to Track.
     */
    public ArrayList playlist;
    /**
     * -1 means tracks are addressed directly in the audio media store; any other value makes
     * loadTrack use that playlist's members URI.
     */
    public long playlistId = -1;
    private int currentIndex=0;
    /**
     * 1 makes onCompletion reload the finished track; any other value advances with playNext.
     */
    public int repeatMode = 0;
    /**
     * 1 makes playNext and playPrevious start from a random index.
     */
    public int shuffleMode = 0;
    /**
     * Stays 0 until the first play call, which loads a track and sets it to 1 so later calls
     * resume instead.
     */
    int playState=0;
    IBinder binder=new ServiceBinder(this);
    Equalizer equalizer;
    BassBoost bassBoost;
    Virtualizer virtualizer;


    int seekTarget = 0;
    /**
     * These defaults stand until initEffects replaces them with the equalizer's reported band
     * level range.
     */
    int minBandLevel = 0;
    int maxBandLevel = 100;
    int bandCount = 0;

    @Override
    public void onCreate(){
        super.onCreate();
        EventBus.getDefault().register(this);
        currentIndex = 0;
        player = new MediaPlayer();
        setUpPlayer();
    }

    /**
     * Switches to the preset whose number the event carries and stores it with the resulting band
     * levels. It then posts RefreshEvent so listeners can reread the stored values.
     */
    @Subscribe
    public void onEvent(ValueHolder valueHolder){
        equalizer.usePreset((short)valueHolder.getValue());
        savePreset(valueHolder.getValue());
        EventBus.getDefault().post(new RefreshEvent());
    }


    /**
     * Sets bass strength from the event. When the effect reports no strength support, it sets the
     * rounded strength the effect reports and leaves the stored "bass" value untouched.
     */
    @Subscribe
    public void onEvent(CountHolder countHolder)
    {
        SharedPreferences mPref = getApplicationContext().
                getSharedPreferences("preset", MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = mPref.edit();
        if(bassBoost.getStrengthSupported())
        {
            bassBoost.setStrength((short)countHolder.getValue());
            preferencesEditor.putInt("bass",countHolder.getValue());
        }
        else{
            bassBoost.setStrength(bassBoost.getRoundedStrength());
        }

        preferencesEditor.commit();
    }
    /**
     * Follows the same flow as the bass handler, but for the virtualizer, stored under "surround".
     */
    @Subscribe
    public void onEvent(SizeHolder sizeHolder)
    {
        SharedPreferences mPref = getApplicationContext().
                getSharedPreferences("preset", MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = mPref.edit();
        if(virtualizer.getStrengthSupported())
        {
            virtualizer.setStrength((short)sizeHolder.getValue());
            preferencesEditor.putInt("surround",sizeHolder.getValue());

        }
        else{
            virtualizer.setStrength(virtualizer.getRoundedStrength());
        }
        preferencesEditor.commit();
    }



    /**
     * Converts seconds to the milliseconds that seekTo expects; for example, 90 becomes 90000.
     */
    public void seekToSeconds(int seconds)
    {
        player.seekTo(seconds * 1000);
    }

    /**
     * Creates the three effects on the given session and records the preset names and maximum band
     * level for other readers. It then restores the saved preset.
     */
    public void initEffects(int audioSession, int otherSession,
                            boolean enabled) {
        // Equalizer and bass boost use priority 100 and the virtualizer uses 0. All three are
        // switched on or off as enabled says.
        equalizer = new Equalizer(100,
                audioSession);
        equalizer.setEnabled(enabled);

        bassBoost = new BassBoost(100,
                audioSession);
        bassBoost.setEnabled(enabled);

        virtualizer = new Virtualizer(0,audioSession);
        virtualizer.setEnabled(enabled);

        bandCount = equalizer.getNumberOfBands();
        short[] range = equalizer.getBandLevelRange();
        minBandLevel = range[0];
        maxBandLevel = range[1];

        // Each preset name is followed by ':', so presets A and B give "A:B:".
        String names = "";

        for (short presetNo = 0; presetNo < equalizer.getNumberOfPresets(); presetNo++) {
            names += equalizer.getPresetName(presetNo) + ":";
        }

        SharedPreferences mPref = getApplicationContext().
                getSharedPreferences("preset", MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = mPref.edit();
        preferencesEditor.putString("names",names);
        preferencesEditor.putInt("range",maxBandLevel);
        preferencesEditor.commit();

        // Reapplies the preset stored under "pre_pos" (0 when none was saved); savePreset then
        // rewrites the position and the band levels that preset produced.
        equalizer.usePreset((short)mPref.getInt("pre_pos",0));
        savePreset(equalizer.getCurrentPreset());

    }

    /**
     * Stores the preset position together with the current levels of bands 0 to 4 under band1 to
     * band5; the equalizer must already exist.
     */
    private void savePreset(int position)
    {
        SharedPreferences mPref = getApplicationContext().
                getSharedPreferences("preset", MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = mPref.edit();
        preferencesEditor.putInt("pre_pos",position);
        preferencesEditor.putInt("band1",equalizer.getBandLevel((short)0));
        preferencesEditor.putInt("band2",equalizer.getBandLevel((short)1));
        preferencesEditor.putInt("band3",equalizer.getBandLevel((short)2));
        preferencesEditor.putInt("band4",equalizer.getBandLevel((short)3));
        preferencesEditor.putInt("band5",equalizer.getBandLevel((short)4));
        preferencesEditor.commit();

    }

    /**
     * Replaces the playlist, start index and playlist id from the event, then loads that track.
     * The id must be set before loadTrack because it picks the URI form.
     */
    @Subscribe
    public void onEvent(SongListEvent event) {
        playlist = event.getSongs();
        setCurrentIndex(event.getIndex());
        playlistId = event.getId();
        loadTrack();
    }

    public void setPlaylist(ArrayList playlist){
        this.playlist=playlist;
    }

    /**
     * Registers this service as prepared, completion and error listener and creates the effects on
     * the player's session. It then restores the saved bass and surround strengths, which default
     * to 0.
     */
    public void setUpPlayer()
    {
        // The partial wake lock keeps the CPU running during playback while the screen is off.
        player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        int audioSessionId = player.getAudioSessionId();
        initEffects(audioSessionId, audioSessionId, true);
        SharedPreferences mPref = getSharedPreferences("preset", MODE_PRIVATE);
        bassBoost.setStrength((short)mPref.getInt("bass",0));
        virtualizer.setStrength((short)mPref.getInt("surround",0));
    }

    /**
     * Steps back one index, wrapping from the first track to the last. In shuffle mode it first
     * jumps to a random index, so the track loaded is the one before that random pick.
     */
    public void playPrevious()
    {
        if(shuffleMode == 1 && playlist.size()>0){
            Random rand= new Random();
            setCurrentIndex(rand.nextInt(playlist.size()));
        }
        currentIndex--;
        // In a five-track list at index 0, the decrement gives -1, which wraps to 4.
        if(currentIndex<0){
            currentIndex= playlist.size()-1;
        }
        loadTrack();
    }

    public void setCurrentIndex(int index){
        currentIndex = index;
    }

    /**
     * Steps forward one index, wrapping past the end to 0. With shuffle on, the random pick is
     * incremented the same way, so a pick of 4 in a five-track list becomes 5 and wraps to 0.
     */
    public void playNext()
    {
        if(shuffleMode == 1 && playlist.size()>0) {
            Random rand= new Random();
            setCurrentIndex(rand.nextInt(playlist.size()));
        }
        currentIndex++;
        if(currentIndex>=playlist.size()){
            currentIndex=0;
        }
        loadTrack();
    }

    public int getCurrentIndex()
    {
        return currentIndex;
    }

    public boolean isPlaying()
    {
        return player.isPlaying();
    }


    public void pause()
    {
        player.pause();
        EventBus.getDefault().post(new IndexHolder(currentIndex));
    }

    /**
     * The first call loads the current track, which starts once prepared. Later calls resume the
     * paused player with start and post ResetEvent.
     */
    public void play()
    {
        if(playState==1){
            player.start();
            EventBus.getDefault().post(new ResetEvent());
        }else {
            playState = 1;
            loadTrack();
            EventBus.getDefault().post(new KeyHolder(currentIndex));
        }
    }


    /**
     * Resets the player so a new data source can be set, resolves the current track's content URI
     * and prepares it asynchronously; onPrepared then starts playback.
     */
    public void loadTrack(){
        player.reset();
        try {
            Track playSong = (Track) playlist.get(currentIndex);
            long currSong = playSong.getId();

            Uri trackUri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    currSong);

            // For playlist id 7 and track 42, the source is playlist 7's members URI with 42
            // appended; without a playlist, it is the audio media URI with 42 appended.
            if (playlistId == -1) {
                player.setDataSource(getApplicationContext(), trackUri);
            } else {
                player.setDataSource(getApplicationContext(), ContentUris.
                        withAppendedId(MediaStore.Audio.Playlists.Members.
                                getContentUri("external", playlistId), currSong));
            }
        } catch(Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
        }
        // A failed data source is only logged and preparation is still attempted. If prepareAsync
        // throws, a toast is shown and the player is paused.
        try{
            player.prepareAsync();
        }catch (Exception e){
            Toast.makeText(this,"Song not found",Toast.LENGTH_SHORT).show();
            pause();
        }
        // Posts the current index whether or not loading succeeded.
        EventBus.getDefault().post(new KeyHolder(currentIndex));
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Stops and releases the player when clients unbind, after which the player cannot be used
     * again. Returning false means onRebind will not be called.
     */
    @Override
    public boolean onUnbind(Intent intent){
        player.stop();
        player.release();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Resets the player; returning false makes MediaPlayer call onCompletion next.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        return false;
    }

    /**
     * Advances only when the player reports a position above zero; otherwise nothing is loaded.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(player.getCurrentPosition()>0){
            mp.reset();
            if(repeatMode==1){
                // In repeat mode the same track loads again, whether or not shuffle is on.
                loadTrack();
            }else{
                playNext();
            }
        }
    }

    /**
     * Unregisters from EventBus so no further events reach this service, then releases the three
     * effects. The player itself is released in onUnbind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        equalizer.release();
        bassBoost.release();
        virtualizer.release();
    }
}
