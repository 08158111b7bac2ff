/*
 * Hosts the main Compose dashboard and turns each incoming intent (launch, new intent or re-entry)
 * into navigation: deep links, push and lock-screen notifications, chat links and incoming-call
 * screens. onCreate binds the intent into DashboardViewModel, restores router state from the saved
 * bundle, sets the content and then handles the deep link; onNewIntent repeats the binding and
 * routing for later intents. The user router goes out in onSaveInstanceState and comes back in
 * onCreate under the same bundle key. The activity also acts as the Wi-Fi suggestion handler for
 * TWWiFiConnectionManager and as an EventBus subscriber; both registrations are made in onCreate
 * and undone in onDestroy.
 */
package com.meldalio.tworld.dashboard

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.wifi.WifiNetworkSuggestion
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import apptentive.com.android.feedback.Apptentive
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.urbanairship.push.PushMessage
import com.meldalio.tworld.connect.kids_watch.videocalling.callview.OnIncomingCallEndedEvent
import com.meldalio.tworld.connect.utils.LocalActivity
import com.meldalio.tworld.dashboard.navigation.ApplicationNavGraphProvider
import com.meldalio.tworld.dashboard.root.DashboardEvents
import com.meldalio.tworld.dashboard.root.DashboardScreen
import com.meldalio.tworld.dashboard.root.DashboardState
import com.meldalio.tworld.dashboard.root.DashboardViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.airship.Airship
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.wifi_connection.IWiFiAdditionHandler
import com.meldalio.tworld.twcore.wifi_connection.TWWiFiConnectionManager
import com.meldalio.tworld.twcoreinterface.data.LocalEnvironment
import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import com.valsaro.feature.cobrowseinterface.QuararaActiveProvider
import com.valsaro.feature.cobrowseinterface.QuararaRepository
import com.valsaro.fusioncontract.constants.TmoContractActionType
import com.valsaro.fusioncore.TmoAnalyticsProvider
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.AndroidCompat
import app.callbacks.DashboardActivityResultCallback
import app.callbacks.ErrorLogging
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.UUID

/**
 * Implements IWiFiAdditionHandler so that TWWiFiConnectionManager can hand Wi-Fi suggestion lists
 * to this activity, which opens the system add-networks screen for them.
 */
