/*
 * Loads the Me-tab menu and prunes it before publishing. The state goes to loading and the
 * interactor fetches the menu; a null result gives the error state. Otherwise the
 * notification-settings entry is dropped when the chatbot is disabled and the user has no
 * notification toggles. The profile entry is dropped for signed-out users, and the pruned list
 * becomes the menu state.
 */
package com.meldalio.tworld.metab.settings.meSettings

import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.pelvimex.userprofileinterface.utils.hasSyncupKidsDevice
import com.pelvimex.userprofileinterface.utils.isTuesdaysEligible

internal suspend fun MeTabSettingViewModel.onEventLoadMenu() {
    updateState(OnEventLoadingState)
    val additionalMenuResponse: AdditionalMenuResponse? = meTabInteractor.getAdditionalMenu()

    if (additionalMenuResponse != null ) {
        // If the CMS config, its me module or its notifications is null, this block is skipped and
        // the notification-settings entry stays.
        cmsRepository.getCmsConfig()?.modules?.me?.notifications?.let { notifications ->
            val showSyncUpKids = notifications.syncUpKids?.enabled == true &&
                    state.value.isUserLOA2PlusAuthenticated &&
                    authServiceProvider.getStoredUserProfile()?.hasSyncupKidsDevice() == true
            val showTuesdays = notifications.tuesdayMagenta?.enabled == true &&
                    authServiceProvider.getStoredUserProfile()?.isTuesdaysEligible() == true
            // Example: syncUpKids is enabled but the user is below LOA2+ and tuesdayMagenta is
            // null, so both show flags are false and this is true.
            val noNotificationSettings = (notifications.tuesdayMagenta?.enabled == false &&
                    notifications.syncUpKids?.enabled == false) || (!showTuesdays && !showSyncUpKids)
            if (!state.value.isUserAuthenticated || authServiceProvider.getStoredUserProfile() == null ||
                noNotificationSettings
            ) {
                // Without chatbot notifications there is nothing left to configure, so the entry is removed
                if (notifications.lpChatbot?.enabled == false) {
                    // Only the first matching entry is removed; the loop then breaks, so it never
                    // moves on through the list it has just changed.
                    for (item in additionalMenuResponse) {
                        if (item.deeplink?.contains("me/notificationSettings") == true) {
                            additionalMenuResponse.remove(item)
                            break
                        }
                    }
                }
            }
        }

        // The profile entry is only kept for authenticated users
        for (item in additionalMenuResponse) {
            // The profile entry is removed the same way: only the first match, then the loop
            // stops.
            if (item.deeplink?.contains("me/profile") == true && !state.value.isUserAuthenticated) {
                additionalMenuResponse.remove(item)
                break
            }
        }
        updateState(OnEventMenuItemsState(additionalMenuResponse))
    } else {
        updateState(OnEventErrorState)
    }
}
