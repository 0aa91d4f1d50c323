/*
 * Holds one int set by the constructor and returned by getValue.
 */
package com.welrevex.beatsify.event;

public class IndexHolder {
    private int value;

    public IndexHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
