/*
 * Manages the device's Diffie-Hellman key pair, which is read from the encrypted shared
 * preferences held by RsaKeyPairHelper, or generated and written there when reading fails. The
 * public value Y is exported in one of three text encodings. Peers' public keys are parsed back
 * from the same encodings, using the prime and generator from CryptoUtils. The last exported
 * string is cached together with its encoding, and each path that replaces or removes the stored
 * pair resets that cache. The members that touch the stored pair or the cache are synchronized on
 * this object.
 */
package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import com.valsaro.commonssdk.prefs.ASDKEncryptedSharedPreferences
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import pop.PopHolder
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.atomic.AtomicReference
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHPublicKeySpec

@Keep
internal object DHKeyPairHelper {
    private const val DH_KEY_PAIR_PUBLIC_KEY = "DH_PUBK"
    private const val DH_KEY_PAIR_PRIVATE_KEY = "DH_PRK"
    internal const val DAT_KEY_ENCODING = "NODE_JS_COMPATIBLE"
    internal const val KEY_ENCODING_NODE_JS_COMPATIBLE = "NODE_JS_COMPATIBLE"
    internal const val KEY_ENCODING_HEX = "HEX"
    internal const val KEY_ENCODING_BASE64 = "BASE64"

    internal const val ALGORITHM_AES_256_CBC = "aes-256-cbc"
    internal const val ALGORITHM_AES_192_CBC = "aes-192-cbc"
    internal  const val ALGORITHM_AES_128_CBC = "aes-128-cbc"


    private const val BAD_KEY_DECODED = "Bad key decoded"
    private const val BAD_DH_KEYPAIR = "Bad generation of DiffieHellman keypair"

    /**
     * Holds the last exported public key string paired with the encoding it was made in. Only one
     * encoding is kept at a time, and null means the next export recomputes it from storage.
     */
    private val savedPublicKey = AtomicReference<Pair<String, String>?>()

    private const val STORAGE_PRIVATE_KEY = "PRK"
    private const val STORAGE_PUBLIC_KEY = "PUBK"

    @Throws(ASDKException::class)
    fun migrateDefaultKeys(secureStorage: SecureStorage) {
        synchronized(PopHolder.INSTANCE) {
            throw NullPointerException()
        }
    }

    @get:Synchronized
    @get:Throws(ASDKException::class)
    val keyPairFromEncryptedSP: KeyPair
        get() {
            val preferences = RsaKeyPairHelper.encryptedSharedPreferences
            val private = preferences.read(DH_KEY_PAIR_PRIVATE_KEY)
            val public = preferences.read(DH_KEY_PAIR_PUBLIC_KEY)
            // If either entry is missing, the !! below throws. That exception, like any decoding
            // failure, falls into the catch, so an absent or unreadable pair is replaced by a
            // freshly generated one rather than reported to the caller.
            return try {
                getKeyPair(private!!, public!!)
            } catch (e: Exception) {
                generateAndStoreNewDeviceKeys(preferences)
            }
        }

    /**
     * Matching ignores case, so "AES-256-CBC" gives 256. Any other name, such as a GCM mode,
     * throws UN_SUPPORTED_OPERATION.
     */
    @Throws(ASDKException::class)
    fun keyBitSizeByAlgo(algo: String): Int = when {
        ALGORITHM_AES_256_CBC.equals(algo, ignoreCase = true) -> 256
        ALGORITHM_AES_192_CBC.equals(algo, ignoreCase = true) -> 192
        ALGORITHM_AES_128_CBC.equals(algo, ignoreCase = true) -> 128
        else -> throw ExceptionHandler.processAndThrowSystemException(ExceptionCode.UN_SUPPORTED_OPERATION, "Algorithm $algo not supported")
    }

    @Synchronized
    @Throws(ASDKException::class)
    fun encodeDHPublicKey(keyEncoding: String): String {
        // The cache is used only when the requested encoding matches. Asking for HEX after
        // NODE_JS_COMPATIBLE rebuilds the string and overwrites the cached pair.
        if (savedPublicKey.get() != null && savedPublicKey.get()!!.second == keyEncoding) {
            return savedPublicKey.get()!!.first
        }
        // The getter is synchronized on this same object. The monitor is reentrant, so this nested
        // call does not block.
        val keyPair = keyPairFromEncryptedSP
        try {
            val publicKey: PublicKey = keyPair.public
            val encodedPublicKey = encodeDHPublicKey(publicKey as DHPublicKey, keyEncoding)
            savedPublicKey.set(Pair(encodedPublicKey, keyEncoding))
            return encodedPublicKey
        } catch (exception: ClassCastException) {
            throw ExceptionHandler.processAndThrowSystemException(ExceptionCode.UN_SUPPORTED_OPERATION, "Public Key is not of type Diffie-Hellman")
        }
    }

