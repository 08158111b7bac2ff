/*
 * Holds the immutable UI state of the device details screen as a data class, so updates go through
 * copy() and equality compares every field.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.EidValidator
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.DeviceCompatibility

/**
 * eidNumber, aalJourneyType and byodActivatingOption have no defaults and must be supplied at
 * construction; every other field starts as false or null.
 */
data class DeviceDetailsState(
    val isLoading: Boolean = false,
    val isConfirmButtonEnabled: Boolean = false,
    val eidNumber: EidValidator,
    val aalJourneyType: AALJourneyType,
    val deviceCompatibility: DeviceCompatibility? = null,
    val eSIMAlertDialog: Boolean = false,
    val pSIMAlertDialog: Boolean = false,
    val familyCode: String? = null,
    val defaultSKU: String? = null,
    val cartCreateData: CartResponse? = null,
    val errorMessage: String? = null,
    val shouldShowCameraPermission: Unit? = null,
    val showQRCodeScannerLayout: Boolean = false,
    val byodActivatingOption: ByodActivatingOption,
    val isEnableEidScanner: Boolean = false,
)
