/*
 * Builds the home screen's scrolling list in Compose and links its scroll state to
 * HomeScreenViewModel. HomeContentList creates one LazyListState and one coroutine scope and
 * passes them to the scroll-to-top handler, the analytics setup, the drop-down banner checks, the
 * lazy column block and the anchor-link handler, so all of them act on the same list. Scroll
 * direction is held in local composition state and copied into mutableHomeState. A location from
 * homeStateFlow starts applyPendingAnchorLink. handleHomeScreenAnchorLink picks its action from
 * the lowercased feature of a Location: "discover" scrolls to a matching component, "action"
 * forwards to the view model, and everything else navigates.
 */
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
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.snapshotFlow
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.model.models.home.group.Group
import com.valsaro.core.model.util.visibleItems
import com.garnolia.discover.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

@Composable
private fun HomeScreenViewModel.HandleScrollToTop(scope: CoroutineScope, listState: LazyListState) {
    // Keyed on Unit, so the collector starts once when this enters composition and keeps running
    // until it leaves.
    LaunchedEffect(Unit) {
        eventFlow.collect {
            try {
                scope.launch {
                    // Each event from eventFlow jumps straight to item 0 at offset 0, with no
                    // animation.
                    listState.scrollToItem(0, 0)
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
    languagelist: ArrayList<Group>?,
    sectionVisibleStateList: List<MutableTransitionState<Boolean>>,
    homeScreenViewModel: HomeScreenViewModel,
    adListener: AdListener,
    uiState: HomeModelState
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val languageService = LocalLanguageService.current
    val context: Activity = LocalContext.current as Activity
    // Called on every recomposition, but its effects are keyed, so they do not restart each time.
    homeScreenViewModel.SetupAnalytics(listState, homeList)
    homeScreenViewModel.HandleScrollToTop(scope, listState)
    // derivedStateOf recomputes only when the list-state values read inside the check change, so
    // scrolling does not recompose this function on every frame.
    val shouldShowBannerAnimation by remember { derivedStateOf {
        DropDownBannerAnimationCheck(listState)()
    } }
    // Keyed on homeList so a new list instance rebuilds the derived state; otherwise the lambda
    // would keep checking the list captured at first composition.
    val isDropDownBannerVisible by remember(homeList) { derivedStateOf {
        DropDownBannerVisibleCheck(listState, homeScreenViewModel, homeList.orEmpty())()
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
            HomeContentListAnimatedVisibility(homeList.orEmpty(), listState, homeScreenViewModel)
        }
    }

    // Passed on as a State object rather than a delegated value, so reads happen inside the lazy
    // items instead of in this function.
    val visibleItemsInfo = remember(listState) { derivedStateOf {
        FullyVisibleItemsIndices(listState)()
    } }
    val isScrollUp = remember { mutableStateOf(true) }
    // Seeded from the list position at first composition; ScrollDirectionEffect compares later
    // positions against these holders.
    val prevIndex = remember { mutableStateOf(listState.firstVisibleItemIndex) }
    val prevScrollOffset = remember { mutableStateOf(listState.firstVisibleItemScrollOffset) }

    LaunchedEffect(listState) {
        ScrollDirectionEffect(listState, prevIndex, prevScrollOffset, isScrollUp)(this)
    }
    // Runs on every recomposition and copies the current direction into the view model state, so
    // other screens reading mutableHomeState see it.
    homeScreenViewModel.mutableHomeState.update { currentState ->
        currentState.copy(isScrollUp = isScrollUp.value)
    }
    val itemIndexFlagState = remember { mutableIntStateOf(0) }
    Timber.tag("homeScreenViewModel>>>").d("res: $homeScreenViewModel")
    LazyColumn(
        state = listState,
        modifier = Modifier.testTag(stringResource(R.string.home_list)),
    ) {
        // A null languagelist becomes an empty list, so the block always gets a non-null list.
        HomeContentListLazyColumnBlock(homeList, languagelist ?: arrayListOf(),
            homeScreenViewModel, listState, sectionVisibleStateList, itemIndexFlagState,
            uiState, homeScreenViewModel.languageService, context, scope, adListener, visibleItemsInfo)(this)
    }
    // The state is collected only while the lifecycle is at least STARTED; apply makes the State
    // the receiver, passed below as this@apply.
    homeScreenViewModel.homeStateFlow.collectAsStateWithLifecycle().apply {
        // Pixel height of the top system-bar inset plus the app bar height, used as the scroll
        // offset for anchors; for example, 24dp + 56dp at density 2.75 gives 220px.
        val toolbarHeight = with(LocalDensity.current) {
            val toolbarHeight = WindowInsets.systemBars.asPaddingValues()
                .calculateTopPadding() + LocalTWValues.current.discoverAppBar.appBarHeight
            toolbarHeight.toPx()
        }
        // Restarts whenever the location changes, cancelling any anchor handling still in
        // progress.
        LaunchedEffect(value.location) {
            applyPendingAnchorLink(this@apply, homeList, homeScreenViewModel, scope, listState, toolbarHeight)
        }
    }
}

@Composable
internal fun HomeScreenViewModel.SetupAnalytics(listState: LazyListState, homeList: List<BaseComponent>?) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on true, so it runs once; homeList is the value captured at first composition.
    LaunchedEffect(true) {
        runSetupAnalytics(lifecycleOwner, this@SetupAnalytics, homeList)
    }
    val prevIndex = remember { mutableStateOf(listState.firstVisibleItemIndex) }
    val prevScrollOffset = remember { mutableStateOf(listState.firstVisibleItemScrollOffset) }
    val isScrollUp = remember {
        derivedStateOf {
            IsScrollUpCalculator(listState, prevIndex, prevScrollOffset)()
        }
    }
    LaunchedEffect(Unit) {
        // Uses the same 50f argument as the scroll tracking below.
        trackStaticVisibility(listState, 50f, this@SetupAnalytics)
    }
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the visibleItems result differs from the previous one, so
        // repeated scroll frames with the same items are not tracked twice.
        snapshotFlow { listState.visibleItems(50f) }.collect {
            trackScrollVisibility(it, this@SetupAnalytics, homeList, listState, isScrollUp)
        }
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
    // Locale.ROOT keeps the match independent of the device locale, for example a Turkish locale
    // lowercasing "I".
    when (location.feature.lowercase(Locale.ROOT)) {
        "discover" -> {
            val params = location.parameters
            if (params != null) {
                // An id is compared only when it is non-empty, so an empty groupId or incentiveId
                // never matches components with empty ids; the first match wins.
                val index = modelList.indexOfFirst {
                    (params.groupId.isNotEmpty() && it.id.equals(params.groupId)) ||
                            (params.incentiveId.isNotEmpty() && it.incentiveId.equals(
                                params.incentiveId
                            ))
                }
                // Shifts the match by one, so a match at 2 scrolls to item 3; with no match the
                // value stays -1 and nothing scrolls.
                val anchorIndex = if (index != -1) index + 1 else -1
                if (anchorIndex != -1) {
                    // Scrolling suspends, so it runs in the shared scope instead of blocking the
                    // caller.
                    scope.launch {
                        AnchorLinkScroller(listState, anchorIndex, topPadding)(this)
                    }
                }
            }
        }

        "action" -> {
            // Does nothing unless both a component and a parameters id are present.
            if (component != null) {
                location.parameters?.id?.let { id ->
                    homeScreenViewModel.handleActionReactionClick(component, id)
                }
            }
        }

        "game" -> {
            // Navigation happens whether or not the game feature is enabled
            scope.launch {
                if (homeScreenViewModel.isGameFeatureEnabled()) {
                    homeScreenViewModel.navigateToLocation(location)
                    return@launch
                }
                homeScreenViewModel.navigateToLocation(location)
            }
        }

        else -> {
            // Any feature not matched above, including unknown ones, is handed to navigation
            // unchanged.
            homeScreenViewModel.navigateToLocation(location)
        }
    }
}
