/*
 * Returns the repository's stored frontendAddress wrapped as a success, without any network call,
 * so the value may be null.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo

internal fun CommerceCartRepositoryImpl.getSavedEditAddress(): DataResult.Success<ValidatedAddressInfo?> {
    return DataResult.Success(this.frontendAddress, false)
}
