/*
 * Gives LoggingChromeClient a ChromeHost that holds the activity; it adds no methods beyond its
 * constructor.
 */
package com.valsaro.fallbackloginsdk.view;

import fall.LoggingChromeClient;

/**
 * ChromeHost
 */
public final class WebChromeHost implements LoggingChromeClient.ChromeHost {
  public final FallbackLoginWebViewActivity activity;

  public WebChromeHost(FallbackLoginWebViewActivity activity) {this.activity = activity;}
}
