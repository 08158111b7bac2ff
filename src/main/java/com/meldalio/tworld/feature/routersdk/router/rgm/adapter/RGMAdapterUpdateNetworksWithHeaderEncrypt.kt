/*
 * Encrypts a transaction id with the adapter's cryptographyHelper and returns the result.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

internal suspend fun RGMAdapter.encryptTransactionId(transactionId: String): String {
    return cryptographyHelper.encrypt(transactionId)
}
