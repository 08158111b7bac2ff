/*
 * Adapts two deferred calls to Callable by mRunnableID: 0 passes mSupplier and config to
 * com.instabug.apm.uitrace.b, and any other ID runs a gated feature-flags call with config.
 */
package app.callbacks

import com.instabug.library.util.InstabugSDKLogger

import java.util.concurrent.Callable

class ConfiguredCallable(
    val mSupplier: Any,
    val config: Float,
    val mRunnableID: Int,
) : Callable<Any?> {
    override fun call(): Any? {
        return when (mRunnableID) {
            0 -> com.instabug.apm.uitrace.b(
                mSupplier as com.instabug.apm.handler.uitrace.a_2,
                config,
            )

            else -> if ((mSupplier as com.instabug.library.featuresflags.managers.b).a.d() != 0) mSupplier.b.o(
                config
            ) else {
                val regex = com.instabug.library.util.extenstions.e.a
                // When the check on mSupplier yields zero, the mode counts as off, so this logs
                // and returns null without using config.
                InstabugSDKLogger.a("IBG-Core", "Feature flags mode is disabled from BE")
                null
            }
        }
    }
}
