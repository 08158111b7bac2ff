package app.callbacks

import com.instabug.early_crash.caching.a_2
import com.instabug.early_crash.caching.c
import com.instabug.library.internal.filestore.FileSelector
import com.instabug.library.util.extenstions.f
import java.io.File

/**
 * Selects the early crash entry for the given id inside the storage's directory, creating the directory reference if needed.
 */
class EarlyCrashFileLocator(
	private val storage: a_2,
	private val id: String
) : FileSelector<c, File>{
    /**
     * The directory argument is unused; the lookup goes through storage instead.
     */
    override fun invoke( directory: c ): File? {
        // Filled once on first use and cached in storage.b for later calls.
        if( storage.b == null ){
            storage.b = storage.a.b()
        }
        val root = storage.b
        if( root != null ){
            val existing = root.f() as c?
            if( existing != null ){
                return existing.a( id )
            }
        }
        // Returned when no root is available or it yields no existing entry.
        return null
    }
}
