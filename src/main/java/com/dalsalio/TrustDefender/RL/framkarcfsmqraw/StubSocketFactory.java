/*
 * Extends SSLSocketFactory, but no method ever yields a socket or a cipher-suite list. Callers
 * must expect a NullPointerException from each call, not an IOException. Loading the class tags it
 * through ClassTags and sets the static predicate fields, which the methods below may rewrite
 * before throwing.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

// Placeholder factory: every method ends by throwing
public class StubSocketFactory extends SSLSocketFactory {
    /**
     * Passed as the first argument to PredicateMath.evaluate in most methods here, where other
     * classes pass the constant 1.
     */
    public static int predicateFlag;
    public static int predicateSeed;
    public static int predicateState;

    static {
        predicateSeed = 67;
        predicateFlag = 1;
        ClassTags.simpleTag(StubSocketFactory.class);
        int seed = predicateSeed;
        if (PredicateMath.evaluate(predicateFlag, seed, seed, 2) != 0) {
            predicateSeed = 37;
            predicateState = 0;
        }
    }

    @Override
    public final Socket createSocket(String host, int port) {
        int seed = predicateSeed;
        if (PredicateMath.evaluate(predicateFlag, seed, seed, 2) != predicateState) {
            predicateSeed = 37;
            predicateState = 72;
        }
        // throw null raises NullPointerException, so the call ends with no socket.
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) {
        // The loop body throws NegativeArraySizeException on its first pass, so the loop never
        // repeats and control goes straight to the catch.
        try {
            while (true) {
                int[] array = new int[-1];
            }
        } catch (Exception e) {
            predicateSeed = 22;
            int value = 1;
            try {
                while (true) {
                    // Integer division by zero throws ArithmeticException on the first pass, which
                    // the handler below catches. It sets predicateSeed to 37 before the final
                    // NullPointerException.
                    value /= 0;
                }
            } catch (Exception inner) {
                predicateSeed = 37;
                throw null;
            }
        }
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        int seed = predicateSeed;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != predicateState) {
            predicateSeed = 66;
            predicateState = 60;
        }
        throw null;
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        // Passes the constant 37 instead of reading predicateSeed, so earlier writes to
        // predicateSeed do not affect this check.
        if (PredicateMath.evaluate(predicateFlag, 37, 37, 2) != 0) {
            predicateSeed = 37;
            predicateState = 2;
        }
        throw null;
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) {
        int seed = predicateSeed;
        if (PredicateMath.evaluate(predicateFlag, seed, seed, 2) != predicateState) {
            predicateSeed = 37;
            predicateState = 43;
        }
        throw null;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        int seed = predicateSeed;
        if (PredicateMath.evaluate(predicateFlag, seed, seed, 2) != 0) {
            predicateSeed = 37;
            // Writes predicateFlag rather than predicateState, which changes the first argument
            // that later calls pass to PredicateMath.evaluate.
            predicateFlag = 40;
        }
        throw null;
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        try {
            // The Exception handler catches this NullPointerException, sets predicateSeed to 78,
            // and throws a new one to the caller.
            throw null;
        } catch (Exception e) {
            predicateSeed = 78;
            throw null;
        }
    }
}
