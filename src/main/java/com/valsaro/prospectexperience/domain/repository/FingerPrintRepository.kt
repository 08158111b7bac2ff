/*
 * Exposes fingerprint state as a Flow of DataResult values wrapping a String.
 */
package com.valsaro.prospectexperience.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import kotlinx.coroutines.flow.Flow

interface FingerPrintRepository {
    fun observeFingerPrintState(): Flow<DataResult<String>>
}
