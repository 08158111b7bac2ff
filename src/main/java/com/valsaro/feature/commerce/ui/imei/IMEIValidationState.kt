package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.utils.ImeiValidator
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility

/**
 * Immutable screen state, changed through copy(). Nullable fields, including the three List<*>
 * lists, can be null, and list elements are untyped, so readers must check their type before use.
 */
data class IMEIValidationState(val isShimmer: Boolean, val isLoading: Boolean, val aalJourneyType: AALJourneyType, val imeiNumber: ImeiValidator, val deviceCompatibility: DeviceCompatibility?, val familyCode: String?, val defaultSKU: String?, val checkCompatibilityEnable: Boolean, val isESimEligibleDialog: Boolean, val isPSimEligibleDialog: Boolean,val cartCreateData: CartResponse?, val makeAndModelList: List<*>?,
                               val deviceMakeList: List<*>?,
                               val deviceModelList: List<*>?,
                               val selectedMake: String?,
                               val selectedModel: String?,
                               val makeAndModelCheckSelected: Boolean,
                               val errorMessage: String?,
                               val byodActivationOption: ByodActivatingOption,
                               val enableMakeAndModel: Boolean)
