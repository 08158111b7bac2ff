package com.valsaro.tmtwalletpass.ui

import analytics.AnalyticsManager
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.tmtcore.common.modifier.Location
import com.valsaro.tmtcore.components.BaseComponent
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.appconfig.Campaign
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.TMTGlobalInfo
import com.valsaro.tmtshared.landing.LandingPageViewModel
import errors.ErrorHelper
import kotlinx.coroutines.launch
import navigation.Navigator
import repository.ApiRepository
import repository.CacheManager
import walletpass.PassState
import walletpass.WalletPassButtonState
import walletpass.WalletPassDataSource

/**
 * WalletPassViewModel
 *
 * Holds the wallet pass button state for the selected location. Extends [LandingPageViewModel]
 * and delegates link clicks to it after submitting the action through [WalletPassDataSource].
 *
 * ## Button states
 * Hidden / Show / LoginRequired / Enroll, derived from the wallet pass config, the login state
 * and the selected location.
 */
class WalletPassViewModel(
  internal val tmtGlobalInfo: TMTGlobalInfo,
  private val dataSource: WalletPassDataSource,
  apiRepository: ApiRepository,
  errorHelper: ErrorHelper,
  navigationManager: Navigator,
  analyticsManager: AnalyticsManager,
  apiMonitor: AppApiMonitor,
  appConfigPreferences: AppConfigPreferences,
  cacheManager: CacheManager,
): LandingPageViewModel(
  apiRepository,
  errorHelper,
  navigationManager,
  analyticsManager,
  apiMonitor,
  appConfigPreferences,
  cacheManager,
) {
  /** State backing the button: wallet pass config, login state, location and campaign. */
  internal val passState = mutableStateOf(
    PassState(
      appConfig?.walletPass,
      tmtGlobalInfo.isLoggedIn(),
    )
  )

  /** Button presentation state derived from [passState]. */
  val buttonState: State<WalletPassButtonState> = derivedStateOf {
    // Reading passState.value here registers it as a dependency, so buttonState re-derives
    // whenever passState is replaced.
    val state = passState.value
    val location = state.location
    when {
      // Disabled via config
      state.walletPass?.enabled != true -> WalletPassButtonState.Hidden
      // Location missing or without incentive id
      location == null || location.parameters?.incentiveId.isNullOrBlank() ->
        WalletPassButtonState.Show(location?.parameters)
      // Needs login before showing enroll
      !state.loggedIn -> WalletPassButtonState.LoginRequired(location)
      // Normal show state
      else -> {
        // location is non-null here, and its parameters carry a non-blank incentiveId, because the
        // branches above catch both cases.
        WalletPassButtonState.Enroll(
          location.parameters,
          campaign = campaign,
          // True when the state holds no campaign but one resolves from the config
          enrollComplete = passState.value.campaign == null && campaign != null,
        )
      }
    }
  }

  /** Launch location + login watchers immediately; cancel when VM cleared. */
  init {
    // Separate launches let each watcher suspend without blocking the other.
    viewModelScope.launch { watchLocation(this@WalletPassViewModel) }
    viewModelScope.launch { watchLoginState(this@WalletPassViewModel) }
  }

  /**
   * Provide a custom link click handler which:
   * 1. Reads the source of the selected location and the resolved campaign.
   * 2. Submits the action and url through the data source.
   * 3. Lets the base handler process the click.
   */
  override fun createLinkClickHandler(module: BaseComponent): (
    String, String, String
  ) -> Unit {
    return { completeText, actionText, url ->
      // Snapshot context for variable capture
      val source = passState.value.location?.parameters?.source
      // Read before launching so the submit gets the location and campaign at click time, not the
      // ones after a later setLocation.
      val campaign = this.campaign
      // Launched in dataSource.scope and not awaited, so the base handler below runs before the
      // submit completes.
      dataSource.scope.launch {
        dataSource.submitAction(actionText, url, source, campaign)
      }
      super.createLinkClickHandler(module).invoke(completeText, actionText, url)
    }
  }

  /**
   * Re-evaluated on each access and reads passState, so it is also tracked when read inside
   * buttonState.
   */
  val campaign: Campaign?
    /** Resolve matching campaign config (by id or name) for current location parameters. */
    get() = passState.value.walletPass?.config
      ?.findCampaignByIdOrName(passState.value.location?.parameters)

  /** Update selected location; triggers button state re-derivation. */
  fun setLocation(location: Location?) {
    // copy keeps walletPass, loggedIn and campaign, and replaces only location.
    passState.value = passState.value.copy(location = location)
  }

  companion object {
    /**
     * Returns [secondary] when [primary] is null or blank and [secondary] is not; otherwise [primary].
     */
    fun pickText(primary: String?, secondary: String?): String? {
      // pickText(" ", "a") gives "a", pickText(null, null) gives null, and pickText(" ", "") gives
      // " ".
      return if (primary.isNullOrBlank() && !secondary.isNullOrBlank()) secondary else primary
    }
  }
}
