/*
 * Renders a network pass stats screen from a view-model state. The route collects the view model's
 * state flow and passes each snapshot, an event callback and the model itself to the screen, which
 * wraps a top bar and the content in a scaffold. User actions and analytics hooks go back as
 * NetworkPassStatsEvent values through onEvent, so these composables keep no state besides the
 * scroll position. Content shows a spinner while loading and otherwise a scrolling column. In that
 * column the usage card falls back to an error widget when there is no stats model, and the
 * comparison and performance sections swap order depending on benchmark data.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.pxToSp
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.presentation.screens.networkpass.bottomsheets.NPInstructionsAndFAQBottomSheetContent
import com.valsaro.prospectexperience.presentation.screens.networkpass.widgets.OnComposeLoadAnalytics

@Composable
fun NetworkPassStatsRoute(model: NetworkPassStatsViewModel = hiltViewModel()) {
    // collectAsState with no initial value turns the state flow into Compose State, and reading
    // .value below subscribes this composable, so each new state recomposes the whole screen.
    val state = model.state.collectAsState()
    // The model is passed on as well as onEvent because Content hands it to MyPerformanceUI.
    NetworkPassStatsScreen(state = state.value, onEvent = { model.onEvent(it) }, model = model)
}

@Composable
fun NetworkPassStatsScreen(
    state: NetworkPassStatsState, onEvent: (NetworkPassStatsEvent) -> Unit,
    model: NetworkPassStatsViewModel
) {

    // BackHandler is enabled inside content, so system back sends OnBackClicked instead of popping
    // directly, and navigation is left to whatever handles the event.
    TWScaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            NetworkPassStatsTopBar(state = state, onEvent = onEvent)
        },
        containerColor = LocalTWTheme.current.currentColours.backgrounds.primary,
        content = {
            Content(state = state, onEvent = onEvent, model)
            BackHandler(enabled = true, onBack = { onEvent(NetworkPassStatsEvent.OnBackClicked) })
        }
    )
}

/**
 * Tapping the info icon sends two events in a fixed order: the help click first, then
 * UpdateBottomSheetContent with an empty string and the composable the sheet should show.
 */
@Composable
fun NetworkPassStatsTopBar(state: NetworkPassStatsState, onEvent: (NetworkPassStatsEvent) -> Unit) {
    // The title, icon and icon colour all use the navigation foreground, which pairs with the
    // navigation background colour.
    TWBackTitleAppBar(
        title = LocalLanguageService.current.getFormattedString(R.string.network_pass_details_title),
        // The info icon is only shown when the state allows it
        trailIcon = if (state.isInfoWidgetVisible) R.drawable.ic_info else null,
        onClickTrailIcon = {
            onEvent(NetworkPassStatsEvent.OnHelpButtonClicked)
            onEvent(
                NetworkPassStatsEvent.UpdateBottomSheetContent("") {
                    // Both actions only forward to onEvent, so the sheet never changes screen
                    // state itself.
                    NPInstructionsAndFAQBottomSheetContent(
                        onInstructionClickAction = { onEvent(NetworkPassStatsEvent.OnInfoInstructionClick) },
                        onViewFAQClickAction = { onEvent(NetworkPassStatsEvent.OnInfoFAQClick) }
                    )
                }
            )
        },
        backgroundColor = LocalTWTheme.current.currentColours.navigation.backgroundColor,
        backIconLayoutId = "network_pass_stats_back_button_cta",
        layoutId = "network_pass_stats_app_bar",
        customTextStyle = getMediumAltTextStyle().copy(
            color = LocalTWTheme.current.currentColours.navigation.textColor
        ),
        iconTint = LocalTWTheme.current.currentColours.navigation.textColor,
        trailIconLayoutId = "network_pass_stats_trail_icon_cta"
    )
}

/**
 * There are three outcomes: no stats model gives the error widget, a model whose trial info lacks
 * used data or an end-day count renders nothing, and otherwise a header band appears with the
 * score card below it.
 */
