package com.dalsalio.TrustDefender.RL.TMXProfilingConnectionsModule;

import com.dalsalio.TrustDefender.RL.support.StringCodec;

import app.callbacks.PredicateMath;

public final class BuildConfig {
    public static int counter;
    public static int key = 70;

    static {
        StringCodec.decodeWithProcessor("", '\u00e4', '~', '\u0002');
        StringCodec.decode("", 'O', '\4');
        int seed = key;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != counter) {
            key = 38;
            counter = 38;
        }

        StringCodec.decodeWithProcessor("", 'H', '}', '\0');
        StringCodec.decode("", '2', '\2');
    }
}
