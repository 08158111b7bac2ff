/*
 * Supplier singleton returning a fixed log line, which Authenticator passes to its logger before
 * checking authentication.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class Authenticator$$Lambda$1 implements Supplier {
  private static final Authenticator$$Lambda$1 instance = new Authenticator$$Lambda$1();

  private Authenticator$$Lambda$1() {}

  public static Supplier lambdaFactory$() {
    return instance;
  }

  @Override
  public Object get() {
    return "checkAuthentication...";
  }
}
