/*
 * Holds one audio track's id, title, artist, duration in milliseconds, URI and album id. It builds
 * the duration's display string once, in the constructor, so getFormattedDuration never recomputes
 * it.
 */
package com.welrevex.beatsify.model;

import android.net.Uri;

/**
 * Holds the track information
 * and formats its duration
 *
 */
public class Track {
    private long id;
    private String title;
    private String artist;
    private String formattedDuration;
    private int duration;
    private Uri uri = null;
    private long albumId;

    public Track(long id, String title, String artist, int duration, Uri uri,long albumId)
    {
        this.id=id;
        this.title=title;
        this.artist=artist;
        this.duration=duration;
        formattedDuration=formatDuration(duration);
        this.uri=uri;
        this.albumId=albumId;
    }

    public long getAlbumId()
    {
        return albumId;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. Seconds are padded to two digits, but
     * minutes only when they are zero, and hours appear only when above zero. For example, 65000
     * gives "1:05" and 5000 gives "00:05". If any step throws, the stack trace is printed and null
     * is returned.
     */
    public String formatDuration(long dur)
    {
            String formatted = null;
            long hours,minutes,seconds;
            try{
                hours = dur/3600000;
                minutes = (dur - (hours*3600000))/(60000);
                String min  = String.valueOf(minutes);
                if(min.equals("0")){
                    min="00";
                }
                seconds = (dur - (hours*3600000) - (minutes*60000)) / 1000;
                String sec = String.valueOf(seconds);
                if(sec.length()<2){
                    sec="0"+sec;
                }else{
                    sec=sec.substring(0,2);
                }

                if(hours>0){
                    formatted =  "" + hours +":" + min+":"+sec;
                }else{
                    formatted = ""+ min+":"+sec;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return formatted;
    }

    public Uri getUri()
    {
        return uri;
    }

    public String getFormattedDuration()
    {
        return formattedDuration;
    }

    public int getDuration()
    {
        return duration;
    }

    public long getId()
    {
        return id;
    }
    public String getArtist()
    {
        return artist;
    }


    public String getTitle()
    {
        return title;
    }
}
