/*
 * RSA-encrypts a card number with a public key given as base64url n and e fields plus a key type,
 * and returns the ciphertext as lowercase hex. Only NoSuchAlgorithmException is caught, logged and
 * turned into an empty result; any other failure reaches the caller.
 */
package com.valsaro.paymentinterface.util

import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.valsaro.paymentinterface.models.PublicKey

import java.math.BigInteger
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.RSAPublicKeySpec
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

fun encryptCardNumber(publicKey : PublicKey,number: String): String {
    return try {
        // Going through hex and radix 16 keeps the modulus non-negative even when its top byte has
        // the high bit set. The signed byte-array constructor used for the exponent would read
        // such a value as negative.
        val modulus = BigInteger(Base64.getUrlDecoder().decode(publicKey.n ?: "").joinToString("") { "%02x".format(it) }, 16)
        val exponent = BigInteger(Base64.getUrlDecoder().decode(publicKey.e ?: ""))

        // Get a public key object using the modulus and exponent values
        val keySpec = RSAPublicKeySpec(modulus, exponent)
        val keyFactory = KeyFactory.getInstance(publicKey.kty)
        val pubKey = keyFactory.generatePublic(keySpec)

        val oaepParams = OAEPParameterSpec(
            "SHA-256",
            "MGF1",
            MGF1ParameterSpec.SHA256,
            PSource.PSpecified.DEFAULT
        )
        // OAEP uses SHA-256 for both the digest and MGF1, so decryption needs the same parameters.
        val cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA-256AndMGF1Padding")
            .apply{
                init(Cipher.ENCRYPT_MODE, pubKey, oaepParams)
            }

        val messageBytes = (number).toByteArray(charset = Charsets.UTF_8)
        val encryptedBytes = cipher.doFinal(messageBytes)

        // The output has two hex characters per ciphertext byte, and RSA ciphertext is as long as
        // the modulus, so a 2048-bit key gives 512 characters.
        encryptedBytes.joinToString("") { "%02x".format(it) }
    } catch (e: NoSuchAlgorithmException) {
        LoggerUtils.logAuth("encryption_utils","Error Encrypting card number: "+e.message)
        ""
    }
}
