/*
 * Loads the profile's addresses for the review screen, returning null without any request when
 * only the shipping option is being updated.
 */
package com.valsaro.feature.commerce.ui.revieworder

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.AddressesResponse

internal suspend fun ReviewOrderViewModel.fetchAddress(isUpdateShippingOption: Boolean): NetworkResult<BaseResponse<AddressesResponse>>? {
    return if (!isUpdateShippingOption)
        // The repository result is cast unchecked to the address result type.
        commerceRepository.getAddress(getProfileId() ?: "") as NetworkResult<BaseResponse<AddressesResponse>>
    else null
}
