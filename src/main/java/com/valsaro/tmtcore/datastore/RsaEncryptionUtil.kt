/*
 * Encrypts and decrypts strings with an RSA key pair kept in the Android Keystore under one fixed
 * alias, and exchanges ciphertext as Base64 text. Both encrypt and decrypt first read
 * privateKeyEntry, which loads the keystore and, if the alias is absent, calls createKeys to
 * generate the pair there. Encrypt uses the public key from the entry's certificate, and decrypt
 * uses the private key. Each call gets a new Cipher from the cipher getter and initialises it
 * itself. Empty or null input gives "", and if no entry is available or a listed exception is
 * caught, the input comes back as given.
 */
package com.valsaro.tmtcore.datastore

import android.annotation.TargetApi
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStore.PrivateKeyEntry
import java.security.PrivateKey
import java.security.spec.RSAKeyGenParameterSpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import timber.log.Timber

private const val TYPE_RSA = "RSA"
/**
 * Together with TYPE_RSA and PADDING_TYPE, this forms the transformation "RSA/NONE/PKCS1Padding"
 * used by the cipher getter.
 */
private const val BLOCKING_MODE = "NONE"
private const val PADDING_TYPE = "PKCS1Padding"
/**
 * Every instance reads and creates the same keystore entry, so all instances share one key pair.
 */
private const val KEY_ALIAS = "KEY_ALIAS"
private const val KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore"
private const val EXCEPTION_FORMAT = "Exception %s"

/**
 * Holds no key material itself, because the key pair lives only in the keystore.
 */
class RsaEncryptionUtil {
    private val TAG = "RsaEncryptionUtil"

