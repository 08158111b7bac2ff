/*
 * Makes one of two calls on e.b().a, chosen by arg. Each call runs while holding the monitor of
 * the string literal "sdk_events_lock".
 */
package app.callbacks

import com.instabug.library.diagnostics.sdkEvents.e

class SdkEventsFlushRunnable(val owner: e, val arg: Int) : Runnable {

    override fun run() {
        when (arg) {
            0 -> synchronized("sdk_events_lock") { e.b().a.c() }

            else -> synchronized("sdk_events_lock") { e.b().a.a() }
        }
    }
}
