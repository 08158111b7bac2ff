/*
 * Performs one of two file-store operations, chosen by kind, on an untyped argument that is cast
 * to the type that operation needs. Kind 0 sorts a directory's files with the comparator from
 * l.a() and calls b() on the first one, which the log message calls the oldest batch file. A
 * failure there goes to the b extension with that message and Unit is still returned. Any other
 * kind gzips the file from e() into the file from d() and then removes the source; any failure
 * there is thrown wrapped in c.
 */
package app.callbacks

import com.instabug.library.datahub.l
import com.instabug.library.internal.filestore.Directory
import com.instabug.library.internal.filestore.FileOperation
import com.instabug.library.sessionreplay.monitoring.c
import com.instabug.library.sessionreplay.x
import com.instabug.library.util.extenstions.a
import com.instabug.library.util.extenstions.b
import com.instabug.library.util.extenstions.e
import com.instabug.library.util.extenstions.f
import java.io.FileOutputStream
import java.util.zip.GZIPOutputStream

class FileOperationHandler(val kind: Int) : FileOperation {
    override fun invoke(p1: Any): Any =
        when (kind) {
            0 -> {
                runCatching {
                    (p1 as Directory).listFiles()
                        ?.sortedWith(l.a())
                        ?.firstOrNull()
                        ?.let { oldestFile ->
                            oldestFile.b()
                        }
                }.b(
                    "[File Op] Failed to deleted oldest batch file (Hub Op).",
                )
                Unit
            }

            else ->
                (p1 as x).run {
                    // Compress the logs, then delete the uncompressed original.
                    runCatching {
                        compress()
                        // This runs only after compress has returned without throwing, so the
                        // source is touched only once the compressed copy is written.
                        e().takeIf { it.exists() }?.b()
                    }.onFailure {
                        // Failures from compressing or removing the source are rethrown wrapped in
                        // c, so getOrThrow is reached only on success.
                        throw c(it)
                    }.getOrThrow()
                    Unit
                }
        }

    /**
     * Returns without writing when the source file is absent. Otherwise it calls e() on a missing
     * parent of the target and a() on a missing target. It then copies the source into a GZIP
     * stream in 1024-byte chunks. If f() yields null, it throws the sessionreplay e exception
     * carrying the target's string form. Both streams are closed by their use blocks.
     */
    private fun x.compress() {
        (e().takeIf { it.exists() } ?: return)
            .inputStream()
            .use { contentStream ->
                with(d()) {
                    parentFile?.takeIf { !it.exists() }?.e()
                    if (exists().not()) {
                        a()
                    }
                    GZIPOutputStream(
                        FileOutputStream(
                            f() ?: throw com.instabug.library.sessionreplay.monitoring.e(this.toString()),
                        ),
                    ).use { stream ->
                        contentStream.copyTo(stream, bufferSize = 1024)
                    }
                }
            }
    }
}
