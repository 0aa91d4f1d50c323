/*
 * Holds one int set by the constructor and returned by getValue.
 */
package com.welrevex.beatsify.event;

public class CountHolder {
    int value = 0;

    public CountHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
