/*
 * Runs one of three jobs on the given context, chosen by type. Type 0 passes a directory path
 * derived from the context to DiskUtils.a. Type 1 logs a network change and, when a network is
 * active and Instabug.i() is true, hands IndexedRunnable(16) to PoolProvider.o. Any other type
 * makes sure the vusf directory exists, then builds two FileSource observables, one over that
 * directory and one over the attachments vusf directory, and ends each with its own
 * DispatchCallback. Only type 1 checks the context for null.
 */
package app.callbacks

import android.content.Context
import android.net.ConnectivityManager
import com.instabug.library.Instabug
import com.instabug.library.internal.storage.AttachmentManager
import com.instabug.library.internal.storage.DiskUtils
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.threading.PoolProvider
import io.reactivexport.Observable
import io.reactivexport.Scheduler
import io.reactivexport.schedulers.Schedulers
import java.io.File
import java.io.IOException

/**
 * Background work on [context]: cleanup, network change handling or
 * preparing the visual user steps directories, depending on [type].
 */
class BackgroundTask2(
    val context: Context?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> DiskUtils.a(com.instabug.bug.screenshot.viewhierarchy.utilities.c.a(context))
            1 -> {
                InstabugSDKLogger.g("IBG-Core", "Network state changed")
                if (context != null) {
                    val connectivityManager =
                        context.getSystemService("connectivity") as ConnectivityManager?
                    if ((connectivityManager?.activeNetworkInfo) != null && Instabug.i()) {
                        PoolProvider.o(IndexedRunnable(16))
                    }
                } else {
                    InstabugSDKLogger.b("IBG-Core", "Context was null while checking for network info")
                }
            }
            else -> {
                val vusfDirectory = File("${AttachmentManager.b(context)}/vusf/")
                // The .nomedia marker is created only when the directory is new, so an existing
                // vusf directory without one never gets it.
                if (!vusfDirectory.exists()) {
                    // The mkdirs result is ignored. If it fails, createNewFile throws an
                    // IOException, which is caught below and only printed.
                    vusfDirectory.mkdirs()
                    val nomediaFile = File(vusfDirectory, ".nomedia")
                    try {
                        nomediaFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                val fileSource = FileSource(vusfDirectory, 1)
                val observable: Observable<*> =
                    io.reactivexport.internal.operators.observable.c1(fileSource)
                // The same scheduler drives both chains. They differ only in the directory scanned
                // and the DispatchCallback index, 23 or 24.
                val scheduler: Scheduler = Schedulers.c
                observable.h(scheduler).e(DispatchCallback(23))
                // The second directory comes from AttachmentManager.f, not from the path string
                // built above.
                val attachmentsDirectory = AttachmentManager.f(context, "vusf")
                val attachmentsSource = FileSource(attachmentsDirectory, 1)
                io.reactivexport.internal.operators.observable.c1(attachmentsSource)
                    .h(scheduler).e(DispatchCallback(24))
            }
        }
    }
}
