/*
 * Runs one of two cleanup steps for an identifier: with relatedType 0 it deletes the file at that
 * path, and with any other value it passes the identifier to UserCacheManager.a.
 */
package app.callbacks

import com.instabug.library.internal.storage.cache.user.UserCacheManager
import com.instabug.library.settings.SettingsManager
import java.io.File

class CacheCleanupTask(
    private val itsIdentifier: String,
    private val relatedType: Int
) : Runnable {

    override fun run() {
        if (relatedType == 0) {
            File(itsIdentifier).delete()
        } else {
            SettingsManager.h()
            UserCacheManager.a(SettingsManager.o(), itsIdentifier)
        }
    }
}
