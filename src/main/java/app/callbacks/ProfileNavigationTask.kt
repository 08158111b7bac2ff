/*
 * Runs a navigation step on the profile view model's navigation manager, picked by actionId: 0
 * asks for push-notification permission, 1 asks for location permission, and any other value goes
 * to child-profile creation.
 */
package app.callbacks

import com.meldalio.tworld.connect.map.syncup_user_onboarding.CreateUserProfileViewModel
import com.valsaro.core.navigation.NavigationBase

class ProfileNavigationTask(
    private val viewModel: CreateUserProfileViewModel,
    private val actionId: Int
  ) : Runnable {
  override fun run() {
    when(actionId){
      0 -> {
        viewModel.mNavigationManager.navigateToRoute(NavigationBase.requestPushNotificationPermission.route)
      }
      1 -> {
        viewModel.mNavigationManager.navigateToRoute(NavigationBase.requestLocationPermission.route)
      }
      else -> {
        viewModel.mNavigationManager.navigateToRoute("NavGraphCreateChildProfile")
      }
    }
  }
}
