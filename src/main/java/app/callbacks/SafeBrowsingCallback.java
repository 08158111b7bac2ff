/*
 * Receives the Boolean result of starting Safe Browsing for an AirshipWebView, logs a debug
 * message when it is false, then sets the view's d field and runs the follow-up Runnable
 * regardless of the result.
 */
package app.callbacks;

import android.webkit.ValueCallback;

import com.urbanairship.UALog;
import com.urbanairship.webkit.AirshipWebView;

public final class SafeBrowsingCallback implements ValueCallback {

   public final AirshipWebView webView;
   public final Runnable callback;

   public SafeBrowsingCallback(AirshipWebView airshipWebView, Runnable runnable) {
      this.webView = airshipWebView;
      this.callback = runnable;
   }

   @Override
   public final void onReceiveValue(Object obj) {
      Boolean bool = (Boolean) obj;
      int staticValue = AirshipWebView.e;
      AirshipWebView airshipWebView = this.webView;
      airshipWebView.getClass();
      // Unboxing means a null result throws NullPointerException here, so d is not set and the
      // callback does not run.
      if (!bool) {
         UALog.d("Unable to start Safe Browsing. Feature is not supported or disabled in the manifest.",
                 new Object[0]);
      }
      airshipWebView.d = true;
      this.callback.run();
   }
}
