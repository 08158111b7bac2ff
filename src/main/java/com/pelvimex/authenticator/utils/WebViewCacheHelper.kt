/*
 * Wipes WebView storage and then its cookies, each in its own try block, so a storage failure
 * still lets the cookies be cleared.
 */
package com.pelvimex.authenticator.utils

import android.webkit.CookieManager
import android.webkit.WebStorage
import com.meldalio.tworld.reusables.utils.LoggerUtils

object WebViewCacheHelper {
  fun clearWebData() {
    try {
      WebStorage.getInstance().deleteAllData()
    } catch (ex: Exception) {
      LoggerUtils.logAuth("clearCookiesAndWebCache", ex.message ?: "")
    }

    try {
      val cookieManager = CookieManager.getInstance()
      if (cookieManager.hasCookies()) {
        // Removal runs asynchronously with an ignored callback; flush then writes the cookie store
        // to persistent storage.
        cookieManager.removeAllCookies { }
        cookieManager.flush()
      }
    } catch (ex: Exception) {
      if (ex.message != null && ex.message!!.isNotEmpty()) {
        LoggerUtils.logAuth("clearCookies", ex.message!!)
      }
    }
  }
}
