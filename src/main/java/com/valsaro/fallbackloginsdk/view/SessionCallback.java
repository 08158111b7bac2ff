/*
 * Cookie listener bound to the activity: cookie additions are ignored, and any removal makes it
 * remove every cookie the activity's CookieWatcher tracks and then empty that watcher's cookie
 * map.
 */
package com.valsaro.fallbackloginsdk.view;

import fall.CookieWatcher;

import java.util.Set;

/**
 * CookieListener
 */
public final class SessionCallback implements CookieWatcher.CookieListener {
  public final  FallbackLoginWebViewActivity activity;

  public SessionCallback(FallbackLoginWebViewActivity activity) {this.activity = activity;}

  @Override
  public void onCookieAdded() {
  }

  @Override
  public void onCookieRemoved() {
    CookieWatcher cookieWatcher = activity.cookieWatcher;
    for (String name : (Set<String>) cookieWatcher.cookies.keySet()) {
      cookieWatcher.removeCookie(name);
    }
    cookieWatcher.cookies.clear();
  }
}
