/*
 * Returns the repository's selectedStore as a success without fetching anything, so callers get
 * whatever was last stored.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.storepickup.StoreData

internal fun CommerceCartRepositoryImpl.getSelectedStore(): DataResult.Success<StoreData?> {
    return DataResult.Success(this.selectedStore, false)
}
