/*
 * Contract for decoders that turn an encoded string and one key char into plain text.
 */
package com.dalsalio.TrustDefender.RL.registry;

public abstract class DecoderBase {

    public abstract String decode (String saSrc, char str1);
    
}
