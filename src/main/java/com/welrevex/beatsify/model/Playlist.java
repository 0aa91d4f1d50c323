/*
 * Pairs a playlist id with its name; both are set once in the constructor and only read through
 * the getters.
 */
package com.welrevex.beatsify.model;

/**
 * Holds a playlist's
 * id and name
 *
 */
public class Playlist {
    long id;
    String name;

    public Playlist(long id,String name)
    {
        this.id=id;
        this.name=name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
