package com.valsaro.prospectexperience.shared;

public final class R {

  public static final class string {
  }
}
