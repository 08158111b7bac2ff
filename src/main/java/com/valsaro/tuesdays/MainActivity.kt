/*
 * Hosts the app's Compose UI and routes incoming deep links and web links. onCreate resets session
 * IDs and the cache, starts loading remote-config defaults in the background, and sets MainContent
 * as the content. MainContent builds the navigation controller, the error-dialog handling and a
 * scaffold that holds the bottom bar and the navigation host. Deep links arrive through onCreate,
 * onNewIntent or onActivityReenter and are stored as a pending link in the global info.
 * ListenDeepLinkChanges then follows the link once the app state reports that the home call was
 * made. The navController field is written during composition and read by handleDeepLinkIntent,
 * which treats a null controller as home not yet loaded.
 */
package com.valsaro.tuesdays

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mail
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import cache.CacheManager
import com.valsaro.tmtauthentication.LoginActivity
import common.CoreActivity
import common.UpdateSystemBarsColor
import dagger.hilt.android.AndroidEntryPoint
import errors.HandleErrorInfo
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import links.OpenLinkListener
import main.BaseActivity
import main.BottomNavItemContent
import main.onErrorDialogRefresh
import main.onErrorDialogRetry
import main.retryOnErrorScreen
import com.valsaro.tuesdays.NavHostContent
import navigation.BioAuthFaceDetection
import navigation.Home
import navigation.Messages
import navigation.More
import navigation.MyPlanFeed
import navigation.NavItem
import navigation.Plan
import popup.AlertPopUpDialog
import popup.EligibilityPopup
import remoteconfig.RemoteConfigHelper
import scaffold.MainScaffoldContent
import theme.LocalAppColors
import theme.LocalElevation
import theme.MailIconTint
import theme.StatusBarColor
import theme.TmoTheme
import theme.dimens

/**
 * Hilt fills the three lateinit fields during super.onCreate, so onCreate may read cacheManager
 * and remoteConfigHelper only after that call.
 */
@AndroidEntryPoint
class MainActivity : BaseActivity(), OpenLinkListener {

    @Inject
    lateinit var cacheManager: CacheManager

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper

    /**
     * viewModels() creates the view model lazily on first access and scopes it to this activity,
     * so it outlives configuration changes.
     */
    val viewModel: MainViewModel by viewModels()

    /**
     * Null until MainContent first composes, then reassigned on every composition of MainContent.
     */
    var navController: NavHostController? = null

    /**
     * Draws the bottom navigation only when the current route is one of the four tab routes and
     * the view model's visibility flag is true. This is the same rule MainContent passes to the
     * scaffold.
     */
    @Composable
    fun MainScreen(
        navController: NavController,
        viewModel: MainViewModel
    ) {
        val currentBackStack by navController.currentBackStackEntryAsState()
        val isBottomBarVisible by viewModel.isBottomBarVisible.collectAsState()
        val appConfig = viewModel.getAppConfig()
        val profile = appConfig?.profile
        // A null config, a null profile or a null enabled value all give false; only an explicit
        // true turns the flag on.
        val bioAuthFeatureFlag = if (appConfig != null && profile != null) {
            profile.enabled == true
        } else false

        // The fourth tab depends on the flag: with enabled true it is BioAuthFaceDetection,
        // otherwise More.
        val items = listOf(
            Home,
            Plan,
            Messages,
            if (bioAuthFeatureFlag) BioAuthFaceDetection else More
        )

        val navItemLabels = items.map { it.route }

        // Check if the current destination is in the items list
        val shouldShowBottomNav = navItemLabels.contains(currentBackStack?.destination?.route)
                && isBottomBarVisible

        if (shouldShowBottomNav) {
            BottomNavigation(
                modifier = Modifier.navigationBarsPadding(),
                elevation = LocalElevation.current.bottomNavigation
            ) {
                val currentRoute = currentBackStack?.destination?.route
                items.forEach { navItem ->
                    val selected = currentRoute == navItem.route
                    // Tapping the already selected tab does nothing, so the same destination is
                    // not pushed onto the back stack a second time.
                    BottomNavigationItem(
                        selected = selected,
                        onClick = {
                            if (!selected) {
                                navController.navigate(navItem.route)
                            }
                        },
                        icon = { BottomNavItem(navItem, selected) },
                        alwaysShowLabel = true,
                        selectedContentColor = LocalAppColors.current.h(),
                        unselectedContentColor = Color.Black
                    )
                }
            }
        }
    }

    /**
     * The effect is keyed on the whole state value, so it restarts on every new appState emission.
     * It navigates only when a pending link exists and isHomeCallMade is true, then clears the
     * pending link so later emissions do not navigate again.
     */
    @Composable
    fun ListenDeepLinkChanges() {
        val viewState = globalInfo.appState.collectAsState()
        LaunchedEffect(viewState.value) {
            if(viewState.value.pendingDeeplink != null && viewState.value.isHomeCallMade == true){
                tq.a_2.a.b("Home call was made and ")
                val url = viewState.value.pendingDeeplink?.let { Uri.parse(it) }
                navigator.navigateToDeepLink(url!!)

                globalInfo.updatePendingDeeplink(null)
            }
        }
    }

