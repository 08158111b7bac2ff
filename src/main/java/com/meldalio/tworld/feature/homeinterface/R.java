package com.meldalio.tworld.feature.homeinterface;

/** Wrapper class for accessing resource values from the Android OS. */
public final class R {

  /** Provides access to resource values. */
  public static final class string {
  }
}
