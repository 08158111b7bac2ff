/*
 * Builds the home tab's root screen: a scaffold whose top bar shows a greeting and an optional
 * phone-number header on the left, notification and chatbot controls on the right, and the home
 * tab content below. HomeRootScreen gets its state and event callback from its caller and passes
 * them to the top bar pieces, which read only that state and send HomeRootEvent values back.
 * HomeTabScreen instead obtains its own Hilt view model, collects that model's state, and on first
 * composition may start the background location service. Both composables cast LocalContext to
 * Activity, so they must be composed inside an Activity context.
 */
package com.meldalio.tworld.home.root

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.home.hometab.HomeScreen
import com.meldalio.tworld.home.hometab.HomeScreenState
import com.meldalio.tworld.home.hometab.HomeViewModel
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.chatbot.TWChatBotIconButton
import com.meldalio.tworld.reusables.extensions.formatPhoneNumber
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffoldForBottomBarScreen
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.capitalize
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.garnolia.backgroundengine.PhoneLocationService
import com.garnolia.backgroundengine.utils.PermissionUtil
import com.garnolia.backgroundengine.utils.logTelemetry
import timber.log.Timber

@Composable
internal fun HomeRootScreen(state: HomeRootScreenState, onEvent: (HomeRootEvent) -> Unit) {
    // The cast throws a ClassCastException if the composition's context is not itself an Activity;
    // the activity is handed to the trailing content so chat events can carry it.
    val context = LocalContext.current as Activity
    TWScaffoldForBottomBarScreen(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                configuration =
                    TWAppBarConfiguration(
                        optionalSurfaceTint =
                            LocalTWTheme.current.currentColours().background.primary,
                        optionalLeadingContent = {
                            HomeTopBarTitle(state)
                        },
                        optionalTrailingContent = {
                            HomeTopBarTrailingContent(context, state, onEvent)
                        },
                    ),
            )
        },
        content = {
            HomeTabScreen(onEvent = onEvent)
        },
    )
}

@Composable
internal fun HomeTabScreen(onEvent: (HomeRootEvent) -> Unit) {
    val viewModel: HomeViewModel = hiltViewModel()
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // home content stops receiving updates in the background.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val activity = LocalContext.current as Activity
    // The key true never changes, so this runs once each time the screen enters composition, not
    // on recompositions; after leaving and re-entering it runs again, and the isRunning check
    // below then sends the repeat to telemetry instead of calling startService again.
    LaunchedEffect(key1 = true) {
        // Starts the background location engine once the feature is enabled, the user is signed in
        // and both location permissions are granted.
        if (viewModel.featureFlags.getWatchTrackingFeatureStatus() &&
            viewModel.preferences.getUserToken() != null &&
            PermissionUtil.isPermissionGranted(activity, "android.permission.ACCESS_COARSE_LOCATION") &&
            PermissionUtil.isPermissionGranted(activity, "android.permission.ACCESS_FINE_LOCATION")
        ) {
            // Timber.tag applies only to the next log call on this thread, so it has to stay
            // directly before Timber.d for the tag to be used.
            Timber.tag("BG_Engine_SDK")
            Timber.d("Location permissions granted. will start the BGEngine")
            // Only when the service does not report itself as running is a start Intent sent;
            // otherwise a single telemetry message is logged.
            if (!PhoneLocationService.isRunning) {
                activity.startService(Intent(activity, PhoneLocationService::class.java))
            } else {
                logTelemetry("The service is already running.")
            }
        }
    }
    // The cast throws if the view model's state is not a HomeScreenState; events from the home
    // content go to the view model's own onEvent, not to the HomeRootEvent callback.
    HomeScreen(
        state = state.value as HomeScreenState,
        mHSIShimmers = viewModel.hsiShimmers,
        orderStatusCard = viewModel.orderStatusCard,
        connectGatewayInfoCard = viewModel.hsiGateway,
        routerCommunicationManager = viewModel.routerCommunicationManager,
        connectManageMyGatewayCard = viewModel.mConnectManageMyGatewayCard,
        connectAdminPasswordManageGatewayCard = viewModel.mIHSIAdminPasswordManageGatewayCard,
        gatewayIHSIGatewayNotConnectedCard = viewModel.mIHSIGatewayNotConnectedCard,
        connectSetupMyGatewayCard = viewModel.mConnectSetupMyGatewayCard,
        discoverWalletComponent = viewModel.walletWidget,
        discoverInboxWidget = viewModel.inboxWidget,
        discoverMagentaStatusWidget = viewModel.magentaStatusWidget,
        billingCardWidget = viewModel.billingCard,
        onEvent = viewModel::onEvent,
        scamShieldWidgetUi = viewModel.scamShieldWidget,
        networkPassWidgetInterface = viewModel.networkPassWidget,
        campaignReusable = viewModel.campaignReusable,
    )
}

