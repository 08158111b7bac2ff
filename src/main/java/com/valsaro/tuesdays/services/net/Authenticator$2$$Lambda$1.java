/*
 * Supplier singleton returning a fixed log line, which Authenticator logs after a successful
 * access-token refresh.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class Authenticator$2$$Lambda$1 implements Supplier {
  private static final Authenticator$2$$Lambda$1 instance = new Authenticator$2$$Lambda$1();

  private Authenticator$2$$Lambda$1() {}

  public static Supplier lambdaFactory$() {
    return instance;
  }

  @Override
  public Object get() {
    return "refreshAccessToken award with success";
  }
}
