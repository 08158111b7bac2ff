/*
 * Reads seven string arguments from SavedStateHandle once, at construction, and copies them into
 * the UI state. onEvent turns each screen event into an analytics call, a navigation step, or
 * both. trackAnalyticsEvent merges fixed pairing properties with per-event attributes and sends
 * them through the inherited trackEvent. Every event reads the stored thing id as service_id, and
 * the confirm-screen event also reads the stored device and version fields.
 */
package com.meldalio.tworld.connect.pairing.pairingSuccess

import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navOptions
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class PairingSuccessViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    mNavigationManager: NavigationManager,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<PairingSuccessEvent, PairingSuccessUiState>(mAnalyticsHelper) {
    val navigationManager: NavigationManager = mNavigationManager

    init {
        // A missing argument becomes an empty string, so after init no state field stays null.
        // Note that the key "kids_device_id" feeds kidDeviceID.
        val name = savedStateHandle.get<String>("first_name") ?: ""
        val thingId = savedStateHandle.get<String>("thing_id") ?: ""
        val phoneNumber = savedStateHandle.get<String>("phone_number") ?: ""
        val pairingType = savedStateHandle.get<String>("pairing_type") ?: ""
        val kidDeviceId = savedStateHandle.get<String>("kids_device_id") ?: ""
        val hardwareVersion = savedStateHandle.get<String>("hardware_version") ?: ""
        val firmwareVersion = savedStateHandle.get<String>("firmware_version") ?: ""

        // Replaces the all-null initial state from createInitialState through a copy of the
        // previous state.
        updateState { prev ->
            prev.copy(
                name = name,
                thingId = thingId,
                phoneNumber = phoneNumber,
                watchHardwareVersion = hardwareVersion,
                pairingType = pairingType,
                watchFirmwareVersion = firmwareVersion,
                kidDeviceID = kidDeviceId
            )
        }
    }

    fun trackAnalyticsEvent(
        eventAction: String,
        action: String,
        label: String,
        screenName: String,
        attribute: Map<String, Any?>
    ) {
        // Read from state at call time, so service_id reflects the thing_id that init stored.
        val id = state.value.thingId
        // A blank id, such as the empty string init stores for a missing thing_id, is sent as a
        // null service_id instead of an empty one.
        val commonMap = hashMapOf<String, Any?>(
            Pair("action", action),
            Pair("label", label),
            Pair("channel", "Connect"),
            Pair("sub_section", "Kids"),
            Pair("event_version", 2),
            Pair("screen_name", screenName),
            Pair("sub_category", "Watch Pairing"),
            Pair("service_id", if (id.isNullOrBlank()) null else id)
        )
        // putAll runs after the defaults, so an attribute with the same key overrides the common
        // value. For example, passing "screen_name" to null replaces the screenName argument with
        // null.
        commonMap.putAll(attribute)
        // Every event shares category "Watch Pairing" and name "Event Attribute", so only
        // eventAction separates them.
        trackEvent(
            category = "Watch Pairing",
            name = "Event Attribute",
            action = eventAction,
            props = commonMap
        )
    }

    /**
     * Placeholder values that init overwrites right away.
     */
    override fun createInitialState() =
        PairingSuccessUiState(
            name = null,
            phoneNumber = null,
            thingId = null,
            watchHardwareVersion = null,
            pairingType = null,
            watchFirmwareVersion = null,
            kidDeviceID = null
        )

    /**
     * OnAddedPhoneNumber only navigates. OnAnalyticsEvent and OnLoadConfirmFinishScreen only log.
     * The remaining branches log and then navigate.
     */
    override fun onEvent(event: PairingSuccessEvent) {
        when (event) {

            is PairingSuccessEvent.OnSkip -> {
                trackAnalyticsEvent(
                    "Kids Watch Successfully Paired Skip",
                    "Button Click",
                    "Skip",
                    "Watch Successfully Paired",
                    hashMapOf("page_view" to "1")
                )
                navigationManager.navigateWithOptions(
                    navOptions {
                    // The options ask to pop back to the "connect" entry while keeping it
                    // (inclusive = false).
                    popUpTo("connect") { inclusive = false }
                },"connect")
            }

            is PairingSuccessEvent.OnConfirmClicked -> {
                trackAnalyticsEvent(
                    "Kids Watch Pairing Confirmed",
                    "Button Click",
                    "Confirm And Finish",
                    "Confirm And Finish Pairing",
                    hashMapOf(
                        "click_to_action" to "1"

                    )
                )
                // Shares no event action with OnSkip; it logs the confirmation before moving on.
                navigationManager.navigateToRoute("successfuly_paired_screen")
            }

            is PairingSuccessEvent.OnAddedPhoneNumber -> {
                // Same return to "connect" as OnSkip, but no analytics event is sent.
                navigationManager.navigateWithOptions(
                    navOptions {
                    popUpTo("connect") { inclusive = false }
                },"connect")
            }

            is PairingSuccessEvent.OnSeeADifferentScreen -> {
                trackAnalyticsEvent(
                    "Kids Watch Pairing Confirmed",
                    "Button Click",
                    "I See A Different Screen",
                    "Confirm And Finish Pairing",
                    hashMapOf(
                        "click_to_action" to "1"

                    )
                )
                // Uses the same event action as OnConfirmClicked and differs only by label. It
                // routes back to the ready-to-pair screen.
                navigationManager.navigateToRoute("ready_to_pair_screen")
            }

            is PairingSuccessEvent.OnAnalyticsEvent -> {
                // Forwards caller values unchanged. The common fields are still added and can be
                // overridden by event.attribute.
                trackAnalyticsEvent(
                    event.eventAction,
                    event.action,
                    event.label,
                    event.screenName,
                    event.attribute,
                )
            }


            is PairingSuccessEvent.OnLoadConfirmFinishScreen -> {
                // A device or version argument that was missing at init is sent here as an empty
                // string, not null, because init replaced nulls.
                trackAnalyticsEvent(
                    "Kids Watch Pairing Confirmation Pending",
                    "Screen",
                    "Pairing In Progress",
                    "Confirm And Finish Pairing",
                    hashMapOf(
                        "page_view" to "1",
                        "pairing_method" to state.value.pairingType,
                        "kids_device_id" to state.value.kidDeviceID,
                        "watch_hardware_ver" to state.value.watchHardwareVersion,
                        "watch_firmware_ver" to state.value.watchFirmwareVersion
                    )
                )
            }
        }
    }
}
