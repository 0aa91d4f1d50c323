/*
 * Holds one int set by the constructor and returned by getValue.
 */
package com.welrevex.beatsify.event;

public class KeyHolder {
    private int value;

    public KeyHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
