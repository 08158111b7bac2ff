/*
 * Builds the home feed screen in Compose. HomeScreen sets up the scaffold and a wallet floating
 * button placed below the status bar. It also runs analytics and content loading on each resume
 * and applies a location passed in as JSON. It then hands off to RenderHomeScreen and
 * ConfigureRadarSDK. The two RenderHomeScreen overloads split the work: the outer one adds
 * pull-to-refresh and a first-load shimmer, and the inner one chooses between the content list and
 * a shimmer. DropdownBanner sizes a colored box from the list's scroll position. HomeScreen and
 * the composables it calls read the same homeStateFlow and write fields back onto the view model,
 * such as snackbarOffset, hasUnreadMessages and lastParameters.
 */
package com.garnolia.discover.ui

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.ads.AdListener
import com.google.gson.Gson
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.scaffold.TWScaffoldForBottomBarScreen
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetModel
import com.valsaro.core.model.components.AssetTop
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.Reveal
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.ui.theme.TMTTheme
import timber.log.Timber
import kotlin.math.min

@Composable
fun DiscoverStatusBar(statusBarColor: Color) {
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
    )
}

/**
 * Draws a full-width primary-colored box whose height, in pixels before conversion to dp, comes
 * from the list's scroll state and from the image of the second module, so the banner shrinks as
 * the first section scrolls away.
 */
@Composable
fun DropdownBanner(
    modelList: List<BaseComponent>?,
    listState: LazyListState,
    homeScreenViewModel: HomeScreenViewModel
) {
    // Index of the last item of the first section; it is compared below against the indices of
    // visible items.
    val secondViewKeySectionIndex = HomeScreenViewModel.getFirstSectionLastIndex(modelList)

    val density = LocalDensity.current
    val padding = with(density) { LocalTWValues.current.spacing.bigSpacing.toPx() }

    val gridLinesSize = with(density) { LocalTWValues.current.spacing.xSmall.toPx() }

    // Extra space added under the image-based height; for example, if bigSpacing resolves to 24 px
    // and xSmall to 4 px, offset is 28 px.
    val offset = gridLinesSize + padding

    // Wrapping layoutInfo in derivedStateOf makes reads of it below subscribe to layout changes,
    // so the height is recomputed while scrolling.
    val layoutInfo by remember { derivedStateOf { listState.layoutInfo } }

    // Before the list has laid out any items the banner height is 0.
    val featuredTokenImageOffset = if (layoutInfo.totalItemsCount > 0) {
        // The image comes from the module at index 1, chosen by moduleType; if the class does not
        // match the type, or the list has fewer than two modules, topImage is null.
        val topImage = if (modelList == null || modelList.size < 2) {
            null
        } else {
            val secondModule = modelList[1]
            when (secondModule.moduleType) {
                CardType.ASSET.value -> {
                    if (secondModule is AssetModel) secondModule.asset.assetData else null
                }

                CardType.ASSET_TOP.value -> {
                    if (secondModule is AssetTop) secondModule.asset.assetData else null
                }

                CardType.ASSET_FULL.value -> {
                    if (secondModule is AssetFull) secondModule.asset.assetData else null
                }

                // For a Reveal module the image is taken from its pre-reveal state.
                CardType.REVEAL.value -> {
                    if (secondModule is Reveal) secondModule.preReveal.asset.assetData else null
                }

                else -> {
                    null
                }
            }
        }

        // With an image, the default height is aspect ratio times viewport width times 0.75, plus
        // offset; a 600x800 image in a 1080 px viewport gives 800/600*1080*0.75 = 1080, plus 28 =
        // 1108 px.
        val defaultOffset = if (topImage != null) {
            // Height is converted to Float before dividing, so the ratio is not truncated by
            // integer division.
            val imageRatio = topImage.size.height.toFloat() / topImage.size.width
            val firstModuleSize = remember { derivedStateOf { listState.layoutInfo } }.value.viewportSize.width
            imageRatio * firstModuleSize * 0.75f + offset
        } else {
            // Without an image, the default is three quarters of the viewport's end offset.
            val viewportLayoutInfo by remember { derivedStateOf { listState.layoutInfo } }
            viewportLayoutInfo.viewportEndOffset * 0.75f
        }

        // Non-null only while the last item of the first section is on screen.
        val lastViewInFirstSection = remember { derivedStateOf { listState.layoutInfo } }.value
            .visibleItemsInfo
            .firstOrNull { it.index == secondViewKeySectionIndex }

        // While that item is visible, the height tracks it: its offset (halved when it is the
        // first visible item) plus its size, minus half its size, capped at defaultOffset. With c
        // = 0.5, offset -200 and size 400: -100 + 400 - 200 = 100 px, and min(1108, 100) = 100.
        if (lastViewInFirstSection != null) {
            // In case of the list is layout to the top
            // We try to have a constant offset for the banner
            val c = if (listState.firstVisibleItemIndex == secondViewKeySectionIndex) 0.5f else 1f
            val scrollPosition =
                c * lastViewInFirstSection.offset +
                    lastViewInFirstSection.size
            min(
                defaultOffset,
                scrollPosition - 0.5f * lastViewInFirstSection.size
            )
        } else if (listState.layoutInfo.visibleItemsInfo.getOrNull(1)?.let { it.index > secondViewKeySectionIndex } == true) {
            0f
        } else {
            // Otherwise the first section's end is still below the viewport, so the full default
            // height applies.
            defaultOffset
        }
    } else {
        0f
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(with(LocalDensity.current) { featuredTokenImageOffset.toDp() })
            .background(TMTTheme.colors.primary)
            .testTag(stringResource(2132025132))
    )
}

