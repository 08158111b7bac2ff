/*
 * Supplier singleton returning a fixed log line, which Authenticator logs when the authentication
 * check reports a non -3 failure.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class Authenticator$1$$Lambda$2 implements Supplier {
  private static final Authenticator$1$$Lambda$2 instance = new Authenticator$1$$Lambda$2();

  private Authenticator$1$$Lambda$2() {}

  public static Supplier lambdaFactory$() {
    return instance;
  }

  @Override
  public Object get() {
    return "checkAuthentication award with failure";
  }
}
