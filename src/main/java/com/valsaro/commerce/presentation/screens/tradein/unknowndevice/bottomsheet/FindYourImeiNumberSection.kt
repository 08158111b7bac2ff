/*
 * Groups the IMEI help title with the iPhone and Android instructions, marked immutable for
 * Compose.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.compose.runtime.Immutable

@Immutable
data class FindYourImeiNumberSection(
    val findIMEITitleLabel: String,
    val iphoneSetting: Setting,
    val androidSetting: Setting
)
