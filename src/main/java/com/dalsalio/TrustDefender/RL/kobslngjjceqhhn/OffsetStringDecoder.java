/*
 * Base for decoders that turn a string and two char keys into a string.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public abstract class OffsetStringDecoder {
    public abstract String decode(String str, char c, char c2);

    public OffsetStringDecoder() {
    }
}
