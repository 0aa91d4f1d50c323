/*
 * Wraps one final string, and toString returns that string unchanged.
 */
package com.welrevex.beatsify.model;

public class Label {
    public final String text;

    public Label(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
