/*
 * Single-method callback that receives a result of type T through onAck.
 */
package com.taldelor.live.publisher.packet;

public interface AckCallback<T> {

    void onAck(T result);
}
