/*
 * Drives a mesh troubleshooting screen that polls the router for the status of the mesh node being
 * troubleshot, and moves on to a success route once that node reports a usable connection.
 * Construction starts two clocks: a coroutine loop that queries at a fixed interval, and a
 * CountDownTimer that sends the user to a weak-connection route once the timeout passes. Both are
 * stopped together by stopChecking on success, on exit or when the view model is cleared. The
 * events only toggle the cancel dialog, record analytics or exit the flow, so polling keeps
 * running while the dialog is visible.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshTroubleshootDelegate
import com.meldalio.tworld.hsiinterface.reusables.IMeshTroubleshootCancelDialogNavHandler
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshStrengthStatus
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
internal class MeshTroubleshootConnectionCheckViewModel @Inject constructor (hsiAnalyticsHelper: HSIAnalyticsHelper, val routerCommunicationManager: IRouterCommunicationManager,
                                                                    private val meshTroubleshootDelegate: MeshTroubleshootDelegate,
                                                                    meshUtil: MeshUtil, val holder: HSIUserRouterDataHolder,
                                                                    val meshTroubleshootCancelDialogNavHandler: IMeshTroubleshootCancelDialogNavHandler,
                                                                    private val navigationManager: NavigationManager
) : HSIBaseViewModel<MeshTroubleshootConnectionCheckEvent, MeshTroubleshootConnectionCheckState>(hsiAnalyticsHelper, "Checking Connection Qaulity", "Mesh Setup") {

    /**
     * Interval in seconds between polls, turned into milliseconds in the loop, so 10 gives a 10000
     * ms delay.
     */
    private val refreshIntervalSeconds = meshUtil.getMeshDetailRefreshTimeout()
    /**
     * The timeout is measured from construction, not from when a timer starts.
     */
    private val startTimeMillis = System.currentTimeMillis()
    /**
     * Falls back to 180 seconds when the config or any nested level of it is missing.
     */
    private val timeoutSeconds = meshUtil.cmsRepository.getConfig()?.modules?.hsi?.mesh?.troubleshootTimeOut ?: 180
    private var countDownTimer: CountDownTimer? = null
    private var refreshJob: Job? = null

    init {
        trackEvent("Troubleshoot Checking Connection Quality", "Screen", "Checking Connection Quality", mutableMapOf("sub_category" to "Troubleshoot Access Point"))
        startCountDown()
        if (refreshJob == null) {
            // Passing SupervisorJob() replaces the Job of viewModelScope as parent, so the loop
            // does not end with the scope and must be cancelled through refreshJob.
            refreshJob = viewModelScope.launch(SupervisorJob()) {
                while(true) {
                    checkConnectionStrength()
                    delay(refreshIntervalSeconds * 1000L)
                }
            }
        }
    }

    private suspend fun checkConnectionStrength() {
        // The success payload of this call is read as a list of MeshUIData; any other Resource
        // result skips this poll, and the loop tries again after the interval.
        val result = routerCommunicationManager.setRouterFirewall(holder.routerUniqueId, true)

        if (result is Resource.Success) {
            val statusList = (result.data as List<MeshUIData>?)
            // Picks the entry whose meshServiceId equals the troubleshootMessage of the delegate;
            // if none matches, nothing happens and polling continues.
            val statusData = statusList?.firstOrNull { it.meshServiceId == meshTroubleshootDelegate.troubleshootMessage }

            // Example: a connected node whose isWifiConnected is false or null passes whatever its
            // meshStatus, while a connected node on Wi-Fi with a meshStatus other than OK keeps
            // the loop polling.
            statusData?.let { status ->
                // Connected, and either on Wi-Fi with a good mesh signal or not on Wi-Fi at all
                if(status.isInConnectedState == true && (status.isWifiConnected == true && status.meshStatus == MeshStrengthStatus.OK || status.isWifiConnected != true)) {
                    // Stopping first cancels the countdown, so it cannot later send the user to
                    // the weak-connection route.
                    stopChecking()
                    navigationManager.navigateToRoute("mesh_all_set_great_spot")
                }
            }
        }
    }

    /**
     * Shared teardown for success, exit and onCleared; clearing refreshJob marks that no loop is
     * running.
     */
    private fun stopChecking() {
        countDownTimer?.cancel()
        refreshJob?.cancel()
        refreshJob = null
    }

    private fun startCountDown() {
        val elapsed = System.currentTimeMillis() - startTimeMillis
        // Example: with 180 seconds, the first timer finishes after 180000 ms, and this check then
        // finds an elapsed time of at least 180000 and navigates.
        if (elapsed >= timeoutSeconds * 1000) {
            stopChecking()
            navigationManager.navigateToRoute("mesh_all_set_weak_connection")
        } else {
            // Runs for the full timeout; onFinish calls startCountDown again, which decides by the
            // wall-clock time elapsed since construction.
            countDownTimer = object : CountDownTimer(timeoutSeconds * 1000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    startCountDown()
                }
            }
            countDownTimer?.start()
        }
    }


    override fun onEvent(event: MeshTroubleshootConnectionCheckEvent) {
        when (event) {
            MeshTroubleshootConnectionCheckEvent.OnCancelClicked -> {
                trackEvent("Cancel Checking Connection Quality", "Button Click", "Cancel", mutableMapOf("sub_category" to "Troubleshoot Access Point"))
                // Each event replaces the whole state with a new object that sets only the dialog
                // flag.
                updateState { MeshTroubleshootConnectionCheckState(isCancelDialogVisible = true) }

                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mutableMapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
            }
            MeshTroubleshootConnectionCheckEvent.OnDismissDialog -> {
                updateState { MeshTroubleshootConnectionCheckState(isCancelDialogVisible = false) }
            }

            MeshTroubleshootConnectionCheckEvent.OnExitClicked -> {
                trackEvent("Setup Not Completed Exit Flow", "Button Click", "Exit", mutableMapOf("sub_category" to "Setup Access Point"), eventCategory = "Setup Not Completed")
                updateState { MeshTroubleshootConnectionCheckState(isCancelDialogVisible = false) }
                // Stops polling and the timer before handing navigation to the dialog handler,
                // which gets the troubleshoot title.
                stopChecking()
                meshTroubleshootCancelDialogNavHandler.onCancelTroubleshoot(meshTroubleshootDelegate.troubleshootTitle)
            }

            MeshTroubleshootConnectionCheckEvent.OnGoBackClicked -> {
                trackEvent("Setup Not Completed Continue Setup", "Button Click", "Go Back", mutableMapOf("sub_category" to "Setup Access Point"), eventCategory = "Setup Not Completed")
                updateState { MeshTroubleshootConnectionCheckState(isCancelDialogVisible = false) }
            }
        }
    }
    override fun createInitialState(): MeshTroubleshootConnectionCheckState {
       return MeshTroubleshootConnectionCheckState(isCancelDialogVisible = false)
    }

    /**
     * Needed because neither the CountDownTimer nor the loop with its own SupervisorJob parent
     * ends with viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        stopChecking()
    }
}
