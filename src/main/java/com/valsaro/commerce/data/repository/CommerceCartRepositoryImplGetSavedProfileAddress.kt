/*
 * Returns the repository's cached address directly as a success result, with no request; the value
 * is nullable.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Address

internal fun CommerceCartRepositoryImpl.getSavedProfileAddress(): DataResult.Success<Address?> {
    return DataResult.Success(this.address, false)
}
