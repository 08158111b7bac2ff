/*
 * Builds the redemption offer screen from an optional JSON location string, which Gson parses into
 * location parameters; the incentive id and name from those parameters are written into the view
 * model on each recomposition. The screen then passes the view model, the parameters and several
 * remembered holders (sheet visibility, measured top spacing, hero component, page scrolling) into
 * helper functions for back handling, start-up, the offer sheet and the scaffold body, so those
 * helpers share that state. HeroViewContent draws a hero block on a colour parsed from the module
 * style, with a gradient spacer above it, and renders the view model's page components through
 * OfferDetailsComponents. syncBrightnessWithSheet ties window brightness to whether a sheet is
 * expanded.
 */
package com.meldalio.tworld.rewards.offer.components

import android.app.Activity
import android.graphics.Color as AndroidColor
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Scaffold
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.model.getTextStyle
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.feature.discoverinterface.ui.cards.TWMultiText
import com.meldalio.tworld.feature.discoverinterface.ui.cards.HeroViewDescription
import com.meldalio.tworld.feature.discoverinterface.ui.cards.HeroViewPagerIndicator
import com.meldalio.tworld.feature.discoverinterface.ui.cards.HeroViewTitle
import com.meldalio.tworld.feature.discoverinterface.ui.cards.NextTuesdaysLogo
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWCallOutScreen
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.model.components.MultiText
import com.valsaro.core.model.models.redemption.Components
import timber.log.Timber

/**
 * With a null location nothing is parsed, so the parameters, the incentive id and both view model
 * fields all end up null, and the start and back helpers receive null parameters.
 */
@Composable
fun RedemptionOfferScreen(
    location: String? = null,
    viewModel: RedemptionViewModel
) {
    val isPageScrolling = remember { mutableStateOf(false) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val clBackground = TMOTheme.getColorScheme().background.primary
    val activity = LocalContext.current as Activity
    // Access parameters safely
    var parsedLocation: Location? = null
    var parameters: LocationParameters? = null
    if (location != null) {
        try {
            // Malformed JSON throws here; the exception is logged and the parameters stay null, so
            // the screen still composes without an incentive id instead of failing.
            parsedLocation = Gson().fromJson(location, Location::class.java)
            parameters = parsedLocation?.parameters
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
    val incentiveId = parameters?.incentiveId
    // These writes happen during composition, which comes before the start effect's first run, so
    // the start helper sees the view model already holding the parsed id and name.
    viewModel.affidavitName = incentiveId
    viewModel.fallbackIncentiveName = parameters?.incentiveName

    BackHandler {
        redemptionOfferScreenBack(viewModel, parameters)
    }

    // Keyed on Unit, so this runs once each time the screen enters composition and is not
    // restarted when the location argument changes.
    LaunchedEffect(Unit) {
        redemptionOfferScreenStart(viewModel, parameters, incentiveId)
    }

    val showBottomSheet = remember { mutableStateOf(false) }

    val localLanguageService = LocalLanguageService.current
    // The sheet exists in composition only while this flag is true; dismissing sets it false,
    // which removes the sheet and its effect.
    if (showBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                showBottomSheet.value = false
            },
            containerColor = LocalThemeHolder.current.currentColours().surface.sheet,
            dragHandle = {}
        ) {
            redemptionOfferSheet(
                languageService = localLanguageService,
                showBottomSheet = showBottomSheet,
                viewModel = viewModel,
                offerId = incentiveId,
                context = context
            )
        }

        // Because this effect lives inside the flag check, it leaves composition when the sheet
        // closes and launches again each time the sheet is shown.
        LaunchedEffect(Unit) {
            redemptionOfferScreenSheetEffect(viewModel)
        }
    }

    // While the state reports loading, the sheet flag is forced off, so any open offer sheet
    // closes until loading ends.
    if (uiState.isLoading) {
        showBottomSheet.value = false
    }

    val coroutineScope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val keyboardFocusRequester = FocusRequester()

    val bottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // ============== ERROR BOTTOM SHEET START ============

    val isShowingErrorBottomSheet by remember { viewModel.errorVisible }
    // Screen height in dp, taken from the current configuration and passed to the content helper
    // as a float.
    val height = LocalConfiguration.current.screenHeightDp.toFloat()
    val heroViewComponent = remember { mutableStateOf(Components()) }
    val density = LocalDensity.current
    val topSpacing = remember { mutableStateOf(0.dp) }

    // Each layout pass stores the scaffold's measured height in dp; for example 2400 px at density
    // 3 gives 800.dp in topSpacing, which the content helper reads.
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
            .onGloballyPositioned { coordinates ->
                topSpacing.value = with(density) { coordinates.size.height.toDp() }
            }
            .semantics(mergeDescendants = true) {}
    ) {
        redemptionOfferScreenContent(
            uiState,
            heroViewComponent,
            height,
            clBackground,
            topSpacing,
            isPageScrolling,
            viewModel,
            localLanguageService,
            parameters,
            incentiveId,
            activity,
            parsedLocation,
            showBottomSheet,
            context,
            isShowingErrorBottomSheet,
            bottomSheetState,
            keyboardFocusRequester,
            coroutineScope
        )
    }
}

