/*
 * Checks a custom trace and records it on the tracer while holding the monitor of tracer.c, so
 * runs that share a tracer don't interleave. A trace is recorded only when d.b accepts the stack
 * trace, the custom-traces settings flag is true, Instabug.h() and Instabug.i() both return true,
 * both timestamps are nonzero with end after start, and a usable name remains. The value passed to
 * the tracer is the duration, not the end time.
 */
package app.callbacks

import com.instabug.library.Instabug
import com.instabug.library.diagnostics.d
import com.instabug.library.tracking.InstabugInternalTrackingDelegate
import com.instabug.library.util.InstabugSDKLogger

class CustomTraceRunnable(
    val tracer: com.instabug.library.diagnostics.customtraces.b,
    val stackTrace: Array<StackTraceElement>,
    val startTime: Long,
    val endTime: Long,
    val traceName: String?,
) : Runnable {
    override fun run() =
        synchronized(tracer.c) {
            var isApiValid: Boolean =
                if (!d.b(stackTrace)) {
                    InstabugSDKLogger.h(
                        "IBG-Core",
                        "Please refrain from using IBGDiagnostics.startTrace as it's a private api",
                    )
                    false
                } else {
                    // This branch only logs; the expression below reads the same flag again and
                    // yields false in this case.
                    if (!com.instabug.library.diagnostics.customtraces.settings.b.a().a) {
                        InstabugSDKLogger.g(
                            "IBG-Core",
                            "Can't start custom trace, feature is disabled",
                        )
                    }
                    com.instabug.library.diagnostics.customtraces.settings.b.a().a && Instabug.h() && Instabug.i()
                }
            // Example: start 1000 and end 1500 pass and record a duration of 500, while equal
            // times or a zero start are skipped.
            if (isApiValid && startTime != 0L && endTime != 0L && endTime > startTime) {
                val validTraceName =
                    traceName.takeUnless { it.isNullOrEmpty() }?.trim()?.take(150)
                if (validTraceName != null) {
                    val normalExecution = InstabugInternalTrackingDelegate.h.f <= 0
                    tracer.a.b(normalExecution, validTraceName, startTime, endTime - startTime)
                }
            }
        }
}
