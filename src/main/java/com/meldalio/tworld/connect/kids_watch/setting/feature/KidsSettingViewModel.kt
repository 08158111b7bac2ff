/*
 * Drives the kids watch child-profile settings screen by turning each KidsSettingEvent into a
 * navigation route, an analytics call, or both, through handleEvent. Watch details are fetched
 * through the interactor into KidsSettingState, with the loading flag raised before the request
 * and lowered on every outcome. The instance also registers on the global EventBus to forward
 * parental-control toggle analytics. Registration in init must stay paired with unregistration in
 * onCleared.
 */
package com.meldalio.tworld.connect.kids_watch.setting.feature

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.kids_watch.setting.data.WatchSettingsData
import com.meldalio.tworld.connect.map.parentcontrol.WatchParentControlEvent
import androidx.compose.material3.SnackbarDuration
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@HiltViewModel
class KidsSettingViewModel @Inject constructor(
    deeplinkUtils: DeeplinkUtils,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val interactor: KidsSettingInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    private val standardDispatchers: StandardDispatchers
) : BaseViewModel<KidsSettingEvent, KidsSettingState>(mAnalyticsHelper) {

    /**
     * Arguments are positional, so they must follow the state constructor's parameter order; only
     * the last is non-empty, seeding the settings rows from WatchSettingsData.
     */
    override fun createInitialState(): KidsSettingState =
        KidsSettingState("", null, null, false, null, false, null, null, null, WatchSettingsData.watchSettingsItems)

    init {
        // From here until onCleared, the bus holds this instance and delivers
        // WatchParentControlEvent posts to onEventBusEvent.
        EventBus.getDefault().register(this)
        // Sent once per ViewModel creation, so the page-view event is not repeated when the screen
        // recomposes.
        handleEvent(KidsSettingEvent.OnPageLoadEvent)
    }

    public fun trackWatchEvent(
        event: String,
        action: String?,
        label: String?,
        extraParams: Map<String, Any?>,
        name: String
    ) {
        // Base props shared by every screen event sent through this method; hashMapOf keeps no key
        // order.
        val mutableExtraParams: MutableMap<String, Any?> = hashMapOf(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to name,
            "sub_section" to "Kids",
            "event_version" to 2
        )

        // Applied after the defaults, so caller keys win: passing "label" to "X" replaces the
        // label argument in the sent props.
        mutableExtraParams.putAll(extraParams)

        trackEvent(
            category = "Watch settings",
            action = "Event Attribute",
            name = event,
            props = mutableExtraParams
        )
    }

    override fun handleEvent(event: KidsSettingEvent) {
        when (event) {
            is KidsSettingEvent.OpenProfileScreenFlow -> {
                // The watch data becomes JSON and is URL-encoded so that characters such as
                // quotes, ampersands or slashes in it cannot break the route's query string.
                navigationManager.navigateToRoute(
                    "profile_settings_screen?SELECTED_WATCH=${Uri.encode(Gson().toJson(event.data))}"
                )
            }
            is KidsSettingEvent.OnSettingItemClick -> {
                // Analytics is sent before navigating, using the row's own action and label plus a
                // click marker.
                trackWatchEvent(
                    event = event.settingsRowItem.eventAction,
                    action = "Button Click",
                    label = event.settingsRowItem.label,
                    extraParams = mapOf("click_to_action" to "1"),
                    name = "Child Profile"
                )
                navigationManager.navigateToRoute(event.route)
            }
            is KidsSettingEvent.LoadWatchSettings -> {
                // Only clears the loading flag; no data is requested for this event.
                setState { it.copy(loading = false) }
            }

            is KidsSettingEvent.OnKidsSettingsEvent -> {
                // The fields map crosswise: analyticsScreen becomes the event name and
                // analyticsAction becomes screen_name.
                trackWatchEvent(
                    event = event.analyticsScreen,
                    action = event.analyticsEventType,
                    name = event.analyticsAction,
                    extraParams = event.analyticsParams,
                    label = event.analyticsLabel
                )
            }
            is KidsSettingEvent.OnPageLoadEvent -> {
                trackWatchEvent(
                    event = "Child Profile Screen",
                    action = "Screen",
                    label = "Child Profile",
                    extraParams = mapOf("page_view" to "1"),
                    name = "Child Profile"
                )
            }
            is KidsSettingEvent.ParentalControlsClick ->
                navigationManager.navigateToRoute("parental_controls_screen")

            is KidsSettingEvent.LocationSettingClick ->
                navigationManager.navigateToRoute("watch_location_settings")

            else -> {}
        }
    }

    /**
     * Raises loading, suspends on the interactor call, then handles each result type; every branch
     * ends with loading cleared, so the flag cannot stay stuck on a failed call.
     */
    fun getUpdatedChildProfileDetails(thingsId: String) {
        viewModelScope.launch {
            setState { it.copy(loading = true) }
            val response = interactor.getKidsWatchDetails(thingsId)
            Timber.d(response.toString())
            when (response) {
                is NetworkResult.Success -> {
                    // The state update runs in a separate child coroutine that switches straight
                    // to Main, so it lands after this outer coroutine has moved on.
                    viewModelScope.launch(standardDispatchers.ioDispatcher) {
                        // State updates are applied on the main thread
                        withContext(Dispatchers.Main) {
                            try {
                                // The payload may be null; then name, image and both watch fields
                                // are set to null while loading still becomes false.
                                val result = response.response.data
                                setState { state ->
                                    state.copy(
                                        thingMemberName = result?.name,
                                        thingMemberImage = result?.avatarUrl,
                                        loading = false,
                                        watchInfoResponse = result,
                                        selectedWatch = result
                                    )
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                // Any exception while building the new state still clears the
                                // loading flag.
                                setState { it.copy(loading = false) }
                            }
                        }
                    }
                }
                is NetworkResult.ApiError -> {
                    setState {
                        it.copy(
                            loading = false
                        )
                    }
                    // A snackbar appears only when an error object is present; a missing message
                    // falls back to the localized undefined string.
                    response.error?.let {
                        snackBarDelegate.showSnackBar(
                            message = it.message ?: languageService.getFormattedString(R.string.mts_undefined),
                            duration = SnackbarDuration.Long,
                            type = 2,
                            actionText = languageService.getFormattedString(R.string.au_snackbar_close_button)
                        )
                    }
                }
                else -> setState { it.copy(loading = false) }
            }
        }
    }

    override fun onCleared() {
        // Unregistering before super stops further bus deliveries to a cleared ViewModel.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * With no thread mode given, EventBus calls this on whatever thread posted the event.
     */
    @Subscribe
    fun onEventBusEvent(event: WatchParentControlEvent) {


        // Only the analytics variant is handled; every other WatchParentControlEvent is ignored.
        if (event is WatchParentControlEvent.OnAnalyticsEvent) {
            val isToggledOn = event.isToggled

            // A toggle of true yields "enable", false yields "disable", and null leaves the
            // description null.
            val description = when (isToggledOn) {
                null -> null
                true -> "enable"
                else -> "disable"
            }

            // Calls trackEvent directly, so these props carry channel "KIDS" and lack the
            // sub_section and event_version keys that trackWatchEvent adds.
            trackEvent(
                category = "Watch settings",
                action = "Event Attribute",
                name = event.eventAction,
                props = hashMapOf(
                    "action" to event.action,
                    "label" to event.label,
                    "channel" to "KIDS",
                    "screen_name" to "Parental Controls Settings",
                    "description" to description,
                    "service_id" to event.thingId
                )
            )
        }
    }
}
