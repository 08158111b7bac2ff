/*
 * Drives the eSIM download instruction screen, which shows Pixel or Samsung content depending on
 * the device manufacturer, downloads and installs the eSIM profile, and sends analytics for each
 * user action. On creation it starts loading troubleshooting content in parallel with the screen
 * content. downloadESIM resets the shared install state and hands the ViewModel itself to
 * DownloadESimLauncher. The launcher and other helpers can then read the injected repository and
 * use cases, write installState and count retries in installRetryCount. handleInstallResult reads
 * installState to decide whether to move to the success screen, and onEvent turns taps into
 * analytics calls before starting the download.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.repository.ESimRepository
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.SaveTrialErrorUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.utils.NPBuildConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import javax.inject.Inject

/**
 * Dependencies are injected by Hilt through the constructor. They are exposed as internal so the
 * launcher and helpers in this module can use them.
 */
@HiltViewModel
class ESimDownloadViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    internal val eSimRepository: ESimRepository,
    internal val getClientFactUseCase: GetClientFactUseCase,
    internal val getNetworkPassContentUseCase: GetNetworkPassContentUseCase,
    internal val networkPassTrialUseCase: GetNetworkPassTrialUseCase,
    internal val analyticsManager: NPAnalyticsManager,
    internal val saveTrialErrorUseCase: SaveTrialErrorUseCase,
    navigationManager: NavigationManager,
    internal val npAnalyticsManager: NPAnalyticsManager,
) : BaseViewModel<ESimSetupDownloadEvent, ESimDownloadInstructionState>(analyticsHelper) {
    /**
     * The screen starts from the state's default constructor values.
     */
    override fun createInitialState() = ESimDownloadInstructionState()

    /** The last install outcome the eSIM SDK reported through [ESimInstallCallBackListener]. */
    internal val installState = MutableStateFlow<ESimInstallCallBack?>(null)

    /** The install outcomes of the running install; it ends after Success. */
    internal val installFlow
        get() = installState.filterNotNull().transformWhile {
            // Each read of installFlow builds a new flow on top of installState. A collector
            // therefore begins with the current non-null value, and may miss values in between,
            // since StateFlow keeps only the latest one. The value is emitted before the check, so
            // Success itself reaches the collector.
            emit(it)
            // Returning false for Success stops the flow right after emitting it. For example, the
            // values null, Resolving, Failure("x"), Success yield Resolving, Failure("x"), Success
            // and then completion, because nulls are filtered out earlier.
            it !is ESimInstallCallBack.Success
        }

    /**
     * Reset to zero on each downloadESIM call, so retries are counted per download attempt.
     */
    internal var installRetryCount = 0

    /**
     * The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            // This runs as a child coroutine, so the manufacturer check and content load below do
            // not wait for the troubleshooting content to finish.
            launch { collectTroubleShootContent() }
            // The name is lowercased so any casing of "google" matches. Every other manufacturer,
            // Samsung or not, takes the Samsung branch.
            val manufacturer = NPBuildConfig.getManufacturer().lowercase()
            if (manufacturer == "google") {
                getPixelScreenContent()
            } else {
                // Only the non-Google branch sends a screen-view event from this block, and it is
                // sent before the Samsung content is requested.
                npAnalyticsManager.trackAttributes(eventName = "Download Example eSIM Samsung",
                    npAnalyticsData = linkedMapOf(
                        "action" to "Screen",
                        "label" to "Connect Android eSIM - Samsung",
                        "channel" to "Network Pass",
                        "screen_name" to "Connect Android eSIM - Samsung",
                        "sub_category" to "Sign Up",
                        "sub_section" to "Sign Up",
                        "event_version" to 2,
                        "page_view" to "1"
                    )
                )
                // Any manufacturer other than Google gets the Samsung screen content.
                getSamsungScreenContent()
            }
        }
    }

    /**
     * Downloads the eSIM profile of the activated order and installs it, reporting the result
     * through the given callbacks. The tap that asked for it is used up here, so a recomposition
     * does not start a second download.
     */
    fun downloadESIM(
        activity: ComponentActivity,
        goToSuccessScreen: () -> Unit,
        onError: (BFFException) -> Unit
    ) {
        // The loading screen stays visible until handleInstallResult sees Success.
        updateState { copy(isUserTapDownloadEsim = false, isLoadingScreenShow = true) }
        // Clearing the previous outcome keeps a Success from an earlier attempt from ending
        // installFlow or passing the check in handleInstallResult right away.
        installState.value = null
        installRetryCount = 0
        // The launcher runs in viewModelScope, so an ongoing download is cancelled when the
        // ViewModel is cleared. It receives this ViewModel to reach the repository, use cases and
        // install state.
        viewModelScope.launch {
            DownloadESimLauncher(this@ESimDownloadViewModel, activity, onError, goToSuccessScreen).launch()
        }
    }

    /** Goes to the success screen once the install reported success. */
    internal fun handleInstallResult(goToSuccessScreen: () -> Unit, onError: (BFFException) -> Unit) {
        // Only the current value is checked. If the install has not reported Success yet, the call
        // does nothing and the loading screen stays.
        if (installState.value is ESimInstallCallBack.Success) {
            // Loading is hidden and success is marked in state before navigating, so the state is
            // already final when the success screen opens.
            updateState { copy(isLoadingScreenShow = false, installEsimSuccess = true) }
            goToSuccessScreen()
        }
    }

    /**
     * Holds one pager card: its index, title, content, accessibility description and two button
     * texts. Every field has a default, so an empty card can be built and serialized with
     * kotlinx.serialization.
     */
    @Serializable
    data class PixelStepOnePagerItemState(
        var index: Int = 0,
        var cardTitle: String = "",
        var cardContent: String = "",
        var contentDescription: String = "",
        var ctaCancelButtonText: String = "",
        var ctaOkButtonText: String = "",
    )


    /**
     * Every branch sends analytics, choosing the Pixel or Samsung screen name by manufacturer.
     * Only DownloadMySIM also does work beyond tracking.
     */
    override fun onEvent(event: ESimSetupDownloadEvent) {
        when (event) {
            is ESimSetupDownloadEvent.DownloadMySIM -> {
                // The same label is used for both manufacturers; only the event name and screen
                // name differ.
                val label = "Download my eSIM"
                val manufacturer = NPBuildConfig.getManufacturer().lowercase()
                when (manufacturer) {
                    "google" -> npAnalyticsManager.trackEventAttribute(
                        "Pixel Android eSIM Download eSIM",
                        label,
                        "Connect Android eSIM - Pixel",
                        null
                    )


                    else -> npAnalyticsManager.trackEventAttribute(
                        "Samsung Android eSIM Download eSIM",
                        label,
                        "Connect Android eSIM - Samsung",
                        null
                    )
                }
                // This screen-view event is sent for every manufacturer, once the tap event has
                // been tracked.
                npAnalyticsManager.trackAttributes(eventName = "Your Android eSIM is Downloading",
                    npAnalyticsData = linkedMapOf(

                        "action" to "Screen",

                        "label" to "eSIM is Downloading",

                        "channel" to "Network Pass",

                        "screen_name" to "Your Android eSIM is Downloading",

                        "sub_category" to "Sign Up",

                        "sub_section" to "Sign Up",

                        "event_version" to 2,

                        "page_view" to "1"
                    )
                )
                // The download is handled after both analytics calls, so the tap is tracked
                // whatever the outcome of the download.
                handleDownloadMySim(event)
            }

            is ESimSetupDownloadEvent.OnBrowserClick -> {
                val label = "Open This Page In A Browser"
                val manufacturer = NPBuildConfig.getManufacturer().lowercase()
                when (manufacturer) {
                    "google" -> npAnalyticsManager.trackEventAttribute(
                        "Pixel Open This Page in a Browser",
                        label,
                        "Connect Android eSIM - Pixel",
                        null
                    )

                    else -> npAnalyticsManager.trackEventAttribute(
                        "Samsung Open This Page in a Browser",
                        label,
                        "Connect Android eSIM - Samsung",
                        null
                    )
                }
            }

            is ESimSetupDownloadEvent.OnWrongLinkClick -> {
                // Both branches share this label and send a tap event followed by a popup event
                // for the troubleshooting modal.
                val label = "Did Something Go Wrong?  We'll Help"
                val manufacturer = NPBuildConfig.getManufacturer().lowercase()
                when (manufacturer) {
                    "google" -> {
                        npAnalyticsManager.trackEventAttribute(
                            "Pixel Android Did Something Went Wrong",
                            label,
                            "Connect Android eSIM - Pixel",
                            null
                        )
                        // linkedMapOf keeps insertion order, so this map lists modal_load before
                        // modal_name.
                        npAnalyticsManager.trackAttributes(eventName = "Troubleshooting Installation Issue",
                            npAnalyticsData = linkedMapOf(

                                "action" to "Popup",

                                "label" to "Installation Troubleshooting",

                                "channel" to "Network Pass",

                                "screen_name" to "Connect Android eSIM - Pixel",

                                "sub_category" to "Sign Up",

                                "sub_section" to "Sign Up",

                                "event_version" to 2,

                                "modal_load" to "1",

                                "modal_name" to "Troubleshooting"


                            )
                        )

                    }

                    else -> {
                        npAnalyticsManager.trackEventAttribute(
                            "Samsung Android Did Something Went Wrong",
                            label,
                            "Connect Android eSIM - Samsung",
                            null
                        )
                        // Same keys as the Pixel popup event, apart from the screen name, but
                        // modal_name comes before modal_load in this map's order.
                        npAnalyticsManager.trackAttributes(eventName = "Troubleshooting Installation Issue",
                            npAnalyticsData = linkedMapOf(

                                "action" to "Popup",

                                "label" to "Installation Troubleshooting",

                                "channel" to "Network Pass",

                                "screen_name" to "Connect Android eSIM - Samsung",

                                "sub_category" to "Sign Up",

                                "sub_section" to "Sign Up",

                                "event_version" to 2,

                                "modal_name" to "Troubleshooting",

                                "modal_load" to "1",

                                )
                        )
                    }
                }
            }

            is ESimSetupDownloadEvent.OnVerizonLinkClick -> {
                // For this carrier link and the following ones, the event name is the same for
                // both manufacturers. Only the screen name changes, and the last argument marks
                // the Troubleshooting section.
                val label = "Verizon Customers"
                val manufacturer = NPBuildConfig.getManufacturer().lowercase()
                when (manufacturer) {
                    "google" -> npAnalyticsManager.trackEventAttribute(
                        "Troubleshooting Verizon Customers",
                        label,
                        "Connect Android eSIM - Pixel",
                        "Troubleshooting"
                    )

                    else -> npAnalyticsManager.trackEventAttribute(
                        "Troubleshooting Verizon Customers",
                        label,
                        "Connect Android eSIM - Samsung",
                        "Troubleshooting"
                    )
                }
            }

            is ESimSetupDownloadEvent.OnATAndTLinkClick -> {
                // Same pattern as the Verizon link: one event name, screen name chosen by
                // manufacturer.
                val label = "AT&T Customers"
                val manufacturer = NPBuildConfig.getManufacturer().lowercase()
                when (manufacturer) {
                    "google" -> npAnalyticsManager.trackEventAttribute(
                        "Troubleshooting AT&T Customers",
                        label,
                        "Connect Android eSIM - Pixel",
                        "Troubleshooting"
                    )

                    else -> npAnalyticsManager.trackEventAttribute(
                        "Troubleshooting AT&T Customers",
                        label,
                        "Connect Android eSIM - Samsung",
                        "Troubleshooting"
                    )
                }
            }

            is ESimSetupDownloadEvent.OnUSCellularLinkClick -> {
                // Same pattern, with the US Cellular event name and label.
                val label = "US Cellular Customers"
                val manufacturer = NPBuildConfig.getManufacturer().lowercase()
                when (manufacturer) {
                    "google" -> npAnalyticsManager.trackEventAttribute(
                        "Troubleshooting US Cellular Customer",
                        label,
                        "Connect Android eSIM - Pixel",
                        "Troubleshooting"
                    )

                    else -> npAnalyticsManager.trackEventAttribute(
                        "Troubleshooting US Cellular Customer",
                        label,
                        "Connect Android eSIM - Samsung",
                        "Troubleshooting"
                    )
                }
            }

            is ESimSetupDownloadEvent.OnBoostMobileLinkClick -> {
                // Same pattern, with the Boost Mobile event name and label.
                val label = "Boost Mobile Customer"
                val manufacturer = NPBuildConfig.getManufacturer().lowercase()
                when (manufacturer) {
                    "google" -> npAnalyticsManager.trackEventAttribute(
                        "Troubleshooting Boost Mobile Customer",
                        label,
                        "Connect Android eSIM - Pixel",
                        "Troubleshooting"
                    )

                    else -> npAnalyticsManager.trackEventAttribute(
                        "Troubleshooting Boost Mobile Customer",
                        label,
                        "Connect Android eSIM - Samsung",
                        "Troubleshooting"
                    )
                }
            }

            is ESimSetupDownloadEvent.OnPhoneNumberClick -> {

                // There is no fixed label here; the phone number carried by the event is sent as
                // the label.
                val manufacturer = NPBuildConfig.getManufacturer().lowercase()
                when (manufacturer) {
                    "google" -> npAnalyticsManager.trackEventAttribute(
                        "Get Assistance To Connect eSIM",
                        event.phoneNumber,
                        "Connect Android eSIM - Pixel",
                        "Troubleshooting"
                    )

                    else -> npAnalyticsManager.trackEventAttribute(
                        "Get Assistance To Connect eSIM",
                        event.phoneNumber,
                        "Connect Android eSIM - Samsung",
                        "Troubleshooting"
                    )
                }
            }
        }
    }

    /**
     * The possible outcomes an install can report into installState. Only Success ends installFlow
     * and lets handleInstallResult navigate.
     */
    sealed class ESimInstallCallBack {
        /**
         * A plain class, so equality is identity. Two failures with the same message are still
         * distinct values, and StateFlow emits both.
         */
        class Failure(val error: String) : ESimInstallCallBack()

        /**
         * Resolving is a singleton, so setting it twice in a row does not emit again from
         * installState.
         */
        object Resolving : ESimInstallCallBack()

        /**
         * A singleton, so "is" checks against Success match any Success value set into
         * installState.
         */
        object Success : ESimInstallCallBack()
    }

    /**
     * Status values for an ICCID. Their declaration order sets ordinal and compareTo, from
     * INSTALLED first to ERROR last.
     */
    enum class ICCIDStatus {
        INSTALLED,
        RELEASED,
        DOWNLOADED,
        ALLOCATED,
        AVAILABLE,
        UNAVAILABLE,
        ERROR
    }
}
