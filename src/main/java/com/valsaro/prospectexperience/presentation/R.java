package com.valsaro.prospectexperience.presentation;

public final class R {
  public static final class drawable {
  }

  public static final class raw {
  }
}
