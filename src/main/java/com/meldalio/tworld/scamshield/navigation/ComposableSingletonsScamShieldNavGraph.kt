/*
 * Holds the composable destinations of the Scam Shield navigation graph. Each one receives a
 * NavBackStackEntry, gets its view model from Hilt, collects the view model's state flow into
 * Compose state and renders one screen. Events from the screen flow back in one of two ways. The
 * my-account basic screen hands them straight to vm::onEvent. The notification and manage-settings
 * destinations handle them inline: they drive the view model's navigationManager, open external
 * pages through openUrl and record clicks with trackButtonClick.
 */
package com.meldalio.tworld.scamshield.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.scamshield.manage_settings.ScamShieldManageSettingsEvent
import com.meldalio.tworld.scamshield.manage_settings.ScamShieldManageSettingsViewModel
import com.meldalio.tworld.scamshield.manage_settings.openUrl
import com.meldalio.tworld.scamshield.manage_settings.ScamShieldManageSettingsScreen
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicViewModel
import com.meldalio.tworld.scamshield.my_account.basic.ScamShieldMyAccountBasicScreen
import com.meldalio.tworld.scamshield.notification.ScamShieldNotificationEvent
import com.meldalio.tworld.scamshield.notification.ScamShieldNotificationScreen
import com.meldalio.tworld.scamshield.notification.ScamShieldNotificationViewModel
import com.valsaro.core.navigation.NavigationBase

// Composable destinations of the Scam Shield navigation graph.
public object ComposableSingletonsScamShieldNavGraphKt {
  /**
   * The state is read through a by delegate, so each new emission recomposes the screen. The view
   * model is also passed to the screen next to its onEvent handler.
   */
  val scamShieldNavLambda7: @Composable (NavBackStackEntry) -> Unit = { it ->
    val vm: ScamShieldMyAccountBasicViewModel = hiltViewModel()
    val state by vm.state.collectAsState()
    ScamShieldMyAccountBasicScreen(vm::onEvent, state, vm)
  }
  /**
   * Only NavigateBack is handled here, by closing the screen. Any other notification event falls
   * through and is ignored.
   */
  val scamShieldNavLambda8: @Composable (NavBackStackEntry) -> Unit = { it ->
    val vm: ScamShieldNotificationViewModel = hiltViewModel()
    val state by vm.state.collectAsState()
    ScamShieldNotificationScreen({ it -> if (it is ScamShieldNotificationEvent.NavigateBack) {
      vm.navigationManager.dispatchCommand(NavigationBase.closeScreen)
    }
  })
}
val
/**
 * Each click branch does one of two things: it pushes a route on navigationManager, or it opens a
 * browser page with openUrl. Most branches then log an analytics label pair. NavigateBack and
 * NotificationClick log nothing, and the else branch drops any other event.
 */
scamShieldNavLambda9: @Composable (NavBackStackEntry) -> Unit = { it ->
val vm: ScamShieldManageSettingsViewModel = hiltViewModel()
val state by vm.state.collectAsState()
ScamShieldManageSettingsScreen(state, {event ->
              when (event) {
                is ScamShieldManageSettingsEvent.NavigateBack -> {
vm.navigationManager.dispatchCommand(NavigationBase.closeScreen)

}

  is ScamShieldManageSettingsEvent.MyAccountClick -> {
    // Premium users get the premium screen with the basic screen on top of it.
    if(event.isPremiumUser) {
      // The premium route is pushed first, so Back from the basic screen lands on the premium
      // screen rather than on these settings. Swapping the two calls would reverse that stacking.
      vm.navigationManager.navigateToRoute("scam_shield_my_account_premium_screen/ ")
      vm.navigationManager.navigateToRoute("scam_shield_my_account_basic_screen")
    } else {
      // Non-premium users get only the basic screen, so Back returns directly to these settings.
      vm.navigationManager.navigateToRoute("scam_shield_my_account_basic_screen")
    }
    // Tracking runs after navigation in both branches and uses the same labels whether or not the
    // user is premium.
    vm.trackButtonClick("My account Info and Upgrades",
      "Manage Scam Shield")
    }

  is ScamShieldManageSettingsEvent.BlockSpamCategoriesClick -> {
    vm.navigationManager.navigateToRoute("scam_shield_category_manager_screen")
    vm.trackButtonClick("Scam Settings Block Spam Categories",
      "Block Spam Categories")
  }
  is ScamShieldManageSettingsEvent.CallerIdClick -> {
    vm.navigationManager.navigateToRoute("scam_shield_caller_id_screen")
    vm.trackButtonClick("Scam Settings Caller ID",
      "Caller ID")
  }
  is ScamShieldManageSettingsEvent.NotificationClick -> {
    vm.navigationManager.navigateToRoute("scam_shield_notification_screen")
  }
  is ScamShieldManageSettingsEvent.SettingsLinkSpamTextClick -> {
    // openUrl uses the Context carried by the event to launch the external page.
    openUrl(event.context, "https://www.carrier.example/support/plans-features/help-with-scams-spam-and-fraud")
    vm.trackButtonClick("How To Report Spam Test Message",
      "How To Report Spam Test Message")
  }
  is ScamShieldManageSettingsEvent.SettingsLinkFaqClick -> {
    openUrl(event.context, "https://ios-scamshieldsupport.vendor.example/hc/en-us")
    vm.trackButtonClick("Scam Shield FAQ", "FAQ")
  }
  is ScamShieldManageSettingsEvent.SettingsLinkScamShieldSupportClick -> {
    openUrl(event.context, "https://scamshieldsupport.vendor.example/hc/en-us/requests/new")
    vm.trackButtonClick("Scam Shield Support", "Scam Shield Support")
  }
  is ScamShieldManageSettingsEvent.SettingsLinkPrivacyNoticeClick -> {
    openUrl(event.context, "https://www.carrier.example/privacy-center/privacy-notices/carrier-privacy-notice")
    vm.trackButtonClick("Scam Shield Privacy Notice",
      "Privacy Notice")
  }
  is ScamShieldManageSettingsEvent.SettingsLinkPrivacyCenterClick -> {
    openUrl(event.context, "https://www.carrier.example/privacy-center")
    vm.trackButtonClick("Scam Shield Privacy Center",
      "Privacy Center")
  }
  is ScamShieldManageSettingsEvent.SettingsLinkPersonalInformationClick -> {
    openUrl(event.context,
      "https://www.carrier.example/dns?brand=Magenta&site=NoSell_App&origin_url=com.example.services.nameid")
    vm.trackButtonClick("Do not sell my personal information",
      "Privacy Center")
  }
  is ScamShieldManageSettingsEvent.SettingsLinkLegalNoticeClick -> {
    // Legal notices stay inside the app as a navigation route, unlike the other settings links,
    // which open external pages.
    vm.navigationManager.navigateToRoute("scam_shield_legal_notice_screen")
    vm.trackButtonClick("Scam Shield Legal Notices",
      "Legal Notices")
  }
  else -> {}

                }
              })
}
}
