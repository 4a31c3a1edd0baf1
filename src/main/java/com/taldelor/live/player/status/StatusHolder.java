/*
 * Holder subtype adding no members; its value is the inherited int.
 */
package com.taldelor.live.player.status;

public class StatusHolder extends Holder {
}
