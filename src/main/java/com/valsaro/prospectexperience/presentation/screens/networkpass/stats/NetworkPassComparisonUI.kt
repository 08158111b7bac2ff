/*
 * Renders the network comparison section of the stats screen from a NetworkPassStatsState and
 * reports user actions back through the onEvent callback. ComparisonUI is the entry point. It
 * mounts the info and carrier bottom sheets. Once loading ends, it stacks ContentUI and three
 * benchmark cards. Each card emits nothing unless its visibility flag is on and both the tmo and
 * primary values for its metric are present, and a card fires its load analytics event only in
 * that case. Sheet content moves through events: the speed card's link sends
 * UpdateBottomSheetContent instead of opening a sheet itself. The progress widgets at the end
 * animate their percentage label or bar from 0 up to the given value over one second after they
 * first compose.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TWLink
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getBoldBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.reusables.utils.pxToSp
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.button.TMOPrimaryButtonSize
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.components.TWCircularProgress
import com.valsaro.prospectexperience.presentation.components.TWLinearProgress
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.CarrierSelectionBottomSheet
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheet
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NetworkPassInfoBottomSheetContent
import com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.OnComposeLoadAnalytics

/**
 * Lays out the whole comparison section from one state snapshot. Every user action leaves through
 * onEvent, either directly or wrapped in the ComparisonUI* action objects built here. Nothing in
 * this function changes state itself.
 */
@Composable
internal fun ComparisonUI(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
) {
    // Read once here and handed to the action objects and the cards. ContentUI and
    // SpeedTestContent read LocalLanguageService on their own instead.
    val languageService = LocalLanguageService.current
    // Composed on every pass. Whether it shows depends on state.openInfoBottomSheet. The subtitle
    // and CTA values are layout ids, not display text.
    NetworkPassInfoBottomSheet(
        title = state.bottomSheetTitle,
        titleLayoutID = "network_pass_stats_bottom_sheet_sub_title",
        closeIconLayoutId = "network_pass_stats_bottom_sheet_close_cta",
        isOpen = state.openInfoBottomSheet,
        sheetContent = state.sheetContent,
        onDismissRequest = ComparisonUIInfoClosedAction(onEvent),
    )
    // The carrier picker is in the composition only while the full sheet is open, so any state
    // remembered inside it is dropped each time the flag turns false.
    if (state.isOpenFullBottomSheet) {
        CarrierSelectionBottomSheet(
            state = state,
            onEvent = onEvent,
            onDismissRequest = ComparisonUIShowFullSheetFalseAction(onEvent),
        )
    }
    // The two bottom sheets above are composed even while stats are loading. Only the comparison
    // content and the three cards wait for the load.
    if (state.loading) {
        return
    }
    // ContentUI receives plain lambdas. Which events its link and button send is decided only by
    // the action objects passed here.
    ContentUI(
        state,
        onUmlautClick = ComparisonUIUpdateInfoSheetAction(onEvent, languageService),
        onInfoClick = ComparisonUIShowFullSheetTrueAction(onEvent),
    )
    // The cards follow in a fixed order. Each returns early and emits nothing when its flag is off
    // or its data is missing, so any combination of them may be absent.
    CorePerformanceWidget(state, languageService, onEvent)
    CoverageAvailabilityWidget(state, languageService, onEvent)
    // The speed link does not show a sheet directly. It sends UpdateBottomSheetContent with the
    // translated title and a composable lambda for the body. The description inside that lambda is
    // translated when the lambda runs, not when the event is sent.
    SpeedTestResultWidget(
        state,
        onEvent,
        onInfoClick = {
            onEvent(
                NetworkPassStatsEvent.UpdateBottomSheetContent(
                    languageService.getFormattedString(R.string.about_five_g_download_speed)
                ) {
                    NetworkPassInfoBottomSheetContent(
                        languageService.getFormattedString(R.string.network_pass_stats_comparison_widget_bottom_sheet_description),
                        "network_pass_stats_bottom_sheet_sub_title"
                    )
                }
            )
        },
    )
}

