package com.meldalio.tworld.feature.rewardinterface;

/** Wrapper class for accessing resource values from the Android OS. */
public final class R {

}