    private fun encodeDHPublicKey(dhPublicKey: DHPublicKey, keyEncoding: String): String {
        return when (keyEncoding) {
            // Emits only the magnitude bytes of Y, with no sign byte. For y = 0xABC the padded hex
            // is 0abc, which gives bytes 0x0A 0xBC, and the result is the Base64 of those two
            // bytes.
            KEY_ENCODING_NODE_JS_COMPATIBLE -> {
                // hex string of Y converted to raw bytes, then Base64
                val hexString = yHexValue(dhPublicKey)
                val length = hexString.length
                val bytes = ByteArray(length / 2)
                var i = 0
                while (i < length) {
                    bytes[i / 2] = ((Character.digit(hexString[i], 16) shl 4) + Character.digit(hexString[i + 1], 16)).toByte()
                    i += 2
                }
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
            KEY_ENCODING_HEX -> yHexValue(dhPublicKey)
            // BigInteger.toByteArray is two's complement, so a Y whose top bit is set gains a
            // leading zero byte. For example, 0x80 becomes 00 80 here but just 80 in the
            // node-js-compatible form.
            KEY_ENCODING_BASE64 -> Base64.encodeToString(dhPublicKey.y.toByteArray(), Base64.NO_WRAP)
            else -> throw ExceptionHandler.processAndThrowSystemException(ExceptionCode.UN_SUPPORTED_OPERATION, "Invalid Key Encoding:$keyEncoding, should be NODE_JS_COMPATIBLE|HEX|BASE64")
        }
    }

    private fun yHexValue(dhPublicKey: DHPublicKey): String {
        var yHex = dhPublicKey.y.toString(16)
        // Pads to an even length so the node-js-compatible branch can read whole byte pairs. For
        // example, 0xABC becomes 0abc.
        if (yHex.length % 2 != 0) {
            AsdkLog.d("got public key with the first byte < 16")
            yHex = "0$yHex"
        }
        return yHex
    }

    @Synchronized
    @Throws(ASDKException::class)
    fun clearDHKeyPair() {
        // Resetting the cache stops a later export from returning the public key of the removed
        // pair.
        savedPublicKey.set(null)
        RsaKeyPairHelper.encryptedSharedPreferences.remove(DH_KEY_PAIR_PUBLIC_KEY, DH_KEY_PAIR_PRIVATE_KEY)
    }

    @Throws(ASDKException::class)
    fun decodeDHPublicKey(keyString: String, keyEncoding: String): DHPublicKey {
        return try {
            when (keyEncoding) {
                KEY_ENCODING_NODE_JS_COMPATIBLE -> {
                    val keyFactory = java.security.KeyFactory.getInstance("DH")
                    // The decoded bytes are read as an unsigned big-endian hex number, so a first
                    // byte of 0x80 or more still gives a positive Y.
                    val param = BigInteger(CryptoUtils.bytesToHex(Base64.decode(keyString, Base64.NO_WRAP)), 16)
                    val keySpec: DHPublicKeySpec = javax.crypto.spec.DHPublicKeySpec(param, CryptoUtils.DH_PRIME, CryptoUtils.DH_GENERATOR)
                    return  ((keyFactory.generatePublic(keySpec)) as (DHPublicKey)) }

                KEY_ENCODING_HEX -> {
                    val keyFactory = java.security.KeyFactory.getInstance("DH")
                    val param = BigInteger(keyString, 16)
                    val keySpec: DHPublicKeySpec = javax.crypto.spec.DHPublicKeySpec(param, CryptoUtils.DH_PRIME, CryptoUtils.DH_GENERATOR)
                    return ( (keyFactory.generatePublic(keySpec)) as (DHPublicKey))
                }

                KEY_ENCODING_BASE64 -> CryptoUtils.dhPublicKeyFromBase64(keyString)
                else -> throw UnsupportedOperationException("Invalid Key Encoding:$keyEncoding, should be NODE_JS_COMPATIBLE|HEX|BASE64")
            }
        } catch (e: NoSuchAlgorithmException) {
            AsdkLog.e("decodeDHPublicKey exception : %s", e.message.toString())
            throw ExceptionHandler.processAndThrowSystemException(ExceptionCode.UN_SUPPORTED_OPERATION, e.message)
        } catch (e: InvalidKeySpecException) {
            AsdkLog.e("decodeDHPublicKey exception : %s", e.message.toString())
            throw ExceptionHandler.processAndThrowSystemException(ExceptionCode.INVALID_ARGUMENTS, e.message)
        }
    }

    @Synchronized
    @Throws(ASDKException::class)
    fun generateNewDeviceKeys(): KeyPair = generateAndStoreNewDeviceKeys(RsaKeyPairHelper.encryptedSharedPreferences)

    @Throws(ASDKException::class)
    private fun generateAndStoreNewDeviceKeys(encryptedSharedPreferences: ASDKEncryptedSharedPreferences): KeyPair {
        return try {
            // Clearing the cache first means an export made after regeneration encodes the new Y.
            savedPublicKey.set(null)
            val keyPairGen = CryptoUtils.generateDhKeyPair()
            // The public half is stored in its getEncoded form, and getKeyPair later reads it back
            // through publicKeyFromX509.
            val public = keyPairGen.public.encoded
            encryptedSharedPreferences.write(DH_KEY_PAIR_PUBLIC_KEY, public)
            val private = keyPairGen.private.encoded
            // The private half is stored as its encoded form and read back through
            // privateKeyFromPkcs8. The pair returned is the in-memory one, not a copy re-read from
            // storage.
            encryptedSharedPreferences.write(DH_KEY_PAIR_PRIVATE_KEY, private)
            keyPairGen
        } catch (e: NoSuchAlgorithmException) {
            throw ExceptionHandler.processAndThrowSdkSystemException(e, BAD_DH_KEYPAIR)
        } catch (e: InvalidAlgorithmParameterException) {
            throw ExceptionHandler.processAndThrowSdkSystemException(e, BAD_DH_KEYPAIR)
        }
    }

    @Throws(ASDKException::class)
    private fun getKeyPair(privateKeyBytes: ByteArray, publicKeyBytes: ByteArray): KeyPair {
        return try {
            val privateKey = CryptoUtils.privateKeyFromPkcs8(privateKeyBytes)
            val publicKey = CryptoUtils.publicKeyFromX509(publicKeyBytes)
            KeyPair(publicKey, privateKey)
        } catch (e: NoSuchAlgorithmException) {
            throw ExceptionHandler.processAndThrowSdkSystemException(e, BAD_KEY_DECODED)
        } catch (e: InvalidKeySpecException) {
            throw ExceptionHandler.processAndThrowSdkSystemException(e, BAD_KEY_DECODED)
        }
    }
}
