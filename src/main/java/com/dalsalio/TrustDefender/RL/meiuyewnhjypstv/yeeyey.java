package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

/**
 * Contract for decoders that take the encoded text and one key character.
 */
public abstract class yeeyey
{

    public abstract String a(String s, char c);
}
