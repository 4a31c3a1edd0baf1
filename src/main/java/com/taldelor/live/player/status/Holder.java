/*
 * Mutable int box with a getter and setter, starting at zero.
 */
package com.taldelor.live.player.status;

public class Holder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
