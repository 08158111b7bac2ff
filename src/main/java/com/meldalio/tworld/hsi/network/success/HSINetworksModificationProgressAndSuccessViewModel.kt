/*
 * Drives the progress screen, then the result screen, shown after a Wi-Fi network is added,
 * changed or removed on the router. Navigation arguments set the mode (page identifier 0, 1 or 2),
 * the SSID used in the result text, and an optional transaction id with a network list as JSON. A
 * CountDownTimer runs for a wait time taken from the CMS config for the router model. When a
 * transaction id and a parsable list are present, the router network update is sent once near the
 * end of that countdown, and its outcome is stored in state. When the countdown ends,
 * onTimerFinished shows the completed text or routes to the error screen, and Done returns to
 * network details, sometimes after a device refresh.
 */
package com.meldalio.tworld.hsi.network.success

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationBase

import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class HSINetworksModificationProgressAndSuccessViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    mCmsRepository: ICmsRepository,
    private val holder: HSIUserRouterDataHolder,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: ILocalRouterCommunicationManager

) : HSIBaseViewModel<HSINetworksModificationProgressAndSuccessEvent, HSINetworksModificationProgressAndSuccessScreenState>(
    hsiAnalyticsHelper,
    "Deleting Network",
    "Network Management"
) {

    /**
     * Mode selector: 0 is add, 1 is save changes, 2 is delete. A missing argument becomes -1,
     * which takes the save-changes text branches and sends no analytics events.
     */
    private val pageIdentifier = savedStateHandle.get<Int>("page_identifier") ?: -1
    /**
     * Reading as Any and calling toString accepts the argument whatever type it was stored as.
     */
    private val networkSsid = savedStateHandle.get<Any>("network_ssid").toString()
    private val transactionId = savedStateHandle.get<Any>("transaction_id").toString()
    /**
     * JSON of a List<Network>. It is not parsed here; getNetworkList parses it on each call.
     */
    private val networkListJson = savedStateHandle.get<Any>("network_list").toString()
    /**
     * Set at construction. onTimerFinished measures elapsed wall-clock time from here, not from
     * the CountDownTimer's own clock.
     */
    private var startTimeMillis:Long = System.currentTimeMillis()
    /**
     * Kept so onCleared can cancel the countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Parses networkListJson again on every call, with no caching. It returns null for a blank
     * string or any Gson failure, and callers treat null as having no network update to send.
     */
    fun getNetworkList(): List<Network>? {
        return if (networkListJson.isNotBlank()) {
            try {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds Network
                // objects instead of untyped maps.
                val listType = object : TypeToken<List<Network>>() {}.type
                Gson().fromJson(networkListJson, listType)
            } catch (_: Exception) {
                null
            }
        } else {
            null
        }
    }

    // Wait time in seconds for the router model; the remote value applies when RGM is enabled
    private val waitTimeSeconds: Int = mCmsRepository.getConfig().modules.hsi?.networkChange?.run {
        // A missing user router or a null flag counts as disabled, so the local wait time is used.
        val isRgmEnabled = holder.userRouter?.isRGMEnabled == true
        // This is a when expression, so it must cover every RouterType. A missing entry for the
        // chosen model yields null.
        when (holder.routerType) {
            RouterType.NOKIA -> if (isRgmEnabled) remoteWaitTime?.nokia else localWaitTime?.nokia
            RouterType.ARCADYAN_TMO_G4AR -> if (isRgmEnabled) {
                remoteWaitTime?.arcadyanV4
            } else {
                localWaitTime?.arcadyanV4
            }

            RouterType.SERCOMM_TMO_G4SE -> if (isRgmEnabled) remoteWaitTime?.sercomm else localWaitTime?.sercomm
            RouterType.ARCADYAN_KVD21 -> if (isRgmEnabled) {
                remoteWaitTime?.arcadyanV3
            } else {
                localWaitTime?.arcadyanV3
            }

            RouterType.SAGEMCOM -> if (isRgmEnabled) remoteWaitTime?.sagemcom else localWaitTime?.sagemcom
        }
    } ?: 90
    /**
     * Seconds of countdown still remaining at which the update request is sent. With a 90 s wait
     * and 30 here, it goes out about 60 s into the wait.
     */
    private val rgmPollingStartTime: Int =
        mCmsRepository.getConfig().modules.hsi?.rgmRequests?.postRequestStartPollingTime ?: 30

    init {
        val screenTitle = languageService.getFormattedString(
            when (pageIdentifier) {
                0 -> R.string.HSI_ADDING_NETWORK
                1 -> R.string.HSI_SAVE_CHANGES_PROGRESS_HEADER
                2 -> R.string.HSI_DELETING_NETWORK
                else -> R.string.HSI_SAVE_CHANGES_PROGRESS_HEADER
            }
        )
        // The subtitle embeds the wait time, so waitTimeSeconds must be initialised above this
        // init block.
        val subTitle = languageService.getTranslationWithArgs(
            R.string.HSI_PLEASE_WAIT,
            waitTimeSeconds.toString()
        ).toString()
        updateState {
            it.copy(
                screenTitle = screenTitle,
                screenSubtitle = subTitle,
                illustrationWhileProgress = routerIllustrationsUtility.getRouterLogo(holder.routerType),
                routerDescriptionRes = routerIllustrationsUtility.getRouterDescriptionText(
                    holder.routerType
                ),
                timer = waitTimeSeconds
            )
        }
        // Elapsed time is near zero during construction, so this call normally takes the else
        // branch and starts the countdown.
        onTimerFinished()
        // Sends the in-progress analytics event for the mode. Any other page identifier sends
        // nothing.
        when (pageIdentifier) {
            0 -> trackEvent("Add New Network-Inprogress","Screen", "Adding Network Screen", eventCategory = "Adding Network")
            1 -> trackEvent("Update Network-Save Changes in Progress","Screen", "Saving Your Changes", eventCategory = "Saving Your changes")
            2 -> trackEvent("Delete Existing Network-In Progress","Screen", "Deleting Network")
        }

    }
    /**
     * Decides between finishing and counting down. Once the wait has elapsed, it sends the
     * confirmed event and resolves the result; otherwise it starts a timer whose onFinish calls
     * back into this method.
     */
    fun onTimerFinished() {
        val durationMillis = System.currentTimeMillis() - startTimeMillis
        // For example, a 90 s wait gives a threshold of 90,000 ms since construction.
        if (durationMillis >= waitTimeSeconds * 1000L) {
            when (pageIdentifier) {
                0 -> trackEvent("Add New Network-Confirmed","Add New Network", "Network has been successfully added", eventCategory = "Network Added")
                1 -> trackEvent("Update Network-Changes Confirmed","Screen", "Changes Made", eventCategory = "Changes Made")
                2 -> trackEvent("Delete Existing Network-Confirmed","Screen", "Network Removed")
            }
            // This is the same test handleUpdateWifiNetworkApiLogic uses, so the error path only
            // applies when the update request could have been sent.
            if (transactionId.isNotEmpty() && getNetworkList() != null) {
                Timber.tag("Update Wifi Network Api").d(" HSINetworksModificationProgressAndSuccessViewModel - OnTimerFinished -  transaction Id not empty")
                // Cancels a request still in flight, so a late result cannot change the flag after
                // it has been read. If no request completed, the flag keeps its initial value from
                // createInitialState.
                wifiUpdateJob?.cancel()
                if (state.value.isPollApiSuccessFaced) {
                    Timber.tag("Update Wifi Network Api").d(" HSINetworksModificationProgressAndSuccessViewModel - OnTimerFinished -  transaction Id not empty - isPollApiSuccess")
                    showProgressCompleted()
                } else {
                    Timber.tag("Update Wifi Network Api").d(" HSINetworksModificationProgressAndSuccessViewModel - OnTimerFinished -  transaction Id not empty - isPollApiFailed")
                    val route =
                        "error_screen/$pageIdentifier"
                    navigationManager.navigateToRoute(route)
                }
            } else {
                Timber.tag("Update Wifi Network Api").d(" HSINetworksModificationProgressAndSuccessViewModel - OnTimerFinished -  transaction Id empty")
                showProgressCompleted()
            }
        }else {
            // Runs for the full wait time, not the remainder. The first tick arrives almost at
            // once, with about waitTimeSeconds*1000 ms left.
            countDownTimer = object : CountDownTimer(waitTimeSeconds * 1000L, 1000L) {
                override fun onFinish() {
                    onTimerFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Example: 83,500 ms gives 1 minute and 23 seconds, shown as "01:23". The
                    // modulo keeps minutes below 60.
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1)
                    val time = String.format("%02d:%02d", minutes, seconds)
                    updateState { state ->
                        state.copy(
                            isResetButtonEnabled = false,
                            remainingTime = time
                        )
                    }
                    // Each tick re-checks whether it is time to send the update.
                    handleUpdateWifiNetworkApiLogic(millisUntilFinished = millisUntilFinished)
                }
            }.start()
        }
    }

    /**
     * Set once the update request is launched, which limits the request to one per ViewModel. Its
     * initializer runs after the init block, so it must not be assigned during construction; the
     * timer callbacks that assign it run later.
     */
    private var wifiUpdateJob: Job? = null
    private fun handleUpdateWifiNetworkApiLogic(millisUntilFinished: Long) {
        if (transactionId.isNotEmpty() && getNetworkList() != null) {
            // Fires on the first tick with fewer than rgmPollingStartTime seconds left. If that
            // value is at least waitTimeSeconds, it fires on the very first tick.
            if (millisUntilFinished < rgmPollingStartTime * 1000L && wifiUpdateJob == null) {
                Timber.tag("Update Wifi Network Api").d(" HSINetworksModificationProgressAndSuccessViewModel - handleUpdateWifiNetworkApiLogic -  api hit")
                hitUpdateWifiNetworkApi()
            }
        }
    }

    private fun hitUpdateWifiNetworkApi() {
        Timber.tag("Update Wifi Network Api").d(" HSINetworksModificationProgressAndSuccessViewModel - hitUpdateWifiNetworkApi -  entry")
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        wifiUpdateJob = viewModelScope.launch {
            // Sends the router id, the parsed list (empty if it no longer parses), two null
            // arguments and the transaction id.
            val result = routerCommunicationManager.updateRouterNetwork(
                holder.routerUniqueId,
                getNetworkList() ?: emptyList(),
                null,
                null,
                transactionId
            )
            // Any Resource other than Success is recorded as a failure, and onTimerFinished then
            // routes to the error screen.
            when (result) {
                is Resource.Success -> {
                    Timber.tag("Update Wifi Network Api").d(" HSINetworksModificationProgressAndSuccessViewModel - hitUpdateWifiNetworkApi -  success")
                    updateState {
                        it.copy(
                            isPollApiSuccessFaced = true
                        )
                    }
                }

                else -> {
                    Timber.tag("Update Wifi Network Api").d(" HSINetworksModificationProgressAndSuccessViewModel - hitUpdateWifiNetworkApi -  error")
                    updateState {
                        it.copy(
                            isPollApiSuccessFaced = false
                        )
                    }
                }
            }
        }
    }


    override fun createInitialState() = HSINetworksModificationProgressAndSuccessScreenState()

    /**
     * Only DoneClicked is handled. It reloads and returns to network details, refreshing devices
     * first when isRgmDisabled is set.
     */
    override fun handleEvent(event: HSINetworksModificationProgressAndSuccessEvent) {
        when (event) {
            is HSINetworksModificationProgressAndSuccessEvent.DoneClicked -> {
                if(holder.isRgmDisabled) {
                    viewModelScope.launch {
                        updateState {
                            it.copy(isLoading = true)
                        }
                        val refreshedUserRouter = routerCommunicationManager.refreshDevices()
                        // A refresh with no data, or for a router whose unique id differs
                        // (ignoring case), sends the user to auto-connect for the held router id.
                        if (refreshedUserRouter.data == null || !(refreshedUserRouter.data as? UserRouter)?.routerUniqueId.equals(
                                holder.routerUniqueId, ignoreCase = true
                            )
                        ) {
                            navigationManager.navigateToRoute(
                                "hsi_std_launch_auto_connect?routerUniqueId=${
                                    holder.routerUniqueId
                                }"
                            )
                        } else {
                            // Posts a plain "Reload" string on the default EventBus for any
                            // subscriber.
                            EventBus.getDefault().post("Reload")
                            routerCommunicationManager.updateMeshSettings(holder.routerUniqueId, true, false)
                            // Loading is cleared only on this branch; the auto-connect branch
                            // leaves isLoading true.
                            updateState {
                                it.copy(isLoading = false)
                            }
                            // Pops the back stack to the network details destination, passing the
                            // flags true and false.
                            navigationManager.dispatchCommand(
                                NavigationBase.popBackstackWithNav(
                                    NavigationBase.hsiNetworkDetails.destination, true, false
                                )
                            )
                        }
                    }

                }else{
                    EventBus.getDefault().post("Reload")
                    navigationManager.dispatchCommand(
                        NavigationBase.popBackstackWithNav(
                            NavigationBase.hsiNetworkDetails.destination, true, false
                        )
                    )
                }
                // Runs right after the coroutine is launched, so on the refresh path the Done
                // event is tracked before the refresh finishes.
                when (pageIdentifier) {
                    0 -> trackEvent("Add New Network-Done","Button Click", "Done", eventCategory = "Network Added")
                    1 -> trackEvent("Update Network-Changes Done","Button Click", "Done", eventCategory = "Changes Made")
                    2 -> trackEvent("Delete Existing Network-Done","Button Click", "Done")
                }
            }
        }
    }

    /**
     * Switches the screen to its result state with a completed title and a mode-specific message
     * built from the SSID. A page identifier outside 0 to 2 uses the save-changes texts.
     */
    fun showProgressCompleted() {
        val title = languageService.getFormattedString(
            when (pageIdentifier) {
                0 -> R.string.HSI_ADDING_NETWORK_COMPLETED
                1 -> R.string.HSI_SAVE_CHANGES_PROGRESS_COMPLETED_HEADER
                2 -> R.string.HSI_DELETING_NETWORK_COMPLETED
                else -> R.string.HSI_SAVE_CHANGES_PROGRESS_COMPLETED_HEADER
            }
        )
        val ssid = networkSsid
        val context = when (pageIdentifier) {
            0 -> languageService.getTranslationWithArgs(
                R.string.HSI_NETWORK_ADDED,
                ssid
            ).toString()

            1 -> languageService.getTranslationWithArgs(
                R.string.HSI_SAVED_CHANGES_SUCCESSFULL_COMPLETED_HEADER,
                ssid
            ).toString()

            2 -> languageService.getTranslationWithArgs(
                R.string.HSI_NETWORK_REMOVED,
                ssid
            ).toString()

            else -> languageService.getTranslationWithArgs(
                R.string.HSI_SAVED_CHANGES_SUCCESSFULL_COMPLETED_HEADER,
                ssid
            ).toString()
        }
        // Enables the button that the ticks kept disabled, and clears the countdown text.
        updateState {
            it.copy(
                screenTitle = title,
                screenSubtitle = context,
                isResetButtonEnabled = true,
                remainingTime = ""
            )
        }
    }

    /**
     * Stops the timer so no tick or onFinish runs after clearing. The update request job ends with
     * viewModelScope.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}
