/*
 * Lazily creates one process-wide GcmService, bound to the application context. The logger and app
 * service are injected first, and afterInject runs only afterwards, because it needs the logger to
 * exist.
 */
package com.valsaro.tuesdays.services.gcm;

import android.content.Context;

import com.valsaro.tuesdays.logging.KLogger_;
import com.valsaro.tuesdays.services.AppService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GcmService_ extends GcmService {
  private Context context_;
  private static GcmService_ instance_;

  private GcmService_(Context context) {
    context_ = context;
  }

  public static GcmService_ getInstance_(Context context) {
    if (instance_ == null) {
      // The view-change notifier is cleared while the bean initialises and restored afterwards, so
      // no outer notifier sees this setup.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new GcmService_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    logger = KLogger_.getInstance_(context_);
    appService = AppService_.getInstance_(context_);
    afterInject();
  }
}
