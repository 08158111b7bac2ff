/*
 * Returns a screenshot cache directory chosen by m, creating it when it is missing. m 0 gives
 * child directory.d under directory.e(), m 1 gives directory.e() itself, and any other m returns
 * directory.f(true).
 */
package app.callbacks

import com.instabug.library.visualusersteps.ReproScreenshotsCacheDirectory

import java.io.File
import java.util.concurrent.Callable

class ReproScreenshotsDirCallable(
    val directory: ReproScreenshotsCacheDirectory,
    val m: Int
) : Callable<File?> {
    override fun call(): File? = when(m){
        0 -> directory.e()?.let { parent ->
            val dir = File(parent, directory.d)
            // Create the directory when it does not exist yet
            dir.takeIf { it.exists() } ?: dir.also { it.mkdirs() }
        }
        // A null from e() yields null. When mkdirs fails, the File is still returned.
        1 -> directory.e()?.let { dir ->
            dir.takeIf { it.exists() } ?: dir.also { it.mkdirs() }
        }

        else -> directory.f(true)
    }
}
