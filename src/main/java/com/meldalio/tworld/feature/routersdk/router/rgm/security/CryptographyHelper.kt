package com.meldalio.tworld.feature.routersdk.router.rgm.security

import android.util.Base64
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient
import com.meldalio.tworld.feature.routersdk.router.rgm.data.model.handshake.SecurityHandshakeRequest
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import java.math.BigInteger
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.withContext

/**
 * Encrypts the Wi-Fi secrets exchanged with the remote gateway service. The key is agreed with the
 * service through a Diffie-Hellman handshake over [SecurityConstants.prime]; the preferences keep the
 * handshake's key version under [configuredId], and the key and its vector beside it.
 */
class CryptographyHelper(
    private val standardDispatchers: StandardDispatchers,
    private val userRouter: UserRouter,
    val storage: ICorePreference,
    private val rgmApiClient: RGMAPIClient
) {
    val configuredId: String
        get() = "rgm_security_key_${userRouter.chServiceId.orEmpty()}"

    suspend fun encrypt(input: String): String = withContext(standardDispatchers.ioDispatcher) {
        val (key, vector) = storedKey() ?: handshake()
        Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, vector).doFinal(input.toByteArray()), Base64.NO_WRAP)
    }

    suspend fun decrypt(encodedValue: String, keyVersion: String): String = withContext(standardDispatchers.ioDispatcher) {
        // A value sealed under another key version needs a new handshake first.
        val (key, vector) = storedKey()?.takeIf { storage.getStringValue(configuredId) == keyVersion } ?: handshake()
        String(cipher(Cipher.DECRYPT_MODE, key, vector).doFinal(Base64.decode(encodedValue, Base64.NO_WRAP)))
    }

    private fun cipher(mode: Int, key: String, vector: String) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(SecurityHelper.hexToBytes(key), "AES"), IvParameterSpec(SecurityHelper.hexToBytes(vector)))
    }

    private fun storedKey(): Pair<String, String>? {
        val key = storage.getStringValue("${configuredId}_key")
        val vector = storage.getStringValue("${configuredId}_vector")
        return if (key.isNullOrEmpty() || vector.isNullOrEmpty()) null else key to vector
    }

    private suspend fun handshake(): Pair<String, String> {
        val secret = BigInteger(SecurityConstants.prime.bitLength() - 1, SecureRandom())
        val publicKey = SecurityConstants.constantTwo.modPow(secret, SecurityConstants.prime)
        val handshake = rgmApiClient.apiService.performSecurityHandshake(
            userRouter.chServiceId.orEmpty(),
            SecurityHandshakeRequest(publicKey.toString(16))
        ).getOrNull()?.securityHandshake ?: error("Security handshake failed")
        val shared = BigInteger(handshake.deviceKey.orEmpty(), 16).modPow(secret, SecurityConstants.prime)
        val key = MessageDigest.getInstance("SHA-256").digest(shared.toByteArray()).joinToString("") { "%02x".format(it) }
        val vector = handshake.vector.orEmpty()
        storage.putValue(configuredId, handshake.securityKeyVersion.orEmpty())
        storage.putValue("${configuredId}_key", key)
        storage.putValue("${configuredId}_vector", vector)
        return key to vector
    }
}
