package com.meldalio.tworld.dashboardinterface;

public final class R {
  public static final class string {
  }

  public static final class xml {
  }
}
