package com.evdedex.infra.utils

import android.util.Base64
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jose.jwk.JWK
import java.security.MessageDigest
import java.security.SecureRandom

object PKCEUtils {

    class PKCEParams(val codeVerifier: String, val codeChallenge: String, val encryptedCodeVerifier: String)

    private const val FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    /**
     * Makes a code verifier and its S256 challenge, and encrypts the verifier for the IdP with its
     * RSA key.
     */
    fun generatePkceParams(jwk: JWK?, keyId: String?): PKCEParams {
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val verifier = Base64.encodeToString(bytes, FLAGS)
        val challenge = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)), FLAGS
        )
        val header = JWEHeader.Builder(JWEAlgorithm.RSA_OAEP_256, EncryptionMethod.A256GCM).keyID(keyId).build()
        val jwe = JWEObject(header, Payload(verifier))
        jwe.encrypt(RSAEncrypter(requireNotNull(jwk) { "No JWK" }.toRSAKey()))
        return PKCEParams(verifier, challenge, jwe.serialize())
    }
}
