package com.valsaro.feature.commerce.ui.imei

import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.utils.ImeiValidator
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.ByodMakeAndModel
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility

/**
 * Immutable screen state, changed through copy(). Nullable fields, including the three lists, can be null.
 */
data class IMEIValidationState(val isShimmer: Boolean, val isLoading: Boolean, val aalJourneyType: AALJourneyType, val imeiNumber: ImeiValidator, val deviceCompatibility: DeviceCompatibility?, val familyCode: String?, val defaultSKU: String?, val checkCompatibilityEnable: Boolean, val isESimEligibleDialog: Boolean, val isPSimEligibleDialog: Boolean,val cartCreateData: CartResponse?, val makeAndModelList: List<ByodMakeAndModel>?,
                               val deviceMakeList: List<String>?,
                               val deviceModelList: List<String>?,
                               val selectedMake: String?,
                               val selectedModel: String?,
                               val makeAndModelCheckSelected: Boolean,
                               val errorMessage: String?,
                               val byodActivationOption: ByodActivatingOption,
                               val enableMakeAndModel: Boolean,
                               val isModelSelected: Boolean = false,
                               val isImeiLengthValid: Boolean = false,
                               val imeiError: String? = null)
