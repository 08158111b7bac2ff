/*
 * Runs one of two feature-flag actions on the manager, chosen by kind: 0 calls manager.b.d(), and
 * any other value passes manager.a.c() to manager.b.a(). Both paths first require manager.a.d() to
 * be nonzero; otherwise they only log that the mode is disabled.
 */
package app.callbacks

import com.instabug.library.featuresflags.managers.b
import com.instabug.library.util.InstabugSDKLogger

class FeatureFlagsRunnable(val manager: b, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 ->
                if (manager.a.d() != 0) {
                    manager.b.d()
                } else {
                    InstabugSDKLogger.a(
                        "IBG-Core",
                        "Feature flags mode is disabled from BE",
                    )
                }

            else -> {
                val x = manager.a
                if (x.d() != 0) {
                    manager.b.a(x.c())
                } else {
                    InstabugSDKLogger.a(
                        "IBG-Core",
                        "Feature flags mode is disabled from BE",
                    )
                }
            }
        }
    }
}
