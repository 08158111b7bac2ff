package com.valsaro.tuesdays

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import bubbles.BubbleHost
import bubbles.MessageBubbles
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.models.messages.MessageBubbleData
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.DisplayType
import errors.ErrorHelper
import errors.ErrorInfo
import errors.ErrorPresenter
import geolocation.SuspendingLocationProvider
import locationprovider.LocationProvider
import locationsync.LocationSyncer
import logging.AppLogger
import navigation.Navigator
import repository.ApiRepository
import tracking.AnalyticsTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * MainViewModel
 *
 * Host-level view model coordinating application-wide UI state and side effects:
 * - Holds error dialog state and an optional dismiss callback
 * - Holds call status state
 * - Collects message bubble data and exposes it as a read-only flow
 * - Holds overlay visibility state
 * - Keeps the cached location permission state in sync with the system permission
 *   and starts the location sync
 */
class MainViewModel(
  private val apiRepository: ApiRepository,
  private val coreUtility: CoreUtility,
  private val tmtGlobalInfo: TMTGlobalInfo,
  private val errorHelper: ErrorHelper,
  private val analyticsManager: AnalyticsTracker,
  private val prefUtil: PrefUtil,
  private val locationProvider: LocationProvider,
  navigationManager: Navigator,
  appConfigPreferences: AppConfigPreferences,
  apiMonitor: AppApiMonitor,
) : BaseViewModel(appConfigPreferences),
  ErrorPresenter,
  BubbleHost {
  /** Callback run after an error dialog action. */
  var onDismiss: (() -> Unit)? = null

  var initialized = false

  /** Currently displayed error (empty ErrorInfo when none). Updated by ErrorPresenter implementation. */
  private val bubbleState = MutableStateFlow(ErrorInfo())
  override fun getBubbleFlow(): StateFlow<ErrorInfo> = bubbleState

  private val callStatusState = MutableStateFlow(ErrorInfo())
  val callStatus = callStatusState

  /** Backing bubble data displayed to users when quick action overlays are triggered. */
  private val bubbleDataState = MutableStateFlow(MessageBubbleData())
  val bubbleData = bubbleDataState.asStateFlow()

  /** Toggle controlling quick action overlay visibility. */
  val visibleState = MutableStateFlow(true)
  val visible = visibleState

  /** Start location synchronization after first load. */
  init {
    viewModelScope.launch {
      syncLocationPermission()
    }
  }

  /**
   * Default rendezvous channel: a send suspends until a collector receives, and each item reaches
   * only one collector.
   */
  private val bubbleChannel = Channel<MessageBubbleData>()
  val bubbleEvents = bubbleChannel.receiveAsFlow()

  /**
   * Compares the cached permission state with the system permission: refreshes the location when it
   * was granted, clears the geo location id when it was revoked, then starts the location sync.
   */
  private suspend fun syncLocationPermission() {
    // A missing cached value counts as not granted, so on first run a granted permission is seen
    // as a change and the location is refreshed.
    val cachedState = prefUtil.locationPermissionStateFlow.first() ?: false
    val actualState = coreUtility.isLocationPermissionGranted()
    if (cachedState != actualState) {
      if (actualState) {
        (locationProvider as? SuspendingLocationProvider)?.refreshLocation()
      } else {
        tmtGlobalInfo.updateGeoLocationId(null)
      }
    }
    // Runs whether or not the state changed, in the global coroutine scope rather than
    // viewModelScope.
    LocationSyncer(tmtGlobalInfo, apiRepository, prefUtil, tmtGlobalInfo.coroutineScope).sync {}
  }

  /**
   * Builds the message bubble flow under the shared lock and collects it into [bubbleData].
   */
  override fun collectBubbleData() {
    viewModelScope.launch {
      // channelFlow is cold, so MessageBubbles.produce runs when collect starts, after the lock
      // has been released.
      val messageFlow = synchronized(MessageBubbles.lock) {
        channelFlow<MessageBubbleData> { MessageBubbles.produce(this) }
      }
      messageFlow.collect(BubbleDataCollector(this@MainViewModel))
    }
  }

  /** Update error state when the reporting screen matches the current screen or the landing page is shown. */
  override fun updateBubbleData(
    error: ErrorInfo?,
    screenName: String,
    onDismiss: (() -> Unit)?,
  ) {
    // Example: when the current screen is "home", a report from "Home_detail" passes; every screen
    // passes while "landing_page" is current.
    if (!screenName.startsWith(routeMapper.currentScreenName, ignoreCase = true) &&
      routeMapper.currentScreenName != "landing_page") {
      return
    }
    error?.apply {
      primaryImpression?.setParentScreenName(screenName)
      secondaryImpression?.setParentScreenName(screenName)
      bubbleState.update {
        // Inside apply, this is the incoming error, so the state becomes that error rather than
        // keeping its current value.
        this
      }
      // A null error leaves both the shown error and the previous callback unchanged.
      this@MainViewModel.onDismiss = onDismiss
    }
  }

  override fun setVisible(visible: Boolean) {
    visibleState.update {
      visible
    }
  }

  /**
   * ErrorPresenter action handler: logs the click, handles the action, clears the dialog
   * and runs the dismiss callback.
   */
  override fun onErrorDialogAction(type: DisplayType, errorDialogInfo: ErrorInfo) {
    AppLogger.log("Clicked ${type.name} for error ${errorDialogInfo.message}")
    // handleAction is not awaited, so the dialog is cleared and onDismiss runs before the action
    // finishes.
    viewModelScope.launch {
      errorHelper.handleAction(errorDialogInfo, this@MainViewModel)
    }
    clearErrorDialog()
    onDismiss?.invoke()
  }

  /** Reset error dialog state to empty. */
  override fun clearErrorDialog() {
    bubbleState.update {
      ErrorInfo()
    }
  }

  /** On teardown, persist the current permission state. */
  override fun onCleared() {
    tmtGlobalInfo.coroutineScope.launch {
      prefUtil.storeLocationPermissionState(coreUtility.isLocationPermissionGranted())
    }
  }

  /** Clear the global call status and reset the call status state. */
  fun clearCallStatus() {
    tmtGlobalInfo.clearGlobalCallStatus()
    callStatusState.update {
      ErrorInfo()
    }
  }

  /** Minimal FlowCollector delegating to MainViewModel state. */
  class BubbleDataCollector(val viewModel: MainViewModel) : FlowCollector<MessageBubbleData> {
    /**
     * A nested class can write the outer class's private state directly.
     */
    override suspend fun emit(value: MessageBubbleData) {
      viewModel.bubbleDataState.value = value
    }
  }
}
