/*
 * Pairs Base64 ciphertext with its GCM IV, both needed to decrypt.
 */
package com.valsaro.prospectexperience.data.utils.security

import kotlinx.serialization.Serializable

@Serializable
data class EncryptionResult(
    val encryptedString: String,
    val initVector: ByteArray
)
