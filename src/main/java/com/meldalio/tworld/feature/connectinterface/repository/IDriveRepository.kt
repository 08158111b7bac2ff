/*
 * Fetches the drive status of one vehicle by its vin, suspending and returning a Drive wrapped in
 * BaseResponse and NetworkResult.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Drive
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

interface IDriveRepository {
    suspend fun fetchDriveStatus(vin: String): NetworkResult<BaseResponse<Drive>>
    
}
