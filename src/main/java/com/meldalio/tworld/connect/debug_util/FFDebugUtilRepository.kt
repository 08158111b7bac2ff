/*
 * Decides whether each connect feature is on and stores the debug overrides that drive that
 * decision. Each getter reads its flag string from ISyncUpPreference on every call, so nothing is
 * cached. The string form of DUFeatureFlag.YES gives true and the string form of NO gives false.
 * Any other value, USE_CMS included, falls back to the matching module switch in the CMS config.
 * Each setter writes exactly one preference, whatever option it is given.
 */
package com.meldalio.tworld.connect.debug_util

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference

class FFDebugUtilRepository(
    private val syncUpPreference: ISyncUpPreference,
    private val cmsRepository: ICmsRepository
) : IFFDebugUtilRepository {

    override fun getParentFeatureStatus(): Boolean {
        // The CMS chain is compared with true, so a missing config, module or switch yields false.
        // For example, a stored NO gives false even when the CMS config enables groups.
        return when (syncUpPreference.getGroupsFlag()) {
            DUFeatureFlag.YES.toString() -> true
            DUFeatureFlag.NO.toString() -> false
            else -> cmsRepository.getCmsConfig()?.modules?.connect?.groups?.isEnabled == true
        }
    }

    override fun getWatchTrackingFeatureStatus(): Boolean {
        // The tracking flag overrides the tracker module's isEnabled.
        return when (syncUpPreference.getTrackingFlag()) {
            DUFeatureFlag.YES.toString() -> true
            DUFeatureFlag.NO.toString() -> false
            else -> cmsRepository.getCmsConfig()?.modules?.connect?.tracker?.isEnabled == true
        }
    }

    override fun getMVPFeatureStatus(): Boolean {
        // The post-MVP flag is checked separately from the tracker flag, so post-MVP can read true
        // while the tracker itself reads false.
        return when (syncUpPreference.getTrackerPostMvpFlag()) {
            DUFeatureFlag.YES.toString() -> true
            DUFeatureFlag.NO.toString() -> false
            else -> cmsRepository.getCmsConfig()?.modules?.connect?.tracker?.isPostMVPEnabled == true
        }
    }

    override fun getNBLFeatureStatus(): Boolean {
        // The NBL flag overrides the nbl module's isEnabled.
        return when (syncUpPreference.getNblFlag()) {
            DUFeatureFlag.YES.toString() -> true
            DUFeatureFlag.NO.toString() -> false
            else -> cmsRepository.getCmsConfig()?.modules?.connect?.nbl?.isEnabled == true
        }
    }

    /**
     * Reads the drive flag, the same preference FFDebugUtilViewModel parses into isDriveEnabled.
     */
    override fun getGooglePlacePreviewFeatureStatus(): Boolean {
        // Falls back to the CMS drive module when the stored string is neither YES nor NO.
        return when (syncUpPreference.getDriveFlag()) {
            DUFeatureFlag.YES.toString() -> true
            DUFeatureFlag.NO.toString() -> false
            else -> cmsRepository.getCmsConfig()?.modules?.connect?.drive?.isEnabled == true
        }
    }

    /**
     * Writes the groups preference. The view model routes Groups row choices here.
     */
    override fun enableFeatureFlag(featureFlag: DUFeatureFlag) {
        syncUpPreference.setGroupsFlag(featureFlag)
    }

    /**
     * Writes the tracker post-MVP preference. The view model routes post-MVP row choices here.
     */
    override fun disableFeatureFlag(featureFlag: DUFeatureFlag) {
        syncUpPreference.setTrackerPostMvpFlag(featureFlag)
    }

    /**
     * Writes the NBL preference. The view model routes NBL row choices here.
     */
    override fun overrideFeatureFlag(featureFlag: DUFeatureFlag) {
        syncUpPreference.setNblFlag(featureFlag)
    }

    /**
     * Writes the drive preference. The view model routes Drive row choices here.
     */
    override fun resetFeatureFlag(featureFlag: DUFeatureFlag) {
        syncUpPreference.setDriveFlag(featureFlag)
    }

    /**
     * Writes the tracking preference. The view model routes Tracker row choices here.
     */
    override fun clearFeatureFlagOverride(featureFlag: DUFeatureFlag) {
        syncUpPreference.setTrackingFlag(featureFlag)
    }

    /**
     * Delegates straight to the CMS repository.
     */
    override fun isLoggingEnabled(): Boolean = cmsRepository.isLoggingEnabled()

    /**
     * Brings the CMS configuration, which carries the experiment flags, up to date when A/B
     * experiments are enabled.
     */
    override suspend fun loadABExperiments() {
        // When A/B experiments are off, nothing is loaded and the getters keep falling back to
        // whatever CMS config is already held.
        if (cmsRepository.isAbExperimentEnabled()) {
            cmsRepository.loadCmsConfig()
        }
    }
}
