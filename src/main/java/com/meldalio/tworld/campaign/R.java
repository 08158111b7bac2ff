package com.meldalio.tworld.campaign;

public final class R {
  public static final class color {
  }

  public static final class dimen {
  }
}
