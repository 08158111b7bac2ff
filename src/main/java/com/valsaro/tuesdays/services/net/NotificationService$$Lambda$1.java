/*
 * Supplier singleton returning the warning text that NotificationService logs when registering a
 * device throws synchronously.
 */
package com.valsaro.tuesdays.services.net;

import com.valsaro.tuesdays.activities.Supplier;

final class NotificationService$$Lambda$1 implements Supplier {
  private static final NotificationService$$Lambda$1 instance = new NotificationService$$Lambda$1();

  private NotificationService$$Lambda$1() {}

  public static Supplier lambdaFactory$() {
    return instance;
  }

  @Override
  public Object get() {
    return "Error on register a device to receive GCMs with the server";
  }
}
