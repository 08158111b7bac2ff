package com.meldalio.tworld.feature.connect.signalr;

/** Wrapper class for accessing resource values from the Android OS. */
public final class R {

}