    /**
     * Remembers one navigation controller across recompositions and copies it into the activity
     * field for use by intent handling. It starts the login redirect and the deep-link listener,
     * then decides between the eligibility dialog and the generic error handler.
     */
    @Composable
    fun MainContent() {

        val navController = rememberNavController()
        this.navController = navController
        LoginRedirect(navController, LoginActivity::class.java)
        ListenDeepLinkChanges()
        val errorInfo = viewModel.errorDialogInfo.collectAsState().value
        // Show dialog if the error code matches "TMT-30003"
        var showAlertDialog by remember { mutableStateOf(false) }

        // Show AlertDialog when condition is met
        if (showAlertDialog) {
            // Every dismissal resets the view model's error dialog and hides this one. A DECLINED
            // dismissal also sends the user to login and then navigates to the MyPlanFeed route.
            AlertPopUpDialog(
                visibility = showAlertDialog,
                onDismiss = { type ->
                    viewModel.resetErrorDialog()
                    if (type == EligibilityPopup.DECLINED) {
                        CoreActivity.navigateToLogin(navController)
                        navController.navigate(MyPlanFeed.route)
                    }
                    showAlertDialog = false
                }
            )
        }

        // Handle the error info only if the dialog is not displayed
        val errorCode = errorInfo.apiError?.code
        // Setting the flag during composition causes a recomposition that shows the dialog. While
        // this code is still present, the generic handler below is not shown, and resetting the
        // error on dismiss stops the flag from being set again.
        if (errorCode == "TMT-30003") {
            showAlertDialog = true
        } else {
            // Read during composition, so the retry lambda invokes the callback that existed when
            // this dialog was composed.
            val retryErrorCallBack = viewModel.tmtGlobalInfo.retryErrorCallBack
            HandleErrorInfo(
                errorInfo = errorInfo,
                onRefresh = {
                    viewModel.onErrorDialogRefresh(errorInfo)
                },
                onRetryCallback = {
                    if (errorInfo.apiError?.code != "8888") {
                        tq.a_2.a.b("On Clicked Called: " + viewModel.tmtGlobalInfo.retryErrorCallBack)
                        viewModel.onErrorDialogRetry(errorInfo)
                        if (errorInfo.apiError?.code != "9999") {
                            viewModel.resetErrorDialog()
                        }
                        retryErrorCallBack?.invoke()
                    }
                }
            )
        }


        // Repeats MainScreen's visibility rule so the scaffold knows whether to reserve space for
        // the bottom bar.
        val currentBackStack = navController.currentBackStackEntryAsState()
        val isBottomBarVisible by viewModel.isBottomBarVisible.collectAsState()
        val currentRoute = currentBackStack.value?.destination?.route
        val bioAuthFeatureFlag = viewModel.getAppConfig()?.profile?.enabled == true
        val items = listOf(Home, Plan, Messages, if (bioAuthFeatureFlag) BioAuthFaceDetection else More)
        val navItemLabels = items.map { it.route }

        val shouldShowBottomNav = navItemLabels.contains(currentRoute) && isBottomBarVisible

        MainScaffoldContent(
            bottomBar = {
                MainScreen(navController, viewModel)
            },
            showBottomBar = shouldShowBottomNav,
            viewModel = viewModel,
            onRefresh = {
                viewModel.retryOnErrorScreen(viewModel.lastErrorDialogInfo.value)
            },
            content = {
                NavHostContent(navController, viewModel, navigator, this@MainActivity)
            }
        )
    }

