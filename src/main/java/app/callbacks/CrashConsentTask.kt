/*
 * Runnable that applies one change, picked by action, to the h_2 map of a CrashesCacheDir for one
 * watcherId. Action 0 adds the id with false, 1 sets it true, and any other value removes it. Only
 * the last two call crashesCache.a() after changing the map.
 */
package app.callbacks

import com.instabug.commons.caching.CrashesCacheDir
import com.instabug.commons.logging.d

class CrashConsentTask(
    private val crashesCache: CrashesCacheDir,
    private val watcherId: Int,
    private val action: Int
): Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // An id already present keeps its value, so a repeated action 0 never turns a true
                // entry back to false.
                if (!crashesCache.h_2.containsKey(watcherId)) {
                    // Register the watcher without consent
                    crashesCache.h_2[watcherId] = false
                    d("Watcher $watcherId added to crashes dir")
                }
            }
            1 -> {
                // Mark the watcher's consent as given
                crashesCache.h_2[watcherId] = true
                d("Considered consent of id -> $watcherId")
                crashesCache.a()
            }
            else -> {
                crashesCache.h_2.remove(watcherId)
                d("Watcher $watcherId removed from crashes dir")
                crashesCache.a()
            }
        }
    }
}
