/*
 * Holds one int set by the constructor and returned by getValue.
 */
package com.welrevex.beatsify.event;

public class ValueHolder {
    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
