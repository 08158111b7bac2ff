package com.valsaro.feature.billinginterface;

public final class R {
  public static final class string {
  }
}
