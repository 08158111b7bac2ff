/*
 * Tracks onboarding analytics for the notification-permission screen and applies the user's push
 * choice. The screen sends events to onEvent. The allow and deny branches each log an event, set
 * push on Airship and in the stored preference to match, then call the onboarding navigation
 * helper on an IO coroutine with the activity the event carries. Deny also clears stored push
 * preferences. Every event here goes through logEvent.
 */
package com.meldalio.tworld.onboarding.notificationpermission

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcore.airship.Airship
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationScreenViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val airship: Airship,
    private val corePreference: ICorePreference,
    private val mOnboardingNavigationHelper: OnboardingNavigationHelper,
) : BaseViewModel<NotificationScreenEvent, NotificationScreenState>(mAnalyticsHelper) {

    /**
     * Logs the screen view once, when the ViewModel is created; the empty description means no
     * description property is sent.
     */
    init {
        logEvent("Allow Notification Screen",
            "Screen",
            "Allow Notifications", "")
    }

    override fun createInitialState(): NotificationScreenState {
        return NotificationScreenState()
    }

    /**
     * Next-button and popup events only log analytics; only the allow and deny branches change
     * push state or navigate.
     */
    override fun onEvent(event: NotificationScreenEvent) {
        when (event) {
            is NotificationScreenEvent.OnNextButtonClick -> {
                logEvent("Allow Notification Next",
                    "Button Click",
                    "Next", "")
            }

            is NotificationScreenEvent.onPopupAppears -> {
                logEvent("Allow Notification Popup",
                    "Screen",
                    "Allow Notification Popup",
                    "Popup")
            }

            is NotificationScreenEvent.onPermissionAllow -> {
                logEvent("Notifications Allow",
                    "Button Click",
                    "Allow",
                    "Popup")
                // The call goes through the Airship class name, not the injected airship instance,
                // and the stored preference is then set to the same value.
                Airship.setPushEnabled(true)
                corePreference.updateNotificationsEnabled(true)
                // The activity travels inside the event, so navigation does not depend on a
                // Context held by this ViewModel.
                viewModelScope.launch(Dispatchers.IO) {
                    mOnboardingNavigationHelper.navigateNext(context = event.activity)
                }
            }

            is NotificationScreenEvent.onPermissionDisallow -> {
                logEvent("Notifications Denied",
                    "Button Click",
                    "Don't Allow",
                    "Popup")
                Airship.setPushEnabled(false)
                corePreference.updateNotificationsEnabled(false)
                val pushConsentCall =
                    authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.userID
                // Stored push preferences are cleared only on the deny path, after push is turned
                // off.
                corePreference.clearPushPreferences()
                viewModelScope.launch(Dispatchers.IO) {
                    mOnboardingNavigationHelper.navigateNext(context = event.activity)
                }
            }

        }
    }


    /**
     * Adds a description entry only when the description is non-empty, so the init call with ""
     * sends four properties, while the popup events with "Popup" send five. The auth level is
     * logged before every event.
     */
    fun logEvent(eventName: String, action: String, label: String, description: String?) {
        LoggerUtils.logAuth("logEvent", authServiceProvider.getAuthLevel())
        if (description.isNullOrEmpty()) {
            analyticsHelper.trackEvent(action = "Event Attribute",
                category = "Onboarding",
                name = eventName,
                props = mapOf("action" to action,
                    "label" to label,
                    "screen_name" to "Allow Notifications",
                    "channel" to "Experience"
                )
            )


        } else {
            analyticsHelper.trackEvent(action = "Event Attribute",
                category = "Onboarding",
                name = eventName,
                props = mapOf("action" to action,
                    "label" to label,
                    "screen_name" to "Allow Notifications",
                    "description" to description,
                    "channel" to "Experience"
                )
            )
        }

    }

}
