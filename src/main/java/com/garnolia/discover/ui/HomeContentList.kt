package com.garnolia.discover.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.ads.AdListener
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.ui.theme.currentDimensions
import com.garnolia.discover.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

@Composable
private fun HomeScreenViewModel.HandleScrollToTop(scope: CoroutineScope, listState: LazyListState) {
    // Collection starts once and keeps running across recompositions until this leaves
    // composition.
    LaunchedEffect(Unit) {
        eventFlow.collect {
            try {
                scope.launch {
                    listState.b(0, 0)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}

@Composable
fun HomeContentList(
    homeList: List<BaseComponent>?,
    languagelist: ArrayList<LanguageInfo>?,
    sectionVisibleStateList: MutableList<Boolean>,
    homeScreenViewModel: HomeScreenViewModel,
    adListener: AdListener,
    uiState: HomeModelState
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val languageService = LocalLanguageService.current
    // The cast throws if this is composed outside an Activity context.
    val context: Activity = LocalContext.current as Activity
    homeScreenViewModel.SetupAnalytics(listState, homeList)
    homeScreenViewModel.HandleScrollToTop(scope, listState)
    // derivedStateOf recomposes only when the result flips, not on every scroll frame.
    val shouldShowBannerAnimation by remember { derivedStateOf {
        listState.showDropDownBannerAnimation()
    } }
    // Keyed on homeList so a new list rebuilds the derived state instead of reading the old one.
    val isDropDownBannerVisible by remember(homeList) { derivedStateOf {
        listState.isDropDownBannerVisible(homeScreenViewModel, homeList)
    } }
    if (isDropDownBannerVisible) {
        AnimatedVisibility(
            visible = shouldShowBannerAnimation,
            enter = slideInVertically(
                initialOffsetY = { -it },
                animationSpec = tween(
                    durationMillis = 1000,
                    easing = FastOutLinearInEasing
                )
            )
        ) {
            DropDownBannerContent(homeList, listState, homeScreenViewModel)
        }
    }

    val visibleItemsInfo by remember(listState) { derivedStateOf {
        listState.fullyVisibleItems()
    } }
    val isScrollUp = remember { mutableStateOf(true) }
    // Starting position snapshot that the scroll-direction check compares against.
    val prevIndex = remember { mutableStateOf(listState.firstVisibleItemIndex) }
    val prevScrollOffset = remember { mutableStateOf(listState.firstVisibleItemScrollOffset) }

    LaunchedEffect(listState) {
        listState.isScrollingUp(prevIndex, prevScrollOffset, isScrollUp)
    }
    // This runs on every recomposition, copying the latest scroll direction into the shared state.
    homeScreenViewModel._homeStateFlow.update { currentState ->
        currentState.copy(isScrollUp = isScrollUp.value)
    }
    val itemIndexFlagState = remember { mutableIntStateOf(0) }
    Timber.tag("homeScreenViewModel>>>").d("res: $homeScreenViewModel")
    LazyColumn(
        state = listState,
        modifier = Modifier.testTag(stringResource(R.string.home_list)),
    ) {
        homeScreenViewModel.homeContentListItems(homeList, languagelist,
            listState, sectionVisibleStateList,itemIndexFlagState,
            uiState,languageService,context, scope, adListener,visibleItemsInfo,)
    }
    homeScreenViewModel.homeStateFlow.collectAsStateWithLifecycle().apply {
        // Scrolling works in pixels, so the top inset plus toolbar height is converted here; at
        // density 3, 80dp becomes 240px.
        val toolbarHeight = with(LocalDensity.current) {
            val toolbarHeight = WindowInsets.systemBars.asPaddingValues()
                .calculateTopPadding() + currentDimensions().toolbarHeight
            toolbarHeight.toPx()
        }
        // The anchor effect restarts only when the location changes; emitting the same location
        // again does not re-run it.
        LaunchedEffect(value.location) {
            homeContentListAnchor(this@apply, homeList, homeScreenViewModel, scope, listState, toolbarHeight)
        }
    }
}

@Composable
private fun HomeScreenViewModel.SetupAnalytics(listState: LazyListState, homeList: List<BaseComponent>?) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Runs once per entry into composition, using the homeList present at that time.
    LaunchedEffect(true) {
        lifecycleOwner.trackAnalytics(this@SetupAnalytics, homeList)
    }
    val prevIndex = remember { mutableStateOf(listState.firstVisibleItemIndex) }
    val prevScrollOffset = remember { mutableStateOf(listState.firstVisibleItemScrollOffset) }
    val isScrollUp by remember {
        derivedStateOf {
            listState.isScrollUp(prevIndex, prevScrollOffset)
        }
    }
    LaunchedEffect(Unit) {
        listState.trackFirstScroll(50f, this@SetupAnalytics)
    }
    LaunchedEffect(listState) {
        listState.trackScroll(50f, this@SetupAnalytics, homeList, isScrollUp)
    }
}

fun handleHomeScreenAnchorLink(
    location: Location,
    homeScreenViewModel: HomeScreenViewModel,
    scope: CoroutineScope,
    listState: LazyListState,
    topPadding: Float,
    modelList: List<BaseComponent>,
    component: BaseComponent?
) {
    // Lowercasing with Locale.ROOT keeps the match independent of the device language, so
    // "DISCOVER" and "Discover" both hit the same branch.
    when (location.feature.lowercase(Locale.ROOT)) {
        "discover" -> {
            val params = location.parameters
            if (params != null) {
                // An empty group or incentive id never matches, and the first matching component
                // wins when several share an id.
                val index = modelList.indexOfFirst {
                    (params.groupId.isNotEmpty() && it.id.equals(params.groupId)) ||
                            (params.incentiveId.isNotEmpty() && it.incentiveId.equals(
                                params.incentiveId
                            ))
                }
                // The list index is one past the matched model position, so a match at position 2
                // scrolls to item 3; no match means no scroll.
                val anchorIndex = if (index != -1) index + 1 else -1
                if (anchorIndex != -1) {
                    scope.launch {
                        listState.scrollToAnchor(anchorIndex, topPadding)
                    }
                }
            }
        }

        "action" -> {
            if (component != null) {
                // An action needs both a component and an id; otherwise nothing happens.
                location.parameters?.id?.let { id ->
                    homeScreenViewModel.onActionReactionClick(component, id)
                }
            }
        }

        "game" -> {
            // Navigation happens whether or not the game feature is enabled
            if (homeScreenViewModel.getEnableGameFeature()) {
                homeScreenViewModel.navigateToLocation(location)
                return
            }
            homeScreenViewModel.navigateToLocation(location)
        }

        else -> {
            // Any other feature goes straight to navigation.
            homeScreenViewModel.navigateToLocation(location)
        }
    }
}
