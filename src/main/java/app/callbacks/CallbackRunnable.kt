/*
 * Passes one boolean flag to one of ten branches, chosen by the integer kind, so a single Runnable
 * type can carry many different on/off toggles. run casts target to the type each kind expects, so
 * a target of the wrong type for its kind throws ClassCastException. Kind 9 and any unlisted value
 * fall to the else branch, which treats target as AmsMessages. Kinds 0 and 6 act only when the
 * flag differs from the value the target already stores.
 */
package app.callbacks

import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.video.internal.audio.AudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import com.google.firebase.firestore.core.FirestoreClient
import com.instabug.bug.BugReporting
import com.instabug.library.OnUsageExceededReady
import com.instabug.library.util.KeyboardEventListener
import com.evdedex.messaging.model.AmsMessages
import kotlin.text.trimIndent

/** Passes a boolean state to one of several callbacks, selected by [kind]. */
class CallbackRunnable(val kind: Int, val target: Any?, val enabled: Boolean) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val ctrl = target as Camera2CameraControl
                // Acts only on a real change, so a repeated call with the same value does nothing
                // beyond this comparison.
                if (ctrl.a != enabled) {
                    ctrl.a = enabled
                    if (enabled) {
                        // When enabling with b set, hands IndexedRunnable(impl, 0) to impl.c's
                        // execute and clears b, so that work is queued once per pending request.
                        if (ctrl.b) {
                            val impl: Camera2CameraControlImpl = ctrl.c
                            impl.c.execute(IndexedRunnable(impl, 0))
                            ctrl.b = false
                        }
                    } else {
                        // On disable, passes any outstanding completer held in g to failCompleter
                        // with an inactive-control message, then clears g so the same completer is
                        // not failed again.
                        val completer: CallbackToFutureAdapter.Completer<*>? = ctrl.g
                        if (completer != null) {
                            CompleterUtils.failCompleter("The camera control has became inactive.", completer)
                            ctrl.g = null
                        }
                    }
                }
            }
            1 -> {
                val cb = target as AudioStream.AudioStreamCallback
                cb.a(enabled)
            }
            2 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val sdkInt = Util.a
                // Forwards the flag to the listener held in dispatcher.b as a skip-silence change.
                dispatcher.b.onSkipSilenceEnabledChanged(enabled)
            }
            3 -> {
                // Kind 3 targets the exoplayer2 dispatcher type and passes it, with the flag, to
                // that class's static a.
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.a(
                    target as com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher,
                    enabled
                )
            }
            4 -> {
                val fc = target as FirestoreClient
                FirestoreClient.s(fc, enabled)
            }
            5 -> {
                val readyListener = target as OnUsageExceededReady
                BugReporting.h(readyListener, enabled)
            }
            6 -> {
                val monitor = target as com.instabug.library.sessionreplay.monitoring.l
                com.instabug.library.util.extenstions.e.b(
                    "\n            [Monitoring] Handling configurations:\n            Current availability: ${monitor.h}\n            New availability: $enabled\n        ".trimIndent(),
                    "IBG-SR"
                )
                // The old and new values are logged before this check, so the log entry is written
                // even when nothing changes.
                if (enabled != monitor.h) {
                    monitor.h = enabled
                    // toRun is non-null exactly when enabling; on enable, g is called only if the
                    // stored g value is non-null, and on disable h() is called.
                    val toRun = if (enabled) monitor else null
                    if (toRun != null) {
                        val sid = toRun.g
                        if (sid != null) {
                            toRun.g(sid)
                        }
                    } else {
                        monitor.h()
                    }
                }
            }
            7 -> {
                val listener = target as KeyboardEventListener.b
                listener.e0(enabled)
            }
            8 -> {
                val vus = target as com.instabug.library.visualusersteps.n
                // Any Exception from g or q is caught and passed with a message to c.c, so it does
                // not escape run.
                try {
                    vus.q(vus.g(), enabled)
                } catch (e: Exception) {
                    com.instabug.library.diagnostics.nonfatals.c.c(0, "couldn't log keyboard event", e)
                }
            }
            else -> {
                val events = target as AmsMessages
                // true calls s() on the object S() returns; false calls q() on it.
                if (enabled) events.S().s() else events.S().q()
            }
        }
    }
}
