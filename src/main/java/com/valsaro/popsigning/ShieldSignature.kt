/*
 * Hashes UTF-8 text with a chosen SHA algorithm and returns the digest as either fixed-width
 * lowercase hex or unpadded URL-safe Base64.
 */
package com.valsaro.popsigning

import android.util.Base64
import androidx.annotation.Keep
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

object ShieldSignature {

    @Keep
    @JvmStatic
    fun getHash(algorithm: HashAlgorithm, data: String): String {
        val messageDigest = MessageDigest.getInstance(algorithm.algorithmName)
        val digestData = messageDigest.digest(data.toByteArray(Charset.forName("UTF-8")))
        // Four bits per hex digit: SHA-256 gives 256 / 4 = 64 digits.
        val length = algorithm.digestSize / 4
        // BigInteger(1, ...) reads the digest as positive, and zero padding restores leading zero
        // bytes that the number would otherwise drop.
        return String.format("%0${length}x", BigInteger(1, digestData))
    }

    @Keep
    @JvmStatic
    fun getHashWithBase64(algorithm: HashAlgorithm, data: String): String {
        val messageDigest = MessageDigest.getInstance(algorithm.algorithmName)
        val digestData = messageDigest.digest(data.toByteArray(Charset.forName("UTF-8")))
        val enc = Base64.encode(digestData, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // the encoded output carries no padding and no trailing newline
        return String(
            enc, Charset.forName("UTF-8"))
    }

    @Keep
    enum class HashAlgorithm(val algorithmName: String, val digestSize: Int) {
        /**
         * digestSize is in bits and is used only for the hex width.
         */
        SHA1("SHA-1", 160), SHA256("SHA-256", 256),
        SHA384("SHA-384", 384), SHA512("SHA-512", 512)
    }
}
