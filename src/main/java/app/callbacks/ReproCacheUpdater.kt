/*
 * Updates one screen id in a screenshots cache directory's map, according to the mode. Mode 0
 * removes an existing entry, mode 1 sets an existing entry to true, and other modes add the id as
 * false only when it is absent.
 */
package app.callbacks

import com.instabug.library.visualusersteps.ReproScreenshotsCacheDirectory

internal class ReproCacheUpdater(
    private val directory: ReproScreenshotsCacheDirectory,
    private val screenId: Int,
    private val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val cache = this.directory.e
                if (cache.containsKey(this.screenId)) {
                    cache.remove(this.screenId)
                    // directory.d() is called only after mode 0 or 1 has changed the map; adding a
                    // false entry in the last branch does not call it.
                    this.directory.d()
                }
            }
            1 -> {
                val cache = this.directory.e
                if (cache.containsKey(this.screenId)) {
                    cache.put(this.screenId, true)
                    this.directory.d()
                }
            }
            else -> {
                val cache = this.directory.e
                if (!cache.containsKey(this.screenId)) {
                    cache.put(this.screenId, false)
                }
            }
        }
    }
}
