/*
 * Keeps one 2048-bit RSA device key pair per process, loaded from encrypted shared preferences or
 * generated and stored there. The private and public getters each cache their half in an atomic
 * reference, and both do their load-or-generate step under one shared lock. On first access, each
 * getter reads its own stored encoding: PKCS#8 for the private key and X.509 for the public key.
 * When a pair is generated, both caches are cleared, so the other getter reloads the matching half
 * from storage. The two string getters build Base64 and PEM text from the public key getter.
 */
package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.atomic.AtomicReference

@Keep
object RsaKeyPairHelper {

    private const val RSA_ALGORITHM = "RSA"
    private const val RSA_KEY_SIZE = 2048
    /**
     * A null cache means the next getter call reads the stored bytes again.
     */
    private val rsaPublicKey = AtomicReference<PublicKey?>(null)
    private val rsaPrivateKey = AtomicReference<PrivateKey?>(null)
    /**
     * Makes the read-or-generate sequence in the key getters run one thread at a time, so two
     * threads cannot each generate and store a different pair.
     */
    private val lock = Object()
    private const val RSA_KEY_PAIR_PUBLIC_KEY = "RSA_PUBK"
    private const val RSA_KEY_PAIR_PRIVATE_KEY = "RSA_PRK"

    /**
     * Holds the encoded key bytes under the two preference keys above.
     */
    val encryptedSharedPreferences = ASDKEncryptedSharedPreferences(forceEncrypted = true)

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun decodePrK(prk: ByteArray): PrivateKey {
        val kf = KeyFactory.getInstance(RSA_ALGORITHM)
        // Expects PKCS#8 DER bytes, which is what PrivateKey.encoded gives for the RSA keys
        // generated here.
        val keySpec = PKCS8EncodedKeySpec(prk)
        return kf.generatePrivate(keySpec)
    }

    @Throws(NoSuchAlgorithmException::class)
    private fun generateAndStoreNewDeviceKeys(): KeyPair {
        // Clearing both halves keeps a cached key from one pair from being served next to a stored
        // key from the new pair.
        rsaPublicKey.set(null)
        rsaPrivateKey.set(null)
        val keyGenerator = KeyPairGenerator.getInstance(RSA_ALGORITHM)
        keyGenerator.initialize(RSA_KEY_SIZE)
        val kp = keyGenerator.genKeyPair()
        // Writes the public key's X.509 encoding and the private key's PKCS#8 encoding as raw
        // bytes.
        encryptedSharedPreferences.write(RSA_KEY_PAIR_PUBLIC_KEY, kp.public.encoded)
        encryptedSharedPreferences.write(RSA_KEY_PAIR_PRIVATE_KEY, kp.private.encoded)
        return kp
    }

    @get:Throws(NoSuchAlgorithmException::class)
    @get:JvmStatic
    val devicePrivateKey: PrivateKey
        get() {
            synchronized(lock) {
                try {
                    // Storage is read only when the cache is empty.
                    if (rsaPrivateKey.get() == null) {
                        val serializedKeyBytes = encryptedSharedPreferences.read(RSA_KEY_PAIR_PRIVATE_KEY)
                        // Only null bytes trigger generation here; an empty array reaches
                        // decodePrK, which throws, so the catch path generates instead.
                        val privateKey: PrivateKey? = if (serializedKeyBytes != null)
                            decodePrK(serializedKeyBytes)
                        else
                            generateAndStoreNewDeviceKeys().private
                        rsaPrivateKey.set(privateKey)
                    }
                    // The key returned from the catch path is not cached, so the next call decodes
                    // the newly stored bytes.
                    return rsaPrivateKey.get()!!
                } catch (ex: Exception) {
                    // if failed to decode, a fresh key pair replaces the stored one
                    return generateAndStoreNewDeviceKeys().private
                }
            }
        }

    @Throws(InvalidKeySpecException::class, NoSuchAlgorithmException::class)
    fun decodePubK(pubk: ByteArray): PublicKey {
        val kf = KeyFactory.getInstance(RSA_ALGORITHM)
        val keySpec = X509EncodedKeySpec(pubk)
        return kf.generatePublic(keySpec)
    }

    val devicePublicKey: PublicKey
        get() {
            synchronized(lock) {
                try {
                    if (rsaPublicKey.get() == null) {
                        val serializedKeyBytes = encryptedSharedPreferences.read(RSA_KEY_PAIR_PUBLIC_KEY)
                        val publicKey: PublicKey? =
                            if (serializedKeyBytes == null || serializedKeyBytes.isEmpty())
                                generateAndStoreNewDeviceKeys().public
                            else
                                decodePubK(serializedKeyBytes)
                        rsaPublicKey.set(publicKey)
                    }
                    return rsaPublicKey.get()!!
                } catch (ex: Exception) {
                    // if failed to decode, a fresh key pair replaces the stored one
                    return generateAndStoreNewDeviceKeys().public
                }
            }
        }

    val devicePublicKeyString: String
        get() {
            synchronized(lock) {
                // NO_WRAP yields single-line Base64 of the X.509 bytes; calling devicePublicKey
                // while holding the lock works because JVM monitors are reentrant.
                return Base64.encodeToString(devicePublicKey.encoded, Base64.NO_WRAP)
            }
        }

    /**
     * Gives the PEM text that CryptoUtils.toPemPublicKey builds from the same cached or loaded
     * public key.
     */
    val encodedRSAPublicKey: String
        get() = CryptoUtils.toPemPublicKey(devicePublicKey)
}
