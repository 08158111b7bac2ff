/*
 * Runnable that drives the screen-loading manager by setOrigin. With 0, it calls d() when Q0() is
 * true, and otherwise unregisters and clears l, m and n. With 1, it calls d() only when Q0() is
 * true. Any other value calls c() on m and m() on n. Failures are logged with the manager's i and
 * not rethrown.
 */
package app.callbacks

class ScreenLoadingTask(val screenLoadingManagerImpl: com.instabug.apm.screenloading.manager.b, val setOrigin: Int) : Runnable {

    override fun run() {
        when (setOrigin) {
            0 -> {
                if (screenLoadingManagerImpl.a.Q0()) {
                    screenLoadingManagerImpl.d()
                } else {
                    // runCatching stops at the first throw, so a failure in m?.a() leaves l and m
                    // still set and n still in f.b.
                    runCatching {
                        val tracker = screenLoadingManagerImpl.l
                        val callbacks = screenLoadingManagerImpl.f
                        // l is removed from f.b before it is set to null, since the reference
                        // would be lost afterwards; n is handled the same way below.
                        if (null != tracker) {
                            callbacks.b.remove(tracker)
                        }
                        screenLoadingManagerImpl.m?.a()
                        screenLoadingManagerImpl.l = null
                        screenLoadingManagerImpl.m = null

                        val handler = screenLoadingManagerImpl.n
                        if (null != handler) {
                            callbacks.b.remove(handler)
                        }
                        screenLoadingManagerImpl.n = null
                        screenLoadingManagerImpl.h.a()
                    }.onFailure {
                        com.instabug.apm.util.d.a(screenLoadingManagerImpl.i, "Error while stopping screenLoading feature", it)
                    }
                }
            }
            1 -> {
                if (screenLoadingManagerImpl.a.Q0()) {
                    screenLoadingManagerImpl.d()
                }
            }
            else -> {
                screenLoadingManagerImpl.runCatching {
                    m?.c()
                    n?.m()
                }.onFailure {
                    com.instabug.apm.util.d.a(screenLoadingManagerImpl.i, "An error occurred while caching screenLoading traces", it)
                }
            }
        }
    }

}
