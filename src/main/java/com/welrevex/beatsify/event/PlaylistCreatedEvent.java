/*
 * Fieldless type, posted on EventBus after a new playlist is created.
 */
package com.welrevex.beatsify.event;

public class PlaylistCreatedEvent {
}
