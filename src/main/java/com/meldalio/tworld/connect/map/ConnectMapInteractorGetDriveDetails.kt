/*
 * Fetches a thing's drive data by passing thingId to the interactor's
 * driveRepository.fetchDriveStatus and returning that wrapped result unchanged.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Drive
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend fun getDriveDetails(
    interactor: ConnectMapInteractor,
    thingId: String,
): NetworkResult<BaseResponse<Drive>> = interactor.driveRepository.fetchDriveStatus(thingId)
