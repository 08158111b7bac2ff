package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

/**
 * Extension-function to decrypt the network values suspendably
 */
internal suspend fun RGMAdapter.decryptNetworkValue(
    encodedValue: String,
    keyToDecodeValue: String
) = try {
    // Any decryption failure returns null instead of propagating.
    cryptographyHelper.decrypt(encodedValue, keyToDecodeValue)
} catch (ex: Exception) {
    null
}
