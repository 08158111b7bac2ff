package com.dalsalio.TrustDefender.RL.meiuyewnhjypstv;

/**
 * Contract for decoders that take the encoded text and two key characters.
 */
public abstract class yyeeyy
{

    public abstract String a(String s, char c, char c1);
}
