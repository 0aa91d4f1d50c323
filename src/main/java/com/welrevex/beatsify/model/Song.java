/*
 * Holds a song's id, title, artist, art path and optional album art bitmap, all set once by the
 * constructor and read through getters.
 */
package com.welrevex.beatsify.model;

import android.graphics.Bitmap;

/**
 * Holds the song
 * and provides getters
 *
 */
public class Song {
    long id;
    String title;
    String artist;
    String artPath;
    private Bitmap albumArt=null;

    /**
     * The id arrives as a boxed Long and is unboxed into the long field, so a null id throws
     * NullPointerException.
     */
    public Song(Long id, String title, String artist,String artPath,Bitmap albumArt) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.artPath=artPath;
        this.albumArt=albumArt;
    }

    public long getId() {
        return id;
    }

    public String getArtPath() {
        return artPath;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getAlbumArt() {
        return albumArt;
    }
}
