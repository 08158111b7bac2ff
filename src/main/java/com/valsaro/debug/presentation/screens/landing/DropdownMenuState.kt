/*
 * Describes the carrier dropdown: its labels come from CarrierName entries, plus the expanded flag
 * and chosen index.
 */
package com.valsaro.debug.presentation.screens.landing

import com.valsaro.debug.shared.utils.CarrierName

data class DropdownMenuState(
    val items: Array<String> = CarrierName.entries.map { it.carrierName }.toTypedArray(),
    val expanded: Boolean = false,
    val selectedIndex: Int = 0,
    val selectedText: () -> String = {
        if (items.isNotEmpty() && selectedIndex >= 0) items[selectedIndex] else ""
    }
)
