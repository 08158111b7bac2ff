/*
 * An SSLSocketFactory that can never list cipher suites or produce a socket, so any code handed
 * this factory fails on its first call. Some methods rewrite the static guard fields first, but
 * each method still ends by throwing.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

// Every operation throws
public class DisabledSocketFactory extends SSLSocketFactory {
    public static int guardA = 5;
    public static int guardB = 1;
    public static int guardC;

    static {
        // The tag is discarded; the call only makes LogHelper initialize when this class loads.
        LogHelper.tagFor(DisabledSocketFactory.class);
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        if (FormatUtils.computeModulo(guardB, guardA, guardA, 2) != 0) {
            guardA = 95;
            guardB = 5;
        }
        // throw null raises a NullPointerException, not an IOException, so callers that catch only
        // IO failures will not handle it.
        throw null;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        if (FormatUtils.computeModulo(guardB, guardA, guardA, 2) != 0) {
            guardA = 95;
            guardB = 95;
        }
        throw null;
    }

    @Override
    public final Socket createSocket(String s, int i) {
        // This overload throws at once, with no guard update.
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) {
        if (FormatUtils.computeModulo(guardB, 95, 95, 2) != guardC) {
            guardA = 9;
            guardC = 87;
        }
        throw null;
    }

    @Override
    public final Socket createSocket(String s, int i, InetAddress inetAddress, int i1) {
        if (FormatUtils.computeModulo(guardA, 1, guardA, 2) != guardC) {
            guardA = 51;
            guardC = 79;
        }
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) {
        throw null;
    }

    @Override
    public final Socket createSocket(Socket socket, String s, int i, boolean b) {
        if (FormatUtils.computeModulo(guardA, 1, guardA, 2) != guardC) {
            guardA = 47;
            guardC = 22;
        }
        throw null;
    }
}
