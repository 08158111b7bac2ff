package com.valsaro.feature.chatinterface;

public final class R {
  public static final class string {
  }
}
