/*
 * Drives the success screen shown after gateway placement in first-time setup. It picks an
 * illustration from the router type. On the proceed event it asks for a router refresh and waits
 * for a loaded router list. It then enables mesh settings and navigates to the landing route.
 * State starts with a default illustration that init replaces, and letsGoJob keeps the proceed
 * path to one coroutine at a time.
 */
package com.meldalio.tworld.hsi.first_time_setup.success

import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@HiltViewModel
internal class FTSSuccessViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val ftsDelegate: FTSDelegate,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<FTSSuccessScreenEvents, FTSSuccessScreenState>(
    hsiAnalyticsHelper,
    "Gateway Placement Success",
    "Classic FTS",
    true,
    ftsDelegate.routerUniqueId,
) {
    /**
     * Tied to viewModelScope, so it is cancelled with the view model; once it finishes, a later
     * tap can start a new one.
     */
    private var letsGoJob: Job? = null

    init {
        trackEvent(
            "Gateway Placement Successful",
            "Screen",
            "Gateway Placement",
        )
        updateState {
            it.copy(
                illustrationToShow = with(routerIllustrationsUtility) {
                    // Used as an expression with no else branch, so every RouterType case must be
                    // listed; for example, both ARCADYAN_KVD21 and SAGEMCOM map to the same
                    // success drawable.
                    when (ftsDelegate.routerType) {
                        RouterType.ARCADYAN_KVD21,
                        RouterType.SAGEMCOM -> R.drawable.rb_ill_device_success
                        RouterType.ARCADYAN_TMO_G4AR,
                        RouterType.SERCOMM_TMO_G4SE -> R.drawable.rb_ill_device_test_good
                        RouterType.NOKIA -> R.drawable.rb_ill_device_test_modem_pisa_bg
                    }
                },
            )
        }
    }

    /**
     * Gives the generic success drawable, which init's updateState then swaps for the
     * router-specific one.
     */
    override fun createInitialState(): FTSSuccessScreenState {
        return FTSSuccessScreenState(
            illustrationToShow = with(routerIllustrationsUtility) { R.drawable.rb_ill_device_success },
        )
    }

    override fun onEvent(event: FTSSuccessScreenEvents) {
        when (event) {
            FTSSuccessScreenEvents.OnLetsGoClick -> {
                trackEvent(
                    "Gateway Placement Successful Proceed",
                    "Button Click",
                    "Let's Go",
                )
                // A tap while the previous one is still waiting adds no second collector.
                if (letsGoJob?.isActive == true) return
                letsGoJob = viewModelScope.launch {
                    // The refresh is requested through the global EventBus as a plain string, so
                    // only the delay and the state filter below wait for its result.
                    EventBus.getDefault().post("event_bus_request_refresh_routers_event")

                    // Wait for 1 second
                    delay(1000L)

                    // Acts on the first emitted state that is loaded and has routers
                    routerCommunicationManager.observeState().first { state ->
                        if (state.isLoading || state.userRouters.isEmpty()) {
                            // Returning false keeps first collecting; if no loaded state with
                            // routers arrives, the coroutine stays suspended and the job stays
                            // active, which ignores further taps.
                            return@first false
                        }

                        // Runs inside the predicate, so it is called once, on the accepted state,
                        // just before the predicate returns true.
                        routerCommunicationManager.updateMeshSettings(
                            ftsDelegate.getRouterUniqueId(),
                            true,
                            false
                        )

                        navigationManager.navigateWithOptions(
                            destination = HSINavRoutes.HSILandingRoutes.buildRoute(
                                ftsDelegate.routerUniqueId,
                                null,
                                true,
                                false,
                            ),
                            navOptions = navOptions {
                                // Popping the root graph inclusively removes the setup screens
                                // from the back stack, so Back from the landing route does not
                                // return here.
                                popUpTo("hsi_module_root_nav_graph") {
                                    inclusive = true
                                }
                            }
                        )

                        // Cleared only after both calls above have read the router id from the
                        // delegate.
                        ftsDelegate.clear()
                        // Returning true ends first and lets the job complete.
                        true
                    }
                }
            }
        }
    }
}
