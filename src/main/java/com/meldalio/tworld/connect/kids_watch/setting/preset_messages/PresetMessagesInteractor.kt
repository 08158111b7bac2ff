/*
 * Runs preset-message reads and writes against the kids watch repository on the IO dispatcher, so
 * callers can invoke these suspend functions from the main thread. Being a Singleton, one instance
 * is shared wherever it is injected.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.presetmessage.PresetMessageRequest
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class PresetMessagesInteractor @Inject constructor(
    val connectRepository: IKidsWatchRepository,
    val coroutineDispatcher: StandardDispatchers,
) {
    /**
     * Reading presets goes through fetchWatchStatus, and the result type is whatever that call
     * returns.
     */
    suspend fun getPresetMessages(thingId: String) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.fetchWatchStatus(thingId)
    }

    suspend fun updatePresetMessages(
        presetMessagesId: String,
        presetMessageRequest: PresetMessageRequest
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.sendPresetMessage(
            presetMessagesId,
            presetMessageRequest
        )
    }
}
