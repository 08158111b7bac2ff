package com.meldalio.tworld.feature.scamshieldinterface;

public final class R {

  public static final class drawable {
  }

  public static final class string {
  }
}
