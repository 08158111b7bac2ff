/*
 * Holds optional setting strings and a kidsLine flag that defaults to false rather than null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class DnsProfile(

    val globalDoNotSellSetting: String? = null,

    val globalDoNotSellSettingDate: String? = null,

    val localDoNotSellSetting: String? = null,

    val kidsLineIndicator: String? = null,

    val kidsLine: Boolean? = false
)
