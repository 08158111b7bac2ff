/*
 * Contract for decoders taking two char keys; SubtractIndexCodec and SubtractKeyCodec implement
 * it.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public abstract class TwoKeyCodec {
    public abstract String decode(String src, char static_key, char static_key2) ;
}