    /**
     * Finds the messages tab by comparing its resolved title with the messages string, and only
     * for logged-in users. fetchMessageBubble runs on every composition of that item. A badge
     * appears only when bubble data exists and the count is above zero; for example, an unread
     * count of 3 shows "3".
     */
    @Composable
    fun BottomNavItemBadge(
        modifier: Modifier,
        item: NavItem,
    ) {
        val title = stringResource(item.titleRes)
        val messages = stringResource(R.string.messages)
        val shouldShowMessageBadge = title == messages
        if (shouldShowMessageBadge && viewModel.tmtGlobalInfo.isLoggedIn()) {
            viewModel.fetchMessageBubble()
            val messageBubbleData = viewModel.messageBubbleData.collectAsState()
            val bubbleData = messageBubbleData.value
            val messageCount = bubbleData?.unreadMessageCount?.toInt() ?: 0
            if (bubbleData != null && messageCount > 0) {
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    BadgedBox(
                        badge = {
                            Badge(
                                modifier = Modifier.offset(dimens.iconSize, -dimens.badgeOffsetY),
                                backgroundColor = LocalAppColors.current.h(),
                                contentColor = LocalAppColors.current.f()
                            ) {
                                Text(text = messageCount.toString())
                            }
                        },
                        modifier = Modifier.wrapContentSize()
                    ) {
                        // The message bubble popup is shown only once
                        if (!viewModel.isBubbleShown) {
                            Popup(alignment = Alignment.TopCenter, offset = IntOffset(-15, 0)) {
                                Text(text = bubbleData.unreadMessageCount.toString())
                            }
                            // Set during composition, so the popup is drawn on this pass only and
                            // is skipped on later recompositions.
                            viewModel.isBubbleShown = true
                        }
                    }
                    Icon(
                        imageVector = Icons.Filled.Mail,
                        contentDescription = stringResource(item.titleRes),
                        modifier = Modifier.padding(0.dp).size(dimens.iconSize),
                        tint = MailIconTint
                    )
                }
            }
        }
    }

    /**
     * Stacks the tab content, the badge and the label in a bottom-centred box. Content and badge
     * share one modifier, sized by navItemSize and lifted by navItemOffsetY, so the badge overlays
     * the tab icon.
     */
    @Composable
    fun BottomNavItem(
        navItem: NavItem,
        selected: Boolean
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            val modifier = Modifier
                .size(dimens.navItemSize)
                .offset(y = -dimens.navItemOffsetY)
            BottomNavItemContent(
                modifier = modifier,
                item = navItem,
                selected = selected
            )
            BottomNavItemBadge(
                modifier = modifier,
                item = navItem
            )
            Text(text = stringResource(navItem.titleRes), fontSize = 12.sp)
        }
    }

    /**
     * Skips intents with no data and intents relaunched from recents, so an old link is not
     * replayed. Otherwise it stores the link as pending. If no Home entry is on the back stack, it
     * triggers the event that loads home; the actual navigation happens later in
     * ListenDeepLinkChanges.
     */
    fun handleDeepLinkIntent(intent: Intent?) {
        if (intent?.data != null && (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            viewModel.tmtGlobalInfo.updatePendingDeeplink(intent.data!!.toString())
            tq.a_2.a.b("goHomeToPerformDeepLink is called")

            val homeEntry = navController?.backQueue?.firstOrNull { it.destination.route == Home.route }
            if (homeEntry == null) {
                tq.a_2.a.b("Home screen wasn't loaded before")
                navigator.triggerEvent("clear_welcome_launch_home")
            }
        }
    }

    /**
     * Forwards the intent returned when another activity finishes back into this one, so any data
     * it carries goes through the same deep-link path.
     */
    override fun onActivityReenter(requestCode: Int, intent: Intent?) {
        super.onActivityReenter(requestCode, intent)
        handleDeepLinkIntent(intent)
    }

    /**
     * Forces a font scale of 1.0, so the system font-size setting does not scale sp text. The
     * override is applied before the base context is attached, ahead of any resource access.
     */
    override fun attachBaseContext(newBase: Context?) {
        val originalConfiguration = newBase?.resources?.configuration
        val overrideConfiguration = Configuration(originalConfiguration)
        overrideConfiguration.fontScale = 1.0f

        applyOverrideConfiguration(overrideConfiguration)

        super.attachBaseContext(newBase)
    }

    /**
     * A non-empty string with no http or https prefix is treated as an in-app deep link. An http
     * or https string containing ".pdf" opens in an external viewer through ACTION_VIEW. Other web
     * strings and the empty string cause no action. Failures such as a missing viewer are caught
     * and logged.
     */
    override fun openLink(url: String) {
        if (url.isNotEmpty() && !url.startsWith("https://") && !url.startsWith("http://")) {
            try {
                navigator.navigateToDeepLink(Uri.parse(url))
            } catch (ex: Exception) {
                tq.a_2.a.d(ex)
            }
        } else if (url.contains(".pdf")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (ex: Exception) {
                tq.a_2.a.d(ex)
            }
        }
    }

    /**
     * Each creation registers the activity and marks the app as in the foreground. It also issues
     * fresh main and child session IDs and empties the cache. Remote-config defaults load in the
     * global scope without being awaited, so content may compose before they finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.tmtGlobalInfo.updateActivity(this)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        globalInfo.updateForegroundStatus(true)
        globalInfo.updateMainSessionId(UUID.randomUUID().toString())
        globalInfo.updateChildSessionId(UUID.randomUUID().toString())
        cacheManager.cache.clear()
        globalInfo.coroutineScope.launch {
            remoteConfigHelper.setupDefaults()
        }

        setContent {
            UpdateSystemBarsColor(StatusBarColor)
            TmoTheme {
                MainContent()
            }
        }
        // Runs after setContent, when navController may still be null; in that case the home-load
        // event is triggered.
        handleDeepLinkIntent(intent)
    }

    /**
     * Marks the app as backgrounded and clears the stored bubble display status. The clearing is
     * launched in the global coroutine scope rather than one tied to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        globalInfo.updateForegroundStatus(false)

        viewModel.tmtGlobalInfo.coroutineScope.launch {
            viewModel.prefUtil.removeBubbleDisplayStatus()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Handles links delivered to an already running instance of this activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleDeepLinkIntent(intent)
    }

}
