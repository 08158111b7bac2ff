/*
 * Runs three repository calls on the IO dispatcher taken from the injected StandardDispatchers, so
 * a caller on the main thread suspends instead of blocking. Each method only switches context and
 * returns what the repository returns. Results and any thrown exceptions therefore reach the
 * caller unchanged.
 */
package com.meldalio.tworld.connect.kids_watch.setting.feature

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.feature.connectinterface.repository.IKidsSettingRepository
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class KidsSettingInteractor @Inject constructor(
    val settingRepository: IKidsSettingRepository,
    val connectRepository: IConnectRepository,
    val kidsWatchRepository: IKidsWatchRepository,
    val coroutineDispatcher: StandardDispatchers,
) {
    /**
     * After the repository call finishes, withContext resumes the caller on its own dispatcher, so
     * the caller can update UI state directly.
     */
    suspend fun deleteDevice(deviceId: String) = withContext(coroutineDispatcher.ioDispatcher) {
        return@withContext settingRepository.deleteDevice(deviceId)
    }

    suspend fun getWatchInfo(request: WatchInfoRequest) = withContext(coroutineDispatcher.ioDispatcher) {
        return@withContext settingRepository.getWatchInfo(request)
    }

    suspend fun getKidsWatchDetails(thingId: String) = withContext(coroutineDispatcher.ioDispatcher) {
        return@withContext kidsWatchRepository.getKidsWatchDetails(thingId)
    }

}
