/*
 * Abstract decoder that takes an encoded string and one key character.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public abstract class StringDecoder {
    public abstract String decode(String encoded, char key);
}
