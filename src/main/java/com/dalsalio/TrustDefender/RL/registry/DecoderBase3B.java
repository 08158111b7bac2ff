package com.dalsalio.TrustDefender.RL.registry;

//
// Base class for the decoders that take two keys.
//
public abstract class DecoderBase3B {

    /**
     * Each implementation returns one character per input character, shifted by both keys.
     */
    public abstract String decode3 (String saSrc, char cHi, char cLo);
}
