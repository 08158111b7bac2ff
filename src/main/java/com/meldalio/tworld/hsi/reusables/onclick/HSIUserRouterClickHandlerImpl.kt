/*
 * Decides which screen to open when a user taps a router, and offers a plain entry into gateway
 * onboarding. `handleRouterClick` first splits on `isFromHSILine`. HSI-line routers go straight to
 * a landing or setup screen. Other routers are checked against the router the device is currently
 * connected to, and router data is refreshed before the landing screen opens. When
 * `updateAdminPassword` is true, each destination is wrapped in the onboarding intro route by
 * `navigateToRoute` instead of being opened directly. The class is a singleton and holds no
 * mutable state, so there is no required order of calls.
 */
package com.meldalio.tworld.hsi.reusables.onclick

import androidx.navigation.navOptions

import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.meldalio.tworld.hsiinterface.reusables.IHSIUserRouterClickHandler
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route

import javax.inject.Singleton
import javax.inject.Inject

@Singleton
class HSIUserRouterClickHandlerImpl @Inject constructor(
    private val navigationManager: NavigationManager,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
    private val meshUtil: MeshUtil
) : IHSIUserRouterClickHandler {

    override fun onRouterClicked() {
        // Ignores any router and always opens the gateway onboarding route.
        navigationManager.navigateToRoute(GPARoutes.ONBOARDING_GATEWAY.route)
    }

    override suspend fun handleRouterClick(
        router: UserRouter,
        isFromNoInternetFTSFlow: Boolean,
        preNavigation: (() -> Unit)?,
        isCalledFromMeTab: Boolean,
        updateAdminPassword: Boolean
    ) {
        // HSI-line routers skip the connected-router check; `onboardingFlag` chooses between the
        // onboarded landing screen and first-time setup.
        if (router.isFromHSILine) {
            if (router.onboardingFlag) {
                navigationForOnboardedHSIRouter(
                    router,
                    isFromNoInternetFTSFlow,
                    preNavigation,
                    isCalledFromMeTab
                )
            } else {
                navigateToRouterLanding(router)
            }
        } else {
            // Built up front because two branches use it: no router connected, and a different
            // router connected. For example, id "abc" with both flags false gives
            // "hsi_std_launch_auto_connect?routerUniqueId=abc&isFromNoInternetFTSFlow=false&isCalledFromMeTab=false".
            val navigationRoute =
                "hsi_std_launch_auto_connect?routerUniqueId=${router.routerUniqueId}&isFromNoInternetFTSFlow=$isFromNoInternetFTSFlow&isCalledFromMeTab=$isCalledFromMeTab"
            val routerDetailsResource = routerCommunicationManager.autoRecogniseConnectedRouter()
            // If the resource has null data, or data that is not a `UserRouter`, the case is
            // treated as no connected router.
            val validatedRouter = routerDetailsResource.data as? UserRouter
            if (validatedRouter == null) {
                if (updateAdminPassword) {
                    navigateToRoute(route = navigationRoute)
                } else {
                    navigationManager.navigateToRoute(navigationRoute)
                }
            } else {
                // Ids are compared ignoring case, so "ABC" matches "abc"; a mismatch means the
                // device is on another router, so auto-connect is opened.
                if (router.routerUniqueId.equals(validatedRouter.routerUniqueId, true).not()) {
                    if (updateAdminPassword) {
                        navigateToRoute(route = navigationRoute)
                    } else {
                        navigationManager.navigateToRoute(navigationRoute)
                    }
                } else {
                    // The onboarding flag is read from the connected router, while the landing
                    // screen uses the tapped router's type.
                    if (validatedRouter.onboardingFlag.not()) {
                        navigateToRouterLanding(router)
                    } else {
                        navigationForOnboardedMBBRouter(router, updateAdminPassword)
                    }
                }
            }
        }
    }

    private suspend fun navigationForOnboardedMBBRouter(router: UserRouter, updateAdminPassword: Boolean) {
        // Fresh data means the router can be reached and managed, so its landing screen opens; no
        // data falls through to the admin password prompt.
        val refreshResource =
            routerCommunicationManager.refreshRouterData(
                routerId = router.routerUniqueId
            )
        if (refreshResource.hasData()) {
            if (updateAdminPassword) {
                // `canPopUp` is false only here, when the wrapped destination is the landing
                // screen.
                navigateToRoute(
                    route = HSINavRoutes.HSILandingRoutes.buildRoute(
                        routerUniqueId = router.routerUniqueId
                    ),
                    canPopUp = false
                )
            } else {
                // Popping the whole `hsi_module_root_nav_graph`, itself included, keeps Back from
                // returning into the HSI setup screens.
                navigationManager.navigateWithOptions(navOptions {
                    popUpTo("hsi_module_root_nav_graph") {
                        inclusive = true
                    }
                }, HSINavRoutes.HSILandingRoutes.buildRoute(routerUniqueId = router.routerUniqueId))
            }
        } else {
            val navigationRoute =
                "hsi_std_launch_enter_admin_password?routerUniqueId=${router.routerUniqueId}"
            if (updateAdminPassword) {
                // The password prompt is shown with an error message because the refresh returned
                // no data.
                navigateToRoute(
                    route = navigationRoute, showErrorMessage = true
                )
            } else {
                navigationManager.navigateToRoute(navigationRoute)
            }
        }
    }

    private suspend fun navigationForOnboardedHSIRouter(
        router: UserRouter,
        isFromNoInternetFTSFlow: Boolean,
        preNavigation: (() -> Unit)?,
        isCalledFromMeTab: Boolean
    ) {
        // In the no-internet flow, auto-connect opens regardless of onboarding, and
        // `preNavigation` is never run.
        if (isFromNoInternetFTSFlow) {
            navigationManager.navigateToRoute("hsi_std_launch_auto_connect?routerUniqueId=${router.routerUniqueId}&isFromNoInternetFTSFlow=$isFromNoInternetFTSFlow&isCalledFromMeTab=$isCalledFromMeTab")
            return
        }

        // Runs just before the landing navigation, and only on this path.
        preNavigation?.invoke()
        navigationManager.navigateWithOptions(navOptions {
            popUpTo("overview") { inclusive = true }
        }, HSINavRoutes.HSILandingRoutes.buildRoute(routerUniqueId = router.routerUniqueId))
    }

    // Wraps the target route in the onboarding route before navigating
    private fun navigateToRoute(
        route: String,
        canPopUp: Boolean = true,
        showErrorMessage: Boolean = false
    ) {
        val onboardingRoute = Route.Onboarding.buildTmoIdIntroRoute(route, null, canPopUp, showErrorMessage)
        navigationManager.navigateToRoute(onboardingRoute)
    }

    private fun navigateToRouterLanding(router: UserRouter) {
        val routerType = router.routerType
        // Mesh eligibility is decided by router type alone and selects the mesh landing or the FTS
        // inbox route.
        val isEligibleForMesh = meshUtil.isEligibleForMesh(routerType)
        if (isEligibleForMesh) {
            navigationManager.navigateToRoute("mesh_landing?routerType=${router.routerType}")
        } else {
            navigationManager.navigateToRoute("fts_inbox_contents?routerType=${router.routerType}")
        }
    }
}
