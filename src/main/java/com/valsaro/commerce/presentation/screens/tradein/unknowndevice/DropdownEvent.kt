package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

/**
 * One event per dropdown. Only ModelSelected carries a pair: the lookup key and the name used in analytics.
 */
sealed class DropdownEvent {
    data class MakeSelected(val make: String) : DropdownEvent()
    data class ModelSelected(val model: Pair<String, String?>) : DropdownEvent()
    data class ColorSelected(val color: String) : DropdownEvent()
    data class StorageSelected(val storage: String) : DropdownEvent()
    data class CarrierSelected(val carrier: String) : DropdownEvent()
}