/**
 * Shows the heading, the benchmark period, the umlaut link, a performance sentence and the info
 * button. All data comes through the nullable chain statsModel, networkScorecard, benchmark. A
 * null at any level leads to the default or explanatory texts rather than a failure.
 */
@Composable
internal fun ContentUI(
    state: NetworkPassStatsState,
    onUmlautClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // Each step uses a safe call, so a null statsModel makes networkScorecard and benchmark null
    // too, and every later lookup in this function sees null.
    val stats = state.statsModel
    val networkScorecard = stats?.networkScorecard
    val benchmark = networkScorecard?.benchmark

    val horizontalSpacing = LocalTWValues.current.paddings.horizontal
    val mediumSpacing = LocalTWValues.current.paddings.medium
    val xLargeSpacing = LocalTWValues.current.paddings.xLarge
    val largeSpacing = LocalTWValues.current.paddings.large
    val smallSpacing = LocalTWValues.current.paddings.small

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = horizontalSpacing, vertical = mediumSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TWText(
            text = LocalLanguageService.current.getFormattedString(
                key = R.string.network_pass_stats_comparison_title,
            ),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.colours.text.primary,
            modifier = Modifier.semanticModifier(tag = "network_pass_stats_comparison_title"),
        )

        Spacer(
            modifier = Modifier.height(smallSpacing)
        )

        TWText(
            text = LocalLanguageService.current.getFormattedString(
                key = R.string.network_pass_stats_comparison_sub_title,
            ),
            style = getSmallTextStyle(),
            color = LocalTWTheme.current.colours.text.primary,
            modifier = Modifier.semanticModifier(tag = "network_pass_stats_comparison_sub_title"),
        )

        Spacer(
            modifier = Modifier.height(mediumSpacing)
        )

        // The dated sentence needs both dates to be non-blank. If only one is set, or either is
        // whitespace, the default text is shown. The ?: "" fallbacks inside the first branch are
        // never taken, because that branch already excludes null.
        TWText(
            text = when {
                !benchmark?.benchmarkStartDate.isNullOrBlank() && !benchmark?.benchmarkEndDate.isNullOrBlank() ->
                    LocalLanguageService.current?.getTranslationWithArgs(
                        R.string.network_pass_stats_comparison_text,
                        benchmark?.benchmarkStartDate ?: "",
                        benchmark?.benchmarkEndDate ?: ""
                    ).toString()

                else -> LocalLanguageService.current?.getTranslation(R.string.network_pass_stats_comparison_default_text).toString()
            },
            style = getBodyTextStyle(),
            color = LocalTWTheme.current.colours.text.primary,
            modifier = Modifier.semanticModifier(tag = "network_pass_stats_comparison_description"),
        )

        Spacer(
            modifier = Modifier.height(largeSpacing)
        )
        // Sits flush to the start edge. The click is forwarded unchanged to onUmlautClick, which
        // ComparisonUI wires to ComparisonUIUpdateInfoSheetAction.
        TWLink(
            text = LocalLanguageService.current.getFormattedString(
                key = R.string.network_pass_stats_comparison_umlaut_button_text,
            ),
            modifier = Modifier.align(Alignment.Start),
            testTag = "network_pass_stats_umlaut_cta",
            onClick = { onUmlautClick.invoke() }
        )

        Spacer(
            modifier = Modifier.height(xLargeSpacing)
        )

        TWDivider()

        Spacer(
            modifier = Modifier.height(mediumSpacing)
        )

        // Only the presence of the tmo and primary values matters here. Their numbers are not
        // shown in this section; the performance card uses them.
        val performance = benchmark?.performance

        // If either side of the performance benchmark is missing, an explanation replaces the
        // comparison sentence. The branches are checked in order: no provider and no zip code
        // first, then a provider not found in state.carriers, and only then the invalid zip code
        // message.
        if (performance?.tmo == null || performance.primary == null) {
            TWText(
                text = when {
                    stats?.serviceProviderName.isNullOrEmpty() && stats?.zipCode.isNullOrEmpty() -> {
                        LocalLanguageService.current.getFormattedString(
                            key = R.string.network_pass_stats_invalid_provider_and_zipcode_message,
                        )
                    }

                    // Reached only when at least one of provider name and zip code is set. A null
                    // name paired with a set zip code is also tested against state.carriers here.
                    !state.carriers.contains(stats?.serviceProviderName) -> {
                        LocalLanguageService.current.getFormattedString(
                            key = R.string.network_pass_stats_not_available_state_message
                        )
                    }

                    else -> {
                        // The provider is among state.carriers, so the message is about the zip
                        // code. The zip code is inserted into it, or an empty string when it is
                        // null.
                        LocalLanguageService.current?.getTranslationWithArgs(
                            R.string.network_pass_stats_invalid_zipcode_message,
                            stats?.zipCode ?: ""
                        ).toString()
                    }

                },
                style = getFootnoteTextStyle(),
                color = LocalTWTheme.current.colours.text.primary,
                modifier = Modifier.semanticModifier(tag = "network_pass_stats_comparison_performance"),
            )
        } else {
            // Both performance values exist. The sentence names the provider and zip code, each
            // falling back to an empty string.
            TWText(
                text = LocalLanguageService.current?.getTranslationWithArgs(
                    R.string.network_pass_stats_comparison_performance_text,
                    stats?.serviceProviderName ?: "",
                    stats?.zipCode ?: ""
                ).toString(),
                style = getFootnoteTextStyle(),
                color = LocalTWTheme.current.colours.text.primary,
            )
        }

        Spacer(
            modifier = Modifier.height(mediumSpacing)
        )

        // The label depends only on whether a provider name exists. Either label runs the same
        // onInfoClick, which ComparisonUI wires to ComparisonUIShowFullSheetTrueAction.
        TWPrimaryButton(
            text = if (stats?.serviceProviderName.isNullOrEmpty()) {
                LocalLanguageService.current.getFormattedString(
                    key = R.string.network_pass_stats_comparison_enter_your_info_btn_text
                )
            } else {
                LocalLanguageService.current.getFormattedString(
                    key = R.string.network_pass_stats_comparison_view_your_info_btn_text
                )
            },
            modifier = Modifier
                .fillMaxWidth(),
            size = TMOPrimaryButtonSize.SMALL,
            testTag = "network_pass_stats_info_cta"
        ) {
            onInfoClick.invoke()
        }

    }
}

