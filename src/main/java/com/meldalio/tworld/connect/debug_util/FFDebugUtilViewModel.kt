/*
 * Backs the feature flag debug screen. It reads the five stored flag strings into FFDebugUtilState
 * once, when it is created. It turns each screen event into a write of the matching preference
 * through IFFDebugUtilRepository. handleEvent does not update the state afterwards, so the state
 * keeps the values read at creation while each FeatureFlagItem shows the latest pick through its
 * own remembered flags.
 */
package com.meldalio.tworld.connect.debug_util

import com.meldalio.tworld.feature.connectinterface.IFFDebugUtilRepository
import com.meldalio.tworld.feature.connectinterface.models.debugutil.DUFeatureFlag
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FFDebugUtilViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val featureFlags: IFFDebugUtilRepository,
    private val syncUpPreference: ISyncUpPreference,
) : BaseViewModel<FFDebugUtilEvent, FFDebugUtilState>(analyticsHelper) {

    /**
     * The view model reads the raw preference strings directly and parses them, because the
     * repository only exposes the resolved booleans and not the stored option.
     */
    init {
        updateState {
            FFDebugUtilState(
                isGroupsEnabled = DUFeatureFlag.parse(syncUpPreference.getGroupsFlag()),
                isTrackerEnabled = DUFeatureFlag.parse(syncUpPreference.getTrackingFlag()),
                isTrackerPostMVPEnabled = DUFeatureFlag.parse(syncUpPreference.getTrackerPostMvpFlag()),
                isNBLEnabled = DUFeatureFlag.parse(syncUpPreference.getNblFlag()),
                isDriveEnabled = DUFeatureFlag.parse(syncUpPreference.getDriveFlag()),
            )
        }
    }

    /**
     * Each branch writes only its own flag, through the repository method that stores it. Groups
     * goes to the groups preference, Tracker to tracking, post-MVP to tracker post-MVP, NBL to NBL
     * and Drive to drive.
     */
    override fun handleEvent(event: FFDebugUtilEvent) {

        when (event) {
            is FFDebugUtilEvent.OnClickGroupsOption -> {
                featureFlags.enableFeatureFlag(event.duFeatureFlag)
            }

            is FFDebugUtilEvent.OnClickTrackerOption -> {
                featureFlags.clearFeatureFlagOverride(event.duFeatureFlag)
            }

            is FFDebugUtilEvent.OnClickTrackerPostMVPOption -> {
                featureFlags.disableFeatureFlag(event.duFeatureFlag)
            }

            is FFDebugUtilEvent.OnClickNBLOption -> {
                featureFlags.overrideFeatureFlag(event.duFeatureFlag)
            }

            is FFDebugUtilEvent.OnClickDriveOption -> {
                featureFlags.resetFeatureFlag(event.duFeatureFlag)
            }
        }
    }

    /**
     * All five rows start at USE_CMS until the init block replaces them with the parsed
     * preferences.
     */
    override fun createInitialState(): FFDebugUtilState {
        return FFDebugUtilState(
            isGroupsEnabled = DUFeatureFlag.USE_CMS,
            isTrackerEnabled = DUFeatureFlag.USE_CMS,
            isTrackerPostMVPEnabled = DUFeatureFlag.USE_CMS,
            isNBLEnabled = DUFeatureFlag.USE_CMS,
            isDriveEnabled = DUFeatureFlag.USE_CMS,
        )
    }
}
