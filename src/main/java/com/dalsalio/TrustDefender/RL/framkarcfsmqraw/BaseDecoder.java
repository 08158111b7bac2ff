package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

/**
 * Base string decoder using a single character key.
 *
 * [Description] The actual decoding is done by the inheriting class.
 */
public abstract class BaseDecoder {

    /**
     * Provides a decoding operation dependent upon the implementer.
     *
     * @param input String input to decode.
     * @param key Character key controlling the decoding operation.
     * @return Decoded string based on the decoding algorithm of the class deriving BaseDecoder.
     */
    public abstract String decode(String input, char key);
}
