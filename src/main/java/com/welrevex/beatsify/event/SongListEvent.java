/*
 * Carries a list of songs and a start index, plus an id and flag in the longer constructor.
 * AlbumMenuListener posts one built with index 0 and an album's tracks.
 */
package com.welrevex.beatsify.event;

import java.util.ArrayList;

public class SongListEvent {
    int index = 0;
    int flag = 0;
    ArrayList songs;
    long id;

    public SongListEvent(int index, ArrayList songs) {
        this.index = index;
        this.songs = songs;
        // The short constructor marks the id as absent with -1 and leaves the flag at 0.
        this.id = -1;
    }

    public SongListEvent(int flag, long id, int index, ArrayList songs) {
        this.index = index;
        this.songs = songs;
        this.id = id;
        this.flag = flag;
    }

    public long getId() {
        return this.id;
    }

    public ArrayList getSongs() {
        return this.songs;
    }

    public int getIndex() {
        return this.index;
    }
}
