/*
 * Drives the screen telling the user that mesh setup will keep running in the background. The base
 * view model is given this screen's name and the "Mesh Setup" category, and a screen-view event is
 * logged once, when the view model is created. Each of the two user events first logs a button
 * click with the same "Setup Access Point" sub-category and then navigates away, so the analytics
 * call always comes before the navigation.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup

import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.navigation.HSINavRoutes
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshFinishSetupViewModel @Inject constructor(
  hsiAnalyticsHelper: HSIAnalyticsHelper,
  private val navigationManager: NavigationManager,
) : HSIBaseViewModel<FTSMeshFinishSetupEvent, FTSMeshFinishSetupState>(
  hsiAnalyticsHelper,
  "Setup Running In Background",
  "Mesh Setup"
) {
  init {
    trackEvent(
      "Mesh Setup Will Finish In Background",
      "Screen",
      "Setup Running In Background",
      mapOf("sub_category" to "Setup Access Point"),
    )
  }

  override fun createInitialState(): FTSMeshFinishSetupState {
    return FTSMeshFinishSetupState()
  }

  override fun handleEvent(event: FTSMeshFinishSetupEvent) {
    when(event) {
      FTSMeshFinishSetupEvent.OnBackClicked -> {
        trackEvent(
          "Setup Running In Background Back",
          "Button Click",
          "Back",
          mapOf("sub_category" to "Setup Access Point"),
        )
        // Back returns to the navigation root rather than to the previous setup step.
        navigationManager.navigateToRoot()
      }
      FTSMeshFinishSetupEvent.OnGotItClicked -> {
        trackEvent(
          "Setup Running In Background Confirmed",
          "Button Click",
          "Got It",
          mapOf("sub_category" to "Setup Access Point"),
        )
        navigationManager.navigateWithOptions(
          navOptions = navOptions {
            // Because inclusive is true, the module's root graph itself is popped along with
            // everything above it, so pressing back on the landing screen cannot reopen this setup
            // flow.
            popUpTo("hsi_module_root_nav_graph") {
              inclusive = true
            }
          },
          destination = HSINavRoutes.HSILandingRoutes.buildRoute(selectedTab = "overview")
        )
      }
    }
  }
}
