package com.meldalio.tworld.cmsinterface;

public final class R {
  public static final class drawable {
  }
}
