/*
 * Runs the screen shown while an access point is removed: a coroutine polls the router while a
 * countdown fills a progress value, and the screen leaves on whichever finishes first. Polling
 * calls setRouterFirewall on a fixed interval and goes to the landing page or the error route
 * depending on the result. The timer sends the user to the try-again route once the polling
 * duration has passed. Both paths share countDownTimer and refreshJob, and each exit cancels what
 * the other runs.
 */
package com.meldalio.tworld.hsi.devices.removingaccesspoint

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class RemovingAccessPointViewModel
@Inject
constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    meshUtil: MeshUtil,
    private val languageService: LanguageService,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val meshOnboardingDelegate: MeshOnboardingDelegate,
    private val navigationManager: NavigationManager,
    private val snackBarDelegate: SnackBarDelegate
) :
    HSIBaseViewModel<RemovingAccessPointEvent, RemovingAccessPointState>(
        hsiAnalyticsHelper,
        "Removing Access Point",
        "Device Management"
    ) {

    // Seconds between polls; falls back to 15 when the config or any step of its path is null,
    // giving 15000 ms delays.
    private val retryIntervalSeconds =
        meshUtil.cmsRepository.getConfig()?.modules?.hsi?.mesh?.removeMeshPollingRetryInterval ?: 15

    // The timeout is measured from construction, not from when each timer starts.
    private val startTime = System.currentTimeMillis()

    private val timeoutSeconds = meshUtil.getRemovePollingDuration()

    private var countDownTimer: CountDownTimer? = null

    private var refreshJob: Job? = null

    // Read as Any and turned into text; an absent key gives the text "null". Used in both failure
    // routes.
    private val meshServiceId = savedStateHandle.get<Any>("mesh_service_id").toString()

    init {
        trackEvent("Removing Access Point In Progress", "Button Click", "Removing Access Point")
        updateCountDown()

        if (refreshJob == null) {
            refreshJob = viewModelScope.launch {
                var resultData = routerCommunicationManager.setRouterFirewall(
                    userRouterDataHolder.routerUniqueId,
                    true
                )
                while (true) {
                    when(resultData) {
                        is Resource.Success -> {
                            val itemId = resultData.data as? List<*>
                            // Removal is done once the delegate's step exceeds the number of
                            // returned items, and a non-list payload counts as zero. For example,
                            // step 3 with two items navigates, but with three items polling
                            // continues.
                            if (meshOnboardingDelegate.step > (itemId?.size ?: 0)) {
                                countDownTimer?.cancel()
                                // Cancellation is cooperative, so the loop ends at its next
                                // suspension, such as the delay.
                                refreshJob?.cancel()
                                refreshJob = null
                                trackEvent(
                                    "Access Point Removed From Network",
                                    "Screen",
                                    "Access Point Removed",
                                    eventCategory = "Devices"
                                )
                                // Pops the whole HSI graph, including its root, so back does not
                                // return here, then opens the my_wifi tab.
                                navigationManager.navigateWithOptions(navOptions = navOptions {
                                    popUpTo("hsi_module_root_nav_graph") {
                                        inclusive = true
                                    }
                                }, destination = HSINavRoutes.HSILandingRoutes.buildRoute(selectedTab = "my_wifi"))
                            }
                        }
                        is Resource.Error -> {
                            // Polling and the timer stop here, so the error screen is pushed once.
                            // Returning ends the loop even when this runs before refreshJob is set.
                            countDownTimer?.cancel()
                            refreshJob = null
                            navigationManager.navigateToRoute("removeAccessPointError?mesh_service_id=${meshServiceId}")
                            return@launch
                        }
                        is Resource.NoInternetError -> {
                            // Offline results only show a snackbar; polling and the countdown
                            // carry on.
                            snackBarDelegate.showSnackBar(
                                message = languageService.getFormattedString(R.string.core_error_internet_not_available_btn),
                                leftIconRes = R.drawable.ic_error_with_bg,
                                snackBarType = 1
                            )
                        }
                        else -> Unit
                    }
                    delay(retryIntervalSeconds * 1000L)
                    resultData = routerCommunicationManager.setRouterFirewall(
                        userRouterDataHolder.routerUniqueId,
                        true
                    )
                }
            }
        }

        // Rounds the duration up to whole minutes: 120 seconds gives 2, and 150 gives 3.
        updateState { it.copy(
            waitingTime = if (meshUtil.getRemovePollingDuration() % 60 == 0) {
                meshUtil.getRemovePollingDuration() / 60
            } else {
                (meshUtil.getRemovePollingDuration() / 60) + 1
            }
        ) }
    }

    // Starts the countdown or, once the timeout has elapsed since construction, stops polling and
    // opens the try-again route. Called from init and again from onFinish.
    private fun updateCountDown() {
        val elapsedTime = System.currentTimeMillis() - startTime
        val timeoutMillis = timeoutSeconds * 1000L
        if (elapsedTime >= timeoutMillis) {
            countDownTimer?.cancel()
            refreshJob?.cancel()
            refreshJob = null
            navigationManager.navigateToRoute("removeaccesspointtryagainflow?mesh_service_id=${meshServiceId}")
            return
        }
        // Each timer runs for the full timeout, ticking every second.
        countDownTimer = object : CountDownTimer(timeoutMillis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is whole elapsed seconds over the total: with 300 seconds and 240500 ms
                // left, (300000 - 240500) / 1000 = 59, so progress is 59/300, about 0.197.
                updateState { it.copy(progress = ((timeoutSeconds * 1000L - millisUntilFinished) / 1000L).toFloat() / timeoutSeconds.toFloat()) }
            }

            override fun onFinish() {
                updateCountDown() // Update after finish
            }
        }.start()
    }

    // The timer is outside viewModelScope, so it is cancelled here, while the polling job ends
    // with the scope.
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    override fun createInitialState() = RemovingAccessPointState()
}
