package com.meldalio.tworld.rewards.offer.components

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWHeroViewCard
import com.meldalio.tworld.rewards.offer.RedemptionUIState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.models.redemption.Components
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// The hero takes this share of the screen height, as the promotion details hero does.
private const val HERO_VIEW_HEIGHT_PERCENT = 65

internal fun redemptionOfferScreenBack(viewModel: RedemptionViewModel, parameters: LocationParameters?) {
    viewModel.navigateBack(parameters?.isAutoSave ?: false)
}

internal suspend fun redemptionOfferScreenStart(
    viewModel: RedemptionViewModel,
    parameters: LocationParameters?,
    incentiveId: String?
) {
    incentiveId?.let { viewModel.getOfferDetails(it) }
}

internal suspend fun redemptionOfferScreenSheetEffect(viewModel: RedemptionViewModel) {
    viewModel.openDrawer()
}

@Composable
internal fun redemptionOfferSheet(
    languageService: LanguageService?,
    showBottomSheet: MutableState<Boolean>,
    viewModel: RedemptionViewModel,
    offerId: String?,
    context: Context
) {
    SnappableSheetCard(viewModel.getPageComponents(), viewModel, OfferClaimAction(viewModel, offerId, context))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun redemptionOfferScreenContent(
    uiState: RedemptionUIState,
    heroViewComponent: MutableState<Components>,
    height: Float,
    clBackground: Color,
    topSpacing: MutableState<Dp>,
    isPageScrolling: MutableState<Boolean>,
    viewModel: RedemptionViewModel,
    languageService: LanguageService?,
    parameters: LocationParameters?,
    incentiveId: String?,
    activity: Activity,
    parsedLocation: Location?,
    showBottomSheet: MutableState<Boolean>,
    context: Context,
    isShowingErrorBottomSheet: Boolean,
    bottomSheetState: SheetState,
    keyboardFocusRequester: FocusRequester,
    coroutineScope: CoroutineScope
) {
    // The drawer has its own flag: sharing the screen's showBottomSheet opened the screen's sheet
    // with it, so one tap showed the offer card twice. Like that sheet, it closes while loading.
    val drawerVisible = remember { mutableStateOf(mutableStateOf(false)) }
    if (uiState.isLoading) drawerVisible.value.value = false
    // A claim or redeem error opens the drawer, which then shows the error card.
    LaunchedEffect(isShowingErrorBottomSheet) {
        if (isShowingErrorBottomSheet) drawerVisible.value.value = true
    }
    val locationParameters = Ref.ObjectRef<LocationParameters?>().apply { element = parameters }
    val location = Ref.ObjectRef<Location?>().apply { element = parsedLocation }
    RedemptionScreenContent(
        uiState = rememberUpdatedState(uiState),
        heroViewComponent = heroViewComponent,
        screenHeight = height,
        heroViewHeightDefault = HERO_VIEW_HEIGHT_PERCENT,
        contentHeight = remember { mutableStateOf(0.dp) },
        showProgressIndicator = remember { mutableStateOf(false) },
        viewModel = viewModel,
        languageService = languageService,
        locationParameters = locationParameters,
        incentiveId = incentiveId.orEmpty(),
        activity = activity,
        location = location,
        showChoiceDialog = remember { mutableStateOf(false) },
        context = context,
        showBottomSheet = drawerVisible,
        sheetState = bottomSheetState,
        focusRequester = keyboardFocusRequester,
        coroutineScope = coroutineScope
    ).invoke(PaddingValues(top = topSpacing.value))
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HeroContent(
    heroModuleHeight: Dp,
    pages: List<Components>,
    pagerState: PagerState,
    isLoading: Boolean,
    pageContent: @Composable (Components) -> Unit
) {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().height(heroModuleHeight),
        userScrollEnabled = !isLoading
    ) { page -> pageContent(pages[page]) }
}

@Composable
internal fun PeekPageContent(page: Components, modifier: Modifier, alpha: Float) {
    TWHeroViewCard(
        modifier = modifier.alpha(alpha),
        component = page,
        onPlayIconClick = {},
        onDominantSwatchGenerated = {}
    )
}

@Composable
internal fun ContentHeightMeasurer(
    contentHeight: MutableState<Dp>,
    reservedBottomRoom: Dp,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    Box(
        modifier = Modifier
            .padding(bottom = reservedBottomRoom)
            .onGloballyPositioned { contentHeight.value = with(density) { it.size.height.toDp() } }
    ) { content() }
}
