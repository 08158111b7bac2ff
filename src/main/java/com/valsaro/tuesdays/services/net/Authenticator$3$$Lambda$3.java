/*
 * Unlike the others, a new instance is made for each call because it holds the ServiceError; the
 * error text is only built when get runs.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class Authenticator$3$$Lambda$3 implements Supplier {
  private final ServiceError arg$1;

  private Authenticator$3$$Lambda$3(ServiceError e) {
    this.arg$1 = e;
  }

  public static Supplier lambdaFactory$(ServiceError e) {
    return new Authenticator$3$$Lambda$3(e);
  }

  @Override
  public Object get() {
    return "Authenticator failure : " + arg$1;
  }
}
