/*
 * Turns user actions on the onboarding location-permission screen into analytics events and, for
 * some outcomes, preference resets and moves to the next onboarding step. Every event first goes
 * through trackScreenEvent, which packs its arguments into one analyticsHelper.trackEvent call
 * under the Onboarding category. After logging, allow and precise-deny run a viewModelScope
 * coroutine on the IO dispatcher that calls navigateNext with the event's activity.
 * Approximate-deny only resets preferences in that coroutine.
 */
package com.meldalio.tworld.onboarding.locationpermisssion

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.onboarding.OnboardingNavigationHelper
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class LocationScreenViewModel @Inject constructor(
    override val analyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val onboardingNavigationHelper: OnboardingNavigationHelper,
    private val corePreference: ICorePreference,

) : BaseViewModel<LocationScreenEvent, LocationScreenState>(analyticsHelper) {
    /**
     * Logs the screen view once per view model instance, when it is constructed.
     */
    init {
        trackScreenEvent("Allow Location Screen", "Screen","Allow Location","Allow Location Access","","Experience")
    }

    /**
     * Sends a fixed action "Event Attribute" and category "Onboarding". A null eventName becomes
     * an empty name, while a null action, label, screenName or description stays a null value in
     * props.
     */
    fun trackScreenEvent(eventName:String?,action: String?,label: String?,
                           screenName: String?, description:String?, channel:String){
        analyticsHelper.trackEvent(
            action = "Event Attribute",
            category = "Onboarding",
            name = eventName.orEmpty(),
            props = mapOf("action" to action,
                "label" to label,
                "screen_name" to screenName,
                "description" to description,
                "channel" to channel,
            )
        )
    }

    /**
     * Each branch logs its event synchronously before any coroutine starts, so the tracking call
     * is made even if that coroutine is later cancelled.
     */
    override fun onEvent(event: LocationScreenEvent) {
        when (event) {
            is LocationScreenEvent.OnNextButtonClick -> {
                trackScreenEvent("Allow Location Next","Button Click","Next","Allow Location Access","","Experience")
            }
            is LocationScreenEvent.onPopupAppears -> {
                trackScreenEvent("Location Access Popup","Screen","Location Access","Allow Location","Popup","Experience")
            }
            is LocationScreenEvent.onPermissionAllow -> {
                trackScreenEvent("Location Access-Allow","Button Click","Allow","Allow Location","Popup","Experience")
                // Runs in viewModelScope on the IO dispatcher, so it does not block the caller and
                // is cancelled when the view model is cleared.
                viewModelScope.launch(Dispatchers.IO) {
                    onboardingNavigationHelper.navigateNext(event.activity)
                }
            }

            is LocationScreenEvent.onFinePermissionDisallow -> {
                trackScreenEvent("Location Access Precise-Don't Allow","Button Click","Don't Allow","Allow Location","Popup","Experience")
                viewModelScope.launch(Dispatchers.IO) {
                    val userId = authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.userID
                    // Runs before navigateNext in the same coroutine, so the reset has returned by
                    // the time navigation starts.
                    corePreference.resetPreferences()
                    onboardingNavigationHelper.navigateNext(event.activity)
                }
            }
            is LocationScreenEvent.onCoarsePermissionDisallow -> {
                trackScreenEvent("Location Access Approximate-Don't Allow","Button Click","Don't Allow","Allow Location","Popup","Experience")
                // Does the same reset as the precise-deny branch, but no navigateNext call follows
                // here.
                viewModelScope.launch(Dispatchers.IO) {
                    val userId =  authServiceProvider.getStoredUserProfile()?.profile?.userProfile?.userID
                    corePreference.resetPreferences()
                }
            }
        }
    }

    /**
     * Both flags start false, and onEvent as written never replaces this state.
     */
    override fun createInitialState(): LocationScreenState {
        return LocationScreenState(
            isLocationAvailable = false,
            isNotificationPermDeniedIntentionally = false,
        )
    }


}
