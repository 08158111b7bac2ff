package com.valsaro.feature.commerceinterface;

public final class R {
  public static final class string {}
}
