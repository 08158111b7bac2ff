package com.valsaro.core.designsystem;

public final class R {
  public static final class drawable {
  }

  public static final class font {
  }

  public static final class plurals {
  }

  public static final class string {
  }
}
