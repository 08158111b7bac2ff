package com.valsaro.feature.paymentinterface;

public final class R {
  public static final class drawable {}

  public static final class string {}
}
