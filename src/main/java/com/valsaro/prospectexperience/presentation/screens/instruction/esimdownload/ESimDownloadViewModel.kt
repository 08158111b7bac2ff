package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.prospectexperience.domain.repository.ESimRepository
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.SaveTrialErrorUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.utils.NPBuildConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import javax.inject.Inject

/**
 * Drives the eSIM download instruction screen: at creation it loads manufacturer-specific and
 * troubleshooting content, then it starts or checks the download and reports analytics for each
 * user action.
 */
@HiltViewModel
class ESimDownloadViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val esimRepository: ESimRepository,
    private val getClientFactUseCase: GetClientFactUseCase,
    private val networkPassContentUseCase: GetNetworkPassContentUseCase,
    private val networkPassTrialUseCase: GetNetworkPassTrialUseCase,
    private val analyticsManager: NPAnalyticsManager,
    private val saveTrialErrorUseCase: SaveTrialErrorUseCase,
    navigationManager: NavigationManager,
    private val npAnalyticsManager: NPAnalyticsManager,
) : BaseViewModel<ESimSetupDownloadEvent, ESimDownloadInstructionState>(analyticsHelper) {
    override fun createInitialState() = ESimDownloadInstructionState()

    /**
     * Holds null until getTroubleshootData decodes the troubleshooting content; it is typed Any?,
     * so collectors must cast to ServicePartnerContent.
     */
    private val mutableTroubleshootFlow: MutableStateFlow<Any?> = MutableStateFlow(null)
    val troubleshootFlow: StateFlow<Any?> = mutableTroubleshootFlow

    init {
        // Troubleshooting content is requested for every device, while the instruction content
        // below depends on the manufacturer.
        getTroubleshootData()
        // The manufacturer is lowercased, so only a case-insensitive match on "google" selects the
        // Pixel content; every other maker, including an unknown one, gets the Samsung content and
        // analytics.
        val manufacturer = NPBuildConfig.getManufacturer().lowercase()
        if (manufacturer == "google") {
            getPixelScreenContent()
        } else {
            // Samsung screen-view analytics are sent here for every non-"google" device, before
            // its content finishes loading.
            npAnalyticsManager.trackAttributes(screenName = "Download Example eSIM Samsung",
                attributes = mapOf(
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
            getSamsungScreenContent()
        }
    }

    /**
     * Downloads the eSIM profile and reports the result through the given callbacks.
     */
    fun downloadESIM(
        activity: AppCompatActivity,
        goToSuccessScreen: () -> Unit,
        onError: (String) -> Unit
    ) {
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared; a pending 5000 ms delay is then cancelled too and neither callback runs.
        viewModelScope.launch {
            updateState { copy(eSimDownloadStatus = DownloadESIMStatus.IN_PROGRESS) }
            // eSimInstallCallBack may also write eSimDownloadStatus while the install runs,
            // separately from the Result handled below, so whichever update runs last decides what
            // the screen shows.
            esimRepository.downloadESIM(activity, eSimInstallCallBack)
                .onSuccess {
                    val status = if (it == ProspectApiCallStatus.LOADING) {
                        DownloadESIMStatus.IN_PROGRESS
                    } else {
                        if (ProspectApiCallStatus.SUCCESS == it) {

                            // The success state and navigation are held back a fixed 5000 ms after
                            // the repository reports SUCCESS, and goToSuccessScreen runs only
                            // after the state is set.
                            delay(5000)
                            updateState { copy(eSimDownloadStatus = DownloadESIMStatus.SUCCESS) }

                            goToSuccessScreen()
                            DownloadESIMStatus.SUCCESS
                        } else {
                            // A completed status other than SUCCESS is reported as E_USR100 after
                            // the same 5000 ms pause.
                            delay(5000)
                            updateState { copy(eSimDownloadStatus = DownloadESIMStatus.FAILED) }
                            onError.invoke(NPConstants.ExceptionConstants.E_USR100)
                            DownloadESIMStatus.FAILED
                        }
                    }
                    // Writes the resolved status once more; for LOADING this is the only write,
                    // leaving IN_PROGRESS in place for the install callback to change later.
                    updateState {
                        copy(eSimDownloadStatus = status)
                    }
                }.onFailure { exception ->

                    delay(5000)
                    exception.printStackTrace()
                    // Reached after the same 5000 ms pause as the other outcomes; an exception
                    // from the repository maps to E_USR104, while a non-success status maps to
                    // E_USR100.
                    updateState { copy(eSimDownloadStatus = DownloadESIMStatus.FAILED) }
                    onError.invoke(NPConstants.ExceptionConstants.E_USR104)
                }
        }
    }

    /**
     * Queries the repository for the current download status without starting a download.
     */
    fun checkESIMDownloadStatus(
        goToSuccessScreen: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Launched on Dispatchers.Main so goToSuccessScreen and onError are invoked on the main
        // thread; unlike downloadESIM, there is no delay before they run.
        viewModelScope.launch(Dispatchers.Main) {
            esimRepository.checkESIMDownloadStatus().onSuccess { status ->
                val resultStatus = if (status == ProspectApiCallStatus.LOADING) {
                    DownloadESIMStatus.IN_PROGRESS
                } else {
                    if (ProspectApiCallStatus.SUCCESS == status) {
                        onError(NPConstants.ExceptionConstants.E_USR100)
                        DownloadESIMStatus.SUCCESS
                    } else {
                        goToSuccessScreen()
                        DownloadESIMStatus.FAILED
                    }
                }

                updateState { copy(eSimDownloadStatus = resultStatus) }
            }.onFailure { exception ->
                exception.printStackTrace()
                updateState { copy(eSimDownloadStatus = DownloadESIMStatus.FAILED) }
                updateState { copy(error = ProspectErrorMapper.getErrorMessage(exception.code)) }
            }
        }
    }

    /**
     * Every field has a default, so a JSON payload with missing keys still decodes; index defaults
     * to 0.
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

    //  CallBack for ESIM installation...
    private val eSimInstallCallBack: (ESimInstallCallBack) -> Unit = { result ->
        when (result) {
            is ESimInstallCallBack.Failure -> updateState { copy(eSimDownloadStatus = DownloadESIMStatus.FAILED) }
            // Resolving keeps the status IN_PROGRESS; for Failure only FAILED is recorded, and its
            // error text is not copied into state.
            ESimInstallCallBack.Resolving -> updateState { copy(eSimDownloadStatus = DownloadESIMStatus.IN_PROGRESS) }
            ESimInstallCallBack.Success -> updateState { copy(eSimDownloadStatus = DownloadESIMStatus.SUCCESS) }
        }
    }

    private var count: Int = 0

    /**
     * Every event is tracked with Pixel attributes when the manufacturer is "google" and with
     * Samsung attributes otherwise; only DownloadMySIM also changes state and starts work.
     */
    override fun onEvent(event: ESimSetupDownloadEvent) {
        when (event) {
            is ESimSetupDownloadEvent.DownloadMySIM -> {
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
                npAnalyticsManager.trackAttributes(screenName = "Your Android eSIM is Downloading",
                    attributes = mapOf(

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
                // The status is reset to NOT_STARTED before onEventAction runs, so a repeated tap
                // starts from NOT_STARTED rather than a previous FAILED or SUCCESS.
                updateState { copy(eSimDownloadStatus = DownloadESIMStatus.NOT_STARTED) }
                viewModelScope.launch {
                    onEventAction(event)
                }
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
                        npAnalyticsManager.trackAttributes(screenName = "Troubleshooting Installation Issue",
                            attributes = mapOf(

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
                        npAnalyticsManager.trackAttributes(screenName = "Troubleshooting Installation Issue",
                            attributes = mapOf(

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

                // The tapped phone number itself is sent as the analytics label.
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

    private fun getTroubleshootData() {
        viewModelScope.launch {
            val content =
                networkPassContentUseCase(NPConstants.NetworkPassRemoteConfig.troubleShootingKey)
            // Nothing in this function catches a malformed payload; if parsing or decoding throws,
            // troubleshootFlow is never updated and stays null.
            val jsonObject = Json.parseToJsonElement(content)
            val errorObject =
                Json.decodeFromJsonElement<ServicePartnerContent>(jsonObject)
            mutableTroubleshootFlow.update { errorObject }
        }
    }

    private fun getPixelScreenContent() {
        viewModelScope.launch {
            updateState { copy(contentResponse = Resource.Loading) }
            // Any failure while fetching or parsing is caught and dropped, so contentResponse
            // stays Loading and the previous instruction content is kept.
            try {
                // Parse the response content from network pass remote config.

                val content =
                    networkPassContentUseCase(NPConstants.NetworkPassRemoteConfig.samsungInstructionKey)

                val jsonObject = Json.parseToJsonElement(content)

                val androidPixelInstructionObject =
                    Json.decodeFromJsonElement<AndroidPixelInstruction>(jsonObject)

                androidPixelInstructionObject?.let {
                    updateState { copy(samsungResponse = it) }


                }
            } catch (e: Exception) {

            }
        }
    }

    private fun getSamsungScreenContent() {
        viewModelScope.launch {
            updateState { copy(contentResponse = Resource.Loading) }
            // Any failure while fetching or parsing is caught and dropped, so contentResponse
            // stays Loading and androidSamsungInstructionObject keeps its previous value.
            try {
                // Parse the response content from network pass remote config.

                val content =
                    networkPassContentUseCase(NPConstants.NetworkPassRemoteConfig.samsungInstructionKey)

                val jsonObject = Json.parseToJsonElement(content)

                val androidSamsungInstructionObject =
                    Json.decodeFromJsonElement<AndroidSamsungInstruction>(jsonObject)

                androidSamsungInstructionObject?.let {
                    updateState { copy(androidSamsungInstructionObject = it) }


                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Outcomes delivered to eSimInstallCallBack during installation; only Failure carries an error
     * text.
     */
    sealed class ESimInstallCallBack {
        class Failure(val error: String) : ESimInstallCallBack()

        object Resolving : ESimInstallCallBack()

        object Success : ESimInstallCallBack()
    }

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
