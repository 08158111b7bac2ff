/*
 * Supplies a key/value store that uses either plain SharedPreferences or
 * EncryptedSharedPreferences for a given file name, and wraps the overridden reads, writes and
 * removes in a per-instance read/write lock. Construction runs under one global lock and caches
 * the chosen SharedPreferences per name in prefsMap, so later instances with the same name reuse
 * the first one. When encryption is enabled, existing plain entries are migrated into encrypted
 * form. If creation fails, the file is wiped and built once more. Reads turn exceptions into a
 * default or null, while writes let them propagate.
 */
package com.valsaro.commonssdk.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.valsaro.commonssdk.ASDKConfiguration
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import java.io.File
import java.security.KeyStore
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

@Keep
open class ASDKEncryptedSharedPreferences(
    private val sharedPreferenceName: String = SDK_KEY_PAIR_ENCRYPTED_SP,
    private val forceEncrypted: Boolean = false
) : ASDKPrefs(sharedPreferenceName) {

    /**
     * Allows many concurrent readers but makes writers exclusive. It belongs to this instance, so
     * it orders only calls made through this object, even when another instance shares the same
     * underlying file.
     */
    private val readWriteLock = ReentrantReadWriteLock()

    /**
     * Assigned in init, either from the prefsMap cache or from a fresh createPrefs call. It may
     * hold plain prefs despite the class name.
     */
    public final override lateinit var sharedPreferences: SharedPreferences

    /**
     * A single editor created once in init and reused by every inherited write.
     */
    override lateinit var editor: SharedPreferences.Editor

    /**
     * withLock releases the lock even when action throws, and the return inside the inline lambda
     * exits readLock directly.
     */
    private fun <T> readLock(action: () -> T): T {
        readWriteLock.readLock().withLock {
            return action()
        }
    }

    private fun <T> writeLock(action: () -> T): T {
        readWriteLock.writeLock().withLock {
            return action()
        }
    }

    override fun contains(key: String): Boolean = readLock {
        super.contains(key)
    }

    /**
     * Any failure, such as a value that can no longer be read, is logged and reported as absent
     * (null).
     */
    override fun read(key: String): ByteArray? = readLock {
        try {
            super.read(key)
        } catch (ex: Exception) {
            AsdkLog.d(ex)
            null
        }
    }

    /**
     * Unlike read, this silently returns defaultValue on any exception without logging; the other
     * typed reads below do the same.
     */
    override fun readBoolean(key: String, defaultValue: Boolean): Boolean = readLock {
        try {
            super.readBoolean(key, defaultValue)
        } catch (ex: Exception) {
            return@readLock defaultValue
        }
    }

    override fun readInt(key: String, defaultValue: Int): Int = readLock {
        try {
            super.readInt(key, defaultValue)
        } catch (ex: Exception) {
            return@readLock defaultValue
        }
    }

    override fun readLong(key: String, defaultValue: Long): Long = readLock {
        try {
            super.readLong(key, defaultValue)
        } catch (ex: Exception) {
            return@readLock defaultValue
        }
    }

    override fun readString(key: String, defaultValue: String?): String? = readLock {
        try {
            super.readString(key, defaultValue)
        } catch (ex: Exception) {
            return@readLock defaultValue
        }
    }

    /**
     * Declared open rather than override, but it still takes the exclusive lock like the writes.
     */
    open fun remove(key: String) = writeLock {
        super.remove(key)
    }

    /**
     * Writes do not catch exceptions; the lock is released and the exception reaches the caller.
     */
    override fun write(key: String, value: ByteArray): Boolean = writeLock {
        super.write(key, value)
    }

    override fun writeBoolean(key: String, boolVal: Boolean): Boolean = writeLock {
        super.writeBoolean(key, boolVal)
    }

    override fun writeInt(key: String, intVal: Int): Boolean = writeLock {
        super.writeInt(key, intVal)
    }

    override fun writeLong(key: String, longVal: Long): Boolean = writeLock {
        super.writeLong(key, longVal)
    }

    override fun writeString(key: String, value: String?): Boolean = writeLock {
        super.writeString(key, value)
    }

    init {
        // initLock serialises creation across all instances and names, so cache lookups, migration
        // and the delete-and-retry path never overlap.
        sharedPreferences = synchronized(initLock) {
            try {
                // The first construction for a name stores its result. A later instance with the
                // same name reuses it, and that instance's forceEncrypted value has no effect.
                val prefContainer = prefsMap.getOrPut(sharedPreferenceName) {
                    createPrefs(this, sharedPreferenceName, forceEncrypted)
                }

                prefContainer.encryptedSharedPreferences
            } catch (ex: Exception) {
                // If creating or fetching fails, wipe this name's file,
                // wait 100 ms, then create once more. A second failure leaves init by throwing.
                // The recreated prefs are not put into prefsMap, so the next instance for this
                // name runs createPrefs again.
                AsdkLog.e("---> Delete existing Prefs $sharedPreferenceName and create again on Thread ${Thread.currentThread().name}")
                AsdkLog.e(ex)
                try {
                    deletePrefs(sharedPreferenceName)
                    // Blocks the constructing thread for 100 ms while it still holds initLock,
                    // which delays every other construction.
                    runBlocking { delay(100L) }
                } catch (ignored: Exception) {
                }

                createPrefs(this, sharedPreferenceName, forceEncrypted).encryptedSharedPreferences
            }
        }

        // The editor is taken from whichever prefs were chosen above, so writes go to the same
        // store as reads.
        editor = sharedPreferences.edit()
    }

    /**
     * Pairs the instance that created a cache entry with the prefs it produced;
     * encryptedSharedPreferences may be a plain SharedPreferences.
     */
    data class PrefReference(
        val asdkEncryptedSharedPreferences: ASDKEncryptedSharedPreferences,
        val encryptedSharedPreferences: SharedPreferences
    )

    companion object {
        private const val SDK_KEY_PAIR_ENCRYPTED_SP = "com.valsaro.asdk.popsigning.sdk_key_pair_encrypted_sp"
        /**
         * Built once when the companion is first used, so AsdkContextProvider.context must already
         * be available at that point.
         */
        private val masterKey: MasterKey = MasterKey.Builder(AsdkContextProvider.context).let { builder ->
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            builder.build()
        }
        private val initLock = Any()
        /**
         * Keyed by file name and changed by init under initLock; deletePrefs also removes entries
         * from it.
         */
        private val prefsMap = linkedMapOf<String, PrefReference>()

        fun createPrefs(
            preferences: ASDKEncryptedSharedPreferences,
            name: String,
            forceEncrypted: Boolean
        ): PrefReference {
            // Plain storage is used only when configuration disables encryption and the caller
            // does not force it.
            if (!ASDKConfiguration.useEncryptedPrefs() && !forceEncrypted) {
                val prefs = AsdkContextProvider.context.getSharedPreferences(name, Context.MODE_PRIVATE)
                // A key containing this marker means EncryptedSharedPreferences has written its
                // keyset into the file, so the whole file is cleared and restarts as empty plain
                // storage.
                val hasEncryptedKeyset =
                    AsdkContextProvider.context.getSharedPreferences(name, Context.MODE_PRIVATE).all.any {
                        it.key.contains("androidx_security_crypto_encrypted_prefs_key")
                    }
                if (hasEncryptedKeyset) {
                    prefs.edit().clear().commit()
                }

                return PrefReference(preferences, prefs)
            } else {
                // Migration runs only when configuration enables encryption. A caller that forces
                // encryption while configuration has it off goes straight to the final create
                // call.
                if (ASDKConfiguration.useEncryptedPrefs()) {
                    val hasEncryptedKeyset =
                        AsdkContextProvider.context.getSharedPreferences(name, Context.MODE_PRIVATE).all.any {
                            it.key.contains("androidx_security_crypto_encrypted_prefs_key")
                        }
                    // No keyset marker means the file holds only plain entries, or none at all.
                    if (!hasEncryptedKeyset) {
                        val nonEncryptedPrefs = AsdkContextProvider.context.getSharedPreferences(name, Context.MODE_PRIVATE)

                        // copy the non-encrypted entries into encrypted prefs
                        val entries = nonEncryptedPrefs.all.toMap()
                        val encryptedPrefs = EncryptedSharedPreferences.create(
                            AsdkContextProvider.context,
                            name,
                            masterKey,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        )
                        val editor = encryptedPrefs.edit()
                        entries.forEach {
                            val key = it.key
                            val threadName = Thread.currentThread().name
                            AsdkLog.d("Migrating key: $key on Thread $threadName")
                            // Strings, ints, longs, floats and booleans keep their type. Any other
                            // value, such as a string set, is stored as its toString() form.
                            when (val v = it.value) {
                                is String -> editor.putString(it.key, v)
                                is Int -> editor.putInt(it.key, v)
                                is Long -> editor.putLong(it.key, v)
                                is Float -> editor.putFloat(it.key, v)
                                is Boolean -> editor.putBoolean(it.key, v)
                                else -> editor.putString(it.key, v.toString())
                            }
                        }

                        // clear non-encrypted prefs
                        val nonEncryptedEditor = nonEncryptedPrefs.edit()
                        // Both views share one file, so the plain key "token" = "abc" becomes an
                        // encrypted key/value pair, and then only the plain "token" entry is
                        // removed.
                        entries.keys.forEach {
                            nonEncryptedEditor.remove(it)
                        }

                        // The encrypted copies are committed before the plain originals are
                        // removed.
                        editor.commit()
                        nonEncryptedEditor.commit()
                        return PrefReference(preferences, encryptedPrefs)
                    }
                }

                // Reached when the keyset already exists, or when encryption is forced while
                // configuration has it off.
                return PrefReference(
                    preferences,
                    EncryptedSharedPreferences.create(
                        AsdkContextProvider.context,
                        name,
                        masterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                )
            }
        }

        /**
         * Wipes a preferences file so that the next construction for this name builds it from
         * scratch.
         */
        fun deletePrefs(name: String) {
            // Assumes filesDir has a parent directory; the file path is then <data
            // dir>/shared_prefs/<name>.xml.
            val packageDir = AsdkContextProvider.context.filesDir.parent!!
            val path = "$packageDir/shared_prefs/$name.xml"
            val file = File(path)
            // Clearing through the API first also empties the framework's in-memory copy for this
            // name, which deleting the file alone would not reset.
            AsdkContextProvider.context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit()
            if (file.exists()) {
                file.delete()
            }

            // Dropping the cache entry makes the next construction for this name call createPrefs
            // again.
            prefsMap.remove(name)
        }
    }
}
