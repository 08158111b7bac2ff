/*
 * Runs one of several fixed operations chosen by an integer type code, casting target and argument
 * to what that operation needs and returning its result as Any?. Codes 0 to 4 delegate to static
 * helpers on Firebase classes, and codes 5 to 12 do Instabug crash upload, screenshot,
 * session-monitoring and visual-step work. Any other code, negatives included, parses argument as
 * JSON into a Config with the ApiMonitorHandler's Gson. A mismatched target or argument type fails
 * with ClassCastException only when call() runs, not when the object is built.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.model.DocumentKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.instabug.library.Instabug
import com.instabug.library.instacapture.screenshot.FieldHelper
import com.instabug.library.instacapture.screenshot.RootViewInfo
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.sessionV3.providers.FeatureSessionLazyDataProvider
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.ScreenUtility
import com.instabug.library.util.TimeUtils
import com.instabug.library.visualusersteps.VisualUserStepsHelper
import com.meldalio.oneapp.commons.mqtt.data.api.Config
import com.meldalio.oneapp.commons.mqtt.usage.monitoring.ApiMonitorHandler
import org.json.JSONException
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

class DispatchCallable2(val type: Int, val target: Any?, val argument: Any?) :
    Callable<Any?> {
    /**
     * The generic List and Array casts cannot be checked at run time, so a wrong element type only
     * fails when elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun call(): Any? {
        return when (type) {
            0 -> UserMetadata.b(target as UserMetadata, argument as List<Nothing>)
            1 -> FirestoreClient.u(target as FirestoreClient, argument as DocumentKey)
            2 -> FirestoreClient.q(target as FirestoreClient, argument as Query)
            3 -> FirebaseRemoteConfig.b(target as FirebaseRemoteConfig, argument as FirebaseRemoteConfigSettings)
            4 -> ConfigCacheClient.a(target as ConfigCacheClient, argument as ConfigContainer)
            // If the device state manager's b() is true, nothing is uploaded now and a
            // DispatchRunnable3 with code 26 for the same uploader and crash is returned.
            // Otherwise a timestamp is recorded, the upload starts and its completion runnable is
            // returned.
            5 -> {
                val uploader = target as com.instabug.crash.network.b
                val crash = argument as com.instabug.crash.models.a_2
                val deviceStateManager = uploader.d

                val onDone = if (deviceStateManager.b()) {
                    DispatchRunnable3(26, uploader, crash)
                } else {
                    deviceStateManager.a(TimeUtils.currentTimeMillis())
                    InstabugSDKLogger.a(
                        "IBG-CR",
                        "Uploading crash: ${crash.b} is handled: ${crash.h}"
                    )
                    val send = com.instabug.crash.network.b.a(uploader, crash)
                    uploader.c.c(crash, send, false)
                    val onDone = MaintenanceTask(
                        17
                    )
                    // The MaintenanceTask is attached only while the send is still pending, and
                    // the value handed back is whatever b_3 yields, cast to Runnable.
                    if (!send.isDone) send.b_3.b(onDone)
                    send.b_3.get() as Runnable
                }

                onDone
            }
            // Draws the root view into the given canvas and returns null.
            6 -> {
                (target as RootViewInfo).a.draw(argument as Canvas?)
                null
            }
            7 -> {
                val activity = target as Activity
                val instacaptureHelper = argument as com.instabug.library.screenshot.instacapture.e

                val rootViews =
                    FieldHelper.b(
                        activity, CoreServiceLocator.h_2
                    )
                // Collects rects across all root views of the activity into one list.
                val completedRects: MutableList<Rect> = ArrayList()
                for (rootViewInfo in rootViews as ArrayList<RootViewInfo>) {
                    instacaptureHelper.a(rootViewInfo.a, completedRects)
                }

                // Each rect is shifted left by the activity's ScreenUtility offset; an offset of
                // 24 turns left 100 and right 300 into 76 and 276.
                for (rect in completedRects) {
                    val offset = ScreenUtility.b(activity)
                    rect.left -= offset
                    rect.right -= offset
                }
                completedRects
            }
            8 -> {
                (target as FeatureSessionLazyDataProvider)
                    .isDataReady(argument as List<String>)
            }
            // Stores the directory on the monitor after logging and always returns true.
            9 -> {
                val monitor = target as com.instabug.library.sessionreplay.monitoring.a0
                val operationsDirectory = argument as com.instabug.library.sessionreplay.monitoring.u
                com.instabug.library.util.extenstions.e.b(
                    "[Monitoring] Initializing data store",
                    "IBG-SR"
                )
                monitor.d = operationsDirectory
                true
            }
            10 -> VisualUserStepsHelper.a(
                target as Context,
                CoreServiceLocator.j().c(),
                argument as String
            )
            // Deletes the visual user step screenshot directory after passing each entry name to
            // m.b, and reports through status[0], so the caller must supply an array of at least
            // one element. It returns true only when the directory itself is deleted. Each failing
            // precondition writes its own message and returns false: Instabug.e() null, a null or
            // missing directory, or a failed delete.
            11 -> {
                val status = argument as Array<String>
                if (Instabug.e() != null) {
                    val builtInDirectory = CoreServiceLocator.j().c()
                    if (builtInDirectory != null) {
                        if (builtInDirectory.exists()) {
                            val files = builtInDirectory.list()
                            if (files != null) {
                                for (file in files) {
                                    com.instabug.library.visualusersteps.m.b(file)
                                }
                            }
                            if (builtInDirectory.delete()) {
                                status[0] =
                                    "VisualUserStep screenshot directory {" + builtInDirectory + "} deleted"
                                InstabugSDKLogger.g("IBG-Core", status[0])
                                return true
                            } else {
                                status[0] =
                                    "Couldn't delete directory $builtInDirectory. Something went wrong"
                            }
                        } else {
                            status[0] =
                                "Couldn't execute deleteFile(). Directory does not exist"
                        }
                    } else {
                        status[0] =
                            "Couldn't execute deleteFile(). directory is null"
                    }
                } else {
                    status[0] = "Couldn't execute deleteFile(). Context is null"
                }
                false
            }
            // Handles one name with the same call that code 11 applies to each directory entry.
            12 -> {
                com.instabug.library.visualusersteps.m.b(argument as String)
            }
            else -> (target as ApiMonitorHandler).gson.fromJson(argument as String, Config::class.java)
        }
    }
}
