/*
 * Immutable payment settings where the amount and size limits are required numbers and the three
 * URL fields default to null.
 */
package com.meldalio.tworld.cmsinterface.data

data class PaymentsConfig(
        val addBankUrl:String? = null,
        val autoPayExpiryThreashold:Int,
        val maxAllowedAmount:Int,
        val maxWalletSize :Int,
        val minAllowedAmount:Double,
        val otpUrl:String? = null,
        val paymentArragementsUrl:String? = null
)
