/*
 * Drives the restart-gateway progress screen. Init picks a countdown length from the CMS config
 * for the user's router type, starts the countdown timer, and writes that length and the router
 * illustration into state. Each tick writes the formatted remaining time into state. When a
 * transaction id exists and the time left drops under the polling threshold, a tick starts one
 * verifyPassword call whose result is stored in isPollApiSuccessFaced. When the timer finishes, it
 * cancels that call and navigates from the stored flag, or goes straight to success when there is
 * no transaction id.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.inprogress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.more.restart_gateway.HandleTimerAndButtonEnablementLogic
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class HSIRestartGatewayInProgressViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val routerDataHolder: HSIUserRouterDataHolder,
    private val savedStateHandle: SavedStateHandle,
    private val navigationManager: NavigationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerCommunicationManager: IRouterCommunicationManager
) : HSIBaseViewModel<HSIRestartGatewayInProgressEvents, HSIRestartGatewayInProgressState>(
    hsiAnalyticsHelper,
    "Restart Gateway",
    "Network Management"
) {
    /**
     * Read once, on first use. A missing key gives an empty string, which turns off polling and
     * makes the timer's end always navigate to success.
     */
    private val transactionId by lazy {
        savedStateHandle.get<String>("transactionId").orEmpty()
    }
    override fun createInitialState(): HSIRestartGatewayInProgressState {
        // The loader time here is a placeholder, replaced by the update at the end of init.
        return HSIRestartGatewayInProgressState(
            0L,
            "",
            routerIllustrationsUtility.getRouterIllustration(routerDataHolder.getRouterType()),
            false
        )
    }

    /**
     * Seconds before the countdown ends at which polling starts, falling back to 30 when the hsi
     * or rgmRequests config is absent. It is declared above init so it is set before the timer
     * callbacks that read it are created.
     */
    val postRequestPollingTime =
        hsiAnalyticsHelper.cmsRepository.getConfig().modules.hsi?.rgmRequests?.postRequestStartPollingTime
            ?: 30
    /**
     * Holds the single verifyPassword call. Once it is non-null, later ticks do not launch another
     * call, and it is cancelled when the timer finishes.
     */
    var rebootJob: Job? = null

    init {
        // Config values are in seconds and are turned into milliseconds below, so a restart time
        // of 120 gives 120000. A missing restartGateway config, no user router, or a null entry
        // for the router's type all fall back to 90000 ms.
        val routerDynamicLoaderTiming: Long = hsiAnalyticsHelper.cmsRepository.getConfig().modules.hsi?.restartGateway?.let { restartGateway ->
            routerDataHolder.userRouter?.let { router ->
                val timing: Int? = when (router.routerType) {
                    // The when is used as a value without an else, so every RouterType needs a
                    // branch here. In each branch, isRGMEnabled selects the remote restart time
                    // and otherwise the local one.
                    RouterType.NOKIA -> {
                        if (router.isRGMEnabled) {
                            restartGateway.remoteRestartTime.nokia
                        } else {
                            restartGateway.localRestartTime.nokia
                        }
                    }

                    RouterType.ARCADYAN_TMO_G4AR -> {
                        if (router.isRGMEnabled) {
                            restartGateway.remoteRestartTime.arcadyanV4
                        } else {
                            restartGateway.localRestartTime.arcadyanV4
                        }
                    }

                    RouterType.SERCOMM_TMO_G4SE -> {
                        if (router.isRGMEnabled) {
                            restartGateway.remoteRestartTime.sercomm
                        } else {
                            restartGateway.localRestartTime.sercomm
                        }
                    }

                    RouterType.ARCADYAN_KVD21 -> {
                        if (router.isRGMEnabled) {
                            restartGateway.remoteRestartTime.arcadyanV3
                        } else {
                            restartGateway.localRestartTime.arcadyanV3
                        }
                    }

                    RouterType.SAGEMCOM -> {
                        if (router.isRGMEnabled) {
                            restartGateway.remoteRestartTime.sagemcom
                        } else {
                            restartGateway.localRestartTime.sagemcom
                        }
                    }
                }
                // A null timing stays null, so the elvis after the outer let supplies the
                // 90-second default.
                timing?.let { it * 1000L }
            }
        } ?: (90 * 1000L)

        // The tick and finish callbacks read formattedTime and remainingTime from
        // HandleTimerAndButtonEnablementLogic itself, not from the timerState passed in.
        HandleTimerAndButtonEnablementLogic.startCountDownTimer(
            millisInFuture = routerDynamicLoaderTiming,
            timerState = HandleTimerAndButtonEnablementLogic.TimerButtonState(remainingTime = "", remainingTimeLong = 0L),
            onTickCallback = {
                updateState { copy(remainingTime = HandleTimerAndButtonEnablementLogic.formattedTime) }

                if (transactionId.isNotEmpty() && HandleTimerAndButtonEnablementLogic.remainingTime < (postRequestPollingTime * 1000L)) {
                    // With the default of 30, the first tick where remainingTime is below 30000
                    // launches the call. rebootJob is assigned as soon as launch returns, so the
                    // next tick skips it.
                    if (rebootJob == null) {//to avoid recalling
                        Timber.tag("Reboot Api")
                            .d(" HSIRestartGatewayInProgressViewModel - handleRebootRouterApiLogic -  api hit")
                        hitRebootRouterApi()
                    }
                }
            },
            onFinishCallback = {
                Timber.tag("Reboot Api")
                    .d(" HSIRestartGatewayInProgressViewModel - OnTimerFinished -  entry")
                trackEvent(
                    "Restart Your Gateway-Restarted",
                    "Screen",
                    "Your Gateway has restarted"
                )

                // navigate to success or error based on the status of the poll api
                if (transactionId.isNotEmpty()) {
                    Timber.tag("Reboot Api")
                        .d(" HSIRestartGatewayInProgressViewModel - OnTimerFinished -  transaction Id not empty")
                    // Cancelling first stops a late response from changing isPollApiSuccessFaced
                    // after the route is chosen. A call that has not returned leaves the flag
                    // false, which leads to the error route.
                    rebootJob?.cancel()
                    if (state.value.isPollApiSuccessFaced) {
                        Timber.tag("Reboot Api")
                            .d(" HSIRestartGatewayInProgressViewModel - OnTimerFinished -  transaction Id not empty - isPollApiSuccess")
                        navigationManager.navigateToRoute("restarting_gateway_success")
                    } else {
                        Timber.tag("Reboot Api")
                            .d(" HSIRestartGatewayInProgressViewModel - OnTimerFinished -  transaction Id not empty - isPollApiFailed")
                        navigationManager.navigateToRoute("restarting_gateway_error")
                    }
                } else {
                    Timber.tag("Reboot Api")
                        .d(" HSIRestartGatewayInProgressViewModel - OnTimerFinished -  transaction Id empty")
                    navigationManager.navigateToRoute("restarting_gateway_success")
                }
            }
        )

        // Replaces the zero loader time from createInitialState with the computed length, for
        // example 90000 when the defaults apply. It runs after the timer has been started.
        updateState {
            copy(
                loaderTimer = routerDynamicLoaderTiming,
                loadingRouterIllustration = routerIllustrationsUtility.getRouterIllustration(
                    routerDataHolder.getRouterType()
                )
            )
        }
    }

    /**
     * Calls the verify password api with the transaction id and stores whether it succeeded.
     */
    private fun hitRebootRouterApi() {
        Timber.tag("Reboot Api")
            .d(" HSIRestartGatewayInProgressViewModel - hitRebootRouterApi -  entry")
        // Any non-Success Resource stores false, not only an explicit error. The stored flag is
        // read only when the timer finishes.
        rebootJob = viewModelScope.launch {
            val response =
                routerCommunicationManager.verifyPassword(routerDataHolder.routerUniqueId, transactionId)
            if (response is Resource.Success) {
                Timber.tag("Reboot Api")
                    .d(" HSIRestartGatewayInProgressViewModel - hitRebootRouterApi -  success")
                updateState {
                    copy(
                        isPollApiSuccessFaced = true
                    )
                }
            } else {
                Timber.tag("Reboot Api")
                    .d(" HSIRestartGatewayInProgressViewModel - hitRebootRouterApi -  error")
                updateState {
                    copy(
                        isPollApiSuccessFaced = false
                    )
                }
            }
        }
    }
}
