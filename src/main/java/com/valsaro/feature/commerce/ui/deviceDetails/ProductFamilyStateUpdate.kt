/*
 * Builds a reducer that applies a product family response. It stops loading, sets pSIMAlertDialog,
 * stores the family code and default SKU, and switches the journey to PSIM.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.ProductFamilyResponse

internal fun protoSearchProductFamilyUpdate(
    result: NetworkResult<BaseResponse<ProductFamilyResponse>>,
): (DeviceDetailsState) -> DeviceDetailsState {
    return {
        // The result is always cast to Success, so callers must pass only a success. A null
        // response, data or productFamily leaves familyCode and defaultSKU null.
        it.copy(
            isLoading = false,
            pSIMAlertDialog = true,
            familyCode = (result as NetworkResult.Success<BaseResponse<ProductFamilyResponse>>).response?.data?.
                productFamily?.familyCode,
            defaultSKU = (result as NetworkResult.Success<BaseResponse<ProductFamilyResponse>>).response?.data?.
                productFamily?.defaultSKU,
            aalJourneyType = AALJourneyType.PSIM,
        )
    }
}
