/*
 * Encrypts and decrypts strings with AES, using a key rebuilt on each call from the device's
 * Android id, the app's package name and a caller-supplied key string. The same key string
 * therefore gives the same AES key only on the same device and package. encryptData turns UTF-8
 * text into Base64 ciphertext, and decryptData reverses it. Both return an empty string for null
 * or empty input and for any failure, logging the exception instead of throwing, and both are
 * synchronized on the instance.
 */
package com.valsaro.tmtcore.datastore

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64

import java.nio.charset.Charset
import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

import timber.log.Timber

class AesEncryptionUtil(private val context: Context) {

    private val AES_MODE = "AES/ECB/PKCS7Padding"

    // The AES key is the SHA-256 digest of the device id, the package name and the given key
    private fun aesKey(key: String?): SecretKey? {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val packageName = context.packageName
        try {

            // In Kotlin string concatenation, a null deviceId or key is appended as the text
            // "null".
            val keyString = deviceId + packageName + key
            val key_bytes = keyString.toByteArray(Charset.forName("UTF-8"))

            // SHA-256 yields 32 bytes, so the cipher runs as AES-256.
            val key_sha = MessageDigest.getInstance("SHA-256").digest(key_bytes)
            return SecretKeySpec(key_sha, "AES")
        }
        catch (ex: Exception) {
            Timber.d(ex)
        }
        // Reached only when hashing throws; Cipher.init then fails, and the caller turns that into
        // an empty string.
        return null
    }

    @Synchronized
    fun decryptData(cipherText: String?, key: String?): String {
        return if (TextUtils.isEmpty(cipherText)) {
            ""
        } else try {
            val aesCipher = Cipher.getInstance(AES_MODE)
            aesCipher.init(Cipher.DECRYPT_MODE,aesKey(key))
            // The NO_WRAP decoding must match encryptData's encoding. If padding does not check
            // out, doFinal throws and the result is empty.
            val decrypt = aesCipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
            String(decrypt, Charsets.UTF_8)
        } catch (e: Exception) {
            Timber.e(e, "Exception during encryption: ")
            ""
        }
    }

    @Synchronized
    fun encryptData(plainText: String?, key: String?): String {
        return if (TextUtils.isEmpty(plainText)) {
            ""
        } else try {
            val aesCipher = Cipher.getInstance(AES_MODE)
            aesCipher.init(Cipher.ENCRYPT_MODE,aesKey(key))
            val encryptedCommonPrefString = Base64.encodeToString(
                aesCipher.doFinal(
                    plainText?.toByteArray(
                        Charsets.UTF_8
                    )
                ), Base64.NO_WRAP
            )
            encryptedCommonPrefString
        } catch (e: Exception) {
            Timber.e(e, "Exception during encryption: ")
            ""
        }
    }
}
