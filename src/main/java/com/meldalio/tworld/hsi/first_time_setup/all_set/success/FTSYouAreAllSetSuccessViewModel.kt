/*
 * Drives the success screen shown at the end of first-time setup. When it is created, it logs an
 * analytics event and chooses an illustration based on the router type that `ftsDelegate` reports.
 * When the user taps Done, it logs a second event, posts a refresh request on the default
 * EventBus, and then runs a coroutine. The coroutine updates the mesh settings, navigates to the
 * landing route, and finally clears the delegate. `ftsDelegate` is shared state: every step reads
 * the router unique id from it, so it must stay populated until the coroutine reaches its last
 * call.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.success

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
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class FTSYouAreAllSetSuccessViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val ftsDelegate: FTSDelegate,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<FTSYouAreAllSetSuccessEvent, FTSYouAreAllSetSuccessScreenState>(
    hsiAnalyticsHelper,
    "You're All Set",
    "Classic FTS",
    true,
    ftsDelegate.getRouterUniqueId()
) {



    init {

        trackEvent(
            "Default Details Config Success",
            "Screen",
            "Gateway Configured Successfully",
            mapOf("description" to "User Authenticate with default details"))
        updateState {
            // This `when` produces a value, so it must cover every `RouterType` entry. Adding a
            // router type therefore fails to compile until a branch is added here. Some types
            // share a drawable; for example, both ARCADYAN_KVD21 and SAGEMCOM show the arcadyan
            // image.
            val illustrationToShow = when (ftsDelegate.getRouterType()) {
                RouterType.NOKIA -> R.drawable.ic_fts_success_img_nokia
                RouterType.ARCADYAN_KVD21, RouterType.SAGEMCOM -> R.drawable.ic_fts_success_img_arcadyan
                RouterType.ARCADYAN_TMO_G4AR, RouterType.SERCOMM_TMO_G4SE -> R.drawable.ic_fts_mesh_success_img_ar
            }
            FTSYouAreAllSetSuccessScreenState(
                illustrationToShow = illustrationToShow
            )
        }
    }

    /**
     * Holds 0 as the illustration id only until the `updateState` call in `init` replaces it with
     * the drawable for the router type.
     */
    override fun createInitialState() = FTSYouAreAllSetSuccessScreenState(illustrationToShow = 0)

    override fun onEvent(event: FTSYouAreAllSetSuccessEvent) {
        when (event) {
            FTSYouAreAllSetSuccessEvent.OnDoneClick -> {
                trackEvent(
                    "Default Details Config Success Final",
                    "Button Click",
                    "Done",
                    mapOf("description" to "User Authenticate with default details")
                )
                // This broadcast is posted before the coroutine starts, so it is sent even if the
                // mesh update or navigation later throws.
                EventBus.getDefault().post("event_bus_request_refresh_routers_event")
                viewModelScope.launch {
                    // This is called inside `launch` so the call runs in the coroutine, and
                    // navigation starts only after it returns.
                    routerCommunicationManager.updateMeshSettings(
                        ftsDelegate.getRouterUniqueId(),
                        true,
                        false
                    )
                    navigationManager.navigateWithOptions(
                        destination = HSINavRoutes.HSILandingRoutes.buildRoute(
                            routerUniqueId = ftsDelegate.getRouterUniqueId(),
                        ),
                        navOptions = navOptions {
                            // With `inclusive` set, the root graph entry is removed as well, so
                            // pressing back from the landing screen cannot reopen any setup
                            // screen.
                            popUpTo("hsi_module_root_nav_graph") {
                                inclusive = true
                            }
                        }
                    )
                    // Runs last because the calls above still read the router unique id from the
                    // delegate.
                    ftsDelegate.clear()
                }
            }
        }
    }
}
