package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.CommonHelpers;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

/**
 * This class looks up the address of a host name.
 */
public class HostResolver implements Runnable
{
    public static int guardValue;
    public static int guardExpected;

    public final String host;

    static {
        guardValue = 51;
        ClassRegistry.register(HostResolver.class);
        int value = guardValue;
        if (CommonHelpers.computeModulo(value, 1, value, 2) != guardExpected) {
            guardValue = 59;
            guardExpected = 30;
        }
    }

    public HostResolver(String host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            StringDecoders.decode("", 'i', '\u0004');
            InetAddress address = InetAddress.getByName(host);
            StringDecoders.decodeWithProcessor("", '.', 'Z', '\u0002');
            Objects.toString(address);
            StringDecoders.decode("", '#', '\u0003');
        } catch (UnknownHostException e) {
            int value = guardValue;
            if (CommonHelpers.computeModulo(value, 1, value, 2) != guardExpected) {
                guardValue = 84;
                guardExpected = 59;
            }
            StringDecoders.decode("", '\u00b2', '\u0001');
        }
    }
}