@Composable
fun NetworkPassUsageWidget(state: NetworkPassStatsState, onEvent: (NetworkPassStatsEvent) -> Unit) {
    val networkPassModel = state.statsModel
    when {
        networkPassModel == null -> {
            NetworkPassUsageErrorWidget(state = state, onEvent = onEvent)
        }
        else -> {
            // trialInfo is nullable, so both values derived from it can be null even when the
            // model exists.
            val nPassTrialInfo = networkPassModel.trialInfo

            val usedData = nPassTrialInfo?.usageInfo?.usedData
            val totalUsageDays = nPassTrialInfo?.trialEndNumberOfDays

            // For example, usedData of "" or "   " counts as blank, so the whole widget is
            // skipped, including its analytics calls.
            if (!usedData.isNullOrBlank() && totalUsageDays != null) {
                // The dashboard load event fires only on this success path, while the error path
                // reports its own event.
                OnComposeLoadAnalytics(
                    NetworkPassStatsEvent.OnNetworkPassDashboardLoadEvent, onEvent
                )

                Column(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()) {
                    // Draws a 92dp band in the header colour, and because the parent is a Column,
                    // the card is placed below the band, not over it.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(92.dp)
                        .background(LocalTWTheme.current.currentColours.backgrounds.header))

                    // The data title substitutes the usage unit, or an empty string when the unit
                    // is null. The days text is a translation filled from a map whose "Day" key
                    // holds totalUsageDays.
                    Layout(
                        content = {
                            val day =
                                mutableMapOf("Day" to totalUsageDays)

                            OnComposeLoadAnalytics(
                                NetworkPassStatsEvent.OnNetworkPassUsageWidget,
                                onEvent
                            )

                            val dataUsageTitle = LocalLanguageService.current.getFormattedString(
                                R.string.network_usage_feature_data_usage,
                                nPassTrialInfo?.usageInfo?.unit ?: ""
                            ).toString()

                            val daysRemaining =
                                LocalLanguageService.current?.getFormattedTranslation(
                                    R.string.network_usage_feature_days_remaining,
                                    LinkedHashMap<String, Any>(day)
                                ).toString()

                            NetworkPassScoreCardWidget(
                                data = usedData,
                                dataTitle = dataUsageTitle,
                                score = totalUsageDays,
                                daysTitle = daysRemaining, backgroundColor =
                                LocalTWTheme.current.currentColours.surfaces.card,
                                modifier = Modifier.background(
                                    Brush.horizontalGradient(
                                        LocalTWTheme.current.currentColours.gradient.firstGradient
                                    )
                                )
                            )
                        },
                        modifier = Modifier.padding(start = LocalTWValues.current.paddings.medium, end = LocalTWValues.current.paddings.medium)
                    ) { measurables, constraints ->
                        // Stacks the children vertically
                        val placeables = measurables.map { it.measure(constraints) }
                        // The layout width is that of the widest child, or the minimum width
                        // constraint when there are no children. The height is the sum of all
                        // child heights.
                        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
                        layout(width, placeables.sumOf { it.height }) {
                            // For example, children of 300x120 and 280x40 give a 300x160 layout,
                            // with the children placed at y 0 and y 120.
                            var y = 0
                            placeables.forEach { placeable ->
                                placeable.placeRelative(0, y)
                                // placeRelative mirrors x in right-to-left layouts, so there a
                                // narrower child sits against the end edge even though x is 0.
                                y += placeable.height
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * On composition it reports the state's errorCode through analytics, then shows a title, a caption
 * and a divider, padded on the top and both sides but not the bottom.
 */
@Composable
fun NetworkPassUsageErrorWidget(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit
) {
    OnComposeLoadAnalytics(
        event = NetworkPassStatsEvent.OnNetworkPassErrorWidgetLoad(
            errorCode = state.errorCode
        ), onEvent = onEvent
    )

    Column(
        modifier = Modifier
            .padding(top = LocalTWValues.current.paddings.medium, start = LocalTWValues.current.paddings.medium, end = LocalTWValues.current.paddings.medium)
    ) {

        TWText(
            text = getFormattedString(LocalLanguageService.current, 2132024221),
            color = LocalTWTheme.current.currentColours.texts.primary,
            style = getBodyTextStyle(),
            modifier = Modifier.semanticModifier(contentDescription = "network_pass_stats_usage_error_title")
        )
        // The caption gets a small top gap and a smaller caption style, which sets it apart from
        // the body-styled title above.
        TWText(text = getFormattedString(
            LocalLanguageService.current, R.string.network_pass_get_details_error),
            color = LocalTWTheme.current.currentColours.texts.primary,
            modifier = Modifier
                .padding(top = LocalTWValues.current.paddings.small)
                .semanticModifier(contentDescription = "network_pass_stats_usage_error_desc"), style = getCaptionTextStyle()
            )

        // The large top padding separates the error block from the sections that Content places
        // after it.
        TWDivider(
            modifier = Modifier.padding(top = LocalTWValues.current.paddings.large)
        )
    }
}

/**
 * It is a RowScope extension so it can use weight. With weight 1 and fill true, two calls in one
 * row each take half its width.
 */
@Composable
fun RowScope.ScoreCardDataUI(
    data: String,
    dataTitle: String,
    dataLayoutID: String,
    dataTitleLayoutId: String
) {
    // fillMaxHeight together with the centred arrangement centres the value and its label
    // vertically within the row's height.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f, true)
            .semanticModifier("", mergeDescendants = false),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The value text uses a fixed size of 52, converted from px to sp, and is limited to one
        // line. Unlike the label below, it cannot wrap.
        TWText(
            text = data,
            style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.texts.onSurface),
            fontSize = 52.pxToSp(),
            maxLines = 1,
            modifier = Modifier.semanticModifier(contentDescription = dataLayoutID)
        )

        // The label is centred and may wrap over several lines under the value.
        TWText(
            text = dataTitle,
            textAlign = TextAlign.Center,
            style = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours.texts.onSurface),
            modifier = Modifier.semanticModifier(contentDescription = dataTitleLayoutId)
        )
    }
}

/**
 * The caller's modifier is applied to the inner Row, not the card, so the gradient supplied by the
 * usage widget paints the row area inside the card. backgroundColor is used as the card's
 * background.
 */
@Composable
fun NetworkPassScoreCardWidget(
    data: String,
    dataTitle: String,
    score: Int, daysTitle: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
){

    TWCard(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().semanticModifier(contentDescription = "network_pass_stats_score_card"),
        shape = LocalTWValues.current.shapes.card,
        backgroundColor = backgroundColor
    ) {

        Row(modifier = modifier) {
            ScoreCardDataUI(data, dataTitle, "network_pass_stats_data", "network_pass_stats_data_title")
            // The day count appears as a plain integer, for example 14 becomes "14", beside
            // daysTitle, which already holds the formatted days-remaining text.
            ScoreCardDataUI(score.toString(), daysTitle, "network_pass_stats_days", "network_pass_stats_days_title")
        }

    }


    }

@Composable
fun Content(
    state: NetworkPassStatsState,
    onEvent: (NetworkPassStatsEvent) -> Unit,
    networkStatsViewModel : NetworkPassStatsViewModel
) {
    // The Box fills the screen, so the spinner can be centred while loading, and the scrolling
    // column takes its place once loading ends.
    Box(modifier = Modifier.fillMaxSize()) {
        when {
            // Loading takes precedence over all other state, and no section is composed until it
            // is false.
            state.loading -> {
                TWCircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semanticModifier(contentDescription = "network_pass_stats_loading_indicator"),
                )
            }
            else -> {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                ) {
                   // The usage widget always comes first, whether it shows the card, the error
                   // block or nothing.
                   NetworkPassUsageWidget(state = state, onEvent = onEvent)

                    // The comparison goes first when benchmark dates or any comparable benchmark values are present
                    val benchmark = state.statsModel?.networkScorecard?.benchmark
                    // Both dates must be non-blank, so having only a start date or only an end
                    // date does not count.
                    val hasBenchmarkDates = !benchmark?.benchmarkStartDate.isNullOrBlank() &&
                            !benchmark?.benchmarkEndDate.isNullOrBlank()
                    val performance = benchmark?.performance
                    val availability = benchmark?.availability
                    val speed = benchmark?.speed
                    // Each metric counts only when both its tmo and primary values exist and
                    // isCompareMyLocalVisible is true, but that flag does not gate the dates
                    // check. For example, with no dates and a speed pair present but the flag
                    // false, performance comes first.
                    val showComparisonFirst = hasBenchmarkDates ||
                            (performance?.tmo != null && performance.primary != null && state.isCompareMyLocalVisible) ||
                            (availability?.tmo != null && availability.primary != null && state.isCompareMyLocalVisible) ||
                            (speed?.tmo != null && speed.primary != null && state.isCompareMyLocalVisible)

                    if (showComparisonFirst) {
                        ComparisonUI(state = state,onEvent)
                        MyPerformanceUI(state = state , onEvent,networkStatsViewModel)
                    } else {
                        MyPerformanceUI(state = state , onEvent,networkStatsViewModel)
                        ComparisonUI(state = state,onEvent)
                    }
                    // The remaining three sections always follow in this fixed order, whichever
                    // way the two sections above were arranged.
                    ShareNetworkPassUI(state = state,onEvent)
                    SwitchNetworkPassUI(state = state, onEvent)
                    BottomUI(state = state , onEvent = onEvent)

                }

            }
        }

    }
}
