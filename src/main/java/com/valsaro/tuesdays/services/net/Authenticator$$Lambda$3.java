/*
 * Supplier singleton returning a fixed log line, which Authenticator passes to its logger when
 * starting a refresh-token renewal.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class Authenticator$$Lambda$3 implements Supplier {
  private static final Authenticator$$Lambda$3 instance = new Authenticator$$Lambda$3();

  private Authenticator$$Lambda$3() {}

  public static Supplier lambdaFactory$() {
    return instance;
  }

  @Override
  public Object get() {
    return "refreshToken...";
  }
}
