/*
 * Contract for the two-key decoders that StringDecoder lists, such as AddKeyDecoder and
 * SubtractKeyDecoder.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

public abstract class TwoKeyDecoder {
    public abstract String decode(String src, char static_key, char static_key2) ;
}
