/*
 * Contract for decoders that take an encoded string and two key chars.
 */
package com.dalsalio.TrustDefender.RL.registry;

public abstract class DecoderBase3 {

    public abstract String decode3 (String saSrc, char c2, char c3);
    
}
