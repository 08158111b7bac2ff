package com.meldalio.tworld.cms;

public final class R {
  public static final class raw {
  }
}
