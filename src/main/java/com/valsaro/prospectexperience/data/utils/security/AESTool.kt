/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android keystore under one fixed
 * alias. The constructor loads the keystore and creates the key only if the alias is absent,
 * logging and swallowing load and key-generation errors. encrypt returns Base64 ciphertext
 * together with the IV the cipher chose, as an EncryptionResult. decrypt needs both parts to
 * recover the text, and it returns an empty string on any exception, while encrypt logs and
 * rethrows only IOException.
 */
package com.valsaro.prospectexperience.data.utils.security

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64

import com.valsaro.prospectexperience.data.utils.AES_ALIAS
import com.valsaro.prospectexperience.data.utils.ANDROID_KEY_STORE

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.cert.CertificateException

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

import timber.log.Timber

class AESTool(context: Context) {
    /**
     * Used by both encrypt and decrypt to look up the key by alias.
     */
    val keyStore: KeyStore

    init {
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        try {
            // AndroidKeyStore must be loaded before it can be queried, and it takes no stream or
            // password, hence null.
            keyStore.load(null)
            // Runs only after load, because queries on an unloaded keystore throw.
            ensureKey(keyStore)
        } catch (ex: CertificateException) {
            Timber.d(ex.toString())
        } catch (ex: IOException) {
            Timber.d(ex.toString())
        } catch (ex: NoSuchAlgorithmException) {
            Timber.d(ex.toString())
        }
        // Assigned even when load failed, so the property is always initialized.
        this.keyStore = keyStore
    }

    companion object {
        /**
         * Generating a [SecretKey] using keyGenerator.
         * SecretKey has properties such as: algorithm,format and encoded.
         */
        @JvmStatic
        fun ensureKey(keyStore: KeyStore) {
            try {
                // A key is generated only once per alias, so later instances reuse it and older
                // ciphertexts stay decryptable.
                if (!keyStore.containsAlias(AES_ALIAS)) {
                    Timber.i("createNewKey() not containsAlias:ApigeeTokenStoreKey")
                    val keyGenerator =
                        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
                    // GCM with no padding must match the "AES/GCM/NoPadding" transformation used
                    // below, or cipher initialization with this key is rejected.
                    keyGenerator.init(
                        KeyGenParameterSpec.Builder(
                            AES_ALIAS,
                            KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                        )
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .build()
                    )
                    // The returned key is discarded because the keystore stores it under the
                    // alias, where getKey finds it later.
                    keyGenerator.generateKey()
                } else {
                    Timber.i("createNewKey() containsAlias:ApigeeTokenStoreKey")
                }
            } catch (ex: NoSuchAlgorithmException) {
                Timber.d(ex.toString(), ex)
            } catch (ex: NoSuchProviderException) {
                Timber.d(ex.toString(), ex)
            } catch (ex: InvalidAlgorithmParameterException) {
                Timber.d(ex.toString(), ex)
            }
        }
    }

    fun decrypt(encryptedText: String, iv: ByteArray): String {
        try {
            val key = keyStore.getKey(AES_ALIAS, null)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // The 128-bit tag length must match encryption, and the IV must be the one returned by
            // encrypt for this ciphertext.
            val spec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            val cipherInputStream = CipherInputStream(
                ByteArrayInputStream(Base64.decode(encryptedText, Base64.DEFAULT)), cipher
            )
            val values = ByteArrayOutputStream()
            var nextByte: Int
            // Reads decrypted bytes one at a time until the stream reports -1.
            while (cipherInputStream.read().also { nextByte = it } != -1) {
                values.write(nextByte)
            }
            values.close()
            // UTF-8 matches the charset of Kotlin's default toByteArray used in encrypt.
            return values.toString(StandardCharsets.UTF_8.displayName())
        } catch (ex: Exception) {
            Timber.d(ex.toString(), ex)
            // This is also the result for an encrypted empty string, so callers cannot tell
            // failure from empty plaintext.
            return ""
        }
    }

    fun encrypt(plainText: String): EncryptionResult {
        try {
            val key = keyStore.getKey(AES_ALIAS, null)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No parameters are given, so the cipher generates a fresh IV on every call.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val iv = cipher.iv
            val outputStream = ByteArrayOutputStream()
            val cipherOutputStream = CipherOutputStream(outputStream, cipher)
            cipherOutputStream.write(plainText.toByteArray())
            // Closing finishes the cipher and appends the GCM tag, without which decryption fails.
            cipherOutputStream.close()
            return EncryptionResult(
                Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT),
                iv
            )
        } catch (ex: IOException) {
            Timber.d(ex.toString(), ex)
            throw ex
        }
    }
}
