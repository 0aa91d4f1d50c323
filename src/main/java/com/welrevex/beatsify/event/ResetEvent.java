/*
 * Fieldless type; its class alone identifies it as a message.
 */
package com.welrevex.beatsify.event;

public class ResetEvent {
}