/**
 * Performance card. It renders only when its visibility flag is on and both benchmark.performance
 * values exist. The checked values and the entered carrier name go into the card's content.
 */
@Composable
internal fun CorePerformanceWidget(
    state: NetworkPassStatsState,
    languageService: LanguageService?,
    onEvent: (NetworkPassStatsEvent) -> Unit
) {

    // The checks run in order: the flag first, then the data. Any failed check leaves the card out
    // entirely.
    if (!state.isCompareMyLocalPerformanceVisible) return
    val networkScorecard = state.statsModel?.networkScorecard

    val performance = networkScorecard?.benchmark?.performance

    val tmo = performance?.tmo
    val primary = performance?.primary

    if (tmo == null || primary == null) {
        return
    }

    // Falls back to an empty string, so this card still renders when no provider name was entered.
    val carrierNameEntered = state.statsModel?.serviceProviderName ?: ""

    // Placed after every early return, so the load event is sent only for a card that is actually
    // composed.
    OnComposeLoadAnalytics(
        event = NetworkPassStatsEvent.OnCorePerformanceWidgetLoadEvent,
        onEvent = onEvent
    )
    val horizontalSpacing = LocalTWValues.current.paddings.horizontal
    val verticalSpacing = LocalTWValues.current.paddings.medium
    // Fills the width with side and top padding but no bottom padding. CorePerformanceWidget3 is
    // called with the checked values, and the value it returns is invoked at once inside the card
    // content.
    TWCard(
        modifier = Modifier
            .padding(start = horizontalSpacing, top = verticalSpacing, end = horizontalSpacing)
            .fillMaxWidth()
            .semanticModifier(tag = "network_pass_stats_core_performance_card"),
        cornerRadius = LocalTWValues.current.cards.radius,
        backgroundColor = LocalTWTheme.current.colours.backgrounds.highlightColor,
        content = {
            CorePerformanceWidget3(tmo, primary, carrierNameEntered, onEvent, languageService)()
        }
    )
}


