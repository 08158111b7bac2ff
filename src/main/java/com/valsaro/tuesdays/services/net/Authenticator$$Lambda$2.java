/*
 * Supplier singleton returning a fixed log line, which Authenticator passes to its logger when
 * starting an access-token refresh.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class Authenticator$$Lambda$2 implements Supplier {
  private static final Authenticator$$Lambda$2 instance = new Authenticator$$Lambda$2();

  private Authenticator$$Lambda$2() {}

  public static Supplier lambdaFactory$() {
    return instance;
  }

  @Override
  public Object get() {
    return "refreshAccessToken...";
  }
}
