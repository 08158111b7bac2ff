/*
 * Drives a kids-watch information screen: it decodes the selected watch from saved navigation
 * state, loads that watch's details, and stores them in the screen state. Every screen action
 * arrives through handleEvent, which updates state through updateState, starts network calls in
 * viewModelScope and sends analytics through trackWatchEvent. Loading the details always ends by
 * dispatching OnPageLoadEvent, so the screen-view event reads the details that were just stored.
 * Unpairing takes two steps: one event opens a confirmation dialog and a second event sends the
 * delete request, which sets isDeviceUnPaired only when the request succeeds.
 */
package com.meldalio.tworld.connect.kids_watch.setting.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.connect.kids_watch.profile.showLocalizedSnackBar
import com.meldalio.tworld.connect.kids_watch.setting.feature.KidsSettingInteractor
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the watch parsed at construction. Network work runs on background dispatchers, while click
 * tracking runs on the caller's thread.
 */
@HiltViewModel
class KidsWatchInfoViewModel @Inject constructor(
        deeplinkUtils: DeeplinkUtils,
        mAnalyticsHelper: IAnalyticsHelper,
        private val kidsSettingInteractor: KidsSettingInteractor,
        savedStateHandle: SavedStateHandle,
        private val standardDispatchers: StandardDispatchers,
        private val languageService: LanguageService,
        private val snackBarDelegate: SnackBarDelegate,
        private val authServiceProvider: AuthServiceProvider
):BaseViewModel<KidsWatchInfoEvent,KidsWatchInfoState>(mAnalyticsHelper){
    /**
     * Construction fails if the "SELECTED_WATCH" key is missing, because checkNotNull throws. An
     * empty string gives a null watch. Any other string is parsed by Gson as a KidsWatch, so text
     * that is not valid JSON for that type also makes construction throw.
     */
    val kidsWatch = checkNotNull(savedStateHandle.get<String>("SELECTED_WATCH")).let {
        val gson = Gson()
        if(it.isNotEmpty())
            gson.fromJson(it,KidsWatch::class.java)
        else
            null
    }


    /**
     * Initializers run in declaration order, so kidsWatch is already set here. With no watch or no
     * id, no fetch starts and no page-load event is tracked.
     */
    init {
        kidsWatch?.id?.let {
            handleEvent(KidsWatchInfoEvent.GetWatchInformation(WatchInfoRequest(it)))
        }
    }

    /**
     * Every event shares the name "Watch settings" and the category "Event Attribute". Only the
     * label and the property map differ between calls.
     */
    private fun trackWatchEvent(label: String, attributeRequest: HashMap<String, Any?>) {
         trackEvent(
            name = "Watch settings",
            category = "Event Attribute",
            label = label,
            props = attributeRequest
        )
    }

    /**
     * Some branches call handleEvent again from inside a coroutine, so OnPageLoadEvent can run on
     * a background thread.
     */
    override fun handleEvent(event: KidsWatchInfoEvent) {

        when (event) {
            is KidsWatchInfoEvent.GetWatchInformation -> {
                updateState {
                    // The user is admin only when both the user profile and the watch's userId are
                    // present, and userId equals the profile's userID with ":tmo" appended. For
                    // example, userID "42" matches only userId "42:tmo". In Kotlin a null userID
                    // joins as the text "null:tmo".
                    val isAdminFlag = if (authServiceProvider.getUserProfile()?.profile?.userProfile != null && kidsWatch?.userId != null) {
                        kidsWatch.userId == authServiceProvider.getUserProfile()?.profile?.userProfile?.userID + ":tmo"
                    } else false
                    // isAdmin is set before the request starts. It does not depend on the
                    // response.
                    it.copy(loading = true, isAdmin = isAdminFlag)
                }
                // The request runs on Dispatchers.Default, not on the injected standardDispatchers
                // used by the unpair request.
                viewModelScope.launch(Dispatchers.Default) {
                    when (val response = kidsSettingInteractor.getWatchInfo(event.data)) {
                        is NetworkResult.Success -> {
                            updateState {
                                // Only the first entry of the returned list is used. An empty list
                                // leaves the name, device id and watch info null.
                                it.copy(loading = false,
                                        thingMemberName = response.response.data?.data?.firstOrNull()?.name, deviceId = response.response.data?.data?.firstOrNull()?.currentDevice?.id, watchInfoResponse = response.response.data?.data?.firstOrNull())
                            }
                            // Tracking after storing the response lets the screen-view event
                            // report the new firmware version, status and thingId.
                            handleEvent(KidsWatchInfoEvent.OnPageLoadEvent)
                        }

                        else -> {
                            // A failure clears only watchInfoResponse. thingMemberName and
                            // deviceId keep whatever values they held before.
                            updateState {
                                it.copy(loading = false, watchInfoResponse = null)
                            }
                            // The failure path still dispatches OnPageLoadEvent, so a screen view
                            // is recorded with null watch fields.
                            snackBarDelegate.showLocalizedSnackBar(languageService)
                            handleEvent(KidsWatchInfoEvent.OnPageLoadEvent)

                        }
                    }
                }
            }

            is KidsWatchInfoEvent.OnPageLoadEvent -> {
                //Track call event to track screen view
                val watchInfo = state.value.watchInfoResponse
                // Missing fields along the watchInfo chain go into the map as null values. Both
                // thing_id and service_id carry thingId.
                trackWatchEvent(
                        label = "Watch Information",
                        attributeRequest = hashMapOf(
                                "action" to "Screen",
                                "label" to "Watch Information",
                                "channel" to "Connect",
                                "sub_section" to "Kids",
                                "screen_name" to "Watch Information",
                                "firmware_version" to (watchInfo?.currentDevice?.latestSensors?.device?.firmwareVersion),
                                "status" to (watchInfo?.currentDevice?.onboardingStatus),
                                "service_serial_number" to "" ,
                                "thing_id" to (watchInfo?.thingId),
                                "service_id" to (watchInfo?.thingId),
                                "page_view" to "1",
                                "event_version" to 2
                        ),
                )

            }

            is KidsWatchInfoEvent.OnBackClick -> {
                //track back icon click event
                trackWatchEvent(
                        label = "Watch Information-Back",
                        attributeRequest = hashMapOf(
                                "action" to "Button Click",
                                "label" to "Back",
                                "channel" to "Connect",
                                "screen_name" to "Watch Information",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1"

                        ),
                )
            }

            // Only tracks the click. The state is not changed.
            KidsWatchInfoEvent.OnFirmwareInfoClick -> {
                //track info icon click event
                trackWatchEvent(
                        label = "Firmware Version Info",
                        attributeRequest = hashMapOf(
                                "action" to "Button Click",
                                "label" to "Firmware Version Info",
                                "channel" to "Connect",
                                "screen_name" to "Watch Information",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1"
                        ),
                )

            }

            // Only tracks the popup close. Its screen_name is "Firmware Update", not "Watch
            // Information".
            KidsWatchInfoEvent.OnFirmwareInfoClose -> {
                //track close icon click event of firmware info popup
                trackWatchEvent(
                        label = "Firmware Update Details",
                        attributeRequest = hashMapOf(
                                "action" to "Popup",
                                "label" to "Firmware Update",
                                "channel" to "Connect",
                                "screen_name" to "Firmware Update",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "modal_load" to "1",
                                "modal_name" to "Firmware Update"
                        ),
                )

            }

            // Hides the unpair dialog first, then records the cancel.
            KidsWatchInfoEvent.AlertDialogCancelButtonClicked -> {
                //track alert dialog cancel icon click event
                updateState {
                    it.copy(showUnpairConfirmationDialog = false)
                }
                trackWatchEvent(
                        label = "Unpair Watch Cancelled",
                        attributeRequest = hashMapOf(
                                "action" to "Button Click",
                                "label" to "Cancel",
                                "channel" to "Connect",
                                "screen_name" to "Watch Information",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1",
                                "modal_name" to "Unpair Watch From Profile Confirmation"
                        ),
                )
            }

            // Opening the dialog sends two events: one for the button click and one for the popup
            // load.
            KidsWatchInfoEvent.OnUnpairButtonClicked -> {
                //show unpair confirmation dialog and track unpair button click event
                updateState {
                    it.copy(showUnpairConfirmationDialog = true)
                }
                // This read happens after the update above, which only changes the dialog flag, so
                // the stored watch info is the same as before.
                val watchInfo = state.value.watchInfoResponse
                trackWatchEvent(
                        label = "Watch Information Unpair",
                        attributeRequest = hashMapOf(
                                "action" to "Screen",
                                "label" to "Unpair",
                                "channel" to "Connect",
                                "screen_name" to "Watch Information",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1",
                                "firmware_version" to (watchInfo?.currentDevice?.latestSensors?.device?.firmwareVersion)

                        ),
                )
                // Records the confirmation popup as loaded. It is sent right after the button
                // event.
                trackWatchEvent(
                        label = "Unpair Watch In Progress",
                        attributeRequest = hashMapOf(
                                "action" to "Popup",
                                "label" to "Unpair Watch From Profile Confirmation",
                                "channel" to "Connect",
                                "screen_name" to "Firmware Update",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "modal_load" to "1",
                                "modal_name" to "Unpair Watch From Profile Confirmation"
                        ),
                )
            }

            is KidsWatchInfoEvent.OnUnpairConfirmButtonClicked -> {
                // The dialog is hidden and loading is shown before the request starts.
                updateState {
                    it.copy(loading = true, showUnpairConfirmationDialog = false)
                }
                // The delete request runs only when the event carries a device id.
                event.deviceId?.let {
                    viewModelScope.launch(standardDispatchers.ioDispatcher) {
                        // deleteDevice runs on the injected IO dispatcher. The whole response is
                        // logged through Timber at debug level.
                        val response = kidsSettingInteractor.deleteDevice(it)
                        Timber.d(response.toString())
                        when (response) {
                            is NetworkResult.Success -> {
                                updateState {
                                    // Only a successful delete sets isDeviceUnPaired.
                                    it.copy(loading = false, isDeviceUnPaired = true)
                                }
                            }

                            is NetworkResult.ApiError -> {
                                // An ApiError and any other non-success result are handled the
                                // same way: loading stops and a localized snackbar is shown.
                                updateState {
                                    it.copy(loading = false)
                                }
                                snackBarDelegate.showLocalizedSnackBar(languageService)
                            }

                            else -> {
                                updateState {
                                    it.copy(loading = false)
                                }
                                snackBarDelegate.showLocalizedSnackBar(languageService)
                            }
                        }

                    }
                }
                //track alert dialog confirm button click event
                trackWatchEvent(
                        label = "Unpair Watch Confirmed",
                        attributeRequest = hashMapOf(
                                "action" to "Button Click",
                                "label" to "Unpair",
                                "channel" to "Connect",
                                "screen_name" to "Firmware Update",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1",
                                "modal_name" to "Unpair Watch From Profile Confirmation"
                        ),
                )
            }
        }
    }

    /**
     * thingMemberName and deviceId start as empty strings. After a successful fetch they become
     * null when the response holds no entries.
     */
    override fun createInitialState(): KidsWatchInfoState = KidsWatchInfoState(isDeviceUnPaired = false, loading = false,
            thingMemberName = "", deviceId = "", watchInfoResponse = null, isAdmin = false,
            showUnpairConfirmationDialog = false)
}