/**
 * Only title, description, callout tag, asset type, the next-Tuesday flag and the style colour are
 * read from the hero module; the listed page components come from the view model, not from
 * heroViewComponent.
 */
@Composable
fun HeroViewContent(
    pagerState: PagerState,
    heroViewComponent: Components,
    viewModel: RedemptionViewModel,
    topGradientOffset: Float
) {
    val title: String = heroViewComponent.module.title.value
    val description: String = heroViewComponent.module.description.value
    // A callout counts as present only when its tag text has at least one character.
    val isCalloutAvailable: Boolean = heroViewComponent.module.callout.tag.value.length > 0
    val isVideoAvailable: Boolean =
        heroViewComponent.module.asset.type == "VIDEO"
    // The logo needs the module flag and a non-video asset, so a VIDEO asset suppresses it even
    // when the flag is set.
    val isNextTuesdayAvailable: Boolean =
        heroViewComponent.module.showNextTuesday && !isVideoAvailable
    val bgColor: String = heroViewComponent.module.style.backgroundColor.orEmpty()
    var cl: Color
    // A colour string that parseColor rejects throws, and the hero then falls back to black
    // instead of failing.
    try {
        cl = Color(AndroidColor.parseColor(bgColor))
    } catch (e: Exception) {
        cl = Color(AndroidColor.parseColor("#000000"))
    }
    // The spacer is topGradientOffset dp tall and fades from transparent into the same colour as
    // the column below, so the two join without a visible edge.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(topGradientOffset.dp)
            .heroViewContentBackground(cl)
    )

    Column(
        modifier = Modifier.background(cl, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Conditionally show the pager indicator
        if (pagerState.pageCount > 1) {
            // The indicator is composed only when there is more than one page; with a single page
            // there is nothing to switch between.
            val coroutineScope = rememberCoroutineScope()
            HeroViewPagerIndicator(
                coroutineScope = coroutineScope,
                pagerState = pagerState,
                page = pagerState.currentPage
            )
        }

        if (isNextTuesdayAvailable) {
            NextTuesdaysLogo(heroViewComponent)
            // Added empty space if Callout is not available
            if (!isCalloutAvailable) {
                // Keeps a medium gap under the logo when no callout follows it; when a callout is
                // shown, the callout sits directly below.
                Spacer(
                    modifier = Modifier
                        .height(TMOTheme.getSpacingScheme().medium)
                )
            }
        }
        // Callout banner
        if (isCalloutAvailable) {
            TWCallOutScreen(
                modifier = Modifier
                    .padding(horizontal = TMOTheme.getSpacingScheme().small),
                callout = heroViewComponent.module.callout,
                variant = heroViewComponent.module.variant
            )
        }

        if (title.length > 0)
            HeroViewTitle(title, heroViewComponent.module.variant)

        if (description.length > 0)
            HeroViewDescription(
                description,
                heroViewComponent.module.variant
            )

        // The predicate never reads the component, so the whole list is either kept or emptied.
        // For example, status CLAIMED, type VOUCHER, a non-physical method and a non-null reward
        // match no branch, so nothing is listed. Branches are tried in order, so any of the three
        // open statuses shows everything before method or type is checked.
        val visibleComponents = viewModel.getPageComponents()
            ?.filter { component ->
                when {
                    // Show components for UNCLAIMED, EXPIRED, PENDING status
                    viewModel.getRewardStatus() == "UNCLAIMED" ||
                            viewModel.getRewardStatus() == "EXPIRED" ||
                            viewModel.getRewardStatus() == "PENDING" -> true

                    // Show components for all statuses if redemption method contains PHYSICAL
                    viewModel.getReward()?.redemptionMethod?.contains("PHYSICAL", ignoreCase = true) == true -> true

                    // Claimed prizes
                    viewModel.getRewardStatus() == "CLAIMED" &&
                            viewModel.getRewardType() == "PRIZE" -> true

                    // A redeemed prize keeps its components only when the offer detail in the
                    // current state marks an affidavit as required.
                    viewModel.getRewardStatus() == "REDEEMED" &&
                            viewModel.getRewardType() == "PRIZE" &&
                            viewModel.uiState.value.offerDetail?.reward?.affidavitRequired == true -> true

                    // Otherwise show the component only when there is no reward
                    viewModel.getReward() == null -> true

                    else -> false
                }
            }

        // The last item gets a small spacer, and the trailing spacer below adds another, so a
        // non-empty list ends with two small gaps.
        visibleComponents?.forEachIndexed { index, component ->
            OfferDetailsComponents(
                viewModel = viewModel,
                component = component
            )
            // Add spacing after the last item for bottom padding
            if (index == visibleComponents.size - 1) {
                Spacer(
                    modifier = Modifier
                        .height(TMOTheme.getSpacingScheme().small)
                )
            }
        }
        // Always composed, so the hero column keeps a small bottom gap even when no components are
        // listed.
        Spacer(modifier = Modifier
            .height(TMOTheme.getSpacingScheme().small)
        )
    }
}

