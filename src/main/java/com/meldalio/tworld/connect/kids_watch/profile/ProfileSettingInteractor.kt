/*
 * Runs the kids-watch profile network calls (update a kid, upload or delete a watch avatar, upload
 * the user's avatar, delete a child profile), each moved onto the IO dispatcher with withContext
 * so callers may suspend from the main thread. Each method returns the NetworkResult unchanged and
 * keeps no state, so the calls can be made in any order.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.data.remote.repository.KidsWatchRepository
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.UserProfileData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.update.UpdateKid
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

@Singleton
class ProfileSettingInteractor @Inject constructor(
    private val repository: KidsWatchRepository,
    internal val dispatcher: StandardDispatchers,
) {
    /**
     * Goes through repository.updateKid, while the other methods call
     * repository.apiClient.apiService directly; both the response and its KidsWatch payload may be
     * null.
     */
    suspend fun updateProfileSettingApi(requestBody: UpdateKid): NetworkResult<BaseResponse<KidsWatch?>?> = withContext(dispatcher.ioDispatcher) {
        repository.updateKid(requestBody)
    }

    /**
     * The caller builds the multipart image part; thingId selects the watch.
     */
    suspend fun uploadAvatar(thingId: String, image: MultipartBody.Part): NetworkResult<BaseResponse<KidsWatch>> = withContext(dispatcher.ioDispatcher) {
        repository.apiClient.apiService.uploadKidsWatchAvatar(thingId, image)
    }

    suspend fun uploadUserProfileAvatar(image: MultipartBody.Part): NetworkResult<BaseResponse<UserProfileData>> = withContext(dispatcher.ioDispatcher) {
        repository.apiClient.apiService.uploadUserAvatar(image)
    }

    suspend fun deleteAvatar(thingId: String): NetworkResult<BaseResponse<KidsWatch>> = withContext(dispatcher.ioDispatcher) {
        repository.apiClient.apiService.deleteKidsWatchAvatar(thingId)
    }

    /**
     * The payload is typed Any because nothing here reads it.
     */
    suspend fun deleteChildProfile(thingID: String): NetworkResult<BaseResponse<Any>> = withContext(dispatcher.ioDispatcher) {
        repository.apiClient.apiService.deleteKidsWatch(thingID)
    }

}
