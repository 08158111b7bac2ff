/*
 * Drives the screen shown while an access point is being added over Ethernet. On creation it logs
 * a screen event, saves an onboarding record, starts a countdown that feeds a progress fraction,
 * and starts a loop that polls the router. The loop moves to the placement route once the router
 * reports more connected mesh entries than the delegate's step. The timer and the loop stop
 * together through cancelTimers, on success, on exit and when the model is cleared. Cancel-dialog
 * events switch isCancelDialogVisible and log analytics.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up

import android.os.CountDownTimer
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshOnboardedPrefData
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
class FTSMeshEthernetSettingUpViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    val routerCommunicationManager: IRouterCommunicationManager,
    meshUtil: MeshUtil,
    val meshDelegate: MeshOnboardingDelegate,
    val hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshEthernetSettingUpEvent, FTSMeshEthernetSettingUpState>(
    hsiAnalyticsHelper,
    "Ethernet Access Point Setup In Progress",
    "Mesh Setup"
) {


    private var countDownTimer: CountDownTimer? = null
    /**
     * Read in seconds and turned into milliseconds only when the poll loop waits.
     */
    private val refreshIntervalSeconds: Int =  meshUtil.getMeshDetailRefreshTimeout()
    private var refreshJob: Job? = null
    /**
     * Fixed at construction, so a restarted countdown still measures from when the screen was
     * created.
     */
    private val startTimeMillis: Long = System.currentTimeMillis()
    /**
     * Falls back to 300 seconds when the config or any part of the nested path is null.
     */
    private val timeoutSeconds: Int = meshUtil.cmsRepository.getConfig()?.modules?.hsi?.mesh?.ethernetSetupTimeOut ?: 300

    init {


        trackEvent(
            "Setting Up Access Point Using Ethernet",
            "Screen",
            "Setting Up Access Point",
            mapOf(
                "sub_category" to "Ethernet Setting Up Access Point",
            )
        )


        startCountDown()


        if (refreshJob == null) {
            // The first check runs at once, before any delay. The loop only ends when cancelTimers
            // cancels the job or the scope is cleared.
            refreshJob = viewModelScope.launch(SupervisorJob()) {
                while (true) {
                    checkConnectionStrength()
                    delay(refreshIntervalSeconds * 1000L)


                }
            }
        }

        // Stored under the router id, or an empty string if it is null. The delegate's step is
        // saved as the provisioned count, with a monotonic timestamp.
        meshDelegate.let {mesh ->
            meshUtil.storeMeshOnboardedData(mesh.routerUniqueId ?: "", MeshOnboardedPrefData(false, ethernetAlreadyProvisionedMeshCount = mesh.step, timeStamp = SystemClock.elapsedRealtime()))

        }

    }


    /**
     * Counts the MeshUIData items in a successful response whose isInConnectedState is true. Other
     * items, non-list data and any non-success result give no navigation. For example, with step
     * 2, three connected entries pass because 3 > 2, and two do not.
     */
    private suspend fun checkConnectionStrength(){
        meshDelegate.let { meshOnboard ->
            when(val responseResource = routerCommunicationManager.setRouterFirewall(meshOnboard.routerUniqueId ?: "", true)){
                is Resource.Success -> {


                    (meshOnboard.step < (responseResource.data as? List<*>)?.count { (it as? MeshUIData)?.isInConnectedState == true } ?: 0 ).let { connected ->
                        if(connected) {

                            // Stopping first keeps a later poll or the timer from navigating
                            // again.
                            cancelTimers()

                            navigationManager.navigateToRoute(
                                "mesh_ethernet_placement"
                            )

                        }

                    }
                }
                else -> {
                }
            }

        }
    }



    /**
     * CountDownTimer is not bound to viewModelScope, so it has to be cancelled here. Clearing
     * refreshJob lets a null check see that polling has stopped.
     */
    private fun cancelTimers() {
        countDownTimer?.cancel()
        refreshJob?.cancel()
        refreshJob = null
    }

    /**
     * When the timer finishes, this runs again. If the elapsed time has reached the limit, it goes
     * to the failure route; otherwise it starts a fresh full-length timer.
     */
    private fun startCountDown() {
        // Check if timeout has already been reached
        val elapsedTime = System.currentTimeMillis() - startTimeMillis

        if (elapsedTime >= timeoutSeconds * 1000) {
            cancelTimers()
            navigationManager.navigateToRoute(
                "mesh_ethernet_failure"
            )
            return
        }

        // Ticks once per second for the whole timeout.
        countDownTimer = object : CountDownTimer(timeoutSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds elapsed are divided by the timeout. With 300 seconds and 150000 ms
                // left, elapsed is 150 seconds and progress is 0.5.
                val elapsed = (timeoutSeconds * 1000L) - millisUntilFinished
                val progressRatio = elapsed / 1000L
                updateState {
                    it.copy(progress = progressRatio.toFloat() / timeoutSeconds.toFloat())
                }
            }

            override fun onFinish() {
                startCountDown()
            }
        }.start()
    }

    /**
     * Cleared models must stop both the timer and the poll loop, or they keep running after the
     * screen is gone.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimers()
    }

    override fun createInitialState(): FTSMeshEthernetSettingUpState {
        return FTSMeshEthernetSettingUpState()
    }

    override fun onEvent(event: FTSMeshEthernetSettingUpEvent) {
        when (event) {
            FTSMeshEthernetSettingUpEvent.OnCancelClicked -> {

                trackEvent(
                    "Cancel Access Point Setup Using Ethernet",
                    "Button Click",
                    "Cancel",
                    mapOf(
                        "sub_category" to "Ethernet Setting Up Access Point",
                    )
                )



                // Showing the dialog does not pause anything, so polling can still navigate away
                // while it is open.
                updateState {
                    it.copy(
                        isCancelDialogVisible = true
                    )
                }

                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf(
                        "sub_category" to "Setup Access Point",
                    ),
                    eventCategory = "Setup Not Completed"
                )
            }

            FTSMeshEthernetSettingUpEvent.OnDismissDialog -> {
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
            }

            FTSMeshEthernetSettingUpEvent.OnExitClicked -> {

                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf(
                        "sub_category" to "Setup Access Point",
                    ),
                    eventCategory = "Setup Not Completed"
                )

                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
                // Stopped before handing off so no poll result or timeout navigates after the
                // exit.
                cancelTimers()
                hsiMeshSetupCancelDialogNavHandlerImpl.onCancelMeshSetup()

            }

            FTSMeshEthernetSettingUpEvent.OnGoBackClicked -> {

                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf(
                        "sub_category" to "Setup Access Point",
                    ),
                    eventCategory = "Setup Not Completed"
                )

                // Only hides the dialog; the countdown and polling carry on.
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
            }
        }
    }
}
