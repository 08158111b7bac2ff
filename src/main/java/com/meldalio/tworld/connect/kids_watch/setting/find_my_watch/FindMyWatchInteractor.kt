/*
 * Wraps two repository calls for the find-my-watch feature, and each call switches to the IO
 * dispatcher from StandardDispatchers, so callers may start it from the main thread. The
 * repository's NetworkResult is returned without mapping or error handling. As a singleton, one
 * instance and its injected repository are shared by every consumer.
 */
package com.meldalio.tworld.connect.kids_watch.setting.find_my_watch

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.HardwareEnabledResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.OnOffBuzzerRequest
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class FindMyWatchInteractor @Inject constructor(private val iConnectRepository: IConnectRepository, private val coroutineDispatcher: StandardDispatchers) {
    /**
     * Sends a buzzer request whose duration is always 30, while enable decides whether the buzzer
     * is switched on or off.
     */
    suspend fun findMyWatchAPI(deviceId: String, enable: Boolean): NetworkResult<BaseResponse<OnOffBuzzerRequest>> = withContext(coroutineDispatcher.ioDispatcher) {
        iConnectRepository.toggleBuzzer(deviceId, OnOffBuzzerRequest(enable, duration = 30))
    }

    suspend fun getSchoolModeHardwareStatus(deviceId: String): NetworkResult<BaseResponse<HardwareEnabledResponse>> = withContext(coroutineDispatcher.ioDispatcher) {
        iConnectRepository.fetchFamilyMembers(deviceId)
    }
}
