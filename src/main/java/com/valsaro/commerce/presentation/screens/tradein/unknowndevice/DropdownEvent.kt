package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

/**
 * One event per dropdown. Only ModelSelected carries a Device with its string.
 */
internal sealed class DropdownEvent {
    data class MakeSelected(val make: String) : DropdownEvent()
    data class ModelSelected(val model: Pair<String, Device>) : DropdownEvent()
    data class ColorSelected(val color: String) : DropdownEvent()
    data class StorageSelected(val storage: String) : DropdownEvent()
    data class CarrierSelected(val carrier: String) : DropdownEvent()
}
