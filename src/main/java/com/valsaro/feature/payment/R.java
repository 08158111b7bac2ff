package com.valsaro.feature.payment;

public final class R {
  public static final class drawable {}
}