/**
 * Availability card built the same way as the performance card. It reads benchmark.availability
 * and uses the secondary background instead of the highlight colour.
 */
@Composable
internal fun CoverageAvailabilityWidget(
    state: NetworkPassStatsState,
    languageService: LanguageService?,
    onEvent: (NetworkPassStatsEvent) -> Unit
) {

    if (!state.isCompareMyLocalAvailabilityVisible) return
    val networkScorecard = state.statsModel?.networkScorecard
    val availability = networkScorecard?.benchmark?.availability

    val tmo = availability?.tmo
    val primary = availability?.primary

    if (tmo == null || primary == null) {
        return
    }

    // As in the performance card, a missing provider name becomes an empty string rather than
    // hiding the card.
    val carrierNameEntered = state.statsModel?.serviceProviderName ?: ""
    OnComposeLoadAnalytics(
        event = NetworkPassStatsEvent.OnCoverageAvailabilityWidgetLoadEvent,
        onEvent = onEvent
    )

    val horizontalSpacing = LocalTWValues.current.paddings.horizontal
    val verticalSpacing = LocalTWValues.current.paddings.medium
    TWCard(
        modifier = Modifier
            .padding(start = horizontalSpacing, top = verticalSpacing, end = horizontalSpacing)
            .semanticModifier(tag = "network_pass_stats_coverage_availability_card")
            .fillMaxWidth(),
        cornerRadius = LocalTWValues.current.cards.radius,
        backgroundColor = LocalTWTheme.current.colours.backgrounds.secondary,
        content = {
            CoverageAvailabilityWidgetContent(tmo, primary, carrierNameEntered, onEvent, languageService)
        }
    )
}


/**
 * Speed card. Unlike the other two cards, it also requires a non-empty provider name, because
 * SpeedTestContent prints that name beside the carrier's speed.
 */
@Composable
internal fun SpeedTestResultWidget(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    onInfoClick: () -> Unit
) {
    if (!state.isCompareMyLocalSpeedVisible) return
    val carrierName = state.statsModel?.serviceProviderName
    val speed = state.statsModel?.networkScorecard?.benchmark?.speed

    val tmo = speed?.tmo
    val primary = speed?.primary

    // After this check passes, carrierName is known to be a non-null String and can be passed to
    // SpeedTestContent as one.
    if (carrierName.isNullOrEmpty() || tmo == null || primary == null) {
        return
    }
    // As in the other cards, the load event fires only after all checks pass.
    OnComposeLoadAnalytics(
        event = NetworkPassStatsEvent.OnSpeedTestResultWidgetLoadEvent,
        onEvent = onEvent
    )
    val horizontalSpacing = LocalTWValues.current.paddings.horizontal
    val verticalSpacing = LocalTWValues.current.paddings.medium
    val endSpacing = LocalTWValues.current.paddings.xLarge
    // This card has no fillMaxWidth and adds xLarge bottom padding. It is the last item
    // ComparisonUI emits.
    TWCard(
        modifier = Modifier
            .padding(
                start = horizontalSpacing,
                top = verticalSpacing,
                end = horizontalSpacing,
                bottom = endSpacing
            ),
        cornerRadius = LocalTWValues.current.cards.radius,
        content = {
            SpeedTestContent(onInfoClick, tmo, carrierName, primary)
        }
    )
}