/**
 * The view model defaults to a Hilt-provided instance; parameters, when given, is JSON that is
 * parsed into a Location below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    homeScreenViewModel: HomeScreenViewModel = hiltViewModel(),
    adListener: AdListener,
    parameters: String? = null
) {
    val languageService = LocalLanguageService.current
    val uiState by homeScreenViewModel.homeStateFlow.collectAsStateWithLifecycle()
    val darkTheme = isSystemInDarkTheme()

    // Requires an Activity context; the cast throws if the composable is hosted in any other kind
    // of context.
    val activity = LocalContext.current as Activity
    homeScreenViewModel.chatContext = ""

    var fabOffset by remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current

    // Top status bar inset, converted to dp.
    val statusBarHeight = with(density) { WindowInsets.statusBars.getTop(density).toDp() }

    // Set on every recomposition, so the remembered 0.dp start value is always replaced by the
    // inset.
    fabOffset = statusBarHeight

    // The snackbar offset is shared through the view model as a plain dp value.
    homeScreenViewModel.snackbarOffset = fabOffset.value

    TWScaffoldForBottomBarScreen(
        modifier = Modifier.fillMaxSize(1f),
        topBar = {},
        floatingActionButton = {
            BadgedBox(
                badge = {},
                modifier = Modifier
                    .offset(
                        x = -LocalTWValues.current.padding.fabClearance,
                        y = fabOffset - LocalTWValues.current.padding.fabClearance
                    )
                    .focusable()
            ) {
                val containerColor =
                    if (darkTheme) {
                        TMOTheme.colors.palette.darkPrimary
                    } else {
                        TMOTheme.colors.palette.lightPrimary
                    }
                // The label shows only while uiState.isScrollUp is true; otherwise the button
                // collapses to its icon.
                val expanded = uiState.isScrollUp
                ExtendedFloatingActionButton(
                    text = {
                        Text(
                            text = languageService.getFormattedString(2132021810),
                            color = LocalThemeHolder.current.currentColours().foreground.primary,
                            style = TMOTheme.typography.button
                        )
                    },
                    icon = {
                        Icon(
                            painter = painterResource(2131233477),
                            contentDescription = languageService.getFormattedString(2132021810),
                            tint = LocalThemeHolder.current.currentColours().foreground.primary
                        )
                    },
                    onClick = {
                        homeScreenViewModel.onWalletFabClicked()
                        homeScreenViewModel.launchWalletScreen()
                        homeScreenViewModel.navigationManager.navigateTo("mystuff?parameters={parameters}")
                    },
                    expanded = expanded,
                    shape = CircleShape,
                    containerColor = containerColor,
                    contentColor = LocalThemeHolder.current.currentColours().foreground.primary
                )
            }
        }
    ) {
        Timber.d("parameter $parameters")

        val lifecycleOwner = LocalLifecycleOwner.current

        // Keyed on a constant, so this runs once while HomeScreen stays composed; updateChatIcon
        // runs once, while repeatOnLifecycle restarts its block each time the owner reaches
        // RESUMED and cancels it when the owner drops below RESUMED.
        LaunchedEffect(true) {
            homeScreenViewModel.updateChatIcon(activity)
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                Timber.d("repeatOnLifecycle on Resumed")

                val homeAnalyticManager = homeScreenViewModel.homeAnalyticManager
                // Each resume sets the analytics section and sends two screen views plus one MQTT
                // event.
                homeAnalyticManager.analyticManager.trackScreenView("tuesdays", null)
                homeAnalyticManager.analyticManager.setSection("tuesday")
                homeAnalyticManager.analyticManager.logMqttEvent(
                    MQTTAnalyticInfo(
                        "Home Screen",
                        MQTTAttribute(
                            type = "Screen",
                            screenName = "Home",
                            pageSection = "Tuesdays",
                            subSection = "Featured"
                        )
                    )
                )
                homeAnalyticManager.analyticManager.trackScreenView(
                    screenName = "Home Screen",
                    params = mapOf("screen_class" to "Tuesdays", "screen_name" to "Home")
                )

                // Content is reloaded on every resume, not only on first entry.
                homeScreenViewModel.loadHomeContent()

                // Location tracking is skipped when radarTracker is null.
                homeScreenViewModel.radarTracker?.trackUserLocation()
            }
        }

        // Reruns whenever parameters changes. Comparing with lastParameters, which the view model
        // keeps, stops the same value from being parsed and applied again when this effect
        // restarts.
        LaunchedEffect(parameters) {
            if (parameters != homeScreenViewModel.lastParameters) {
                val location = Gson().fromJson(parameters, Location::class.java)
                homeScreenViewModel.setSelectedLocation(location)
                homeScreenViewModel.lastParameters = parameters
            }
        }

        // This overload adds pull-to-refresh; ConfigureRadarSDK is composed after it so it can
        // react to the same state.
        RenderHomeScreen(
            homeScreenViewModel,
            adListener
        )

        ConfigureRadarSDK(homeScreenViewModel)
    }
}

/**
 * Wraps the inner renderer with pull-to-refresh, a first-load shimmer and the refresh indicator.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RenderHomeScreen(
    homeScreenViewModel: HomeScreenViewModel,
    adListener: AdListener
) {
    val uiState = homeScreenViewModel.homeStateFlow.collectAsStateWithLifecycle().value
    // The indicator spins for as long as isLoading is true. A refresh first clears the data and
    // evicts the cached home response, then reloads, so the reload cannot be answered from the
    // cache.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isLoading,
        onRefresh = {
            homeScreenViewModel.clearHomeData()
            val cacheManager = homeScreenViewModel.cacheManager
            cacheManager.evictCache("tuesday/auth/home", "DISCOVER")
            homeScreenViewModel.loadHomeContent()
        }
    )

    Box(
        modifier = Modifier.pullRefresh(pullRefreshState, enabled = true)
    ) {
        // The shimmer covers only the first load; during a refresh with a model already present,
        // the content stays and only the indicator shows.
        if (uiState.isLoading && uiState.homeModel == null) {
            HomeShimmerView(
                Modifier.padding(LocalTWValues.current.padding.screenPadding),
                homeScreenViewModel,
                uiState
            )
        }
        // Always composed; it draws nothing until homeModel and modelList are set.
        RenderHomeScreen(
            uiState,
            homeScreenViewModel,
            adListener
        )

        // Sits below the status bar plus twice the header spacing, so it is not hidden under the
        // top inset.
        PullRefreshIndicator(
            refreshing = uiState.isLoading,
            state = pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding()
                .padding(PaddingValues(top = LocalTWValues.current.padding.headerSpacing * 2)),
            backgroundColor = TMTTheme.colors.surface,
            contentColor = TMTTheme.colors.primary,
            scale = true
        )
    }
}

/**
 * Chooses what to draw from the given state: nothing while homeModel or modelList is null, a
 * shimmer for an empty list, and the content list otherwise.
 */
