package com.meldalio.tworld.twcore.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.valsaro.core.navigation.NavigationBase
import apptentive.com.android.feedback.ApptentiveActivityInfo
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.valsaro.core.model.util.GlobalInfo
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.NavigationCommandCollector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Base of the Compose activities that host one screen view model. It owns the Hilt activity
 * component (its generated subclass only injects), and runs the navigation commands of
 * [NavigationManager] on the activity's nav controller.
 */
abstract class BaseComponentActivity<Event, State, VM : BaseViewModel<Event, State>> :
    ComponentActivity(), GeneratedComponentManagerHolder, ApptentiveActivityInfo {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var globalInfo: GlobalInfo

    @Inject
    lateinit var languageService: LanguageService

    @Inject
    lateinit var mEnvironment: IEnvironment

    /**
     * The last deep link the activity handled, kept so that it is not handled twice.
     */
    var lastDeepLinkUri: String? = null

    private val componentManager: ActivityComponentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    open fun injectMembers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a Hilt application there is no saved-state holder to set up.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager.savedStateHandleHolder
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (application is GeneratedComponentManager<*>) {
            componentManager.savedStateHandleHolder.clear()
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun getApptentiveActivityInfo(): Activity = this

    /**
     * Collects the navigation commands while the activity is at least started and runs them on
     * [navController] through [NavigationCommandCollector], and the routes of
     * [NavigationManager.routeFlow] through [navigateToRoute].
     */
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun HandleNavigation(navController: NavHostController, corePreference: ICorePreference) {
        val locationPermissionState = rememberMultiplePermissionsState(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        val notificationPermissionState = rememberMultiplePermissionsState(listOf(Manifest.permission.POST_NOTIFICATIONS))
        val locationDialogState = remember { mutableStateOf(false) }
        val notificationDialogState = remember { mutableStateOf(false) }
        LaunchedEffect(navController) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    navigationManager.routeFlow.collect {
                        navigateToRoute(navController, it, locationDialogState, notificationDialogState)
                    }
                }
                navigationManager.navigationFlow.collect(
                    NavigationCommandCollector(
                        navController, this@BaseComponentActivity, corePreference, locationPermissionState,
                        notificationPermissionState, this@BaseComponentActivity, locationDialogState, notificationDialogState
                    )
                )
            }
        }
    }

    /**
     * A bottom tab sits directly above home and keeps its own back stack; the permission routes
     * open their dialogs. A failure is logged, so that later routes still run.
     */
    private fun navigateToRoute(
        navController: NavHostController,
        route: String,
        locationDialogState: MutableState<Boolean>,
        notificationDialogState: MutableState<Boolean>
    ) {
        try {
            when {
                route == NavigationBase.homeTab.route -> navController.popBackStack(route, inclusive = false, saveState = true)
                NavigationManager.findBottomNavigationCommand(route) != null -> navController.navigate(route) {
                    popUpTo(NavigationBase.homeTab.route) { saveState = true }
                    launchSingleTop = true
                    restoreState = true
                }
                route.contains("locationpermission") -> locationDialogState.value = true
                route.contains("pushnotificationpermission") -> notificationDialogState.value = true
                route.contains("close") -> navController.popBackStack()
                else -> navController.navigate(route)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Clears the back stack and opens the splash screen.
     */
    fun navigateToSplash(navController: NavHostController) {
        navController.navigate(SPLASH_ROUTE, navOptions { popUpTo(0) { inclusive = true } })
    }

    companion object {
        const val INITIAL_INDEX = 0
        private const val SPLASH_ROUTE = "splash"

        /**
         * True when the intent carries a non-empty FCM message id.
         */
        @JvmStatic
        fun isPushNotificationIntent(intent: Intent): Boolean =
            !intent.extras?.getString("google.message_id").isNullOrEmpty()
    }
}