    /**
     * Creates a private key and a public key.
     */
    @TargetApi(18)
    private fun createKeysM() {
        try {
            // Binding the generator to AndroidKeyStore makes generateKeyPair store the pair inside
            // the keystore under KEY_ALIAS.
            val generator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_RSA,
                KEYSTORE_PROVIDER_ANDROID_KEYSTORE
            )
            // The PKCS1 encryption padding authorised here matches the PKCS1Padding in the cipher
            // transformation. The modulus is 1024 bits and the public exponent is F4 (65537).
            generator.initialize(
                KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT
                )
                    .setAlgorithmParameterSpec(RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4))
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setDigests(
                        KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384,
                        KeyProperties.DIGEST_SHA512
                    )
                    .build()
            )
            // The returned pair is discarded, and privateKeyEntry later reads it back from the
            // keystore by alias.
            generator.generateKeyPair()
        } catch (e: NoSuchProviderException) {
            // Checked exceptions are rethrown unchecked. When this runs through privateKeyEntry,
            // its catch-all logs them and yields null.
            throw RuntimeException(e)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw RuntimeException(e)
        }
    }

    /**
     * This is a getter, so each access builds a new Cipher, and encrypt and decrypt never share
     * cipher state.
     */
    private val cipher: Cipher
        /**
         * Returns Cipher object used to encrypt and decrypt.
         *
         * @return Cipher object
         * @throws NoSuchPaddingException
         * @throws NoSuchAlgorithmException
         */
        @Throws(NoSuchPaddingException::class, NoSuchAlgorithmException::class)
        get() = Cipher
            .getInstance(
                String.format(
                    "%s/%s/%s",
                    TYPE_RSA, BLOCKING_MODE,
                    PADDING_TYPE
                )
            )

    /**
     * Returns a private key entry from the key store.
     *
     * @return private key entry, or null if it is not available
     */
    private val privateKeyEntry: PrivateKeyEntry?
        get() {
            // This stays null unless the alias holds a PrivateKeyEntry.
            var privateKeyEntry: PrivateKeyEntry? = null
            try {
                val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER_ANDROID_KEYSTORE)
                keyStore.load(null)  // Keystore must be loaded before it can be accessed
                // On first use, the key pair is generated here, before the lookup.
                if (!keyStore.containsAlias(KEY_ALIAS)) {
                    createKeys()
                }
                // The entry is read with no protection parameter, and a missing entry returns
                // null.
                val keyEntry: KeyStore.Entry =
                    keyStore.getEntry(KEY_ALIAS, null) ?: return null.also {
                        Timber.tag(
                            TAG
                        ).d("Exiting signData()...")
                    }
                // If the alias holds some other kind of entry, this returns null and no new pair
                // is generated.
                if (keyEntry !is PrivateKeyEntry) {
                    Timber.tag(TAG).d("Not an instance of a PrivateKeyEntry")
                    Timber.tag(TAG).d("Exiting signData()...")
                    return null
                }
                privateKeyEntry = keyEntry
            } catch (e: Exception) {
                // Any failure, including one from key generation, is logged and ends in a null
                // return.
                Timber.e(e)
            }
            return privateKeyEntry
        }

    /**
     * Creates a private key and a public key.
     */
    fun createKeys() {
        createKeysM()
    }

    /**
     * Method decrypt use to decrypt the encrypted string received as a parameter.
     *
     * @param encrypted String - encrypted string send as a parameter.
     * @return String - decrypted string
     */
    fun decrypt(encrypted: String?): String? {
        // TextUtils.isEmpty is true for both null and "", so both return "".
        if (TextUtils.isEmpty(encrypted)) {
            return ""
        }
        try {
            val privateKeyEntry: PrivateKeyEntry? = privateKeyEntry

            // A null entry falls through to the final return of the input.
            if (privateKeyEntry != null) {
                val privateKey: PrivateKey = privateKeyEntry.privateKey

                val output = cipher
                output.init(Cipher.DECRYPT_MODE, privateKey)
                // This expects the NO_WRAP Base64 text that encrypt produces.
                val cipherText = Base64.decode(encrypted, Base64.NO_WRAP)
                val plainText = output.doFinal(cipherText)
                // The bytes are decoded as UTF-8, matching the encoding used in encrypt.
                return String(plainText, Charsets.UTF_8)
            }
        }catch (nullPointerException : NullPointerException) {
            Timber.e(EXCEPTION_FORMAT, nullPointerException.message)
        }
        catch (ex: NoSuchAlgorithmException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        } catch (ex: BadPaddingException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        } catch (ex: IllegalBlockSizeException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        } catch (ex: NoSuchPaddingException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        } catch (ex: InvalidKeyException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        }
        // This is reached when there is no entry or an exception was caught, and the input comes
        // back unchanged.
        return encrypted
    }

    /**
     * Method encrypt use to encrypt the string received as a parameter.
     *
     * @param plainText String to encrypt
     * @return String encrypted string
     */
    fun encrypt(plainText: String?): String {
        if (TextUtils.isEmpty(plainText)) {
            return ""
        }
        try {
            val privateKeyEntry: PrivateKeyEntry? = privateKeyEntry

            if (privateKeyEntry != null) {
                // Encryption needs only the public key, which is taken from the certificate stored
                // with the entry.
                val publicKey = privateKeyEntry.certificate.publicKey
                val input = cipher
                input.init(Cipher.ENCRYPT_MODE, publicKey)
                // With a 1024-bit key and PKCS#1 padding, one doFinal accepts at most 128 − 11 =
                // 117 UTF-8 bytes. Longer text throws IllegalBlockSizeException, which is caught
                // below. The 128-byte result encodes to 172 Base64 characters.
                val cipherText = Base64.encodeToString(
                    input.doFinal(plainText?.toByteArray(Charsets.UTF_8)),
                    Base64.NO_WRAP
                )
                return cipherText
            }
        }catch (nullPointerException : NullPointerException) {
            Timber.e(EXCEPTION_FORMAT, nullPointerException.message)
        }
        catch (ex: NoSuchAlgorithmException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        } catch (ex: BadPaddingException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        } catch (ex: IllegalBlockSizeException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        } catch (ex: NoSuchPaddingException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        } catch (ex: InvalidKeyException) {
            Timber.e(EXCEPTION_FORMAT, ex.message)
        }
        // plainText is non-null here after the isEmpty check, so the elvis only satisfies the
        // type.
        return plainText ?: ""
    }
}
