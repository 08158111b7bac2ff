// Stand-in for the Adobe Mobile SDK's logging service (com.adobe.marketing.mobile.services.Log), which no registry
// serves: writes to the platform log.
package com.adobe.marketing.mobile.services

object Log {
    @JvmStatic fun trace(extension: String, source: String, message: String) {
        android.util.Log.v(extension, "$source - $message")
    }

    @JvmStatic fun debug(extension: String, source: String, message: String) {
        android.util.Log.d(extension, "$source - $message")
    }
}
