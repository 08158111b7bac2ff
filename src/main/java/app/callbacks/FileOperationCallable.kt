/*
 * A Callable that finds a session-replay location through suggestion, passes it to operation, and
 * returns the operation's result, or null. Kind 0 hands over the directory from suggestion.d().
 * Kind 1 hands over a list of x entries, one per child that the filter accepts. Any other kind
 * hands over one x for the session id in suggestion.d. A null directory makes kinds 0 and 2 skip
 * the operation, while kind 1 still calls it with an empty list.
 */
package app.callbacks

import com.instabug.library.internal.filestore.FileOperation
import com.instabug.library.sessionreplay.q
import com.instabug.library.sessionreplay.x
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class FileOperationCallable : Callable<Any?> {
    val suggestion: q
    val operation: FileOperation<Any?, Any?>
    val kind: Int
    /**
     * This constructor always builds kind 1, the listing variant.
     */
    constructor(aNode: com.instabug.library.sessionreplay.c, belowResolution: q) {
        kind = 1
        operation = aNode as FileOperation<Any?, Any?>
        suggestion = belowResolution
    }

    constructor(w: q, operation: FileOperation<*, *>, kind: Int) {
        this.kind = kind
        suggestion = w
        this.operation = operation as FileOperation<Any?, Any?>
    }

    override fun call(): Any? {
        when (this.kind) {
            0 -> {
                val directory = suggestion.d()
                return if (directory != null) operation.invoke(directory) else null
            }
            1 -> {
                val directory = suggestion.d()
                val spans: List<x> = if (directory != null) {
                    // listFiles returns null for a path that is not a directory or on an I/O
                    // error, and that null becomes an empty list.
                    directory.listFiles(DirectoryFileFilter(suggestion, 2))
                        ?.map { spanDir -> x(directory, spanDir.name) }
                        ?: emptyList()
                } else {
                    emptyList()
                }
                return operation.invoke(spans)
            }
            else -> {
                val sessionId = suggestion.d
                val span = if (sessionId != null) {
                    // The span is built only when both the session id and the directory are
                    // non-null.
                    suggestion.d()?.let { directory -> x(directory, sessionId) }
                } else {
                    null
                }
                return if (span != null) operation.invoke(span) else null
            }
        }
    }
}
