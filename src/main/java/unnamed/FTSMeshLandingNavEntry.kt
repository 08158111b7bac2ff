/*
 * Navigation destination for the mesh landing screen, which asks whether the user has a mesh
 * device. Unlike a plain entry, it handles each screen event here. Every branch first records an
 * analytics event through the view model. It then navigates through the view model's navigation
 * manager or opens a URL. The Yes and No branches also write isOnboarded on the view model's mesh
 * delegate and read its isSkipped flag to pick between two destinations, so where the user lands
 * depends on the delegate's state at the moment of the click.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.mesh.landing.FTSMeshLandingEvent
import com.meldalio.tworld.hsi.first_time_setup.mesh.landing.FTSMeshLandingScreen
import com.meldalio.tworld.hsi.first_time_setup.mesh.landing.FTSMeshLandingViewModel
import com.valsaro.core.navigation.NavigationManager

object FTSMeshLandingNavEntry {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        val vm = hiltViewModel<FTSMeshLandingViewModel>()
        val state by vm.state.collectAsStateWithLifecycle()

        FTSMeshLandingScreen(
            state = state,
            onEvent = { event ->
                val navigationManager = vm.navigationManager
                when (event) {
                    FTSMeshLandingEvent.YesClicked -> {
                        vm.trackEvent(
                            eventAction = "Confirmed About Mesh Device",
                            attrAction = "Button Click",
                            attrLabel = "Yes"
                        )

                        // Written before navigating, so the answer is stored whichever route is
                        // chosen below.
                        vm.meshDelegate.isOnboarded = true

                        // With isSkipped true, Yes leads to mesh_setup_start instead of the steps
                        // summary.
                        if (vm.meshDelegate.isSkipped) {
                            navigationManager.navigateToRoute("mesh_setup_start")
                        } else {
                            navigationManager.navigateToRoute("mesh_setup_steps_summary")
                        }
                    }

                    FTSMeshLandingEvent.NoClicked -> {
                        vm.trackEvent(
                            eventAction = "No Mesh Device",
                            attrAction = "Button Click",
                            attrLabel = "No"
                        )

                        vm.meshDelegate.isOnboarded = false

                        // With isSkipped true, No goes straight to the root rather than continuing
                        // to the inbox contents.
                        if (vm.meshDelegate.isSkipped) {
                            navigationManager.navigateToRoot()
                        } else {
                            // The string template puts routerType into the route's query string so
                            // the inbox destination receives it; a null value would appear as the
                            // text null.
                            navigationManager.navigateToRoute("fts_inbox_contents?routerType=${vm.meshDelegate.routerType}")
                        }
                    }

                    FTSMeshLandingEvent.LearMoreAboutPremiumPlanClicked -> {
                        vm.trackEvent(
                            eventAction = "Learn More About Premium Plan",
                            attrAction = "Button Click",
                            attrLabel = "Learn More About Premium Plan"
                        )

                        // This branch leaves the navigation stack alone and hands the view model's
                        // URL to the navigation manager.
                        navigationManager.handleUrl(
                            vm.learnMoreAboutPremiumPlanUrl
                        )
                    }

                    is FTSMeshLandingEvent.OnBackClicked -> {
                        // Back does not record an answer: isOnboarded is left untouched and the
                        // user returns to the root.
                        vm.trackEvent(
                            eventAction = "Confirmation Pending Mesh Device Back",
                            attrAction = "Button Click",
                            attrLabel = "Back"
                        )

                        navigationManager.navigateToRoot()
                    }
                }
            }
        )
    }

}
