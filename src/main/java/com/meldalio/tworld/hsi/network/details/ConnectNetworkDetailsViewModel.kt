/*
 * Drives a screen for viewing, editing, adding and deleting one Wi-Fi network on the user's
 * router. Construction reads the SSID from the saved state handle, marks Nokia routers, picks an
 * error illustration from the router type and calls hitGetNetworkApi. The UI then sends
 * ConnectNetworkDetailsEvent values to onEvent, which records analytics and toggles dialog and
 * bottom sheet flags. For save, add and delete, onEvent builds a new copy of the networks list and
 * hands it to an API helper. updateModeList and updateFrequencyIndex keep the encryption version,
 * encryption mode and frequency band choices consistent with each other.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsiinterface.connection.ITWConnectivityManager
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Dependencies come from Hilt; the router data holder supplies the router type, which decides both
 * the error illustration and which encryption modes updateModeList offers.
 */
@HiltViewModel
class ConnectNetworkDetailsViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val mCmsRepository: ICmsRepository,
    internal val holder: HSIUserRouterDataHolder,
    val languageService: LanguageService,
    val savedStateHandle: SavedStateHandle,
    val navigationManager: NavigationManager,
    val routerIllustrationsUtility: RouterIllustrationsUtility,
    val routerCommunicationManager: IRouterCommunicationManager,
    private val twConnectivityManager: ITWConnectivityManager
) : HSIBaseViewModel<ConnectNetworkDetailsEvent, ConnectNetworkDetailsScreenState>(
    hsiAnalyticsHelper,
    "Delete Network",
    "Network Management"
) {
    /**
     * Working list of networks. Save, add and delete do not change it in place; each builds a new
     * list from it for the API call.
     */
    val networks: MutableList<Network> = mutableListOf()
    /**
     * Position in networks that SaveNetwork replaces with the edited network. At the default of -1
     * no index matches, so every entry is copied unchanged.
     */
    var selectedNetworkIndex = -1
    /**
     * Nullable flag. Every check compares it with true, so null counts the same as false and
     * selects the update-network analytics names.
     */
    var isNewNetwork: Boolean? = false


    init {
        // A missing "network_ssid" argument leaves the SSID as "_" rather than null.
        updateState {
            it.copy(
                cmsRepository = mCmsRepository,
                ssid = savedStateHandle.get<String>("network_ssid") ?: "_"
            )
        }
        // isNokiaRouter is read later by updateModeList, so it is set here before any encryption
        // version change can arrive.
        if (holder.getRouterType() == RouterType.NOKIA) {
            updateState { it.copy(isNokiaRouter = true) }
        }
        // Error illustration depends on the router model
        updateState {
            it.copy(
                errorIllustration = routerIllustrationsUtility.getRouterThumbnailAlt(holder.getRouterType())
            )
        }
        // Runs after the state updates above, so SSID, router flag and illustration are already in
        // state; the same call is repeated on OnTryAgainClick.
        hitGetNetworkApi()
    }

    override fun createInitialState(): ConnectNetworkDetailsScreenState {
        // Starts from every default of ConnectNetworkDetailsScreenState; init then fills in SSID,
        // router flag and illustration.
        return ConnectNetworkDetailsScreenState()
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun onEvent(event: ConnectNetworkDetailsEvent) {
        // Single dispatcher for every screen event. Some branches call onEvent again so that
        // another branch's logic runs in only one place.
        when (event) {

            is ConnectNetworkDetailsEvent.EnableDisableToggle -> {
                // The new value is the negation of the current state, so each event flips the
                // toggle. The analytics description reports the value after the flip: true
                // becoming false gives "disable".
                val selected = !state.value.isHiddenToggleSelected
                // The add flow and the update flow log the same toggle under different event names
                // and categories.
                if (isNewNetwork == true) {
                    trackEvent(
                        "Add New Network-Hidden Toggle",
                        "Toggle",
                        "Hidden Toggle",
                        mapOf(
                            "description" to if (!selected) "disable" else "enable"
                        ),
                        eventCategory = "Add New Network"
                    )
                } else {
                    // Update Details Screen Click Event
                    trackEvent(
                        "Update Network-Hidden Toggle",
                        "Toggle",
                        "Hidden Toggle",
                        mapOf(
                            "description" to if (!selected) "disable" else "enable"
                        ),
                        eventCategory = "Network Details"
                    )
                }
                updateState { it.copy(isHiddenToggleSelected = selected) }
            }

            is ConnectNetworkDetailsEvent.CancelAlertDialogClick -> {
                // Only an open dialog gets an analytics event. The flags are Boolean?, so
                // comparing with true treats null as closed.
                if (state.value.networkDetailsSaveAlertDialog == true) {
                    // isSssidPasswordSame is set true by OnDeviceMayDisconnectPopUpVisible and
                    // false by OnDeviceWillDisconnectPopUpVisible, so it tells which disconnect
                    // warning is showing.
                    if (state.value.isSssidPasswordSame) {
                        trackEvent(
                            "Update Network-Device Disconnect Cancel Popup",
                            "Button Click",
                            "Cancel",
                            eventCategory = "Device may Disconnect",
                            otherAttrs = mapOf("description" to "Device may Disconnect Popup")
                        )
                    } else {
                        trackEvent(
                            "Update Network-Device Disconnect Cancel Popup",
                            "Button Click",
                            "Cancel",
                            mapOf("description" to "Device will Disconnect"),
                            eventCategory = "Network Management",
                            attrScreenName = "Device may Disconnect"
                        )
                    }
                }
                // Checked separately from the save dialog, so if both flags were set, both cancel
                // events are logged.
                if (state.value.networkDetailsDeleteAlertDialog == true) {
                    trackEvent(
                        "Delete Existing Network-Cancel",
                        "Button Click",
                        "Cancel"
                    )
                }
                // Every dialog is closed whichever one was open.
                updateState {
                    it.copy(
                        networkDetailsSaveAlertDialog = false,
                        networkDetailsDeleteAlertDialog = false,
                        networkDetailsAddNewNetworkAlertDialog = false
                    )
                }
            }

            // Help bottom sheets
            is ConnectNetworkDetailsEvent.OpenHiddenHelpBottomSheet -> {
                updateState { it.copy(showHiddenHelpBottomSheet = true) }
            }

            is ConnectNetworkDetailsEvent.OpenWPAEncryptionModeHelpBottomSheet -> {
                // These three help sheets are always logged under "Add New Network", whatever
                // isNewNetwork holds.
                trackEvent(
                    "Add New Network-WPA Encryption Mode",
                    "Button Click",
                    "WPA Encryption Mode-Info",
                    eventCategory = "Add New Network"
                )
                updateState { it.copy(showWpaEMHelpBottomSheet = true) }
            }

            is ConnectNetworkDetailsEvent.OpenWPAVersionHelpBottomSheet -> {
                trackEvent(
                    "Add New Network-WPAVersion",
                    "Button Click",
                    "WPAVersion-Info",
                    eventCategory = "Add New Network"
                )
                updateState { it.copy(showWpaVersionHelpBottomSheet = true) }
            }

            is ConnectNetworkDetailsEvent.OpenFrequencyBandHelpBottomSheet -> {
                trackEvent(
                    "Add New Network-Frequencyband",
                    "Button Click",
                    "Frequencyband-Info",
                    eventCategory = "Add New Network"
                )
                updateState { it.copy(showFrequencyBandHelpBottomSheet = true) }
            }

            is ConnectNetworkDetailsEvent.DismissHelpBottomSheet -> {
                // Closes all four help sheets at once, so one dismiss event serves whichever sheet
                // was opened.
                updateState {
                    it.copy(
                        showHiddenHelpBottomSheet = false,
                        showWpaEMHelpBottomSheet = false,
                        showWpaVersionHelpBottomSheet = false,
                        showFrequencyBandHelpBottomSheet = false
                    )
                }
            }

            is ConnectNetworkDetailsEvent.NetworkDetailsDeleteAlert -> {
                // Logs two events, the tap on delete and the showing of the delete confirmation;
                // no network is removed until DeleteNetwork arrives.
                trackEvent(
                    "Update Network-Network Delete",
                    "Button Click",
                    "Update Network Details",
                    eventCategory = "Network Details"
                )

                trackEvent(
                    "Delete Existing Network-Screen",
                    "Screen",
                    "Network Screen-Delete Existing Network"
                )
                updateState { it.copy(networkDetailsDeleteAlertDialog = true) }
            }

            is ConnectNetworkDetailsEvent.NetworkDetailsAddNewNetworkAlert -> {
                updateState(ConnectNetworkDetailsViewModelOnEvent9(event))
                val selectedNetworkDetails = event.network
                // Band label for analytics. Both bands enabled gives "Automatic" and only 2.4 GHz
                // gives "2.4Hz". Any other case, including both bands disabled, gives "5.0Hz", so
                // the starting "Automatic" is always overwritten by the branches below.
                var band = "Automatic"
                if (selectedNetworkDetails.is24GhzSsidEnabled && selectedNetworkDetails.is50GhzSsidEnabled
                ) {
                    band = "Automatic"
                } else {
                    if (selectedNetworkDetails.is24GhzSsidEnabled) {
                        band = "2.4Hz"
                    } else {
                        band = "5.0Hz"
                    }
                }
                // Add New Network Screen
                trackEvent(
                    "Add New Network-Save",
                    "Button Click",
                    "Add New Network-Save",
                    mapOf(
                        "frequency_band" to band,
                        "wpa_version" to selectedNetworkDetails.encryptionVersion.toString(),
                        "wpa_encryption_mode" to selectedNetworkDetails.encryptionMode.toString()
                    ),
                    eventCategory = "Add New Network"
                )
            }

            is ConnectNetworkDetailsEvent.NetworkDetailsSavedAlert -> {
                updateState {
                    // Stores the edited network and opens the save dialog. Nothing is sent to the
                    // router until a confirm event leads to SaveNetwork.
                    it.copy(network = event.network, networkDetailsSaveAlertDialog = true)
                }
                val selectedNetworkDetails = event.network
                // Same band mapping as the add flow: 2.4 GHz enabled with 5 GHz disabled gives
                // "2.4Hz".
                var band = "Automatic"
                if (selectedNetworkDetails.is24GhzSsidEnabled && selectedNetworkDetails.is50GhzSsidEnabled
                ) {
                    band = "Automatic"
                } else {
                    if (selectedNetworkDetails.is24GhzSsidEnabled) {
                        band = "2.4Hz"
                    } else {
                        band = "5.0Hz"
                    }
                }
                // Network Details Screen
                trackEvent(
                    "Update Network-Save",
                    "Button Click",
                    "Updated Network Details-Save",
                    mapOf(
                        "frequency_band" to band,
                        "wpa_version" to selectedNetworkDetails.encryptionVersion.toString(),
                        "wpa_encryption_mode" to selectedNetworkDetails.encryptionMode.toString()
                    ),
                    eventCategory = "Network Details"
                )
            }

            is ConnectNetworkDetailsEvent.OnDeviceMayDisconnectConfirmPopup -> {
                trackEvent(
                    "Update Network-Device Disconnect Confirm Popup",
                    "Button Click",
                    "Device may Disconnect Popup",
                    eventCategory = "Device may Disconnect"
                )
                // Both confirm popups route into SaveNetwork through onEvent, so the save path
                // exists only once.
                onEvent(ConnectNetworkDetailsEvent.SaveNetwork(event.network))
            }

            is ConnectNetworkDetailsEvent.OnDeviceWillDisconnectConfirmPopup -> {
                trackEvent(
                    "Update Network-Device will Disconnect Confirm Popup",
                    "Button Click",
                    "Ok",
                    mapOf("description" to "Device Will Disconnect"),
                    eventCategory = "Device may Disconnect"
                )
                onEvent(ConnectNetworkDetailsEvent.SaveNetwork(event.network))
            }

            is ConnectNetworkDetailsEvent.SaveNetwork -> {
                Timber.tag("Update Wifi Network Api")
                    .d(" ConnectNetworkDetailsViewModel - Save Network Api -  entry")
                // Shows the loader and closes the confirm dialog before the request is built.
                updateState { it.copy(isLoading = true, networkDetailsSaveAlertDialog = false) }
                val updateNetworks: MutableList<Network> = mutableListOf()
                // Rebuilds the list in order and swaps only the entry at selectedNetworkIndex.
                // With networks [A, B, C] and index 1 the result is [A, edited, C].
                networks.forEachIndexed { index, network ->
                    if (index == selectedNetworkIndex) {
                        updateNetworks.add(event.network)
                    } else {
                        updateNetworks.add(network)
                    }
                }
                // The whole rebuilt list goes to the API together with the edited network;
                // networks itself is left as it was.
                hitSaveNetworkApi(updateNetworks, event.network)
            }

            is ConnectNetworkDetailsEvent.DeleteNetwork -> {
                Timber.tag("Update Wifi Network Api")
                    .d(" ConnectNetworkDetailsViewModel - Delete Network Api -  entry")
                // Delete confirmation click analytics event
                trackEvent(
                    "Delete Existing Network-Delete",
                    "Button Click",
                    "Delete"
                )
                updateState { it.copy(isLoading = true, networkDetailsDeleteAlertDialog = false) }
                val updateNetworks: MutableList<Network> = mutableListOf()
                // Removes by SSID, not by position, so every entry sharing the event's SSID is
                // dropped. For example, [A, B, C] with B's SSID gives [A, C].
                networks.forEach { network ->
                    if (network.ssid != event.network?.ssid) {
                        updateNetworks.add(network)
                    }
                }
                // When event.network is null, the coroutine body does nothing and deleteNetwork is
                // not called.
                viewModelScope.launch {
                    event.network?.let { deleteNetwork(updateNetworks, it) }
                }
            }

            is ConnectNetworkDetailsEvent.AddNewNetwork -> {
                Timber.tag("Update Wifi Network Api")
                    .d(" ConnectNetworkDetailsViewModel - Add Network Api -  entry")
                LoggerUtils.logAddNetwork(
                    functionName = "Update Wifi Network Api",
                    message = " ConnectNetworkDetailsViewModel - Add Network Api -  entry"

                )
                // The new network is appended after all existing entries, so [A, B] plus N gives
                // [A, B, N].
                val updateNetworks: MutableList<Network> = mutableListOf()
                updateNetworks.addAll(networks)
                updateNetworks.add(event.network)
                // State holds the new network and shows the loader while the add call runs; the
                // add-network dialog is closed here.
                updateState { it.copy(isLoading = true, network = event.network, networkDetailsAddNewNetworkAlertDialog = false) }
                viewModelScope.launch {
                    addNewNetworkApiCall(updateNetworks, event.network)
                }
            }

            is ConnectNetworkDetailsEvent.OnBackPressed -> {
                if (isNewNetwork == true) {
                    trackEvent(
                        "Add New Network-screen Back Clicked",
                        "Button Click",
                        "Back",
                        eventCategory = "Add New Network"
                    )

                } else {
                    // Update Details Screen Click Event
                    trackEvent(
                        "Update Network-Details Screen Back Clicked",
                        "Button Click",
                        "Back",
                        eventCategory = "Network Details"
                    )
                }
            }

            is ConnectNetworkDetailsEvent.OnPasswordHideButtonClicked -> {
                trackEvent(
                    "Add New Network-Password",
                    "Button Click",
                    "Password-View",
                    eventCategory = "Add New Network"
                )
            }

            is ConnectNetworkDetailsEvent.OnCancelButtonClicked -> {
                if (isNewNetwork == true) {
                    trackEvent(
                        "Add New Network-Cancel",
                        "Button Click",
                        "Add New Network-Cancel",
                        eventCategory = "Add New Network"
                    )
                } else {
                    // Update Details Screen Click Event
                    trackEvent(
                        "Update Network-Cancel",
                        "Button Click",
                        "Cancel",
                        eventCategory = "Network Details"
                    )
                }
            }

            // Retry repeats the same call that init makes.
            ConnectNetworkDetailsEvent.OnTryAgainClick -> {
                hitGetNetworkApi()
            }

            ConnectNetworkDetailsEvent.OnDeviceMayDisconnectPopUpVisible -> {
                // Records which warning is visible so that CancelAlertDialogClick can report the
                // matching cancel event.
                updateState { it.copy(isSssidPasswordSame = true) }
                trackEvent(
                    "Update Network-Device May Disconnect Popup",
                    "Popup",
                    "Device may Disconnect",
                    eventCategory = "Device may Disconnect"
                )
            }

            ConnectNetworkDetailsEvent.OnDeviceWillDisconnectPopUpVisible -> {
                updateState { it.copy(isSssidPasswordSame = false) }
                trackEvent(
                    "Update Network-Device will Disconnect Popup",
                    "Popup",
                    "Device may Disconnect",
                    eventCategory = "Device may Disconnect"
                )
            }

            ConnectNetworkDetailsEvent.InitializeValue -> {
                updateState { it.copy(initializeValue = false) }
            }

            is ConnectNetworkDetailsEvent.UpdateEncryptionMode -> {
                // getOrNull plus orEmpty turn an index outside encryptionModeValueList into an
                // empty mode string instead of an exception.
                updateState {
                    it.copy(
                        selectedEncryptionModeIndex = event.index,
                        encryptionMode = it.encryptionModeValueList.getOrNull(event.index).orEmpty()
                    )
                }
            }

            is ConnectNetworkDetailsEvent.UpdateEncryptionVersion -> {
                // Order matters here. The version is written first because updateModeList reads
                // encryptionVersion from state. Only then is mode index 0 chosen from the rebuilt
                // options: a Nokia router with "WPA/WPA2" ends with mode "AES".
                updateState {
                    it.copy(
                        selectedEncryptionVersionIndex = event.index,
                        encryptionVersion = it.encryptionVersionValueList.getOrNull(event.index).orEmpty()
                    )
                }
                updateModeList()
                onEvent(ConnectNetworkDetailsEvent.UpdateEncryptionMode(0))
            }

            is ConnectNetworkDetailsEvent.UpdateFrequecyVersion -> {
                // Derived from the stored network's flags, before the band flags below are set
                // from the chosen index.
                updateFrequencyIndex()
                // Index 0 enables both bands, 1 enables only 2.4 GHz and 2 enables only 5 GHz. Any
                // other index leaves the band flags unchanged.
                when (event.index) {
                    0 -> {
                        updateState { it.copy(is24GhzSsidEnabled = true, is50GhzSsidEnabled = true) }

                    }

                    1 -> {
                        updateState { it.copy(is24GhzSsidEnabled = true, is50GhzSsidEnabled = false) }
                    }

                    2 -> {
                        updateState { it.copy(is24GhzSsidEnabled = false, is50GhzSsidEnabled = true) }
                    }
                }
                // Written last, so frequencySelectedIndex ends as event.index whatever was set
                // before it.
                updateState { it.copy(frequencySelectedIndex = event.index) }
            }

        }
    }

    /**
     * Maps the stored network's band flags to one of three state updates. A null network, or both
     * bands disabled, matches no branch and leaves state unchanged.
     */
    fun updateFrequencyIndex() {
        if (state.value.network?.is24GhzSsidEnabled == true && state.value.network?.is50GhzSsidEnabled == true) {
            updateState(ConnectNetworkDetailsViewModelUpdateFrequencyIndex1)
        } else if (state.value.network?.is24GhzSsidEnabled == true && state.value.network?.is50GhzSsidEnabled == false) {
            updateState(ConnectNetworkDetailsViewModelUpdateFrequencyIndex2)
        } else if (state.value.network?.is24GhzSsidEnabled == false && state.value.network?.is50GhzSsidEnabled == true) {
            updateState(ConnectNetworkDetailsViewModelUpdateFrequencyIndex3)
        }

    }

    /**
     * Builds two parallel lists, display labels and router values, so that position i of one names
     * position i of the other.
     */
    fun updateModeList() {
        val encryptionModes: MutableList<String> = mutableListOf()
        val encryptionModeValues: MutableList<String> = mutableListOf()
        // A Nokia router with "WPA/WPA2" offers two modes, AES and TKIP+AES. Every other case
        // offers one: a non-Nokia router with "WPA/WPA2" gives TKIP+AES, and any other version
        // gives AES.
        if (state.value.isNokiaRouter) {
            if (state.value.encryptionVersion == "WPA/WPA2") {
                encryptionModes.clear()
                encryptionModes.add(languageService.getFormattedString(R.string.text_wpa_personal))
                encryptionModes.add(languageService.getFormattedString(R.string.text_wpa2_personal))
                encryptionModeValues.clear()
                encryptionModeValues.add("AES")
                encryptionModeValues.add("TKIP+AES")
            } else {
                encryptionModes.clear()
                encryptionModes.add(languageService.getFormattedString(R.string.text_wpa_personal))
                encryptionModeValues.clear()
                encryptionModeValues.add("AES")
            }
        } else {
            if (state.value.encryptionVersion == "WPA/WPA2") {
                encryptionModes.clear()
                encryptionModes.add(languageService.getFormattedString(R.string.text_wpa2_personal))
                encryptionModeValues.clear()
                encryptionModeValues.add("TKIP+AES")
            } else {
                encryptionModes.clear()
                encryptionModes.add(languageService.getFormattedString(R.string.text_wpa_personal))
                encryptionModeValues.clear()
                encryptionModeValues.add("AES")
            }
        }
        // Both lists go into one state update, so labels and values change together.
        updateState(ConnectNetworkDetailsViewModelUpdateModeList1(encryptionModes, encryptionModeValues))
    }
}
