package com.meldalio.tworld.routersdkinterface.utils

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * FTSUtil is a utility class that helps determine specific configurations
 * related to router models, such as the gateway startup time.
 */
@Singleton
class FTSUtil @Inject constructor(
    private val cmsRepository: ICmsRepository
) {
    /**
     * Determines the gateway startup time based on the router type.
     */
    fun getGatewayStartUpTime(routerType: RouterType): Int {
        // The when has no else branch, so adding a RouterType fails to compile until it is mapped
        // here.
        return when (routerType) {
            RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> {
                // If the config or any field on the path is null, V4 gateways fall back to 7 * 60
                // = 420.
                cmsRepository.getConfig()?.modules?.hsi?.fts?.gatewayStartUpTimeV4gateway ?: 7 * 60
            }

            RouterType.ARCADYAN_KVD21, RouterType.SAGEMCOM, RouterType.NOKIA -> {
                // The other types fall back to 120 when the value is absent.
                cmsRepository.getConfig()?.modules?.hsi?.fts?.gatewayStartUpTime ?: 120
            }
        }
    }
}
