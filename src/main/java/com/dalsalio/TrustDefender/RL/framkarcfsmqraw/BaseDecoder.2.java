package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

/**
 * Single-key decoders: decode takes the encoded text and one char key and returns the decoded
 * text.
 */
public abstract class BaseDecoder {

    public abstract String decode(String source, char key);
}
