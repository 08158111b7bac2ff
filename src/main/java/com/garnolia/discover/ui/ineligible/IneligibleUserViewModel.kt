/*
 * Records analytics for the ineligible-user screen and dispatches navigation from it. Each logging
 * method launches a coroutine in viewModelScope on Dispatchers.Default and forwards to the
 * twAnalyticManager of the injected IneligibleAnalyticManager, so callers return at once and
 * pending work is cancelled with the view model. Navigation runs synchronously through the
 * NavigationManager.
 */
package com.garnolia.discover.ui.ineligible

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.garnolia.discover.common.BaseViewModel
import com.garnolia.discover.ui.ineligible.analytics.IneligibleAnalyticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class IneligibleUserViewModel @Inject constructor(
   appConfigPreferences: AppConfigPreferences,
   private val analyticManager : IneligibleAnalyticManager,
   val navigationManager: NavigationManager,
   val authServiceProvider: AuthServiceProvider
) : BaseViewModel(appConfigPreferences) {

   /**
    * Logs the interaction, then, if loggingData holds an incentive_name entry, also tracks an
    * event named after it, e.g. incentive_name "Coffee" yields home_card_click_Coffee.
    */
   fun logInteraction(logInteraction: BaseImpressionInfo, loggingData: MutableMap<String, String>? = null, additionalInfo: MutableMap<String, String>? = null) {
      viewModelScope.launch(Dispatchers.Default) {
         analyticManager.twAnalyticManager.logInteraction(info = logInteraction, eventAction = loggingData, moreInfo = additionalInfo)
         loggingData?.let { logData ->
            logData["incentive_name"]?.let { title ->
               analyticManager.twAnalyticManager.trackEvent("home_card_click_${title}")
            }
         }
      }
   }

   /**
    * Unlike logInteraction, loggingData goes in as moreInfo and additionalInfo as extraInfo, and
    * no follow-up event is sent.
    */
   fun logImpression(logImpression: BaseImpressionInfo, loggingData: MutableMap<String, String>? = null, additionalInfo: MutableMap<String, String>? = null) {
      viewModelScope.launch(Dispatchers.Default) {
         analyticManager.twAnalyticManager.logImpression(info = logImpression, moreInfo = loggingData, extraInfo = additionalInfo)
      }
   }

   fun logScreenView() {
      viewModelScope.launch(Dispatchers.Default) {
         // The screen view and the MQTT event with its fixed attribute values run one after the
         // other in the same coroutine.
         analyticManager.twAnalyticManager.trackScreenView("tuesdays_ineligible", null)
         val info = MQTTAnalyticInfo(
            "Event Attribute",
            "Tuesdays",
            "Tuesday Ineligible Screen",
            MQTTAttribute(
               "Screen", null, null, null, "ineligible", null, null, "Tuesdays", null, null,
               null, null, null, null, null, null, null, null, "no", null, "Your account isn't eligible"
            )
         )
         analyticManager.twAnalyticManager.trackMqttEvent(info, null)
      }
   }

   fun navigate(route: String) {
      // Builds a command that pops the back stack toward route, passing two fixed boolean flags,
      // and hands it to the navigation manager.
      navigationManager.dispatchCommand(NavigationBase.popBackstackWithNav(route, true, false))
   }
}
