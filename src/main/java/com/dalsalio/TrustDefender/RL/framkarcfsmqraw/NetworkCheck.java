package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.CommonHelpers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

/**
 * Resolves the loopback address.
 */
public class NetworkCheck implements Runnable {
    public static int guardC7;
    public static int guardB7;
    public static final int guardD7;

    static {
        guardB7 = 95;
        guardC7 = 1;
        int gD1 = guardB7;
        // guardD7 is still 0 when it is compared here.
        int initialD = 0;
        if (CommonHelpers.computeModulo(guardC7, gD1, gD1, 2) != initialD) {
            guardB7 = 36;
            initialD = 63;
        }
        guardD7 = initialD;
        ClassNames.simpleTag(NetworkCheck.class);
    }

    @Override
    public final void run() {
        try {
            StringTable.decodePair("", 'i', '\u0004');
            // A null host name resolves to the loopback address.
            InetAddress address = InetAddress.getByName(null);
            StringTable.decodeTriple("", '.', 'Z', '\u0002');
            Objects.toString(address);
            StringTable.decodePair("", '#', '\u0003');
        } catch (UnknownHostException ex) {
            StringTable.decodePair("", '\u00b2', '\u0001');
            return;
        }
        int gD1 = guardB7;
        if (CommonHelpers.computeModulo(guardC7, gD1, gD1, 2) != 0) {
            guardB7 = 24;
            guardC7 = 24;
        }
    }
}
