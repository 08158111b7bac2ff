/*
 * Runnable that changes the entry for key logsCollector in keyStates.d, with index choosing
 * whether to add, mark or remove it.
 */
package app.callbacks

import com.instabug.library.logscollection.e

class LogsCollectionUpdater(
    val keyStates: e,
    val logsCollector: Int, val index: Int
) :
    Runnable {
    override fun run() {
        when (index) {
            // Index 0 adds the key with false only when it is absent, so an existing true value is
            // never reset, and a is not called.
            0 -> {
                val trackers = keyStates.d
                if (!trackers.containsKey(logsCollector)) {
                    trackers[logsCollector] = false
                }
            }
            // Index 1 marks an existing key true and then calls a; a missing key leaves the map
            // unchanged and a uncalled.
            1 -> {
                val trackers = keyStates.d
                if (trackers.containsKey(logsCollector)) {
                    trackers[logsCollector] = true
                    keyStates.a()
                }
            }
            else -> {
                // Any other index removes an existing key and then calls a; for a missing key it
                // does nothing.
                val trackers = keyStates.d
                if (trackers.containsKey(logsCollector)) {
                    trackers.remove(logsCollector)
                    keyStates.a()
                }

            }
        }
    }

}
