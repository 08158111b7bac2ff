/*
 * Attaches and detaches a screen-capture callback on an Activity, depending on a runtime check of
 * the DETECT_SCREEN_CAPTURE permission. Register and unregister both run the same companion check
 * first and do nothing when it returns false. Any Throwable from the check or the platform call is
 * reported to InstabugCore and logged, and is not passed on to the caller. The callback instance
 * is held for the registrar's lifetime, so unregister removes the same object that register added.
 */
package com.instabug.library.invocation.invoker.screenshotcaptorregistery

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.instabug.library.core.InstabugCore
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.addThrowable
import com.instabug.library.util.threading.PoolProvider

class ScreenCaptureCallbackRegistrar(
    val callback: ScreenCaptureCallback
) : ScreenCaptureRegistrar {
    /**
     * Registers the screen capture callback on the activity when the
     * DETECT_SCREEN_CAPTURE permission is granted.
     */
    override fun register(activity: Activity) {
        try {
            if (checkScreenCapturePermission(activity)) {
                // The platform invokes the callback through this executor, so the thread the
                // callback runs on follows PoolProvider's main executor.
                val executor = PoolProvider.getInstance().mainExecutor
                activity.registerScreenCaptureCallback(executor, callback)
            }
        } catch (throwable: Throwable) {
            val errorMessage = "Error happened while registering ScreenCaptureCallback".addThrowable(throwable)
            InstabugCore.reportError(errorMessage, throwable)
            InstabugSDKLogger.e("IBG-Core", errorMessage, throwable)
        }
    }

    override fun unregister(activity: Activity) {
        try {
            if (checkScreenCapturePermission(activity)) {
                // The same callback instance passed in register must be passed here, or the
                // platform cannot match it for removal.
                activity.unregisterScreenCaptureCallback(callback)
            }
        } catch (throwable: Throwable) {
            val errorMessage =
                "Error happened while unregistering ScreenCaptureCallback".addThrowable(throwable)
            InstabugCore.reportError(errorMessage, throwable)
            InstabugSDKLogger.e("IBG-Core", errorMessage, throwable)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers call this as a static method. It returns true when the
         * permission is granted and also when the check throws, so in that case register still
         * goes ahead and no warning is logged.
         */
        @JvmStatic
        fun checkScreenCapturePermission(activity: Activity): Boolean {
            val manifestPermission = Manifest.permission.DETECT_SCREEN_CAPTURE

            val context = activity.applicationContext

            val isGranted =
                try {
                    (ContextCompat.checkSelfPermission(
                        context,
                        manifestPermission,
                    ) == PackageManager.PERMISSION_GRANTED)
                        .also {
                            InstabugSDKLogger.v(
                                "IBG-Core",
                                String.format(
                                    "Permission %1\$s ",
                                    manifestPermission,
                                ) +
                                        "state is ${if (it) "" else "NOT "}granted",
                            )
                        }
                } catch (e: Exception) {
                    true // treat the permission as granted when the check fails
                }
            if (!isGranted) {
                InstabugSDKLogger.w("IBG-Core", "DETECT_SCREEN_CAPTURE permission is not granted")
            }
            return isGranted
        }
    }
}