@Composable
fun RenderHomeScreen(
    uiState: HomeModelState,
    homeScreenViewModel: HomeScreenViewModel,
    adListener: AdListener
) {
    // Called on every recomposition of this function; the result is read from bubbleDataFlow.
    homeScreenViewModel.getBubbleData()

    val bubbleDataState by homeScreenViewModel.bubbleDataFlow.collectAsState()

    // hasUnreadMessages changes only when a count is present; a null count keeps its previous
    // value.
    bubbleDataState?.unreadMessageCount?.let {
        homeScreenViewModel.hasUnreadMessages = it.toInt() > 0
    }

    val homeModel = uiState.homeModel
    if (homeModel != null) {
        val homeItems = uiState.modelList
        if (homeItems != null) {
            if (homeItems.isNotEmpty()) {
                HomeContentList(
                    homeItems,
                    homeModel.groupList,
                    uiState.sectionVisibleStateList,
                    homeScreenViewModel,
                    adListener,
                    uiState
                )
            } else {
                HomeShimmerView(
                    Modifier.padding(LocalTWValues.current.padding.screenPadding),
                    homeScreenViewModel,
                    uiState
                )
            }
        }
    }
}

/**
 * After login, once the first home result or an error exists, asks for the location permission. If
 * location is not needed and the device runs Android 13 (API 33) or later, it asks for the
 * notification permission instead, but only when that has not been granted.
 */
