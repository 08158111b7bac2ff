/*
 * Encrypts text for database storage with AES in GCM mode. It uses either an AES key held in the
 * Android keystore or, when a dbEncryptionKey preference already exists, a legacy AES key derived
 * from that stored string. The constructor picks the mode and loads the keystore through the inner
 * Android helper. In legacy mode it recovers the stored key by RSA-decrypting it with a keystore
 * key pair, or generates and saves a new one. encrypt builds a cipher through
 * createEncryptionWrapper and returns the IV and ciphertext as Base64 joined by "::", while
 * createRsaWrapper and the companion decrypt handle the RSA wrapping of the stored key.
 */
package com.evdedex.infra.controller

import android.content.res.Resources
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import com.evdedex.infra.Clearable
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.utils.EncryptionVersion
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.util.ArrayList
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

/**
 * This class provides services for encrypting\decrypting data models in the DB
 */
class DBEncryptionService : Clearable {

    /**
     * Keystore helper bound to the outer instance: every method works on the outer
     * androidKeyStore, so loadKeyStore must run before the others, and one alias names both the
     * AES key and the RSA key pair.
     */
    inner class Android : AndroidInterface {

        /**
         * Set by createAesKey right after it generates a key; the wrapper factories read it first
         * and fall back to getSecretKey when it is null, as happens when the key already existed
         * at startup.
         */
        var cachedSecretKey: SecretKey? = null

        /**
         * Any failure is logged and swallowed, so callers continue whether or not the entry was
         * removed.
         */
        fun deleteKey() {
            try {
                androidKeyStore.deleteEntry(KEY_STORE_ENTRY_ALIAS)
                LPLog.debug(TAG, "clear succeed")
            } catch (e: Exception) {
                LPLog.logException(TAG, "exception deleting key store entry: ", e)
            }
        }

        /**
         * Returns early when the alias already exists, so repeated calls are cheap. A
         * KeyStoreException on that check, or any failure while generating, is logged and the
         * method returns without a key.
         */
        fun createAesKey() {
            try {
                if (androidInterface.hasKey())
                    return
            } catch (e: KeyStoreException) {
                val err = "Fatal exception while accessing keystore: "
                LPLog.error(TAG, ErrorCode.ERR_0000014A, err, e)
                return
            }

            try {
                KeyGenerator.getInstance(KEY_ALGORITHM_AES, KEY_STORE_PROVIDER)
                    .apply {
                        // The 256-bit key is limited to GCM with no padding, which matches the
                        // "AES/GCM/NoPadding" transformation of the wrappers; the keystore path
                        // passes no IV, so the cipher supplies one and encrypt reads it back.
                        init(
                            KeyGenParameterSpec.Builder(
                                KEY_STORE_ENTRY_ALIAS,
                                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                            )
                                .setKeySize(KEY_SIZE_AES)
                                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                                .build()
                        )
                    }.generateKey()

                // Caches the new key so later wrappers skip the alias lookup.
                androidInterface.cachedSecretKey = androidInterface.getSecretKey()
            } catch (e: Exception) {
                val err = "Fatal exception while generating new AES key: "
                LPLog.error(TAG, ErrorCode.ERR_0000014B, err, e)
            }
        }

        // Generates a random AES key, Base64 encoded
        fun generateEncryptionKey(): String {
            // Software AES-256 key, returned as Base64 so it fits a preference string; if AES is
            // unavailable, 32 random bytes (256 bits) from SecureRandom take its place.
            return try {
                val keyGen = KeyGenerator.getInstance(KEY_ALGORITHM_AES)
                keyGen.init(KEY_SIZE_AES)
                val aesKey = keyGen.generateKey() as Key
                Base64.encodeToString(aesKey.encoded, Base64.DEFAULT)
            } catch (e: NoSuchAlgorithmException) {
                LPLog.error(TAG, ErrorCode.ERR_00000037, "Exception while generating AES Encryption Key", e)
                val secretKey = ByteArray(32)
                SecureRandom().nextBytes(secretKey)
                Base64.encodeToString(secretKey, Base64.DEFAULT)
            }
        }

        /**
         * The cast throws if the alias is missing or holds the RSA key pair instead of a secret
         * key.
         */
        fun getSecretKey(): SecretKey {
            val keyEntry = androidKeyStore.getEntry(KEY_STORE_ENTRY_ALIAS, null)
            return (keyEntry as KeyStore.SecretKeyEntry).secretKey
        }

        /**
         * The cast throws when the alias holds the AES key or nothing; the constructor relies on
         * that throw to tell that no RSA key pair exists.
         */
        fun getKeystoreEntry(): KeyStore.PrivateKeyEntry {
            return androidKeyStore.getEntry(KEY_STORE_ENTRY_ALIAS, null) as KeyStore.PrivateKeyEntry
        }

        /**
         * Taken from the certificate the keystore creates along with the key pair; used for RSA
         * encryption of the stored key.
         */
        fun getPublicKey(): PublicKey {
            return getKeystoreEntry().certificate.publicKey
        }

        @Throws(Exception::class)
        fun createKeyPairGenerator(
            start: Calendar,
            end: Calendar
        ): KeyPairGenerator {
            // RSA pair under the shared alias, allowing OAEP and PKCS1 padding with SHA-256 and
            // SHA-1 digests, so both createRsaWrapper's OAEP transform and the constructor's PKCS1
            // fallback can use it.
            val generator = KeyPairGenerator.getInstance("RSA", KEY_STORE_PROVIDER)
            generator.initialize(
                KeyGenParameterSpec.Builder(
                    KEY_STORE_ENTRY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA1)
                    .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_RSA_OAEP,
                        KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
                    )
                    .setCertificateSubject(X500Principal("CN=DBKeyEncryptor, O=ExampleOrg"))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setKeyValidityStart(start.time)
                    .setKeyValidityEnd(end.time)
                    .build()
            )
            return generator
        }

