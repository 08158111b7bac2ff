/*
 * Backs the dashboard screen as a Hilt view model. It copies launch-intent extras into observable
 * fields for data binding and passes deep-link intents (Firebase dynamic links and web links) to
 * deeplinkUtils. It turns dashboard UI events into navigation, analytics calls or state updates,
 * and loads the bottom menu into the screen state. It registers on the global EventBus in init and
 * unregisters in onCleared. In between, login and logout events reload the menu, and a logout also
 * shows a delayed snackbar.
 */
package com.meldalio.tworld.dashboard.root

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.compose.material3.SnackbarDuration
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope

import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.meldalio.tworld.cmsinterface.data.CmsConfig
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.dashboard.DashboardInteractor
import com.meldalio.tworld.dashboard.R
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.feature.discoverinterface.util.MagentaStatusUtil
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.airship.Airship
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.DashboardSharedDataHolder
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.event.BaseActivityEventBus
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import com.meldalio.tworld.twcoreinterface.utils.DeepLink
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Gets every dependency by constructor injection; analytics calls go through the helper passed to
 * BaseViewModel, and state changes go through updateState.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val globalInfo: GlobalInfo,
    private val deeplinkUtils: DeeplinkUtils,
    private val mDashboardInteract: DashboardInteractor,
    val navigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    private val magentaStatusUtil: MagentaStatusUtil,
    val corePreference: ICorePreference,
    private val airship: Airship?,
    private val dashboardSharedDataHolder: DashboardSharedDataHolder,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val syncUpPreference: ISyncUpPreference,
    val iCmsRepository: ICmsRepository,
) : BaseViewModel<DashboardEvents, DashboardState>(mAnalyticsHelper) {
    /**
     * Observable flags and strings read by data binding; bindArguments fills the notification
     * flags and the selected thing and avatar fields from intent extras.
     */
    val fromTopBarNotification = ObservableBoolean(false)
    val fromLockScreenNotification = ObservableBoolean(false)
    /**
     * These start as empty strings, but bindArguments stores getStringExtra's result directly, so
     * a missing extra leaves the field null, not empty.
     */
    val selectedThingName = ObservableField("")
    val selectedThingImage = ObservableField("")
    val userAvatarUrl = ObservableField("")
    val syncUpMigrationToTLife = ObservableBoolean(false)
    val isPeriodicReady = ObservableBoolean(false)
    val isKidsWatchSchoolModeRequested = ObservableBoolean(false)
    val isKidsWatchAddSchoolModeRequested = ObservableBoolean(false)
    val kidsWatchDeviceId = ObservableField("")
    val kidsWatchDeviceName = ObservableField("")
    val kidsWatchSchoolModeId = ObservableField("")


    /**
     * Reads the CMS config first and passes the universal-links flag to postExecution together
     * with the Firebase flag that deeplinkUtils reports.
     */
    @SuppressLint("CheckResult")
    fun getWebDeepLinkFlag(
        intent: Intent,
        isLaunchFlagChecked: Boolean,
        isFirebaseDeepLinkFlagSet: Boolean,
        postExecution: (Boolean, Boolean) -> Unit = { _, _ -> },
        callbackDeeplink: (Uri) -> Unit = {}
    ) {
        val cmsFlags: CmsConfig? = iCmsRepository.getConfig()
        // Any null step in the chain gives null, which the callback turns into false; for example,
        // a config with no payments module calls postExecution(firebaseFlag, false).
        val universalLinksFeatureFlag = cmsFlags?.modules?.payments?.universalLinks?.isEnabled?.toBoolean()
        deeplinkUtils.handleIntent(
            intent,
            isLaunchFlagChecked,
            isFirebaseDeepLinkFlagSet,
            { firebaseDeepLinkFlag: Boolean ->

                postExecution(
                    firebaseDeepLinkFlag,
                    universalLinksFeatureFlag ?: false
                )

            },
            callbackDeeplink
        )
    }

    /**
     * Registration must happen before any login or logout event is posted, or onEventBusEvent
     * misses it; onCleared undoes it.
     */
    init {
        EventBus.getDefault().register(this)
        updateBottomNav()
    }

    /**
     * Each boolean extra defaults to false when absent.
     */
    fun bindArguments(arguments: Intent) {

        // This flag is only ever set to true here, so a later intent without the extra leaves an
        // earlier true value in place.
        if (arguments.getBooleanExtra("SYNC_UP_MIGRATION_TO_T_LIFE", false)) {
            syncUpMigrationToTLife.set(true)
        }

        fromTopBarNotification.set(
            arguments.getBooleanExtra(
                "IS_FROM_TOP_BAR_NOTIFICATION",
                false
            )
        )
        fromLockScreenNotification.set(
            arguments.getBooleanExtra(
                "IS_FROM_LOCK_SCREEN_NOTIFICATION",
                false
            )
        )
        selectedThingName.set(
            arguments.getStringExtra("SELECTED_THING_NAME")
        )
        selectedThingImage.set(
            arguments.getStringExtra("SELECTED_THING_IMAGE")
        )
        userAvatarUrl.set(arguments.getStringExtra("USER_AVATAR_URL"))
    }

    /**
     * Reads the pending Firebase dynamic link, stores the linked thing ids and then handles the intent.
     */
    @Suppress("DEPRECATION")
    fun handleFirebaseDynamicLink(
        intent: Intent,
        isLaunchFlagChecked: Boolean = false,
        callback: () -> Unit = {}
    ) {
        // The success listener stores a DynamicLink only when the link has an iid parameter;
        // Uri.getQueryParameters returns an empty list when thing_ids is absent, so the stored id
        // list can be empty.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
                pendingDynamicLinkData?.let { link ->
                    link.link?.let { uri ->
                        val instanceId = uri.getQueryParameter("iid")
                        val thingIds = uri.getQueryParameters("thing_ids")
                        if (instanceId != null && thingIds != null) {
                            val dynamicLink = DynamicLink(instanceId, thingIds, true)
                            syncUpPreference.dynamicLink = dynamicLink
                        }
                    }
                }
            }
            .addOnFailureListener { }
            .addOnCompleteListener { task: Task<PendingDynamicLinkData?> ->
                if (!task.isSuccessful) {
                    val h =
                        Handler(Looper.getMainLooper())
                    h.postDelayed({
                        handleIntent(
                            intent,
                            isLaunchFlagChecked
                        ) { }
                        callback()
                    }, 500)
                } else {
                    handleIntent(
                        intent,
                        isLaunchFlagChecked
                    ) { }
                    callback()
                }
            }
    }


    /**
     * Forwards the intent to deeplinkUtils with the Firebase deep-link flag fixed to false.
     */
    fun handleIntent(
        intent: Intent,
        isLaunchFlagChecked: Boolean,
        callback: (deeplinkPath: DeepLink) -> Unit
    ) {
        deeplinkUtils.handleIntent(intent, isLaunchFlagChecked, false)
    }

    companion object

    /**
     * Sends three analytics records per tab click: two trackEvent calls and one interaction event.
     * The magenta statuses are read at the moment of the click.
     */
    private fun trackNavigationClick(
        adobeLinkName: String,
        screenName: String,
        channel: String
    ) {
        trackEvent(
            category = "Homepage Navigation",
            label = "Event Attribute",
            name = adobeLinkName,
            props = mapOf(
                "action" to "Tab Click",
                "label" to screenName,
                "channel" to channel,
                "screen_name" to "App Homepage",
                "onecms_magenta_status" to magentaStatusUtil.isMagentaEnabled(),
                "tuescms_magenta_status" to magentaStatusUtil.isMagentaStatusEnabled(),
            )
        )

        trackEvent(
            category = "Homepage Navigation",
            label = "Event Attribute",
            name = "Bottom Navigation Click",
            props = mapOf(
                "screen_name" to screenName,
                "channel" to "Home",
                "sub_section" to "Home",
                "click_unav" to "1",
                "event_version" to 2,
                "navigation_menu" to "fNav | $screenName"
            )
        )

        // The channel is lowercased with the default locale, so channel "Connect" gives element
        // "nav_connect" and destination "connect".
        analyticsHelper.trackInteractionEvent(
            eventType = "interaction",
            attributes = mapOf(
                "screen_name" to "home",
                "descriptor" to "button",
                "attribute" to screenName,
                "element" to "nav_${channel.lowercase(Locale.getDefault())}",
                "destination" to channel.lowercase(Locale.getDefault())
            )
        )
    }

    /**
     * Dispatches the dashboard's UI events. Tab selection navigates first and tracks after, and
     * routes missing from the inner when navigate without any analytics.
     */
    override fun onEvent(event: DashboardEvents) {
        when (event) {
            is DashboardEvents.OnBottomBarTabSelected -> {
                val route: String = event.route
                navigationManager.navigateToRoute(route)
                when (route) {
                    "discover?parameters={parameters}" -> {
                        // The discover tab is reported as "Status" when a magenta status exists
                        // and as "Tuesdays" otherwise; the channel is "Tuesdays" in both cases.
                        if (magentaStatusUtil.getMagentaStatus() != null) {
                            trackNavigationClick(
                                "Bottom Navigation Clicked-Status",
                                "Status",
                                "Tuesdays"
                            )
                        } else {
                            trackNavigationClick(
                                "Bottom Navigation Clicked-Tuesdays",
                                "Tuesdays",
                                "Tuesdays"
                            )
                        }
                    }

                    "connect" -> {
                        trackNavigationClick(
                            "Bottom Navigation Clicked-Connect",
                            "Connect",
                            "Connect"
                        )
                    }

                    "shop" -> {
                        trackNavigationClick("Bottom Navigation Clicked-Shop", "Shop", "Shop")
                    }

                    "me" -> {
                        trackNavigationClick("Bottom Navigation Clicked-Me", "Me", "Me")
                    }

                    "home" -> {
                        trackNavigationClick("Bottom Navigation Clicked-Home", "Home", "Home")
                    }
                }

            }
            is DashboardEvents.ChangeStatusBarIconColor -> {
                // Status-bar icons are forced light when the route's path before any '?' is a
                // case-insensitive prefix of one of the listed routes. For example,
                // "offer?parameters=x" becomes "offer", which prefixes
                // "offer?parameters={parameters}". A shorter path such as "plan" also matches, and
                // an empty route matches every entry.
                updateState {
                    it.copy(forceStatusBarIconsLight = listOf(
                        "splash",
                        "offer?parameters={parameters}",
                        "claim?parameters={parameters}",
                        "plandetails?plan_soc={plan_soc}",
                        "prospect_scorecard",
                    ).any {
                        it.startsWith(event.route.split("?").first(), ignoreCase = true)
                    })
                }
            }
            is DashboardEvents.OnNotificationClickToConnect -> {
                // Overwrites the shared holder's msisdn with the event's eventType and its
                // sessionId with the event's thingID.
                dashboardSharedDataHolder.msisdn = event.eventType
                dashboardSharedDataHolder.sessionId = event.thingID
            }
        }
    }

    /**
     * Each call starts its own coroutine, so the calls from init and from login or logout events
     * can overlap; the last one to finish sets menuList.
     */
    fun updateBottomNav() {
        viewModelScope.launch {
            val menuList = mDashboardInteract.getBottomMenuList()
            updateState { state ->
                state.copy(menuList =  menuList)
            }
        }

    }

    /**
     * Unregistering before super.onCleared stops EventBus from keeping and calling a cleared view
     * model.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * The screen starts from DashboardState's defaults; menuList is filled later by
     * updateBottomNav.
     */
    override fun createInitialState() = DashboardState()

    /**
     * With a parameter of type Any, EventBus delivers every posted event here, on the poster's
     * thread by default. Types not matched by the when are ignored.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                updateBottomNav()
            }
            is LoginEvent.OnLoginFailure -> Unit
            is BaseActivityEventBus.OnLogoutSuccessEvent -> {
                updateBottomNav()
                // For an expired token the router manager's login state is checked before the
                // message is built.
                if (event.type == "TOKEN_EXPIRED")
                    routerCommunicationManager.isLoggedIn()
                // The title is an optional formatted error line ending in a newline, followed by a
                // text chosen by the event type. For example, message "X" with type "LOGOUT" gives
                // the formatted error for "X", a newline, then the logged-out text. An unknown
                // type with no message gives an empty title.
                var title = ""
                if (!event.message.isNullOrEmpty()) {
                    title += languageService.getFormattedString(
                        R.string.error_fetch_kd_default_all_was_wrong,
                        event.message
                    ) + "\n"
                }
                title += if (event.type == "TOKEN_EXPIRED") {
                    languageService.getFormattedString(R.string.you_have_successfully_logged_out)
                } else if (event.type == "LOGOUT") {
                    languageService.getFormattedString(R.string.logged_out)
                } else {
                    ""
                }
                // The snackbar appears one second after the event; if the view model is cleared
                // within that second, viewModelScope cancels the coroutine and nothing is shown.
                viewModelScope.launch {
                    delay(1000)
                    snackBarDelegate.showSnackBar(
                        title,
                        maxLines = 1,
                        duration = SnackbarDuration.Indefinite,
                        actionLabel = languageService.getFormattedString(R.string.do_not_show_again),
                        actionLabelColor = null,
                        onActionClick = {

                        }
                    )
                }
            }
        }
    }
}
