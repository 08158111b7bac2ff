/*
 * Given a monitoring directory, returns the span directories whose d() id is not among the cached
 * session ids, after passing a message listing those ids to e.g with tag IBG-SR.
 */
package app.callbacks

import com.instabug.library.internal.filestore.n
import com.instabug.library.sessionreplay.monitoring.u
import com.instabug.library.sessionreplay.monitoring.v
import com.instabug.library.util.extenstions.e

class IrrelevantDirectoryFilter(private val cachedSessionsIds: ArrayList<String>) : n {
    override fun invoke(input: Any): Any {
        val directory = input as u
        val ids = cachedSessionsIds
        val spanDirs = directory.b()
        val deducedIrrelevantSpanDirs = ArrayList<v>()
        // Example: with ids [A, B] and span ids A and C, only the C directory is kept and the
        // message ends with [C]. With no cached ids, every span directory is kept.
        for (spanDir in spanDirs) {
            if (!ids.contains(spanDir.d())) {
                deducedIrrelevantSpanDirs.add(spanDir)
            }
        }
        val builder = StringBuilder("[Monitoring] Deduced irrelevant directories ")
        val irrelevantIds: ArrayList<String> = ArrayList<String>(deducedIrrelevantSpanDirs.size)
        for (spanDir in deducedIrrelevantSpanDirs) {
            irrelevantIds.add(spanDir.d())
        }
        e.g(builder.append(irrelevantIds).toString(), "IBG-SR")
        return deducedIrrelevantSpanDirs
    }
}
