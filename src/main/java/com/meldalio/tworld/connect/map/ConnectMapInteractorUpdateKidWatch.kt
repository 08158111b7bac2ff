/*
 * Updates a kid's watch record by passing an UpdateKid body to the kids-watch repository and
 * returning the resulting KidsWatch, wrapped in BaseResponse and NetworkResult.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult

suspend fun ConnectMapInteractor.updateKidWatch(requestBody: UpdateKid): NetworkResult<BaseResponse<KidsWatch>> {
    return kidsWatchRepository.updateKid(requestBody)
}
