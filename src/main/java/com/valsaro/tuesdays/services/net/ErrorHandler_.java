/*
 * Lazily creates one process-wide ErrorHandler bound to the application context and injects its
 * tracking system. Because the instance is kept, the last error it holds persists for the life of
 * the process.
 */
package com.valsaro.tuesdays.services.net;

import android.content.Context;

import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ErrorHandler_ extends ErrorHandler {
  private Context context_;
  private static ErrorHandler_ instance_;

  private ErrorHandler_(Context context) {
    context_ = context;
  }

  public static ErrorHandler_ getInstance_(Context context) {
    // Only the first call creates the instance; later calls ignore their context and return the
    // same object.
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new ErrorHandler_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    trackingSystem = TrackingSystem_.getInstance_(context_);
  }
}
