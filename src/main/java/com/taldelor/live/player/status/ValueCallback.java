/*
 * Single-method callback that receives a value of a Holder subtype.
 */
package com.taldelor.live.player.status;

public interface ValueCallback<T extends Holder> {
    void onValue(T value);
}
