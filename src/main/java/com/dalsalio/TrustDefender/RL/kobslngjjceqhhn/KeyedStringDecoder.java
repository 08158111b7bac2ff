/*
 * Base for decoders that turn a string and one char key into a string.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public abstract class KeyedStringDecoder {
    public abstract String decode(String str, char c);
}
