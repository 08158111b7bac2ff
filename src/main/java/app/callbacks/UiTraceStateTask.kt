/*
 * Type 0 calls manager.d(). Any other type calls manager.f(), then attaches or detaches the
 * callback returned by manager.d_2, depending on whether the UI trace feature is on. Any exception
 * in that branch is caught and passed with manager.k to com.instabug.apm.util.d.a instead of
 * escaping run().
 */
package app.callbacks

/**
 * Initializes the UI trace manager or reacts to a change of the UI trace feature state.
 */
class UiTraceStateTask(
    val manager: com.instabug.apm.uitrace.manager.b,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> manager.d()
            else -> {
                val exception = runCatching {
                    manager.f()
                    // When d_2 returns null, f() has still run but no callback is touched.
                    manager.d_2.invoke()?.let { userJourneyActivityCallback ->
                        val isEnabledAndAvailable = manager.e() && manager.e.W()
                        val uiTraceActivityCallbacks = manager.a
                        if (isEnabledAndAvailable) {
                            userJourneyActivityCallback.c()
                            uiTraceActivityCallbacks.b(userJourneyActivityCallback)
                        } else {
                            userJourneyActivityCallback.b()
                            uiTraceActivityCallbacks.b.remove(userJourneyActivityCallback)
                        }
                    }
                }.exceptionOrNull()
                if (exception != null) {
                    com.instabug.apm.util.d.a(manager.k, "Error while handling UiTrace feature state changed", exception)
                }
            }
        }
    }
}
