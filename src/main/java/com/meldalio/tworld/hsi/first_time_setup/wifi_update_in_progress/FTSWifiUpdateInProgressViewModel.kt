/*
 * Shows a wait screen while a router applies a Wi-Fi change during first-time setup, then decides
 * where setup goes next. On creation the view model picks a wait time per router type from the CMS
 * config, fills the screen text, and starts a one-second countdown that shows the time left on the
 * disabled primary button. When the countdown ends, the button turns on and the text switches to
 * an "update incomplete" message. Pressing Done checks which router is reachable, may rejoin the
 * router's Wi-Fi, records the found router in the shared FTSDelegate, and navigates by connection
 * and onboarding state.
 */
package com.meldalio.tworld.hsi.first_time_setup.wifi_update_in_progress

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionState
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FTSWifiUpdateInProgressViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    cmsRepository: ICmsRepository,
    private val ftsDelegate: FTSDelegate,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val wifiConnectionManager: TWWiFiConnectionManager,
    private val routerIllustrations: RouterIllustrationsUtility, private val routerCommunicationManager: ILocalRouterCommunicationManager
) : HSIBaseViewModel<FTSWifiUpdateInProgressEvent, FTSWifiUpdateInProgressScreenState>(hsiAnalyticsHelper, "", "", false) {

    /**
     * The wait is chosen by the router type held in ftsDelegate, which must be set before this
     * view model is built. When the config chain yields null, the wait falls back to 90 seconds.
     */
    private val waitSeconds = cmsRepository.getConfig()?.modules?.hsi?.networkChange?.localWaitTime?.let { waitTime ->
        when (ftsDelegate.routerType) {
            RouterType.NOKIA -> waitTime.nokia
            RouterType.ARCADYAN_TMO_G4AR -> waitTime.arcadyanV4
            RouterType.SERCOMM_TMO_G4SE -> waitTime.sercomm
            RouterType.ARCADYAN_KVD21 -> waitTime.arcadyanV3
            RouterType.SAGEMCOM -> waitTime.sagemcom
        }
    } ?: 90

    /**
     * This is kept so onCleared can stop the countdown; it is null only until init finishes.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * The state is filled first and then the timer starts, so the subtitle already shows the full
     * wait time before the first tick.
     */
    init {
        updateState {
            copy(
                illustrationToShow = routerIllustrations.getRouterLogo(ftsDelegate.routerType),
                successIllustration = routerIllustrations.getRouterDescriptionText(ftsDelegate.routerType),
                screenTitle = languageService.getFormattedString(R.string.hsi_fts_updating_in_progress_title),
                screenSubtitle =
                    languageService.getFormattedString(R.string.hsi_fts_updating_in_progress_subtitle, waitSeconds.toString()).toString()
            )
        }

        // The total time is waitSeconds in milliseconds, with ticks every 1000 ms; the default of
        // 90 gives 90000 ms.
        val timer = object : CountDownTimer((waitSeconds * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The remaining time is shown as minutes within the hour and seconds within the
                // minute. For 90000 ms left, that is 1 % 60 = 1 and 90 % 60 = 30, so the text is
                // "01:30".
                val formattedTime = String.format(
                    "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                    (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1))
                )
                // Each tick keeps the button disabled and replaces its label with the countdown
                // text.
                updateState {
                    copy(
                        isPrimaryButtonEnabled = false,
                        primaryButtonText = formattedTime
                    )
                }
            }

            // After the full wait the button becomes Done, and the title and subtitle ask the user
            // to connect manually, with ftsDelegate.routerName filled into the subtitle.
            override fun onFinish() {
                updateState {
                    copy(
                        isPrimaryButtonEnabled = true, primaryButtonText = languageService.getFormattedString(R.string.hsi_fts_button_done_text),
                        screenTitle = languageService.getFormattedString(R.string.hsi_fts_update_incomplete_title),
                        screenSubtitle = languageService.getFormattedString(
                            R.string.hsi_fts_update_incomplete_connect_manually_subtitle_text,
                            ftsDelegate.routerName
                        ).toString()
                    )
                }
            }

        }
        // The timer is started before it is stored; both steps happen in init, so onCleared always
        // sees the running timer.
        timer.start()
        countDownTimer = timer
    }

    /**
     * The timer is cancelled so ticks stop calling updateState after the view model is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * These placeholder values only last until the updateState call in init replaces the
     * illustrations and texts.
     */
    override fun createInitialState(): FTSWifiUpdateInProgressScreenState =
        FTSWifiUpdateInProgressScreenState(
            illustrationToShow = R.drawable.ic_router_tmobile_home_g4ar,
            successIllustration = 2131952162,
            primaryButtonText = "",
            isPrimaryButtonEnabled = false,
            screenTitle = "",
            screenSubtitle = ""
        )

    /**
     * This pops the in-progress screen, including itself, so going back from the next screen does
     * not return here.
     */
    private fun navigateTo(route: String) {
        navigationManager.navigateWithOptions(
            navOptions = navOptions {
                popUpTo("fts_wifi_updates_in_progress") {
                    inclusive = true
                }
            },
            destination = route
        )
    }

    /**
     * Only OnDoneClicked is handled; every other event is ignored.
     */
    override fun onEvent(event: FTSWifiUpdateInProgressEvent) {
        when (event) {
            FTSWifiUpdateInProgressEvent.OnDoneClicked -> {
              viewModelScope.launch {
                  // If the refresh result's data is missing or is not a UserRouter, the app is
                  // treated as not connected to the expected router.
                  val connectedRouter = routerCommunicationManager.refreshDevices().data as? UserRouter
                  // A matching unique id means the device is already on the router from setup, so
                  // the flow goes straight to changing the admin password.
                  if (connectedRouter != null && connectedRouter.routerUniqueId == ftsDelegate.routerUniqueId) {
                      navigateTo("fts_change_admin_password")
                  } else {
                      // Joining the router's network needs both the router name and the model. The
                      // `?: ""` on the next call only satisfies the type, because the model was
                      // already checked as not blank.
                      if (ftsDelegate.getRouterName().isNotBlank() && !ftsDelegate.routerModel.isNullOrBlank()) {
                          viewModelScope.launch {
                              val wifiConnected = wifiConnectionManager.establishConnectionWithLocalNetwork(
                                  ftsDelegate.getRouterName(), ftsDelegate.routerModel ?: ""
                              )
                              // Any result other than Success sends the user to manual Wi-Fi setup
                              // with hasUserDenied=true.
                              when (wifiConnected) {
                                  TWWiFiConnectionState.Success -> {
                                      // Look up the router reachable on the joined network
                                      val router = routerCommunicationManager.refreshDevices().data as? UserRouter
                                      // The network was joined, but no router was found on it, so
                                      // the user connects manually.
                                      if (router == null) {
                                          navigateTo("fts_connect_to_wifi_manually?nextRoute=fts_change_admin_password")
                                      } else {
                                          // The found router's id and type replace the values in
                                          // the shared delegate, so later setup screens act on
                                          // this router.
                                          ftsDelegate.apply {
                                              routerUniqueId = router.routerUniqueId
                                              routerType = router.routerType
                                          }
                                          // For a router that is not yet onboarded, the app tries
                                          // the stored admin password with remember=true. On
                                          // success it goes to the password change; otherwise it
                                          // opens admin password entry and pops any earlier copy
                                          // of that route.
                                          if (!router.onboardingFlag) {
                                              val connectTheRouter = routerCommunicationManager.connectRouter(router.routerUniqueId, password = ftsDelegate.adminPassword, remember = true)
                                              if (connectTheRouter.hasData())
                                                  navigationManager.navigateToRoute("fts_change_admin_password")
                                              else
                                                  navigationManager.navigateWithOptions(
                                                      navOptions = navOptions {
                                                          popUpTo("fts_enter_admin_password") {
                                                              inclusive = true
                                                          }
                                                      },
                                                      destination = "fts_enter_admin_password"
                                                  )
                                          } else {
                                              // For a router that is already onboarded, the same
                                              // connect call leads to the final success screen. If
                                              // it fails, the router id is passed in the route to
                                              // the password entry screen.
                                              val connectTheRouter =
                                                  routerCommunicationManager.connectRouter(router.routerUniqueId, password = ftsDelegate.adminPassword, remember = true)
                                              if (connectTheRouter.hasData())
                                                  navigationManager.navigateToRoute("fts_you_r_all_set_success")
                                              else
                                                  navigationManager.navigateToRoute("fts_you_r_all_set_enter_admin_password?routerUniqueId=${router.routerUniqueId}")
                                          }
                                      }
                                  }

                                  else ->  navigateTo("fts_connect_to_wifi_manually?hasUserDenied=true&nextRoute=fts_change_admin_password")
                              }
                          }
                      } else {
                          // Without a router name or model the app cannot join the network by
                          // itself, so the user is sent to manual setup without the denied flag.
                          navigateTo("fts_connect_to_wifi_manually?nextRoute=fts_change_admin_password")
                      }
                  }
              }
            } else -> {}
        }
    }
}
