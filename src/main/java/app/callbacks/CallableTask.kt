/*
 * Runs one of several unrelated jobs picked by kind, each casting target to the type that job
 * needs, so a target of the wrong type throws ClassCastException. The jobs include Firebase and
 * WorkManager helper calls, building a numbered list of visited screens from visual user step
 * screenshots, shutting down a data hub, and running a ReturnableRunnable so that its failures are
 * reported instead of thrown. An unknown kind passes the target, as a Callable, to Try.a.
 */
package app.callbacks

import android.graphics.BitmapFactory
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.IdGeneratorKt
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.instabug.library.apichecker.ReturnableRunnable
import com.instabug.library.core.InstabugCore
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.storage.ProcessedBytes
import com.instabug.library.util.DiskUtils
import com.instabug.library.util.FileUtils
import com.instabug.library.util.extenstions.FileExtKt
import com.instabug.library.util.threading.DefensiveRunnableKt
import com.instabug.library.util.threading.SimpleCompletableFuture
import com.instabug.library.visualusersteps.TouchedView
import com.instabug.library.visualusersteps.VisualUserStep
import com.meldalio.oneapp.commons.mqtt.data.api.CLPayloadKeys
import java.io.File
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.Callable
import okhttp3.Request
import org.json.JSONObject
import org.junit.platform.commons.function.Try

class CallableTask(
    val target: Any?,
    val kind: Int,
) : Callable<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? = when (kind) {
        0 -> IdGeneratorKt.a((target as IdGenerator).a, "next_alarm_manager_id")
        1 -> FirebaseInstallations.e(target as FirebaseInstallations)
        2 -> (target as RemoteConfigComponent).getDefault()
        3 -> (target as ConfigStorageClient).read()
        // Kind 4 matches each step that has a screenshot id with the first file in the screenshots
        // directory whose path contains the id's prefix. It decodes that file with each dimension
        // halved and numbers the results starting from 1.
        4 -> {
            target as com.instabug.bug.view.visualusersteps.visitedscreens.f
            val visitedScreens = ArrayList<com.instabug.bug.model.c>()
            val steps: ArrayList<VisualUserStep> = CoreServiceLocator.k().l()
            val screenshotsDirectory: File? = CoreServiceLocator.j().c()
            // With no directory the file list is empty, so every step hits the continue below and
            // an empty list is returned.
            val screenshotFiles = if (screenshotsDirectory != null) DiskUtils.b(screenshotsDirectory) else ArrayList<File>()
            // Numbering example: steps A (file present), B (file missing) and C (file present)
            // give A number 1. B then raises the counter to 3, so C gets number 3.
            var index = 1
            for (step in steps) {
                val screenshotId = step.screenshotId ?: continue
                // The prefix is the id cut at the index FileUtils.h returns. Steps with no id or
                // no matching file are skipped without using a number.
                val prefix = screenshotId.substring(0, FileUtils.h(screenshotId))
                val path = screenshotFiles.firstOrNull { it.path.contains(prefix) }?.path ?: continue
                val exists = File(path).exists()
                // A screenshot missing on disk still takes up a number
                if (!exists && step.screenshotId != null) {
                    index++
                }
                // Only a file that exists, for a step with a non-null screenId, is read. If the
                // loaded bytes are not flagged b, the step is dropped and its number is not used.
                if (step.screenId != null && step.screenshotId != null && exists) {
                    val bytes: ProcessedBytes = InstabugCore.b(path)
                    if (bytes.b) {
                        val data = bytes.a
                        // The decoder gets a copy of the bytes, not the array held by
                        // ProcessedBytes.
                        val copy = Arrays.copyOf(data, data.size)
                        val options = BitmapFactory.Options()
                        options.inSampleSize = 2
                        val bitmap = BitmapFactory.decodeByteArray(copy, 0, copy.size, options)
                        // The stored path has every "_e" removed, while the bitmap comes from the
                        // unchanged path.
                        visitedScreens.add(
                            com.instabug.bug.model.c(
                                index,
                                step.screenName,
                                step.screenshotId,
                                path.replace("_e", ""),
                                bitmap
                            )
                        )
                        index++
                    }
                }
            }
            visitedScreens
        }
        // Kind 5 catches any throwable from the shutdown block with runCatching. It passes the
        // result to c.a with false and an error message, and returns that as a Boolean.
        5 -> {
            val hub = target as com.instabug.library.datahub.d
            val result = runCatching {
                com.instabug.library.util.extenstions.e.b("[Hub] Controller is being shutdown.", "IBG-Core")
                com.instabug.library.util.extenstions.e.g(
                    "[Hub] Delegating shutdown command to registered stores ...",
                    "IBG-Core"
                )
                // Every store's shutdown is called before the first get, so the stores are not
                // shut down strictly one after another. The hub directory is only deleted after
                // all the get calls return.
                hub.c.map { it.shutdown() }.forEach { it.get() }
                com.instabug.library.util.extenstions.e.g("[Hub] Deleting entire hub directory ...", "IBG-Core")
                hub.d?.let { FileExtKt.c(it) }
                // Clearing d after deletion means a later shutdown skips the delete step.
                hub.d = null
                true
            }
            com.instabug.library.util.extenstions.c.a(
                result,
                false,
                "[Hub] Error while shutting down data hub.",
                null,
                12
            ) as Boolean
        }
        6 -> {
            val nonFatal = target as com.instabug.library.diagnostics.nonfatals.model.a_2
            // If d() yields null, nothing is stored, yet true is still returned.
            com.instabug.library.diagnostics.nonfatals.di.a_2.d()?.e(nonFatal)
            true
        }
        7 -> {
            // A null target is accepted and yields null.
            val runnable = target as ReturnableRunnable<*>?
            var value: Any? = null
            if (runnable != null) {
                // Failures are reported instead of being rethrown
                try {
                    value = runnable.run_2()
                } catch (throwable: Throwable) {
                    DefensiveRunnableKt.b(throwable)
                    // An OutOfMemoryError gets a second, separate report on top of the general
                    // one. After any failure the returned value stays null.
                    if (throwable is OutOfMemoryError) {
                        DefensiveRunnableKt.d(throwable)
                    }
                }
            }
            value
        }
        8 -> SimpleCompletableFuture.a(target as SimpleCompletableFuture<*>)
        // Kind 9 returns the target unchanged, once the cast confirms it is a TouchedView.
        9 -> target as TouchedView
        // Kind 10 builds a JSON record for the request with a fresh random UUID, the request's URL
        // string, and a cached flag that is always true.
        10 -> {
            val request = target as Request
            JSONObject().apply {
                put(CLPayloadKeys.ID.value, UUID.randomUUID())
                put(CLPayloadKeys.URL.value, request.url.toString())
                put(CLPayloadKeys.CACHED.value, true)
            }
        }
        else -> Try.a(target as Callable<Any?>)
    }
}
