/*
 * Returns crash data from dir by type. Type 0 looks up the current session through
 * CrashesCacheDir.a_2.b and returns null when the session id or the crashes directory is missing.
 * Other types join the entries read from two directories, with b() entries first, and return an
 * empty list if any step throws.
 */
package app.callbacks

import com.instabug.commons.caching.CrashesCacheDir
import java.util.concurrent.Callable

/**
 * Reads crash files from [dir]; the result depends on [type].
 */
class CrashesCacheDirTask(
    val dir: CrashesCacheDir,
    val type: Int
) : Callable<Any?> {

    override fun call(): Any? {
        return when (type) {
            0 -> {
                val sessionId = dir.g_2 ?: return null
                val crashesDir = dir.e_2.value ?: return null
                CrashesCacheDir.a_2.b(crashesDir, sessionId)
            }
            else -> runCatching {
                val fileDirectoryCrashes = dir.c(dir.getFileDirectory())
                dir.c(dir.b()) + fileDirectoryCrashes
            }.getOrDefault(emptyList())
        }
    }
}
