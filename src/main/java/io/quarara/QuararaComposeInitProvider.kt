/*
 * Runs as the app process starts: attachInfo throws if the manifest authority is the unsubstituted
 * default or the core SDK version string differs, and calls super only after both checks pass.
 * onCreate then registers one new b() instance in the RedactionExternalLoader.b set, created
 * lazily under the RedactionExternalLoader.a lock. The query, insert, update, delete and getType
 * methods do nothing and return null or 0.
 */
package io.quarara

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri
import android.util.Log

import java.util.HashSet

/*
 * Checks that the Quarara.io SDK and the Compose UI module have
 * the same version and registers the Compose redaction implementation.
 */
internal class QuararaComposeInitProvider : ContentProvider() {

    override fun attachInfo(info: Context?, info2: ProviderInfo?) {
        /*
         * Sanity check that the manifest has been generated correctly.
         */
        if (info2?.authority == "io.quarara.cobrowseiocomposeinitprovider") {
            throw IllegalStateException("Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle.")
        }

        // Version of the main SDK, read from its BuildConfig at runtime.
        val coreSDKVersion = try {
            // The static field a is read reflectively with a null receiver; only the two
            // reflection exceptions are wrapped, so a non-String value fails with an unwrapped
            // ClassCastException.
            val field = BuildConfig::class.java.getDeclaredField("a")
            field.get(null) as String
        } catch(e: IllegalAccessException) {
            throw IllegalStateException("Cannot load the main Quarara.io SDK", e)
        } catch (e: NoSuchFieldException) {
            throw IllegalStateException("Cannot load the main Quarara.io SDK", e)
        }

        // Exact string match: a core of 2.34.0 against 2.34.1 fails even though only the patch
        // part differs.
        if (coreSDKVersion != "2.34.1") {
            throw IllegalStateException(
                "Found Quarara.io SDK v%s and Quarara.io Compose UI v%s. They must be the same version.".format(
                    coreSDKVersion,
                    "2.34.1",
                )
            )
        }

        super.attachInfo(info, info2)
    }

    override fun onCreate(): Boolean {
        val loader = b()

        // The lock covers both the lazy creation and the add, so two registrations under this lock
        // can't each create a separate set.
        synchronized(RedactionExternalLoader.a) {
            if (RedactionExternalLoader.b == null) {
                RedactionExternalLoader.b = HashSet()
            }

            // A duplicate under the set's equality only logs an error; onCreate still returns
            // true.
            if (!RedactionExternalLoader.b.add(loader)) {
                Log.e("QuararaIO", "This redaction implementation has been already set!")
            }
        }

        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }
}
