package com.instabug.early_crash.caching

import com.instabug.early_crash.caching.EarlyCrashDirectory.EarlyCrashDirectoryFactory
import com.instabug.early_crash.threading.ThreadExecutor
import com.instabug.library.internal.filestore.CreateNewFile
import com.instabug.library.internal.filestore.DeleteFile
import com.instabug.library.internal.filestore.DeleteOldestFilesOnLimit
import com.instabug.library.internal.filestore.FileSelector
import com.instabug.library.internal.filestore.JSONObjectAggregator
import com.instabug.library.internal.filestore.MostRecentFileSelector
import com.instabug.library.internal.filestore.ReadJSONFromFile
import com.instabug.library.internal.filestore.WriteJSONToFile
import com.instabug.library.internal.filestore.e
import com.instabug.library.util.extenstions.c
import com.instabug.library.util.extenstions.e as ensureDirectory
import com.instabug.library.util.extenstions.f
import org.json.JSONObject

/**
 * Each operation creates the directory lazily through the factory on the executor it is given. A
 * null from the factory is not remembered, so creation is retried on every later call.
 */
internal class FileCrashStorage(private val factory: EarlyCrashDirectoryFactory) : EarlyCrashCache {

    private var directory: EarlyCrashDirectory? = null

    /**
     * Gets the most recently saved crash
     * @param execMode The thread execution mode
     *
     * @return The most recent crash (file name without extension, JSON body)
     */
    override fun getCacheStats(execMode: ThreadExecutor): Pair<String, JSONObject>? {
        return execMode.executeForResult {
            if (directory == null) {
                directory = factory.create()
            }

            // The property is a mutable var and cannot be smart-cast, so it is copied into a local
            // val. When the factory returned null, the method returns null.
            val directory = directory ?: return@executeForResult null
            val existing = directory.f() ?: return@executeForResult null
            val finder = MostRecentFileSelector.a(existing) ?: return@executeForResult null
            ReadJSONFromFile(FileSelector { finder }, JSONObjectAggregator()).invoke(existing)?.let {
                // The ".txt" suffix is dropped so the name can be used as the id for getCrashData
                // or removeCrashByPath. fileFor adds the suffix back, so "42.txt" maps to "42".
                Pair(finder.name.removeSuffix(".txt"), it)
            }
        }
    }

    /**
     * Gets all crashes that is stored in cache.
     * @param execMode The thread execution mode
     *
     * @return The names of the cached crash files without extension
     */
    override fun getAllCrashes(execMode: ThreadExecutor): List<String> {
        return execMode.executeForResult {
            if (directory == null) {
                directory = factory.create()
            }

            val directory = directory ?: return@executeForResult emptyList()
            // A null at either step gives an empty list rather than an error.
            directory.f()?.listFiles()?.map {
                it.name.removeSuffix(".txt")
            } ?: emptyList()
        }
    }

    /**
     * Clears the capture directory cached files.
     * @param execMode The thread execution mode
     */
    override fun clearCache(execMode: ThreadExecutor) {
        execMode.execute {
            if (directory == null) {
                directory = factory.create()
            }

            val directory = directory ?: return@execute
            // This does nothing when the directory could not be created or f() gives null.
            directory.f()?.c()
        }
    }

    /**
     * Save crash to cache.
     * @param coldStartFileName The name of the file to save the crash to
     * @param crash The crash data to be saved
     * @param execMode The thread execution mode
     */
    override fun saveCrash(
        coldStartFileName: Long,
        crash: JSONObject?,
        execMode: ThreadExecutor
    ) {
        execMode.execute {
            if (directory == null) {
                directory = factory.create()
            }

            val directory = directory ?: return@execute

            // The directory may not exist yet on the first save. It must exist before a file can
            // be created inside it.
            if (!directory.exists()) {
                directory.ensureDirectory()
            }

            // The cold-start number becomes the file name, so 42 is stored as "42.txt". Saving the
            // same number again targets the same file.
            val fileName = coldStartFileName.toString()
            val selector = FileSelector { directory.fileFor(fileName) }
            // The file is created before the JSON is written, and both steps use the same
            // selector, so they act on the same file.
            e(
                CreateNewFile(selector),
                WriteJSONToFile(selector, crash)
            ).invoke(directory)
        }
    }

    /**
     * Delete oldest cached crash files if cache limit reached
     * @param limit Maximum allowed number of cached crashes
     * @param execMode The thread execution mode
     */
    override fun deleteCrash(limit: Int, execMode: ThreadExecutor) {
        execMode.execute {
            if (directory == null) {
                directory = factory.create()
            }

            val directory = directory ?: return@execute
            // Nothing is deleted when f() gives null.
            DeleteOldestFilesOnLimit(limit).a(directory.f() ?: return@execute)
        }
    }

    /**
     * Remove a cached crash file
     * @param path The id of the cached crash
     * @param execMode The thread execution mode
     */
    override fun removeCrashByPath(path: String, execMode: ThreadExecutor) {
        execMode.execute {
            if (directory == null) {
                directory = factory.create()
            }

            val directory = directory ?: return@execute
            val api = directory.f() ?: return@execute
            DeleteFile(FileSelector { directory.fileFor(path) }).a(api)
        }
    }

    /**
     * Get a crash file contents
     * @param id The id of the cached crash
     * @param execMode The thread execution mode
     *
     * @return The crash JSON body
     */
    override fun getCrashData(id: String, execMode: ThreadExecutor): JSONObject? {
        return execMode.executeForResult {
            if (directory == null) {
                directory = factory.create()
            }

            val directory = directory ?: return@executeForResult null

            val api = directory.f() ?: return@executeForResult null
            ReadJSONFromFile(FileSelector { directory.fileFor(id) }, JSONObjectAggregator()).invoke(api)
        }
    }
}