/**
 * Only TEXT and MULTI_TEXT module types render anything; every other type, including unknown ones,
 * produces no UI.
 */
@Composable
fun OfferDetailsComponents(viewModel: RedemptionViewModel, component: Components) {
    when (component.moduleType) {
        "TEXT" -> {
            val spacing = TMOTheme.getSpacingScheme()
            // The DEFAULT variant uses the theme body style; any other variant name, including a
            // null variant, goes through getTextStyle.
            TWTextView(
                textModel = component.module.text,
                textStyle = if (component.module.variant?.variantName == VariantType.DEFAULT) TMOTheme.getTypeScheme().body else getTextStyle(
                    component.module.variant?.variantName
                ),
                textColor = getThemeOverrideAccentColor(component.module.variant?.themeOverride),
                modifier = Modifier
                    .padding(
                        start = spacing.large,
                        top = spacing.small,
                        end = spacing.large
                    )
                    .focusable()

            )
        }

        "MULTI_TEXT" -> {
            // Small gap placed before every multi-text block.
            Spacer(modifier = Modifier
                .height(TMOTheme.getSpacingScheme().small))

            // handleHyperlink is called during composition, and its return value is what receives
            // link clicks.
            TWMultiText(
                multiText = MultiText(
                    style = component.module.style,
                    title = component.module.title,
                    description = component.module.description,
                    variant = component.module.variant,
                ),
                onLinkClick = viewModel.handleHyperlink()
            )
        }
    }
}

// Vertical gradient from fully transparent to the given color
private fun Modifier.heroViewContentBackground(color: Color): Modifier =
    background(Brush.verticalGradient(0f to color.copy(alpha = 0f), 1f to color))

/**
 * Reads currentValue, so it reflects the settled sheet position rather than a drag in progress.
 * The attributes are assigned back to the window because the change takes effect only when the
 * window receives them; BRIGHTNESS_OVERRIDE_NONE gives brightness back to the system setting.
 */
fun syncBrightnessWithSheet(sheetState: SheetState, activity: Activity) {
    val window = activity.window
    val layoutParams = activity.window.attributes
    layoutParams.screenBrightness =
        if (sheetState.currentValue == SheetValue.Expanded) 1f
        else
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    window.attributes = layoutParams
}

/**
 * Maps true to "open" and false to "close".
 */
fun Boolean.diap(): String {
    return if (this) "open" else "close"
}
