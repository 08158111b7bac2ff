package com.meldalio.tworld.feature.scamshield;

public final class R {

  public static final class drawable {
  }
}
