/*
 * Defers building the main activity's String.valueOf text until get is called, so FragmentUtils
 * can pass it to the logger when the activity is hidden.
 */
package com.valsaro.tuesdays.utils;

import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.activities.Supplier;

@SuppressWarnings("all")
final class MainActivitySupplier implements Supplier {
  private final MainActivity activity;

  private MainActivitySupplier(MainActivity activity) {
    this.activity = activity;
  }

  public static Supplier create(MainActivity activity) {
    return new MainActivitySupplier(activity);
  }

  @Override
  public String get() {
    return String.valueOf(activity);
  }
}
