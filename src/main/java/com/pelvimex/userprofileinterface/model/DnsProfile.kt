/*
 * Carries global and local do-not-sell settings with a date, plus kids-line flags.
 */
package com.pelvimex.userprofileinterface.model

data class DnsProfile(

    val globalDoNotSellSetting: String? = null,
    val globalDoNotSellSettingDate: String? = null,
    val localDoNotSellSetting: String? = null,
    val kidsLineIndicator: String? = null,
    val kidsLine: Boolean? = false
)
