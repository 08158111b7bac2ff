/*
 * Reads the cached user profile and turns loading off on both paths, then posts a router refresh
 * event on the default EventBus. Only the path with a profile stores it and requests the
 * additional menu.
 */
package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import org.greenrobot.eventbus.EventBus

internal class HitGetProfileApiAction(
    private val viewModel: MeTabSettingViewModel
) {
    suspend fun invoke() {
        val profileData = viewModel.authServiceProvider.getCachedUserProfile()
        if (profileData != null) {
            viewModel.updateState(ProfileFetchedLoadingOffState)
            viewModel.updateState(ProfileFetchedUpdate(profileData, viewModel))
            EventBus.getDefault().post("event_bus_request_refresh_routers_event")
            // GetAdditionalMenu is dispatched only after the profile update and is skipped when no
            // cached profile exists.
            viewModel.onEvent(MeTabSettingEvent.GetAdditionalMenu)
        } else {
            viewModel.updateState(ProfileMissingLoadingOffState)
            EventBus.getDefault().post("event_bus_request_refresh_routers_event")
        }
    }
}
