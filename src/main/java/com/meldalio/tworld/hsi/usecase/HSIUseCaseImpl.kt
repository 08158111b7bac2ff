package com.meldalio.tworld.hsi.usecase

import com.meldalio.tworld.cmsinterface.data.CmsConfig
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsiinterface.utils.IHSIUseCase
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import javax.inject.Inject

/**
 * Use case for checking HSI availability based on feature flags and user authorization level.
 */
class HSIUseCaseImpl @Inject constructor(
    private val authServiceProvider: AuthServiceProvider,
    private val cmsRepository: ICmsRepository
) : IHSIUseCase {

    /**
     * Checks if HSI feature is available.
     *
     * @return true if the HSI TMO ID login flow is enabled in configuration and the user has
     *         the LOA1 authorization level, false otherwise
     */
    override fun isAvailable(): Boolean {
        // A missing config, modules section, hsi section or flag all count as disabled, so
        // availability then stays false.
        val config: CmsConfig? = cmsRepository.getConfig()
        val isTmoIdFlowEnabled = config?.modules?.hsi?.enableHSITMOIDLoginFlow ?: false
        // The flag is checked first, so the auth level is never read when the flow is off. Only an
        // exact match with the LOA1 code passes; any other level gives false.
        return isTmoIdFlowEnabled && authServiceProvider.getAuthLevel() in listOf(
            AuthorizationLevels.LOA1.code
        )
    }
}