        @Throws(KeyStoreException::class)
        fun hasKey(): Boolean {
            return androidKeyStore.containsAlias(KEY_STORE_ENTRY_ALIAS)
        }

        /**
         * Must run before any other keystore access because androidKeyStore is lateinit; failures
         * are only logged, and if getInstance fails the property stays uninitialized.
         */
        fun loadKeyStore() {
            try {
                androidKeyStore = KeyStore.getInstance(KEY_STORE_PROVIDER)
                // The Android keystore provider is opened with no stream and no password.
                androidKeyStore.load(null, null)
            } catch (e: Exception) {
                LPLog.error(TAG, ErrorCode.ERR_00000034, "Failed to load Keystore.", e)
            }
        }
    }

    /**
     * init creates a helper only if this property is still uninitialized.
     */
    lateinit var androidInterface: Android

    lateinit var androidKeyStore: KeyStore

    /**
     * Example: a fresh install has no dbEncryptionKey, so this is true and the keystore AES path
     * is used; an install that saved one stays on the legacy path.
     */
    var useKeystore: Boolean

    /**
     * Decoded from the legacy initializationVector preference when present, otherwise null.
     */
    var initializationVector: IvParameterSpec?
    lateinit var cipherWrapperFactory: CipherWrapperFactory
    /**
     * Set only in legacy mode from the stored key; the legacy wrapper paths dereference it with
     * !!, so they require init to have produced it.
     */
    var legacySecretKey: SecretKeySpec? = null

    init {
        if (!::androidInterface.isInitialized)
            androidInterface = Android()

        // The preferences object is read directly on the next line, so getInstance runs first.
        PreferenceManager.getInstance()
        useKeystore = !PreferenceManager.preferences.contains(
            PreferenceManager.buildKey("dbEncryptionKey", "appLevelPreferences")
        )

        LPLog.info(TAG, "Using " + (if (useKeystore) "Keystore" else "Legacy") + " encryption system.")

        // Must come before the legacy key recovery below and before any wrapper creation, all of
        // which read androidKeyStore.
        androidInterface.loadKeyStore()

        val legacyIV = PreferenceManager.getString(
            "initializationVector", "appLevelPreferences", null
        )

        if (legacyIV != null) {
            LPLog.warning(
                TAG, "Found a legacy Initialization Vector; loading it. Please log out and " +
                        "back in to clear old data."
            )
            initializationVector = IvParameterSpec(Base64.decode(legacyIV, Base64.DEFAULT))
        } else
            initializationVector = null

        if (!::cipherWrapperFactory.isInitialized)
            cipherWrapperFactory = CipherWrapperFactory()

        if (useKeystore)
            legacySecretKey = null
        else {
            // Holds plain Base64 or, when dbEncryptionUsesKeyStore is true, Base64 of the
            // RSA-encrypted key.
            var encryptionKey = PreferenceManager.getString("dbEncryptionKey", "appLevelPreferences", null)
            var keyStoreEntry: KeyStore.PrivateKeyEntry? = null
            try {
                // A missing key pair makes this throw, leaving keyStoreEntry null and sending
                // control to the generate-new-key branch.
                keyStoreEntry = androidInterface.getKeystoreEntry()
            } catch (_: Exception) { /*if exception - we continue with keyStoreEntry = null */
            }

            // Reusing the stored key needs both the string and the key pair; otherwise a new key
            // is generated and saved over any previous one.
            if (encryptionKey != null && keyStoreEntry != null) {
                // True means the stored string is RSA-wrapped; false means it is still plain, so
                // it is wrapped and rewritten now while encryptionKey keeps the plain value for
                // this run.
                if (PreferenceManager.getBoolean("dbEncryptionUsesKeyStore", "appLevelPreferences", false)) {
                    var decryptedKey: String? = null
                    // OAEP with SHA-256 is tried first; an IOException from the cipher stream
                    // leads to a second attempt with PKCS1 padding.
                    try {
                        decryptedKey =
                                decrypt(encryptionKey, createRsaWrapper(Cipher.DECRYPT_MODE))
                    } catch (e: IOException) {
                        LPLog.error(
                            TAG, ErrorCode.ERR_00000035,
                            "IOException while decrypting key. Android SDK Version: " + Build.VERSION.SDK_INT,
                            e
                        )
                        try {
                            // Fallback for a key that was encrypted with the older RSA/ECB/PKCS1Padding algorithm
                            LPLog.warning(
                                TAG,
                                "fallback: use old RSA algorithm - RSA/ECB/PKCS1Padding, to decrypt key in sharedPref"
                            )
                            val keyWithRSA = androidInterface.getKeystoreEntry()
                            val privateKey = keyWithRSA.privateKey
                            val rsa = CipherWrapper(
                                "RSA/ECB/PKCS1Padding", Cipher.DECRYPT_MODE, privateKey
                            )
                            rsa.initCipher()
                            decryptedKey = decrypt(encryptionKey, rsa)
                            PreferenceManager.getInstance()
                            // After a successful PKCS1 decrypt, the
                            // RESET_DB_ENCRYPTION_SERVICE_KEY flag is stored as true.
                            if (PreferenceManager.preferences.contains(
                                    PreferenceManager.buildKey("dbEncryptionKey", "appLevelPreferences")
                                )
                            ) {
                                LPLog.debug(TAG, "set flag to reset DBEncryptionService")
                                PreferenceManager.putBoolean(
                                    "RESET_DB_ENCRYPTION_SERVICE_KEY", "appLevelPreferences", true
                                )
                            }
                            LPLog.debug(TAG, "Got decrypted key by using old RSA algorithm")
                        } catch (ex: Exception) {
                            LPLog.error(
                                TAG, ErrorCode.ERR_00000035,
                                "Exception while decrypting key - fallback", ex
                            )
                        }

                    } catch (e: Exception) {
                        LPLog.error(TAG, ErrorCode.ERR_00000035, "Exception while decrypting key.", e)
                    }
                    // If every attempt failed, decryptedKey is still null, so encryptionKey
                    // becomes null and no legacy key is set below.
                    encryptionKey = decryptedKey

                } else {
                    saveEncryptionKey(encryptionKey)
                }
            } else {
                encryptionKey = androidInterface.generateEncryptionKey()
                saveEncryptionKey(encryptionKey)
            }

            // With a null or empty key legacySecretKey stays null; legacy encrypt calls then throw
            // at the !!, and encrypt returns the clear text.
            if (encryptionKey.isNullOrEmpty())
                LPLog.debug(TAG, "setDbEncryptionKey - key is NullOrEmpty")
            else {
                val mSecretKey = Base64.decode(encryptionKey, Base64.DEFAULT)
                // The AES key differs from the stored one in its first byte. Example: 0x10 becomes
                // 0x11, and 0x7F wraps to 0x80 through toByte.
                mSecretKey[0] = (mSecretKey[0] + 1).toByte()
                //Generate secretKey from encryption key
                legacySecretKey = SecretKeySpec(mSecretKey, KEY_ALGORITHM_AES)

            }
        }
    }

    /**
     * Null or empty input comes back unchanged. Otherwise the output is Base64(iv) + "::" +
     * Base64(ciphertext with GCM tag), and Base64.DEFAULT may add newlines inside each part.
     */
    fun encrypt(clearTextIn: String?): String? {
        LPLog.debug(TAG, "encrypt()")

        if (TextUtils.isEmpty(clearTextIn))
            return clearTextIn

        return try {
            val cipherWrapper = createEncryptionWrapper()

            val clearTextBytes = clearTextIn!!.toByteArray(StandardCharsets.UTF_8)
            val cipherText = cipherWrapper.getCipher().doFinal(clearTextBytes)
            // Read after doFinal; this is the IV the cipher actually used, either the one the
            // keystore generated or the legacy path's random 12 bytes.
            val iv = cipherWrapper.getCipher().iv
            val cipher = Base64.encodeToString(cipherText, Base64.DEFAULT)
            //encoded iv as string to avoid special characters which are not supported by db
            val encodedIV = Base64.encodeToString(iv, Base64.DEFAULT)
            LPLog.verbose(TAG, "Successfully Encrypted block " + LPLog.mask(encodedIV))
            // A success resets the shared counter, so a later invalidated key can again be retried
            // once.
            retryCount = 0

            encodedIV + "::" + cipher
        } catch (e: InvalidKeyException) {
            LPLog.warning(TAG, "InvalidKeyException $e")
            // An invalidated keystore key is deleted and encrypt runs once more, which regenerates
            // a key through createAesKey; a second failure in a row returns the clear text.
            if (e.cause is KeyPermanentlyInvalidatedException) {
                LPLog.error(TAG, ErrorCode.ERR_00000039, "KeyPermanentlyInvalidatedException while Encrypting text.", e)
                androidKeyStore.deleteEntry(KEY_STORE_ENTRY_ALIAS)
                if (retryCount == 0) {
                    retryCount++
                    encrypt(clearTextIn)
                } else
                    clearTextIn
            } else
                clearTextIn

        } catch (e: Exception) {
            // Any other failure returns the input unencrypted.
            LPLog.error(TAG, ErrorCode.ERR_00000039, "Exception while Encrypting text.", e)
            clearTextIn
        }
    }

    /**
     * Makes sure an RSA pair exists and wraps the key with OAEP under the public key, then stores
     * the Base64 result with dbEncryptionUsesKeyStore set to true. If wrapping fails, the plain
     * key is stored with the flag false, so the constructor later reads it as unwrapped.
     */
    fun saveEncryptionKey(encryptionKey: String?) {
        var useKeyStore = true
        var key = encryptionKey

        try {
            if (!androidInterface.hasKey()) {
                val start = Calendar.getInstance()
                val end = Calendar.getInstance()
                // The key pair is valid from now until 120 years ahead.
                end.add(Calendar.YEAR, 120) // end in 120 years

                val generator = androidInterface.createKeyPairGenerator(start, end)
                generator.generateKeyPair()
            }
        } catch (e: Exception) {
            LPLog.error(TAG, ErrorCode.ERR_00000038, "Exception while generating KeyPair.", e)
        }

        try {
            val cipherInstance = createRsaWrapper(Cipher.ENCRYPT_MODE)

            val outputByteArrayStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(
                outputByteArrayStream, cipherInstance.getCipher()
            )

            val clearTextBytes = encryptionKey!!.toByteArray(StandardCharsets.UTF_8)
            cipherOutputStream.write(clearTextBytes)
            // close finishes the cipher, and the RSA output only appears then, so the bytes are
            // read after it.
            cipherOutputStream.close()
            val bytes = outputByteArrayStream.toByteArray()
            key = Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: Exception) {
            LPLog.error(TAG, ErrorCode.ERR_00000036, "Exception while encrypting/saving key.", e)
            useKeyStore = false
        }

        // Save to preferences
        PreferenceManager.putString("dbEncryptionKey", "appLevelPreferences", key)
        PreferenceManager.putBoolean("dbEncryptionUsesKeyStore", "appLevelPreferences", useKeyStore)
    }

    // AES/GCM wrapper for decrypting with the keystore key or the legacy key
    fun createDecryptionWrapper(spec: GCMParameterSpec): CipherWrapper {
        // spec carries the IV and tag length of the stored value. Keystore mode makes sure the AES
        // key exists first, while legacy mode requires legacySecretKey.
        val wrapper: CipherWrapper
        if (useKeystore) {
            androidInterface.createAesKey()
            // Uses the key cached by createAesKey in this process, or else looks it up by alias.
            val key = androidInterface.cachedSecretKey ?: androidInterface.getSecretKey()
            wrapper = CipherWrapper("AES/GCM/NoPadding", Cipher.DECRYPT_MODE, key, spec)
            wrapper.initCipher()
        } else {
            wrapper = CipherWrapper("AES/GCM/NoPadding", Cipher.DECRYPT_MODE, legacySecretKey!!, spec)
            wrapper.initCipher()
        }
        return wrapper
    }

    // AES/GCM wrapper for encrypting with the keystore key or the legacy key
    fun createEncryptionWrapper(): CipherWrapper {
        if (!::cipherWrapperFactory.isInitialized)
            cipherWrapperFactory = CipherWrapperFactory()
        val wrapper: CipherWrapper
        if (useKeystore) {
            androidInterface.createAesKey()
            val key = androidInterface.cachedSecretKey ?: androidInterface.getSecretKey()
            wrapper = CipherWrapper("AES/GCM/NoPadding", Cipher.ENCRYPT_MODE, key)
            wrapper.initCipher()
        } else {
            // A fresh random 12-byte IV per call keeps the same legacy key from being used twice
            // with one GCM IV.
            val iv = ByteArray(12)
            SecureRandom().nextBytes(iv)
            wrapper = CipherWrapper("AES/GCM/NoPadding", Cipher.ENCRYPT_MODE, legacySecretKey!!, IvParameterSpec(iv))
            wrapper.initCipher()
        }
        return wrapper
    }

    // RSA wrapper used to encrypt/decrypt the stored encryption key
    fun createRsaWrapper(mode: Int): CipherWrapper {
        // ENCRYPT_MODE takes the public key and DECRYPT_MODE the private key; any other mode
        // leaves key null, so requireNotNull throws.
        var key: Key? = null
        if (mode == Cipher.ENCRYPT_MODE)
            key = androidInterface.getPublicKey()
        if (mode == Cipher.DECRYPT_MODE)
            key = androidInterface.getKeystoreEntry().privateKey
        // The explicit spec fixes SHA-256 for OAEP and SHA-1 for MGF1, so wrapping and unwrapping
        // use the same parameters whatever the provider default is.
        val spec = OAEPParameterSpec(
            "SHA-256", "MGF1", MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT
        )
        val wrapper = CipherWrapper("RSA/ECB/OAEPWithSHA-256AndMGF1Padding", mode, requireNotNull(key), spec)
        wrapper.initCipher()
        return wrapper
    }

    companion object {
        private const val TAG = "DBEncryptionService"
        private const val KEY_STORE_ENTRY_ALIAS = "androidInfraDbEncKey"
        private const val KEY_STORE_PROVIDER = "AndroidKeyStore"
        private const val KEY_ALGORITHM_AES = "AES"
        private const val KEY_SIZE_AES = 256

        /**
         * Shared by all instances; it counts consecutive retries after an invalidated key and
         * limits encrypt to one retry.
         */
        var retryCount = 0

        /**
         * Base64-decodes the text and streams it through a cipher that must already be initialized
         * for decryption, then reads the result as UTF-8. Stream failures arrive as IOException,
         * which the constructor catches to try the PKCS1 fallback.
         */
        @Throws(IOException::class)
        fun decrypt(encryptedText: String?, rsaCipherWrapper: CipherWrapper): String {
            // Create an input stream to decrypt
            val encryptedBytes = Base64.decode(encryptedText, Base64.DEFAULT)
            val byteArrayInputStream = ByteArrayInputStream(encryptedBytes)
            val cipherInputStream = CipherInputStream(byteArrayInputStream, rsaCipherWrapper.getCipher())
            val decryptedBytes = ArrayList<Byte>()

            // Read the input bytes into a list
            var b = cipherInputStream.read()
            // Reads byte by byte until -1 marks the end of the stream.
            while (b != -1) {
                decryptedBytes.add(b.toByte())
                b = cipherInputStream.read()
            }

            // Create a byte array and fill it with the decrypted bytes
            val arr = ByteArray(decryptedBytes.size)
            for (i in arr.indices) {
                arr[i] = decryptedBytes[i]
            }

            // Create a string for the decrypted text
            return String(arr, 0, arr.size, StandardCharsets.UTF_8)
        }

        /**
         * Fetches from the resources the Encryption version the SDK should use.
         *
         * @return EncryptionVersion - the enum representing the usage of Encryption mechanism. Default if exception is: Version 1.
         */
        fun getEncryptionVersion(): EncryptionVersion {
            // Maps a configured integer through fromInt; only a missing resource falls back to
            // VERSION_1, and other exceptions propagate.
            var encryptionVersion: EncryptionVersion
            try {
                // integer resource holding the encryption version
                encryptionVersion =
                    EncryptionVersion.fromInt(Configuration.getInteger(2131427347))
            } catch (e: Resources.NotFoundException) {
                LPLog.error(TAG, ErrorCode.ERR_0000003C, "Exception while getting app encryption version.", e)
                encryptionVersion = EncryptionVersion.VERSION_1
            }

            return encryptionVersion
        }
    }
}
