package com.valsaro.feature.rewards;

public final class R {
  public static final class drawable {}

  public static final class string {}
}
