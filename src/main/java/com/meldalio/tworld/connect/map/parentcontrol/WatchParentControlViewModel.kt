/*
 * Runs the parental-controls screen for a kid's watch. It loads the watch's control settings and
 * firmware info, lets the user change nine toggles, and saves them back. Loaded values are kept
 * twice: the ObservableBoolean fields hold the last values loaded from the watch, and the state's
 * toggle flags hold the user's edits. hasUnsavedChanges compares the two copies, which drives the
 * save button and the confirmation dialog shown on back press. Both copies start false until
 * getData succeeds, and a failed save resets the edits to the loaded values.
 */
package com.meldalio.tworld.connect.map.parentcontrol

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.ParentalControlSettings
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchData
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.WatchInfoResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request.WatchInfoRequest
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen events arrive through onEvent. Network work runs in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
@HiltViewModel
internal class WatchParentControlViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val parentalControlsInteractor: ParentalControlsInteractor,
    private val navigationManager: NavigationManager,
    private val cmsRepository: ICmsRepository
) : BaseViewModel<WatchParentControlEvent, WatchParentControlState>(mAnalyticsHelper) {

    /**
     * Every flag starts false. getData turns loading on, and the toggles take real values only
     * once the settings response arrives.
     */
    override fun createInitialState(): WatchParentControlState = WatchParentControlState(
        loading = false,
        isCameraEnableToggle = false,
        isAirplaneEnableToggle = false,
        isSosEnableToggle = false,
        isFunStuffEnableToggle = false,
        isFlashlightEnableToggle = false,
        isCalculatorEnableToggle = false,
        showSnackBar = false,
        showConfirmationDialog = false,
        saveButtonEnableState = false,
        isPowerDownEnableToggle = false,
        isFirmwareVersionsIsV2 = false,
        isBluetoothEnableToggle = false,
        isRoamingEnableToggle = false,
        isRoamingFlagEnabled = false
    )

    /**
     * This field is public and set from outside. It is sent with every analytics event and is the
     * id used when saving. While it is null, a save click only closes the dialog and sends
     * nothing.
     */
    var serviceId: String? = null
    /**
     * This field and the eight below it are written only by getData. Toggle events never change
     * them, so they hold the loaded values that edits are compared against and that a failed save
     * restores.
     */
    val cameraEnabled: ObservableBoolean = ObservableBoolean(false)
    val airplaneModeEnabled: ObservableBoolean = ObservableBoolean(false)
    val sosEnabled: ObservableBoolean = ObservableBoolean(false)
    val entertainmentEnabled: ObservableBoolean = ObservableBoolean(false)
    val flashlightEnabled: ObservableBoolean = ObservableBoolean(false)
    val calculatorEnabled: ObservableBoolean = ObservableBoolean(false)
    val shutdownEnabled: ObservableBoolean = ObservableBoolean(false)
    val bluetoothEnabled: ObservableBoolean = ObservableBoolean(false)
    val roamingEnabled: ObservableBoolean = ObservableBoolean(false)

    init {
        updateState {
            // The roaming flag is read once, when the view model is created. It is not refreshed
            // later.
            it.copy(isRoamingFlagEnabled = cmsRepository.isConnected())
        }
    }

    // Compares the toggles in the state with the values last loaded from the watch
    fun hasUnsavedChanges(): Boolean {
        // Example: if camera loads as true and the user switches it off, false != true makes this
        // return true. Switching it back on makes every pair equal again, so it returns false.
        return state.value.isCameraEnableToggle != cameraEnabled.get() ||
                state.value.isAirplaneEnableToggle != airplaneModeEnabled.get() ||
                state.value.isSosEnableToggle != sosEnabled.get() ||
                state.value.isFunStuffEnableToggle != entertainmentEnabled.get() ||
                state.value.isFlashlightEnableToggle != flashlightEnabled.get() ||
                state.value.isCalculatorEnableToggle != calculatorEnabled.get() ||
                state.value.isPowerDownEnableToggle != shutdownEnabled.get() ||
                state.value.isBluetoothEnableToggle != bluetoothEnabled.get() ||
                state.value.isRoamingEnableToggle != roamingEnabled.get()
    }

    /**
     * Every toggle event calls this, so the button stays enabled only while at least one toggle
     * differs from its loaded value.
     */
    fun updateSaveButtonState() {
        if (hasUnsavedChanges()) {
            updateState { it.copy(saveButtonEnableState = true) }
        } else {
            updateState { it.copy(saveButtonEnableState = false) }
        }
    }

    fun trackEvent(
        eventAction: String, action: String, label: String,
        isToggled: Boolean?
    ) {
        // isToggled maps true to "enable", false to "disable" and null to a null entry. HashMap
        // accepts a null value, so the key is still present.
        val attributesMap = hashMapOf<String, Any?>(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "sub_section" to "Kids",
            "screen_name" to "Parental Controls",
            "description" to if (isToggled == true) "enable" else if (isToggled == false) "disable" else null,
            "service_id" to serviceId,
            "event_version" to 2
        ).apply {
            // Only these three action strings add a marker key. For example, "Toggle Click" adds
            // click_to_action = "1", while "Button Click" adds nothing.
            when (action) {
                "Screen" -> this["page_view"] = "1"
                "Toggle Click" -> this["click_to_action"] = "1"
                "Alert" -> this["page_alert"] = "1"
            }
        }
        // Passes the work to the base class's named-argument trackEvent. Every event from this
        // screen shares one category and action, and eventAction becomes the name.
        trackEvent(
            category = "Watch settings",
            action = "Event Attribute",
            name = eventAction,
            props = attributesMap
        )
    }

    override fun onEvent(event: WatchParentControlEvent) {
        // Each toggle case sets one state flag and then recalculates the save button. Event types
        // not listed fall through to the empty else branch.
        when (event) {
            is WatchParentControlEvent.EnableDisableCameraToggle -> {
                updateState { it.copy(isCameraEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.EnableDisableSosToggle -> {
                updateState { it.copy(isSosEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.EnableDisableAirplaneToggle -> {
                updateState { it.copy(isAirplaneEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.EnableDisableFunStuffToggle -> {
                updateState { it.copy(isFunStuffEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.EnableDisableFlashlightToggle -> {
                updateState { it.copy(isFlashlightEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.EnableDisablePowerDownToggle -> {
                updateState { it.copy(isPowerDownEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.EnableDisableCalculatorToggle -> {
                updateState { it.copy(isCalculatorEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.EnableDisableRoamingToggle -> {
                updateState { it.copy(isRoamingEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.EnableDisableBluetoothToggle -> {
                updateState { it.copy(isBluetoothEnableToggle = event.isEnabled) }
                updateSaveButtonState()
            }

            is WatchParentControlEvent.OnBackButtonClicked -> {
                // The back click is tracked before the decision below, so it is logged whether or
                // not the screen is left.
                trackEvent(
                    eventAction = "Parental Controls Back",
                    action = "Button Click",
                    label = "Back",
                    isToggled = null
                )
                // If there are unsaved edits, the dialog is shown instead of leaving. Its save,
                // do-not-save and dismiss choices are handled by the cases further down.
                if (hasUnsavedChanges()) {
                    updateState { it.copy(showConfirmationDialog = true) }
                } else {
                    navigationManager.navigateToRoot()
                }
            }

            is WatchParentControlEvent.DismissSnackBar -> updateState {
                it.copy(
                    showSnackBar = false
                )
            }

            is WatchParentControlEvent.OnAnalyticsEvent -> {
                trackEvent(
                    eventAction = event.eventAction,
                    action = event.action,
                    label = event.label,
                    isToggled = event.isToggled
                )
            }

            is WatchParentControlEvent.OnSaveButtonClick -> {
                // The dialog is closed first, so it is gone while the save request runs.
                updateState { it.copy(showConfirmationDialog = false) }
                serviceId?.let {
                    viewModelScope.launch {
                        // The same id fills both parameters, so it is both the update target and
                        // the id inside the settings object.
                        updateParentalControls(it, it)
                    }
                }
            }

            is WatchParentControlEvent.OnDoNotSaveButtonClick -> {
                updateState { it.copy(showConfirmationDialog = false) }
                // Leaving without saving discards the edits. Neither the state nor the loaded
                // values are touched.
                navigationManager.navigateToRoot()
            }

            is WatchParentControlEvent.DismissConfirmationDialog -> {
                updateState { it.copy(showConfirmationDialog = false) }
            }

            else -> {}
        }
    }

    /**
     * Loads the screen from the watch with two requests that run side by side. Results are told
     * apart by the type of their payload, and loading is cleared only after both have been
     * handled.
     */
    fun getData(thingId: String) {
        viewModelScope.launch {
            updateState { it.copy(loading = true) }
            // async starts the watch-details request at once, without waiting for the settings
            // request below.
            val watchInfoResponse =
                viewModelScope.async {
                    parentalControlsInteractor.kidsWatchRepository.updateWatchDetails(WatchInfoRequest(thingId))
                }
            val parentControlResult =
                viewModelScope.async {
                    parentalControlsInteractor.getParentalControls(thingId)
                }

            // awaitAll returns the results in request order, but each one is handled by the
            // runtime type of response.data rather than by position. Results that are not Success
            // are skipped, which leaves the toggles and loaded values as they were.
            awaitAll(watchInfoResponse, parentControlResult).onEach { result ->
                if (result is NetworkResult.Success) {
                    val remoteData = result.response.data
                    if (remoteData is ParentalControlSettings) {
                        // The == true test turns a null field into false, so a missing setting
                        // counts as disabled.
                        cameraEnabled.set(remoteData.camera == true)
                        airplaneModeEnabled.set(remoteData.airplaneMode == true)
                        sosEnabled.set(remoteData.sos == true)
                        entertainmentEnabled.set(remoteData.entertainment == true)
                        flashlightEnabled.set(remoteData.flashlight == true)
                        calculatorEnabled.set(remoteData.calculator == true)
                        shutdownEnabled.set(remoteData.shutdown == true)
                        bluetoothEnabled.set(remoteData.bluetooth == true)
                        roamingEnabled.set(remoteData.roaming == true)
                        // The state toggles get the same values as the fields above, so a freshly
                        // loaded screen has no unsaved changes and the save button stays off.
                        updateState {
                            it.copy(
                                isCameraEnableToggle = remoteData.camera == true,
                                isAirplaneEnableToggle = remoteData.airplaneMode == true,
                                isSosEnableToggle = remoteData.sos == true,
                                isFunStuffEnableToggle = remoteData.entertainment == true,
                                isFlashlightEnableToggle = remoteData.flashlight == true,
                                isCalculatorEnableToggle = remoteData.calculator == true,
                                isPowerDownEnableToggle = remoteData.shutdown == true,
                                isBluetoothEnableToggle = remoteData.bluetooth == true,
                                isRoamingEnableToggle = remoteData.roaming == true
                            )
                        }
                    } else if (remoteData is WatchInfoResponse<*>) {
                        (remoteData as WatchInfoResponse<WatchData>)
                            .data[0].currentDevice?.latestSensors?.device?.firmwareVersion?.let {
                                // Firmware with major version 2 or newer
                                val isFirmwareVersionsIsV2 = try {
                                    // Only the part before the first dot is read. For example,
                                    // "2.1.5" gives 2 and sets the flag true, and "1.9" gives 1
                                    // and sets it false. Text such as "beta" makes toInt throw,
                                    // and the catch below turns that into false.
                                    val first = it.split(".")[0]
                                    val parsedInt = first.toInt()
                                    parsedInt >= 2
                                } catch (exception: Exception) {
                                    Timber.e(exception)
                                    false
                                }
                                // This runs only when a firmware version string exists. Without
                                // one, isFirmwareVersionsIsV2 keeps its previous value.
                                updateState {
                                    it.copy(isFirmwareVersionsIsV2 = isFirmwareVersionsIsV2)
                                }
                            }
                    }
                }
            }

            // Loading is turned off after both results have been handled, whichever of them
            // succeeded.
            updateState { it.copy(loading = false) }
            updateState { it.copy(loading = false) }
        }
    }

    /**
     * Sends the current state toggles to the watch. On success it leaves the screen. On failure it
     * resets the toggles to their loaded values.
     */
    private suspend fun updateParentalControls(
        serviceId: String,
        thingId: String
    ) {
        updateState { it.copy(loading = true) }
        // The arguments are positional. The seventh is always false, because no toggle in this
        // view model supplies it.
        val parentalControlSettings = ParentalControlSettings(
            thingId,
            state.value.isCameraEnableToggle,
            state.value.isAirplaneEnableToggle,
            state.value.isSosEnableToggle,
            state.value.isFunStuffEnableToggle,
            state.value.isFlashlightEnableToggle,
            state.value.isCalculatorEnableToggle,
            false,
            state.value.isPowerDownEnableToggle,
            state.value.isBluetoothEnableToggle,
            state.value.isRoamingEnableToggle
        )
        // The serviceId parameter is what the interactor gets as its thingId.
        val parentControlResult = parentalControlsInteractor.updateParentalControls(
            thingId = serviceId,
            parentalControlSettings = parentalControlSettings
        )
        Timber.d(parentControlResult.toString())
        // Any result other than Success is treated as a failure.
        when (parentControlResult) {
            is NetworkResult.Success -> {
                // Success
                snackBarDelegate.showSuccessSnackBar(languageService) {
                    // The alert event is logged from the lambda given to the success snackbar, not
                    // directly in this branch.
                    trackEvent(
                        eventAction = "Parental Controls Updated",
                        action = "Alert",
                        label = "Parental Control Updated",
                        isToggled = null
                    )
                }
                // A successful save returns to the root destination.
                navigationManager.navigateToRoot()
            }

            else -> {
                // Failure
                snackBarDelegate.showFailureSnackBar(languageService)
                // The toggles are reset to the loaded values, which undoes the edits. After that
                // hasUnsavedChanges returns false, matching the save button being turned off here.
                updateState {
                    it.copy(
                        loading = false,
                        saveButtonEnableState = false,
                        isCameraEnableToggle = cameraEnabled.get(),
                        isAirplaneEnableToggle = airplaneModeEnabled.get(),
                        isSosEnableToggle = sosEnabled.get(),
                        isFunStuffEnableToggle = entertainmentEnabled.get(),
                        isFlashlightEnableToggle = flashlightEnabled.get(),
                        isCalculatorEnableToggle = calculatorEnabled.get(),
                        isPowerDownEnableToggle = shutdownEnabled.get(),
                        isBluetoothEnableToggle = bluetoothEnabled.get(),
                        isRoamingEnableToggle = roamingEnabled.get()
                    )
                }
            }
        }
    }
}
