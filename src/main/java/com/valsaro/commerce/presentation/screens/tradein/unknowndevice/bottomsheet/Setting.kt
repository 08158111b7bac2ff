/*
 * Pairs a title with a list of setting strings, marked immutable for Compose.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.compose.runtime.Immutable

@Immutable
data class Setting(
    val title: String,
    val settingsList: List<String>
)