@Composable
private fun RowScope.HomeTopBarTitle(state: HomeRootScreenState) {
    val spacing = LocalTWValues.current.paddings
    val languageService = LocalLanguageService.current
    // A null first name becomes an empty string, so null and "" take the same branch below.
    val userName = state.userFirstName.orEmpty()
    val greetingText =
        when {
            // With a first name such as "anna", the greeting_message translation receives the name
            // after capitalize(); with no name, the plain header_title translation is used.
            // languageService!! throws if no language service is provided.
            userName.isNotEmpty() -> languageService!!.getTranslationWithArgs(R.string.greeting_message, userName.capitalize())
            else -> languageService!!.getTranslationWithArgs(R.string.header_title)
        }?.toString().toString()

    val registeredMsisdn = state.msisdn
    val headerResId = R.string.home_tab_header
    // The masked header is shown only when there is no first name, the msisdn is non-empty and the
    // user is an msisdn user. A nameless msisdn user gets home_tab_header filled with the number
    // formatted with '*'; if isMsisdnUser is false, the header is "" and nothing extra is drawn.
    val shouldDisplayHeader = userName.isEmpty() && !registeredMsisdn.isNullOrEmpty()
    val header =
        if (shouldDisplayHeader && state.isMsisdnUser) {
            languageService!!.getTranslationWithArgs(headerResId, registeredMsisdn.formatPhoneNumber('*')).toString()
        } else {
            ""
        }

    // weight(1f), available through the RowScope receiver, makes the title column take the row's
    // remaining width, which pushes the trailing icons to the end of the bar.
    Column(
        modifier =
            Modifier
                .padding(top = spacing.appBarItem, start = spacing.appBarItem)
                .weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TWText(
            text = greetingText,
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary,
            modifier = Modifier.semanticModifier(testTag = "home_tab_title_hey"),
        )

        // An empty header skips both the spacer and the second text, leaving the greeting alone in
        // the column.
        if (header.isNotEmpty()) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.headerSpacing))
            TWText(
                text = header,
                style = getLabelTextStyle(),
                color = LocalTWTheme.current.currentColours().text.secondary,
                modifier =
                    Modifier
                        .padding(bottom = LocalTWValues.current.literals.small)
                        .semanticModifier(testTag = "home_tab_sub_header"),
            )
        }
    }
}

@Composable
private fun HomeTopBarTrailingContent(
    activity: Activity,
    state: HomeRootScreenState,
    onEvent: (HomeRootEvent) -> Unit,
) {
    val spacing = LocalTWValues.current.paddings

    // Pressing the notification button only emits ShowAirshipMessages; what it shows is decided by
    // whoever handles the event.
    IconButton(
        onClick = {
            onEvent(HomeRootEvent.ShowAirshipMessages)
        },
        modifier =
            Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.home_tab_notifications),
                    testTag = "home_tab_icon_notification",
                    role = Role.Button,
                ).padding(top = spacing.appBarItem),
        content = {
            Icon(
                ImageVector.vectorResource(id = R.drawable.notifications),
                tint = LocalTWTheme.current.currentColours().icon.primary,
                contentDescription = "",
            )
        },
    )

    // Runs once per entry into composition and asks the handler to update the chat icon state for
    // this activity before the chat controls below are read.
    LaunchedEffect(Unit) {
        onEvent(HomeRootEvent.UpdateChatIcon(activity))
    }
    Box(
        modifier =
            Modifier
                .wrapContentSize(),
    ) {
        // enableChatBot is compared with true, so null hides the chatbot button just as false
        // does; a tap emits StartLPChat with the activity.
        if (state.enableChatBot == true) {
            TWChatBotIconButton(
                unreadMessageBadgeCount = state.unreadMessageBadgeCount,
                modifier =
                    Modifier
                        .semanticModifier(
                            contentDescription = "",
                            testTag = "",
                            role = Role.Button,
                        ).padding(top = spacing.appBarItem),
            ) {
                onEvent(HomeRootEvent.StartLPChat(activity))
            }
        }

        // The spinner is checked separately from enableChatBot, so it can appear even when the
        // chat button is hidden; the Box centres it over the button's area.
        if (state.isChatLoading) {
            TWCircularProgressIndicator(
                modifier =
                    Modifier
                        .padding(
                            top = spacing.appBarItem,
                            start = LocalTWValues.current.literals.small,
                            end = LocalTWValues.current.literals.loaderEnd,
                        ).align(Alignment.Center)
                        .size(LocalTWValues.current.literals.loaderSize),
            )
        }
    }
}
