/*
 * Read-only wallet pass error details with campaign context; every field defaults to null.
 */
package com.valsaro.tmtcore.exceptions

data class WalletPassException(
    val source: String? = null,
    val campaignId: String? = null,
    val campaignName: String? = null,
    val errorCode: String? = null,
    val message: String? = null
)
