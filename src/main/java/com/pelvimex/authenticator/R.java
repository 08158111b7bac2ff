package com.pelvimex.authenticator;

public final class R {
  public static final class string {
  }
}
