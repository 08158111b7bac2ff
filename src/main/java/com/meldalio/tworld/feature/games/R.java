package com.meldalio.tworld.feature.games;

/** Wrapper class for accessing resource values from the Android OS. */
public final class R {

  /** Provides access to resource values. */
  public static final class dimen {
  }

  /** Provides access to resource values. */
  public static final class drawable {
  }

  /** Provides access to resource values. */
  public static final class raw {
  }

  /** Provides access to resource values. */
  public static final class string {
  }
}
