package com.meldalio.tworld.feature.discover;

/** Wrapper class for accessing resource values from the Android OS. */
public final class R {

  /** Provides access to resource values. */
  public static final class drawable {
  }

  /** Provides access to resource values. */
  public static final class string {
  }
}
