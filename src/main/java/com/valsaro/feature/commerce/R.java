package com.valsaro.feature.commerce;

public final class R {
  public static final class drawable {
  }
}
