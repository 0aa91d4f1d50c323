/*
 * Checks Track's duration formatting: 185000 ms gives 3:05, 45000 ms gives 00:45, and 3725000 ms,
 * which is 1 h 2 min 5 s, gives 1:2:05.
 */
package com.welrevex.beatsify.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TrackTest {
    @Test
    public void formatDurationGivesTheExamplesOfItsComment() {
        Track track = new Track(1, "Title", "Artist", 185000, null, 0);
        assertEquals("3:05", track.getFormattedDuration());
        assertEquals("00:45", track.formatDuration(45000));
        assertEquals("1:2:05", track.formatDuration(3725000));
    }
}
