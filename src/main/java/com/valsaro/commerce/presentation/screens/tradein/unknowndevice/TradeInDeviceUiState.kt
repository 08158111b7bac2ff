/*
 * Holds one immutable snapshot of the trade-in device picker: loading and error flags, the option
 * lists for brand, model, storage, color and carrier, the current selections and optional detail
 * content. The lists are nullable with empty defaults, so readers must handle both null and empty.
 * Models are pairs whose first string is non-null and whose second may be null.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import com.valsaro.commerce.domain.model.tradein.TradeInDeviceDetailScreen
import com.valsaro.core.errorhandling.domain.model.ApplicationGlobalError

data class TradeInDeviceUiState (
    val isLoading : Boolean,
    val error: ApplicationGlobalError? = null,
    val listOfBrand: List<String?>? = emptyList(),
    val listOfModel: List<Pair<String, String?>?>? = emptyList(),
    val listOfStorage: List<String?>? = emptyList(),
    val listOfColor: List<String?>? = emptyList(),
    val listOfCarrier: List<String?>? = emptyList(),
    val selectedMake : String? = null ,
    val selectedModel : Pair<String, String?>? = null,
    val selectedMemory : String? = null,
    val selectedColor : String? = null,
    val selectedCarrier : String? = null,
    val addUnknownDeviceDetailContent : TradeInDeviceDetailScreen? = null
)