@Composable
fun ConfigureRadarSDK(homeScreenViewModel: HomeScreenViewModel) {
    val appState by homeScreenViewModel.globalInfo.appState.collectAsStateWithLifecycle()
    val uiState by homeScreenViewModel.homeStateFlow.collectAsStateWithLifecycle()
    // Guards the prompt to once while this composable stays composed; it resets if the composable
    // leaves composition.
    var alreadyShown by remember { mutableStateOf(false) }
    // Only login state and homeModel restart the effect; errorMessage is read inside but is
    // checked only when one of these two keys changes.
    LaunchedEffect(
        appState.isLoggedIn,
        uiState.homeModel
    ) {
        if (appState.isLoggedIn && !alreadyShown && (uiState.homeModel != null || uiState.errorMessage != null)) {
            alreadyShown = true
            // collect suspends and handles every emission until the flow completes or the effect
            // is cancelled. Below API 33 a false value leads to no navigation.
            homeScreenViewModel.shouldDisplayLocationPremier().collect { permission: Boolean ->
                if (permission) {
                    Timber.d("Display the permission dialog at Home Screen")
                    homeScreenViewModel.navigationManager.dispatchCommand(NavigationBase.locationPermission)
                } else if (Build.VERSION.SDK_INT >= 33) {
                    if (!homeScreenViewModel.coreUtil.isPushNotificationPermissionGranted()) {
                        homeScreenViewModel.navigationManager.dispatchCommand(NavigationBase.pushNotificationPermission)
                    }
                }
            }
        }
    }
}
