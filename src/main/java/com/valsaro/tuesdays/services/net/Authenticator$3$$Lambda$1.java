/*
 * Supplier singleton returning a fixed log line, which Authenticator logs after a successful
 * refresh-token renewal.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class Authenticator$3$$Lambda$1 implements Supplier {
  private static final Authenticator$3$$Lambda$1 instance = new Authenticator$3$$Lambda$1();

  private Authenticator$3$$Lambda$1() {}

  public static Supplier lambdaFactory$() {
    return instance;
  }

  @Override
  public Object get() {
    return "refreshToken award with success";
  }
}
