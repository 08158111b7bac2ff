package com.valsaro.core.ui.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.navOptions
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.meldalio.tworld.dashboardinterface.IDashboardBuilder
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.event.BaseActivityEventBus
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.model.util.GlobalInfo
import com.valsaro.core.navigation.DeepLinkNavigationUtils
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.urbanairship.push.PushMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

@AndroidEntryPoint
open class BaseActivity : ComponentActivity(), ApptentiveActivityInfo {
    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var coreUtility: CoreUtility

    @Inject
    lateinit var globalInfo: GlobalInfo

    /**
     * Reported as the "label" attribute of deeplink clicks. It is null until it is set.
     */
    var screenLabel: String? = null

    @Inject
    lateinit var dashboardBuilder: IDashboardBuilder

    @Inject
    lateinit var authServiceProvider: AuthServiceProvider

    @Inject
    lateinit var analyticsHelper: IAnalyticsHelper

    @Inject
    lateinit var corePreference: ICorePreference

    @Inject
    lateinit var environment: IEnvironment

    private val locationPermissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    private val notificationPermissions = listOf(Manifest.permission.POST_NOTIFICATIONS)


    companion object {
        /**
         * Pops the current destination of the NavController's back stack, inclusive.
         *
         * @param this@popToCurrentDestination The BaseActivity instance.
         * @param navController The [NavController] instance.
         */
        @JvmStatic
        fun ComponentActivity.popToCurrentDestination(navController: NavController) {
            // Pops by the top entry's route, inclusive. An empty stack or a route-less destination
            // leaves the stack unchanged.
            navController.currentBackStack.value.lastOrNull()?.destination?.route?.let {
                navController.popBackStack(it, inclusive = true, saveState = false)
            }
        }

        /**
         * Finds the first destination in the NavController's back stack that is a Compose destination.
         *
         * @param this BaseActivity instance.
         * @param navController The [NavController] instance.
         * @return The Compose destination, or null if not found.
         */
        @JvmStatic
        fun ComponentActivity.findComposeDestination(navController: NavController): NavDestination? =
            navController.currentBackStack.value.firstNotNullOfOrNull { navBackStackEntry ->
                val destination = navBackStackEntry.destination
                // The search starts at the bottom of the back stack, so the oldest Compose
                // destination is returned, not the top one.
                if (destination is ComposeNavigator.Destination) {
                    destination
                } else {
                    null
                }
            }

        /**
         * Checks if the given deeplink URL matches the provided pattern.
         *
         * @param this@isDeepLinkMatch The BaseActivity instance.
         * @param deeplink The URL string to check.
         * @param pattern The deeplink pattern to match against.
         * @return True if the deeplink matches the pattern, false otherwise.
         */
        @JvmStatic
        fun BaseActivity.isDeepLinkMatch(deeplink: String, pattern: String): Boolean =
            pattern.split("?").let { splits ->
                splits.isNotEmpty() && deeplink.contains(splits[0])
            }

        /**
         * Tracks a deeplink click event for analytics.
         *
         * @param this@trackDeepLinkClick The BaseActivity instance.
         * @param isOnNavHost Reported as the handling status of the deeplink.
         * @param deeplink The deeplink URL string.
         */
        @JvmStatic
        fun BaseActivity.trackDeepLinkClick(isOnNavHost: Boolean, deeplink: String) {
            // The launch is reported as a push notification when the intent has a non-empty
            // message id or carries an Airship push. Otherwise it is reported as a URL.
            val launchOptionsKey = if (isPushNotificationIntent(intent)) {
                "Push Notification"
            } else {
                if (PushMessage.fromIntent(intent) != null) {
                    "Push Notification"
                } else {
                    "URL"
                }
            }

            analyticsHelper.trackEvent(
                "Event Attribute",
                name = "App Deep link",
                props = mapOf(
                    "screen_name" to "User Landing",
                    "sub_section" to "App Deep link",
                    "action" to "Link Click",
                    "label" to screenLabel,
                    "destination" to deeplink.split("?")[0],
                    "launch_options_key" to launchOptionsKey,
                    "channel" to "Experience",
                    "handling_status" to isOnNavHost
                ),
            )
        }

        /**
         * Pops the back stack up to and including the entry picked from the end of the back stack
         * when it holds more than three entries; otherwise pops the top entry.
         *
         * @param this@popBackStackAboveRoot The Activity instance.
         * @param navController The [NavController] instance.
         */
        @JvmStatic
        fun ComponentActivity.popBackStackAboveRoot(navController: NavController) {
            val backStackEntries = navController.currentBackStack.value

            // With three or fewer entries, only the top entry is popped and the lower entries
            // stay.
            if (backStackEntries.size > 3) {
                val initialEntry =
                    backStackEntries[backStackEntries.lastIndex - 3]
                navController.popBackStack(
                    initialEntry.destination.id,
                    inclusive = true,
                    saveState = false,
                )
            } else {
                navController.popBackStack()
            }
        }

        /**
         * Clears the main routes' saved back stacks and navigates the given [NavHostController] to the splash screen.
         *
         * @param this The [NavHostController] to navigate with.
         */
        @JvmStatic
        fun NavHostController.navigateToSplash() {
            // Saved state of the main routes is cleared before navigating, so it cannot be
            // restored after splash.
            addMainRoutes()
            navigate(
                route = "splash",
                navOptions = navOptions { popUpTo(0) { inclusive = true } },
            )
        }

        /**
         * Clears the saved back stacks of the main dashboard routes of the given [NavHostController].
         *
         * @param this The [NavHostController] whose back stacks are cleared.
         */
        @JvmStatic
        fun NavHostController.addMainRoutes() {
            clearBackStack("home")
            // clearBackStack takes the route as declared, so this route includes its argument
            // template.
            clearBackStack("discover?parameters={parameters}")
            clearBackStack("connect")
            clearBackStack("me")
        }

        /**
         * Checks if the given [Intent] is a push notification intent by examining its extras.
         *
         * @param intent The [Intent] to check.
         * @return True if the intent is a push notification intent, false otherwise.
         */
        @JvmStatic
        fun isPushNotificationIntent(intent: Intent): Boolean {
            // Missing extras, a missing message id or an empty message id all give false.
            intent.extras?.let { bundle ->
                bundle.getString("google.message_id")?.let { message ->
                    if (message.isNotEmpty()) {
                        return true
                    }
                }
            }
            return false
        }
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun checkPushNotificationPermission(permissionState: MultiplePermissionsState) {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13. Below that level no
        // request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!coreUtility.isPushNotificationPermissionGranted()) {
                // Accompanist requires the request to be launched from a side effect or callback,
                // not during composition, so it runs after this composition is applied.
                SideEffect {
                    permissionState.launchMultiplePermissionRequest()
                }
                LaunchedEffect(Unit) {
                }
            }
        }
    }

    /**
     * Handles deeplinks for the application.
     * This composable is responsible for processing deeplinks and navigating to the appropriate screen.
     */
    @SuppressLint("CoroutineCreationDuringComposition")
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun handleDeeplink(mainNavHostController: NavHostController) {
        DeepLinkNavigationUtils.logVisibleNavigationEntries(mainNavHostController.visibleEntries.collectAsState())
        val context = LocalContext.current
        val rememberShowLocationDialog = remember { mutableStateOf(false) }
        val locationPermissionsState = rememberMultiplePermissionsState(locationPermissions)
        val rememberShowNotificationDialog = remember { mutableStateOf(false) }
        val notificationPermissionState = rememberMultiplePermissionsState(notificationPermissions)

        // Each flag is handled in one composition and then cleared, so a prompt is raised once per
        // route emission. The location flag takes precedence, and its granted branch also checks
        // notifications.
        if (rememberShowLocationDialog.value) {
            if (locationPermissionsState.allPermissionsGranted) {
                trackLocation()
                checkPushNotificationPermission(notificationPermissionState)
            } else {
                val isAutoLoginEnabled = corePreference.isAutoLoginEnabled()
                // When no rationale is due and auto-login is on, the app's settings screen opens
                // instead of the system prompt. shouldShowRationale is also false before the first
                // request.
                if (!locationPermissionsState.shouldShowRationale && isAutoLoginEnabled) {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.packageName, null),
                    )
                    context.startActivity(intent)
                } else {
                    SideEffect {
                        locationPermissionsState.launchMultiplePermissionRequest()
                    }
                    storeLocationPermissionDisplay()
                }
            }
            rememberShowLocationDialog.value = false
        } else if (rememberShowNotificationDialog.value) {
            checkPushNotificationPermission(notificationPermissionState)
            rememberShowNotificationDialog.value = false
        }

        DisposableEffect(Unit) {
            onDispose {
                rememberShowLocationDialog.value = false
                rememberShowNotificationDialog.value = false
            }
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        // Routes sent through the navigation manager are navigated on the main host; the
        // permission routes raise the prompts above.
        LaunchedEffect(true) {
            observeDeeplinkRoutes(
                lifecycleOwner = lifecycleOwner,
                activity = this@BaseActivity,
                navHostController = mainNavHostController,
                showLocationDialog = rememberShowLocationDialog,
                showNotificationDialog = rememberShowNotificationDialog
            )
        }
    }

    private fun trackLocation() {
        lifecycleScope.launch {
        }
    }

    private fun storeLocationPermissionDisplay() {
        lifecycleScope.launch {
        }
    }

    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result -> }

    /**
     * The registration callback in onResume hands this activity to Apptentive.
     */
    override fun getApptentiveActivityInfo(): Activity {
        return this@BaseActivity
    }

    @Subscribe
    fun onEvent(event: BaseActivityEventBus) {
        // Any other event type is ignored.
        if (event is BaseActivityEventBus.TokenExpiryEvent) {
            Timber.d("Token Expired")
            Timber.d("BaseActivity: $event")
            val errorMessage = event.message
            val errorCode = event.type
            // Home navigation is dispatched before the logout event is posted. The expiry's type
            // and message are passed on as code and message.
            navigationManager.dispatchCommand(NavigationBase.openHomePostLogout)

            EventBus.getDefault().post(
                BaseActivityEventBus.OnLogoutSuccessEvent(
                    type = errorCode,
                    message = errorMessage,
                ),
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val eventBus = EventBus.getDefault()
        val isRegistered = synchronized(eventBus) {
            eventBus.isRegistered(this)
        }
        if (!isRegistered) {
            EventBus.getDefault().register(this)
        }
        Apptentive.registerApptentiveActivityInfoCallback(this)
    }

    /**
     * final so subclasses cannot leave out this step. An exception here is logged and super.onStop
     * still runs.
     */
    final override fun onStop() {
        // Unregister from the event bus
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            Timber.e(e)
        }
        super.onStop()
    }
}
