/*
 * Encrypts strings with RSA-OAEP and returns the ciphertext as Base64 text from Base64Util. Both
 * keys are parsed from the injected environment's Base64 strings during construction, so a
 * malformed key makes the constructor throw. Encrypt reports any failure by returning an empty
 * string.
 */
package com.meldalio.tworld.twcore.security

import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import timber.log.Timber

class CipherTool(private val base64Util: Base64Util, private val environment: IEnvironment) {
    private val transformation = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"
    val digestAlgorithm = "SHA-256"
    private val privateKey: PrivateKey
    private val publicKey: PublicKey

    init {
        // The key algorithm is the part of the transformation before the first slash, so
        // "RSA/ECB/..." gives "RSA" for the KeyFactory.
        var separatorIndex = transformation
        if (transformation.contains("/"))
            separatorIndex = transformation.substring(
                0,
                transformation.indexOf('/')
            )
        val keyFactory = KeyFactory.getInstance(separatorIndex)
        publicKey = keyFactory.generatePublic(
            X509EncodedKeySpec(decodeBase64(environment.campaignEncryptionKey)))
        privateKey = keyFactory.generatePrivate(
            PKCS8EncodedKeySpec(decodeBase64(environment.campaignDecryptionKey)))
    }

    fun decodeBase64(data: String): ByteArray {
        return base64Util.decode(data)
    }

    fun encrypt(input: String?): String {
        val encrypted: String
        try {
            val cipher = Cipher.getInstance(transformation)
            Timber.d("getCampaignEncryptionPublicKey ${environment.campaignEncryptionKey}")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            try {
                // Input is encoded as UTF-8. OAEP with SHA-1 limits it to the key size in bytes
                // minus 42, for example 214 bytes for a 2048-bit key. Longer input throws and
                // gives an empty string.
                encrypted = base64Util.encode(cipher.doFinal(input?.toByteArray()))
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        return encrypted
    }
}