/**
 * Download speeds of both carriers as bars scaled to the faster one, under a link to the speed
 * sheet.
 */
@Composable
internal fun SpeedTestContent(onInfoClick: () -> Unit, tmo: Int, carrierName: String, primary: Int) {
    val languageService = LocalLanguageService.current
    // The floor of 1 keeps the divisions below from dividing by zero when both speeds are 0.
    // Example: tmo 250 and primary 100 give a fastest of 250.
    val fastest = maxOf(tmo, primary, 1)
    Column(Modifier.padding(LocalTWValues.current.paddings.large)) {
        TWLink(
            text = languageService.getFormattedString(R.string.about_five_g_download_speed),
            testTag = "network_pass_stats_speed_cta",
            onClick = onInfoClick
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        // Integer math on a 0 to 100 scale. With the numbers above, tmo gets 250*100/250 = 100 and
        // primary gets 100*100/250 = 40. Results truncate, so 33 against 120 gives 3300/120 = 27.
        LinearProgressWidget(
            progress = tmo * 100 / fastest,
            title = languageService.getFormattedString(R.string.core_performance_status_tmo) +
                " $tmo " + languageService.getFormattedString(R.string.speed_test_measured_value_mbps),
            progressColor = LocalTWTheme.current.colours.brand.primary,
            trackColor = LocalTWTheme.current.colours.progressIndicator.trackColor,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
        LinearProgressWidget(
            progress = primary * 100 / fastest,
            title = "$carrierName $primary " + languageService.getFormattedString(R.string.speed_test_measured_value_mbps),
            progressColor = LocalTWTheme.current.colours.progressIndicator.secondaryColor,
            trackColor = LocalTWTheme.current.colours.progressIndicator.trackColor,
        )
    }
}


/**
 * A ring drawn at progress/100 with a percentage label in its centre. The label counts up from 0
 * while the ring is drawn at its final value immediately.
 */
@Composable
internal fun TWCircularProgressBarWithText(
    modifier: Modifier = Modifier,
    progress: Int,
    progressColor: Color,
    trackColor: Color,
    textColor: Color,
    strokeWidth: Float = 46f,
) {
    // Starts at 0, so the first frame shows 0%. The effect below then sets the target, and
    // animateIntAsState counts the label up over 1000 ms.
    val progressState = remember { mutableIntStateOf(0) }
    val animatedProgress by animateIntAsState(
        targetValue = progressState.intValue,
        animationSpec = tween(durationMillis = 1000)
    )

    // Keyed on Unit, so the effect runs once when this composable enters composition. The label's
    // animation target is set from progress only at that moment.
    LaunchedEffect(Unit) {
        progressState.intValue = progress
    }

    // The outer Box uses a plain Modifier. The caller's modifier applies only to the ring.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // Uses the raw progress, not the animated value. For example, 75 becomes 0.75f.
        TWCircularProgress(
            modifier = modifier,
            progress = progress.div(100f),
            progressColor = progressColor,
            trackColor = trackColor,
            strokeWidth = strokeWidth
        )
        TWText(
            text = "$animatedProgress%",
            style = getBoldBodyTextStyle().copy(color = textColor),
            color = LocalTWTheme.current.colours.text.primary,
        )
    }
}

/**
 * Two labelled bars side by side: tmo on the left, another carrier on the right. Values are on a 0
 * to 100 scale and are divided by 100 for the bars. They are drawn without animation.
 */
@Composable
internal fun CoverageAvailabilityProgressWidget(
    progress: Int,
    otherCarrierProgress: Int,
    otherProgressText: String,
) {
    // All three children carry weights, so the row width is split 0.5 / 0.1 / 0.4 between the tmo
    // column, the gap and the other column.
    Row(
        Modifier.fillMaxWidth()
            .padding(LocalTWValues.current.paddings.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Top-aligned, with a larger headline label. Its bar uses the brand colour.
        Column(Modifier.align(Alignment.Top).weight(0.5f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(
                    key = R.string.core_performance_status_tmo
                ),
                style = getHeadlineTextStyle(),
                color = LocalTWTheme.current.colours.brand.primary,
                fontSize = 24.pxToSp(),
                modifier = Modifier.semanticModifier(tag = "network_pass_stats_coverage_availability_tmo_progress_title"),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.horizontal))
            BoxWithConstraints {
                TWLinearProgress(
                    modifier = Modifier,
                    progress = progress.div(100f),
                    progressColor = LocalTWTheme.current.colours.brand.primary,
                    trackColor = LocalTWTheme.current.colours.progressIndicator.trackColor,
                )
            }
        }
        Spacer(modifier = Modifier.weight(0.1f))
        // Bottom-aligned, with top padding of progressLabelOffset, so its smaller label and bar
        // sit lower than the tmo column's.
        Column(
            Modifier
                .align(Alignment.Bottom)
                .padding(
                    top = LocalTWValues.current.dimensions.progressLabelOffset,
                    bottom = LocalTWValues.current.paddings.xSmall
                )
                .weight(0.4f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TWText(
                text = otherProgressText,
                style = getBodyTextStyle(),
                color = LocalTWTheme.current.colours.text.primary,
                fontSize = 14.pxToSp(),
                modifier = Modifier.semanticModifier(tag = "network_pass_stats_coverage_availability_other_progress_title"),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.horizontal))
            BoxWithConstraints {
                TWLinearProgress(
                    modifier = Modifier,
                    progress = otherCarrierProgress.div(100f),
                    progressColor = LocalTWTheme.current.colours.progressIndicator.secondaryColor,
                    trackColor = LocalTWTheme.current.colours.progressIndicator.trackColor,
                )
            }
        }
    }
}

/**
 * A footnote title over a bar that animates from 0 to progress over one second. Unlike the
 * circular widget, the bar itself uses the animated value.
 */
@Composable
internal fun LinearProgressWidget(
    modifier: Modifier = Modifier,
    progress: Int,
    title: String,
    progressColor: Color,
    trackColor: Color,
) {
    // Same animation setup as the circular widget. The value starts at 0, the Unit-keyed effect
    // sets the target once, and the bar follows animatedProgress.
    val progressState = remember { mutableIntStateOf(0) }
    val animatedProgress by animateIntAsState(
        targetValue = progressState.intValue,
        animationSpec = tween(durationMillis = 1000)
    )

    LaunchedEffect(Unit) {
        progressState.intValue = progress
    }

    // Holds a width written during each measure pass.
    val subProgress = remember { mutableIntStateOf(0) }

    // The slot is keyed by title, so a different title composes a fresh slot for the Column. The
    // caller's modifier goes to the bar, not to the layout.
    SubcomposeLayout { constraints ->
        val placeables = subcompose(title) {
            Column {
                TWText(
                    text = title,
                    style = getFootnoteTextStyle(),
                    color = LocalTWTheme.current.colours.text.primary,
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                TWLinearProgress(
                    modifier = modifier,
                    progress = animatedProgress.div(100f),
                    progressColor = progressColor,
                    trackColor = trackColor,
                )
            }
        }.map { it.measure(constraints) }
        // Keeps the measured title and bar width
        subProgress.intValue = placeables.maxOfOrNull { it.width } ?: 0
        // The width is always the full maxWidth of the incoming constraints, whatever was
        // measured. The height is that of the tallest placeable, or 0 when none. Every placeable
        // goes at the origin.
        layout(constraints.maxWidth, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}
