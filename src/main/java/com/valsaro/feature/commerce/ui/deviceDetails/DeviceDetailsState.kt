package com.valsaro.feature.commerce.ui.deviceDetails

import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.EidValidator
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility

/**
 * No field has a default, so every construction must supply all of them; data-class equality and
 * copy cover every field, nullable ones included.
 */
data class DeviceDetailsState(
    val isLoading: Boolean,
    val isCheckCompatibilityEnabled: Boolean,
    val eidNumber: EidValidator,
    val aalJourneyType: AALJourneyType,
    val deviceCompatibility: DeviceCompatibility?,
    val isESimEligibleDialog: Boolean,
    val isPSimEligibleDialog: Boolean,
    val checkCompatibilityEnable: Boolean,
    val familyCode: String?,
    val defaultSKU: String?,
    val cartCreateData: CartResponse?,
    val errorMessage: String?,
    val isCameraAccessGranted: Boolean,
    val activationPath: ByodActivatingOption,
    val enableEidScanner: Boolean,
)
