package com.valsaro.core.navigation;

public final class R {
  public static final class raw {
  }

  public static final class string {
  }
}
