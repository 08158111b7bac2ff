/*
 * Drives the screen where a kids watch's location refresh interval is viewed and changed. The
 * thing id, name and image come from the navigation saved state and seed the UI state, and the
 * current setting is fetched at once from init. Fetch and update events both set loading, call the
 * settings repository on the IO dispatcher, then rebuild the option list with the entry matching
 * the returned interval marked selected. On failure the list is rebuilt with nothing selected and
 * an error snackbar is shown. Page load and back press only send analytics events.
 */
package com.meldalio.tworld.connect.kids_watch.setting.location

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRateType
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.LocationRefreshIntervalResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.locationhistory.LocationRefreshUI
import com.meldalio.tworld.reusables.appearance.values.TWValues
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

@HiltViewModel
class LocationRefreshSettingViewModel @Inject constructor(
    deeplinkUtils: DeeplinkUtils,
    analyticsHelper: IAnalyticsHelper,
    navigationManager: NavigationManager,
    private val interactor: KidsSettingInteractor,
    val snackBarDelegate: SnackBarDelegate,
    val languageService: LanguageService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<LocationRefreshSettingEvent, LocationRefreshSettingState>(analyticsHelper) {

    /**
     * The thing id is mandatory: if the saved state lacks it, constructing the view model throws,
     * so the screen cannot work without it.
     */
    private val selectedThingId = savedStateHandle.get<String>("SELECTED_THING_ID")
        ?: throw IllegalStateException("Required value was null.")

    /**
     * Name and image are optional; init turns a missing value into an empty string via orEmpty.
     */
    private val selectedThingName: String? = savedStateHandle["SELECTED_THING_NAME"]
    private val selectedThingImage: String? = savedStateHandle["SELECTED_THING_IMAGE"]

    /**
     * State is seeded before the fetch is dispatched, so the thing id is already in state while
     * the request is in flight.
     */
    init {
        updateState {
            it.copy(
                thingId = selectedThingId,
                thingMemberName = selectedThingName.orEmpty(),
                thingMemberImage = selectedThingImage.orEmpty()
            )
        }
        // The fetch request is a LocationRefreshIntervalResponse built with only the thing id set;
        // the same type serves as request and response.
        handleEvent(LocationRefreshSettingEvent.GetLocationSettings(LocationRefreshIntervalResponse(thingId = selectedThingId)))
    }

    override fun handleEvent(event: LocationRefreshSettingEvent) {
        when (event) {
            is LocationRefreshSettingEvent.GetLocationSettings -> {
                // Loading is set on the calling thread before the coroutine starts, so the UI
                // shows progress before the request is sent.
                updateState { it.copy(loading = true) }
                viewModelScope.launch(context = Dispatchers.IO) {
                    when (val response =
                        interactor.settingRepository.getLocationRefreshTime(event.data)) {
                        is NetworkResult.Success -> {
                            // The fetch response nests a list, and only its first entry is used;
                            // an empty or missing list gives null, which falls back to
                            // LOCATION_REFRESH_TIME below. The thing id is copied back into the
                            // stored data so a later update request carries it even if the server
                            // omitted it.
                            val data = response.response.data?.data?.firstOrNull()
                            updateState {
                                it.copy(
                                    loading = false,
                                    locationSettings = buildRefreshOptions(
                                        languageService = languageService,
                                        data?.locationRateValueInSeconds
                                            ?: LOCATION_REFRESH_TIME
                                    ),
                                    locationData = data?.copy(thingId = selectedThingId)
                                )
                            }
                        }

                        is NetworkResult.ApiError -> {
                            // Built with 0L, which matches no option value, so the list shows no
                            // selection. locationData is left untouched, keeping whatever was
                            // loaded before.
                            updateState {
                                it.copy(
                                    loading = false,
                                    locationSettings = buildRefreshOptions(
                                        languageService = languageService, 0L
                                    )
                                )
                            }
                            // A snackbar appears only when the error object is present; with a
                            // null error the user sees no message, just the unselected list.
                            response.error?.let { error ->
                                showErrorSnackBar(error.message)
                            }
                        }

                        else -> {
                            // Any other result type gets the same unselected list plus the generic
                            // localized error text.
                            updateState {
                                it.copy(
                                    loading = false,
                                    locationSettings = buildRefreshOptions(
                                        languageService = languageService, 0L
                                    )
                                )
                            }
                            showErrorSnackBar()
                        }
                    }
                }
            }

            is LocationRefreshSettingEvent.LocationSettingUpdate -> {
                updateState { it.copy(loading = true) }
                // State is read synchronously, before the coroutine. The last loaded data is
                // reused, with only rate type and seconds replaced, so its other fields go back to
                // the server unchanged. If nothing was loaded (for example the fetch failed), a
                // fresh request holds just the thing id, rate and value.
                val updateRequest = state.value.locationData?.copy(
                    locationRateType = event.data.rate,
                    locationRateValueInSeconds = event.data.value
                ) ?: LocationRefreshIntervalResponse(
                    thingId = selectedThingId,
                    locationRateType = event.data.rate,
                    locationRateValueInSeconds = event.data.value
                )
                viewModelScope.launch(Dispatchers.IO) {
                    when (val response =
                        interactor.settingRepository.updateLocationRefreshTime(updateRequest)) {
                        is NetworkResult.Success -> {
                            // Unlike the fetch, the update response carries the setting directly
                            // rather than in a list; null data falls back to 900 seconds,
                            // selecting the 15 minute option.
                            val data = response.response.data
                            updateState {
                                it.copy(
                                    loading = false,
                                    locationSettings = buildRefreshOptions(
                                        languageService = languageService,
                                        data?.locationRateValueInSeconds
                                            ?: LOCATION_REFRESH_TIME
                                    ),
                                    locationData = data?.copy(thingId = selectedThingId)
                                )
                            }
                            // The confirmation snackbar is shown only after the state has been
                            // replaced with the server's returned setting.
                            snackBarDelegate.showSnackBar(
                                message = languageService.getFormattedString(key = R.string.location_refresh_setting_cell_updated),
                                actionText = languageService.getFormattedString(key = R.string.ok),
                                additionalBottomPadding = TWValues.paddings.snackBarPadding,
                                duration = SnackbarDuration.Long,
                                icon = R.drawable.ic_ok,
                                snackBarType = 0
                            )
                        }

                        is NetworkResult.ApiError -> {
                            // A failed update clears the selection but keeps the earlier
                            // locationData, so a retry still starts from the last loaded values.
                            updateState {
                                it.copy(
                                    loading = false,
                                    locationSettings = buildRefreshOptions(
                                        languageService = languageService, 0L
                                    )
                                )
                            }
                            response.error?.let { error ->
                                showErrorSnackBar(error.message)
                            }
                        }

                        else -> {
                            updateState {
                                it.copy(
                                    loading = false,
                                    locationSettings = buildRefreshOptions(
                                        languageService = languageService, 0L
                                    )
                                )
                            }
                            showErrorSnackBar()
                        }
                    }
                }
            }

            // Sends only an analytics event; state is not touched.
            LocationRefreshSettingEvent.OnPageLoad -> {
                trackEvent(
                    category = "Watch settings", action = "Event Attribute", props = mapOf(
                        "action" to "Screen",
                        "label" to "Location Refresh",
                        "channel" to "Connect",
                        "sub_section" to "Kids",
                        "screen_name" to "Location Refresh",
                        "event_version" to 2,
                        "page_view" to "1"
                    ), name = "Update Location Refresh Time"
                )
            }

            // Also analytics only. Navigation away is not done here.
            LocationRefreshSettingEvent.OnBackPress -> {
                trackEvent(
                    category = "Watch settings", action = "Event Attribute", props = mapOf(
                        "action" to "Button Click",
                        "label" to "Close",
                        "channel" to "Connect",
                        "screen_name" to "Location Refresh",
                        "sub_section" to "Kids",
                        "event_version" to 2,
                        "click_to_action" to "1"
                    ),
                    name = "Location Refresh Back"
                )
            }
        }
    }

    /**
     * A null message falls back to the localized generic error string. The icon and snackBarType
     * differ from the success snackbar.
     */
    fun showErrorSnackBar(message: String? = null) {
        snackBarDelegate.showSnackBar(
            message = message ?: languageService.getFormattedString(key = R.string.error_response),
            actionText = languageService.getFormattedString(key = R.string.ok),
            additionalBottomPadding = TWValues.paddings.snackBarPadding,
            duration = SnackbarDuration.Long,
            icon = R.drawable.ic_info,
            snackBarType = 2
        )
    }

    /**
     * Starting values are empty or null with loading false and an empty option list; init
     * overwrites the thing fields right after construction.
     */
    override fun createInitialState() =
        LocationRefreshSettingState("", null, null, false, mutableStateListOf(), null)

    companion object {
        // 15 * 60 = 900 seconds, the same value as the first option, so a missing server value
        // selects "RATE_15M".
        private const val LOCATION_REFRESH_TIME = 15 * 60L

        // Builds the selectable refresh intervals and marks the one matching currentRate.
        private fun buildRefreshOptions(
            languageService: LanguageService,
            currentRate: Long
        ): SnapshotStateList<LocationRefreshUI> {
            // Five fixed options in ascending order, with values in seconds: 900, 1800, 3600,
            // 7200, 14400. Each rate string names the matching LocationRateType entry.
            return mutableStateListOf<LocationRefreshUI>().apply {
                LocationRefreshUI(
                    title = languageService.getFormattedString(R.string.location_refresh_setting_15),
                    value = 900L,
                    rate = "RATE_15M",
                    selectedTime = LocationRateType.RATE_15M.res
                ).also { add(it) }

                // This title alone is built from two localized strings joined with no separator;
                // the other titles use one string each.
                LocationRefreshUI(
                    title =
                        "${languageService.getFormattedString(R.string.location_refresh_setting_30)}${
                            languageService.getFormattedString(
                                R.string.location_refresh_setting_cell_min
                            )
                        }",
                    value = 1800L,
                    rate = "RATE_30M",
                    selectedTime = LocationRateType.RATE_30M.res
                ).also { add(it) }

                LocationRefreshUI(
                    title = languageService.getFormattedString(R.string.location_refresh_setting_60),
                    value = 3600L,
                    rate = "RATE_1H",
                    selectedTime = LocationRateType.RATE_1H.res
                ).also { add(it) }

                LocationRefreshUI(
                    title = languageService.getFormattedString(R.string.location_refresh_setting_120),
                    value = 7200L,
                    rate = "RATE_2H",
                    selectedTime = LocationRateType.RATE_2H.res
                ).also { add(it) }

                LocationRefreshUI(
                    title = languageService.getFormattedString(R.string.location_refresh_setting_240),
                    value = 14400L,
                    rate = "RATE_4H",
                    selectedTime = LocationRateType.RATE_4H.res
                ).also { add(it) }

                // Marks the first option whose seconds equal currentRate and stops. For example,
                // 3600 selects the "RATE_1H" entry, while 0 or an unlisted value such as 600
                // leaves every option unselected. The result is then copied into a new state list
                // holding the same item objects.
                for (item in this) {
                    if (item.value == currentRate) {
                        item.selected = true
                        break
                    }
                }
            }.toMutableStateList()
        }
    }
}