@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity<DashboardEvents, DashboardState, DashboardViewModel>(),
    IWiFiAdditionHandler {

    @Inject
    lateinit var appNavigationProvider: ApplicationNavGraphProvider

    @Inject
    lateinit var commonEventProvider: ICommonEventProvider

    @Inject
    lateinit var snackBarDelegate: SnackBarDelegate

    @Inject
    lateinit var twWiFiConnectionManager: TWWiFiConnectionManager

    /**
     * Receives the user router restored in onCreate, and is read back in onSaveInstanceState. A
     * fresh start with no bundle sets it to null.
     */
    @Inject
    lateinit var hsiUserRouterDataHolder: HSIUserRouterDataHolder

    @Inject
    lateinit var iRouterCommunicationManager: IRouterCommunicationManager

    @Inject
    lateinit var iChatHandler: IChatHandler

    @Inject
    lateinit var themeHolder: ThemeHolder

    @Inject lateinit var quararaRepository: QuararaRepository

    @Inject
    lateinit var deeplinkUtils: DeeplinkUtils

    @Inject
    lateinit var tmoAnalyticsProvider: TmoAnalyticsProvider

    /**
     * Assigned inside the composition, so it is only usable after setContent has composed. Reading
     * it earlier, for example from the navigateToSplash callback, throws because the property is
     * lateinit.
     */
    lateinit var parentNavController: NavHostController
    /**
     * Stays null until the first composition and is then set once. The null check in setContent
     * stops recompositions from adding a second listener to the nav controller.
     */
    var destinationChangedListener: NavController.OnDestinationChangedListener? =
        null

    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Holds the callback from the most recent addWifiSuggestions call. A second call before the
     * settings screen returns replaces the first callback.
     */
    var wifiAdditionCallback: ((ActivityResult) -> Unit)? = null

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val wifiSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DashboardActivityResultCallback(this))
    val viewModel by viewModels<DashboardViewModel>()

    /**
     * Null entries and a null list are both dropped before launch. For example, [a, null, b]
     * becomes [a, b], and null becomes an empty list.
     */
    override fun addWifiSuggestions(suggestions: List<WifiNetworkSuggestion?>?, callback: (ActivityResult) -> Unit) {
        wifiAdditionCallback = callback
        val intent = Intent(Settings.ACTION_WIFI_ADD_NETWORKS)
            .putParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST, ArrayList(suggestions.orEmpty().filterNotNull()))
        wifiSettingsLauncher.launch(intent, null)
    }

    /**
     * Returns this activity; onResume registers it with Apptentive on every resume.
     */
    override fun getApptentiveActivityInfo(): Activity {
        return this
    }

    /**
     * Cancels the notification that matches each flag set on the view model. When both flags are
     * set, both notifications are cancelled.
     */
    private fun clearNotifications() {
        if (viewModel.fromTopBarNotification.get()) {
            NotificationManagerCompat.from(applicationContext).cancel(2)
        }
        if (viewModel.fromLockScreenNotification.get()) {
            NotificationManagerCompat.from(applicationContext).cancel(1)
        }
    }

    /**
     * Re-runs deep link handling with the activity's current intent, not with the data passed in.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)
        Timber.d("navigateTo intent data from onActivityReenter:")
        handleDeeplink(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(bundle: Bundle?) {
        // Called before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(bundle)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Fresh session ids are made on every onCreate, including when the activity is recreated
        // from a saved bundle.
        globalInfo.updateForegroundStatus(true)
        globalInfo.updateMainSessionId(UUID.randomUUID().toString())
        globalInfo.updateChildSessionId(UUID.randomUUID().toString())

        appUpdateManager = AppUpdateManagerFactory.create(this)

        // Push is turned on only when the notification permission is already granted and biometric
        // login is off. Otherwise the stored preference is left as it is.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            && !viewModel.corePreference.isBiometricEnabled()) {
            viewModel.corePreference.updateNotificationsEnabled(true)
                Airship.setPushEnabled(true)
        }

        // Arguments are bound first, so showOverLockScreen and clearNotifications read the view
        // model flags for this intent.
        viewModel.bindArguments(intent)
        showOverLockScreen()
        clearNotifications()
        // The router communication state is restored only on recreation, when a bundle exists.
        bundle?.let { iRouterCommunicationManager.restoreState(it) }
        // Reads the key that onSaveInstanceState writes. Below API 33 the untyped getParcelable is
        // cast; from API 33 AndroidCompat reads it. A missing key, a wrong type or any exception
        // all give null.
        val userRouter: UserRouter? = try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                bundle?.getParcelable<Parcelable>("current_user_router_save_instance_key") as? UserRouter
            } else {
                bundle?.run { AndroidCompat.getCurrentUserRouter(bundle) as? UserRouter }
            }
        } catch (e: Exception) {
            null
        }
        hsiUserRouterDataHolder.userRouter = userRouter
        // The manager calls back into addWifiSuggestions on this activity. onDestroy clears the
        // context and the handler again.
        twWiFiConnectionManager.context = this
        twWiFiConnectionManager.addWifiSuggesionHandler = this

        setContent {
            CompositionLocalProvider(
                LocalLanguageService provides languageService,
                LocalEnvironment provides mEnvironment,
                LocalActivity provides this,
                LocalTWTheme provides themeHolder
            ) {
                QuararaActiveProvider(
                    repository = quararaRepository,
                    content = {
                        parentNavController = rememberNavController()
                        val state = viewModel.state.collectAsState()
                        ListenCmsDataLoaded()
                        TWThemeWrapper(
                            forceStatusBarIconsLight = state.value.forceStatusBarIconsLight
                        ) {
                            DashboardScreen(viewModel, state.value, parentNavController, snackBarDelegate, appNavigationProvider)
                        }
                        HandleNavigation(parentNavController, viewModel.corePreference)
                        ListenDeepLinkChanges(deeplinkUtils.schemeUri)
                        if (destinationChangedListener == null) {
                            // For each destination that has a route, sends
                            // ChangeStatusBarIconColor with that route. The resulting state feeds
                            // forceStatusBarIconsLight in TWThemeWrapper. Destinations with a null
                            // route change nothing.
                            destinationChangedListener =
                                NavController.OnDestinationChangedListener { _, destination, _ ->
                                    destination.route?.also {
                                        viewModel.onEvent(
                                            DashboardEvents.ChangeStatusBarIconColor(
                                                it
                                            )
                                        )
                                    }
                                }
                            destinationChangedListener?.also {
                                parentNavController.addOnDestinationChangedListener(it)
                            }
                        }
                    })

            }
        }

        // The launch intent goes through deep link handling first, then through handleIntent with
        // false and a no-op callback, and then the bottom navigation is refreshed.
        handleDeeplink(intent)
        viewModel.handleIntent(intent, false) { }
        viewModel.updateBottomNav()
        // getContentIfNotHandled lets each language change event restart the app only once. The
        // launch intent, with CLEAR_TASK and NEW_TASK, replaces the whole task. If the package has
        // no launch intent, nothing happens.
        languageService.languageChangeEvents.observe(this)
        {
            it?.getContentIfNotHandled()?.run {
                val i = baseContext.packageManager
                    .getLaunchIntentForPackage(baseContext.packageName)
                i?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (i != null) startActivity(i)
            }
        }
        // Registered last, so onIncomingCallEndedEvent can arrive only after setup is done.
        // onDestroy unregisters it before super.onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        twWiFiConnectionManager.context = null
        // The identity check leaves alone a handler that another activity instance has registered
        // in the meantime.
        if (twWiFiConnectionManager.addWifiSuggesionHandler === this) {
            // The handler is not nullable, so the manager's cancelling default is put back.
            twWiFiConnectionManager.addWifiSuggesionHandler = twWiFiConnectionManager.cancellingWifiSuggestionHandler
        }
        // Resets all three dashboard flags in the shared global info.
        viewModel.globalInfo.updateDashboardActive(false)
        viewModel.globalInfo.updateDashboardVisible(false)
        viewModel.globalInfo.updateDashboardReady(false)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The task is finished only when the call has ended and the activity was opened from a
     * notification. In every other case, including ended false, the app navigates to root. Either
     * way the lock-screen flags that showOverLockScreen set are cleared.
     */
    @Subscribe
    fun onIncomingCallEndedEvent(event: OnIncomingCallEndedEvent) {
        if (event.ended &&(viewModel.fromTopBarNotification.get() || viewModel.fromLockScreenNotification.get())) {
            finishAndRemoveTask()
        } else {
            navigationManager.navigateToRoot()
        }
        window.clearFlags(FLAG_SHOW_WHEN_LOCKED or FLAG_DISMISS_KEYGUARD or FLAG_KEEP_SCREEN_ON)
        setShowWhenLocked(false)
        setTurnScreenOn(false)
    }

    /**
     * Binds the new intent, then, when either notification flag is set, opens the incoming call
     * route. Null thing name and image become empty strings, and userImage is always empty.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.also {
            Timber.d("navigateTo intent data from onNewIntent:")
            viewModel.bindArguments(it)
            showOverLockScreen()
            if (viewModel.fromTopBarNotification.get() || viewModel.fromLockScreenNotification.get()) {
                navigationManager.navigateToRoute(
                    Route.KidsWatch.buildIncomingCallRoute(
                        selectedThingName = viewModel.selectedThingName.get() ?: "",
                        selectedThingImage = viewModel.selectedThingImage.get() ?: "",
                        userImage = "",
                        isFromTopBarNotification = viewModel.fromTopBarNotification.get(),
                        isFromLockScreenNotification = viewModel.fromLockScreenNotification.get()
                    )
                )
            }
            // Notifications are cleared before deep link handling, as in onCreate.
            clearNotifications()
            handleDeeplink(it)
            // The callback sends the app to splash through parentNavController, which the
            // composition must already have assigned.
            viewModel.handleFirebaseDynamicLink(it, true) {
                navigateToSplash(parentNavController)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Apptentive.registerApptentiveActivityInfoCallback(this)
        // On every resume, an immediate update that is already in progress is resumed; no other
        // update state starts a flow here.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    123
                )
            }
        }

        // Reads the extra from the activity's intent. Analytics failures are logged and do not
        // stop the resume.
        val isFirebaseNotification = intent.getBooleanExtra("ADOBE_FIREBASE_NOTIFICATION", false)
        if (isFirebaseNotification) {
            Timber.d("AJONotification.ADOBE_FIREBASE_NOTIFICATION is found")
            tmoAnalyticsProvider.trackIntentAction(intent, TmoContractActionType.LOCAL_OPEN)
            try {
                if (tmoAnalyticsProvider.isAdobeEnabled()) {
                    tmoAnalyticsProvider.adobeProvider!!.trackDeepLink(intent)
                }
            } catch (e: Exception) {
                ErrorLogging.logError(e, tmoAnalyticsProvider.logTag)
            }
        }
    }

    /**
     * The router manager state and the user router are added before super, under the key that
     * onCreate reads. A null router is stored as null, and onCreate then restores null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putAll(iRouterCommunicationManager.getSavedState())
        outState.putAll(
            bundleOf(
                "current_user_router_save_instance_key" to hsiUserRouterDataHolder.userRouter
            )
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Runs only for lock-screen notification intents. It sets both the activity methods and the
     * window flags, then asks the keyguard to dismiss with no callback. onIncomingCallEndedEvent
     * reverses all of this.
     */
    private fun showOverLockScreen() {
        if (viewModel.fromLockScreenNotification.get()) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
            window.addFlags(FLAG_SHOW_WHEN_LOCKED or FLAG_DISMISS_KEYGUARD or FLAG_KEEP_SCREEN_ON)
            val km = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            km.requestDismissKeyguard(this, null)
        }
    }

    private fun handleDeeplink(intent: Intent) {
        // A URI with a non-empty validation parameter only starts the Adobe validation session. It
        // never goes on to normal deep link navigation.
        if (!intent.data?.getQueryParameter("adb_validation_sessionid").isNullOrEmpty()) {
            intent.data?.let {
                val url = it.toString()
                try {
                    if (tmoAnalyticsProvider.isAdobeEnabled()) {
                        tmoAnalyticsProvider.adobeProvider!!.startAssuranceSession(url)
                    }
                } catch (e: Exception) {
                    ErrorLogging.logError(e, tmoAnalyticsProvider.logTag)
                }
            }
            return
        }

        // The URI is resolved against the CMS web deep link list before the callback runs; with no
        // data URI the match info is null.
        val webDeepLinkUrl = intent.data
        val dashboardViewModel: DashboardViewModel = viewModel
        val deepLinkWebMatchInfo = webDeepLinkUrl?.let { dashboardViewModel.iCmsRepository.resolveUri(it) }
        Timber.d("navigateTo intent data ${intent.data}")
        // The launch flag is true when the intent carries a push message. The first callback
        // handles web and chat links and the second handles notification navigation.
        viewModel.getWebDeepLinkFlag(intent,
            isLaunchFlagChecked = PushMessage.fromIntent(intent) != null,
            isPushNotificationIntent(intent),
            { isPacketMatched, _ ->
                if (!isPacketMatched) {
                    // If the CMS matched the path, the resolved URI is used for notification
                    // navigation. Otherwise generic deep link navigation runs in a coroutine on
                    // the main dispatcher.
                    lastDeepLinkUri = webDeepLinkUrl.toString()
                    if (deepLinkWebMatchInfo != null) {
                        Timber.d("Path match was found in WebDeeplinkUrls collection in app config: $deepLinkWebMatchInfo")
                        performNotificationNavigation(deepLinkWebMatchInfo.toString().toUri())
                    } else {
                        Timber.d("Defaulting to performDeeplinkNavigation(intent)")
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            performDeeplinkNavigation(intent)
                        }
                    }
                } else if (viewModel.iCmsRepository.isChatDeepLink(webDeepLinkUrl)) {
                    // Extra query parameters are appended as text. For example, "x?a=1" becomes
                    // "x?a=1&is_from_chat=true&user_agent=true", which assumes the URI already has
                    // a query.
                    navigationManager.handleUrl(
                        "$webDeepLinkUrl&is_from_chat=true&user_agent=true"
                    )
                }
            },
            {
                // Sends the "event" and "thingId" extras, each defaulting to an empty string,
                // before navigating to the URI the view model supplies.
                lastDeepLinkUri = webDeepLinkUrl.toString()
                viewModel.onEvent(DashboardEvents.OnNotificationClickToConnect(
                    intent.extras?.getString("event") ?: "",
                    intent.extras?.getString("thingId") ?: ""
                ))
                performNotificationNavigation(it)
            }
        )

        // Runs whichever callback the view model picks, so a chat notification extra opens chat
        // with its message id, or an empty one.
        if (intent.extras?.getBoolean("notification_extra", false) == true) {
            iChatHandler.openChatFromLink(this,
                intent.extras?.getString("notification_message_id") ?: ""
            )
        }
    }
}
