/*
 * Holds one billing link: a title, its deeplink string and a description.
 */
package com.valsaro.billing.custombillinglinks

data class BillingLinksData(
    val title: String,
    val deeplink: String,
    val description: String
)
