package com.valsaro.commonssdk.utils

import android.util.Base64
import androidx.annotation.Keep
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts short texts (passwords) with a server's RSA public key.
 */
@Keep
object RSAEncryption {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * The Base64 body of a PEM public key, without its BEGIN/END lines and line breaks.
     */
    @JvmStatic
    fun stripPemHeaders(pem: String): String {
        return pem.replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\\n", "")
            .replace(Regex("\\s"), "")
    }

    /**
     * publicKey is the Base64 X.509 form of the key, with or without PEM headers; the result is
     * the Base64 cipher text.
     */
    @JvmStatic
    fun encryptWithPublicKey(text: String, publicKey: String): String {
        val keyBytes = Base64.decode(stripPemHeaders(publicKey), Base64.DEFAULT)
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
