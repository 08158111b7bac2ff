/*
 * Forwards CookieWatcher events to the sign-up activity. Load starts are ignored, and clearCookies
 * removes every tracked cookie through the activity's watcher, then empties the watcher's tracking
 * map.
 */
package com.valsaro.signupsdk.view;

import java.util.Iterator;
import java.util.Set;

import sign.CookieWatcher;

public final class WebCallbacks implements CookieWatcher.Listener2 {

  public final SignUpWebViewActivity activity;

  @Override
  public final void onLoadStart() {
  }

  public WebCallbacks(SignUpWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void clearCookies() {
    CookieWatcher cookieWatcher = activity.cookieWatcher;
    Set<String> cookieChanges = cookieWatcher.trackedCookies.keySet();

    Iterator<String> iterator = cookieChanges.iterator();
    String dod;
    while (iterator.hasNext()) {
      dod = iterator.next();
      cookieWatcher.clearCookie(dod);
    }

    cookieWatcher.trackedCookies.clear();
  }
}
