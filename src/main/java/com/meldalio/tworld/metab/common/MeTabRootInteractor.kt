/*
 * Supplies the me tab with a CMS additional menu, reading it from CMS preferences first and
 * fetching it from the CMS repository only when none is stored, then saving what was fetched. It
 * also passes a device token and request body on to the connect repository. Each public call runs
 * on the injected IO dispatcher, so callers may use any coroutine context.
 */
package com.meldalio.tworld.metab.common

import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.notificationRegisterDevice.RegisterDeviceRequestBody
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Inject

import javax.inject.Singleton

import kotlinx.coroutines.withContext

@Singleton
class MeTabRootInteractor @Inject constructor(
    val mCmsPreferences: ICmsPreferences,
    val mCmsRepository: ICmsRepository,
    val standardDispatchers: StandardDispatchers,
    val connectRepository: IConnectRepository
) {
    // Returns the cached menu, fetching and caching it when none is stored yet.
    suspend fun getAdditionalMenu(): AdditionalMenuResponse? =
        withContext(standardDispatchers.ioDispatcher) {
            mCmsPreferences.getAdditionalMenu() ?: fetchAndSaveAdditionalMenu()
        }

    /**
     * Returns null for any result that is not Success, so nothing is saved and a later
     * getAdditionalMenu call will try the network again.
     */
    private suspend fun fetchAndSaveAdditionalMenu(): AdditionalMenuResponse? {
        return withContext(standardDispatchers.ioDispatcher) {
            val additionalResponse = mCmsRepository.fetchConfig()
            if (additionalResponse is NetworkResult.Success) {
                val additionalMenuResponse = additionalResponse.response
                additionalMenuResponse.let {
                    // The menu is saved before it is returned, so the stored copy matches what
                    // this call hands back.
                    mCmsPreferences.saveAdditionalMenu(it)
                }
                return@withContext additionalMenuResponse
            } else {
                return@withContext null
            }
        }

    }

    suspend fun deRegisterDeviceForNotification(
        token: String,
        requestBody: RegisterDeviceRequestBody
    ): NetworkResult<BaseResponse<Any>> {
        // The repository's NetworkResult is returned unchanged; errors are neither caught nor
        // mapped here.
        return withContext(standardDispatchers.ioDispatcher) {
            connectRepository.registerDevice(
                token, requestBody
            )
        }
    }
}
