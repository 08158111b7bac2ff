/*
 * Renders the kid watch steps screen with one chart pager per tab (daily, weekly, monthly), a
 * label-and-arrow row and a tab bar. StepsHomeScreen chooses the page counts and passes them to
 * ShowStepsScreen. ShowStepsScreen creates the three pager states and turns the state's hourly or
 * daily activity into bar data. It starts one effect per pager that hands the pager state, a flag
 * and the view model to a page-change helper, then lays out the header, arrows, selected pager and
 * tabs. ChartLabelAndArrowUi scrolls those same three pager states. The selected tab route in
 * KidStepUIState decides which pager, chart data and analytics event are active, and StepsTab
 * reports tab changes through StepTabSelectionHandler.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.kids_watch.steps.KidStepEvents
import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepDailyAndWeeklyChartData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsTabs
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.tabbars.TWTabBar
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import timber.log.Timber
import java.text.ParseException
import java.util.Date

/**
 * Shows the chart label on the left and back/forward arrows on the right. Both arrows act on the
 * pager of uiState.selectedStepTab. Any route other than weekly or monthly falls back to the daily
 * pager, both for scrolling and for deciding visibility.
 */
@Composable
fun ChartLabelAndArrowUi(
    uiState: KidStepUIState,
    dailyPagerState: PagerState,
    weeklyPagerState: PagerState,
    monthPagerState: PagerState
) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours()

    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colours.background.primary)
            .padding(start = values.paddings.medium, end = values.paddings.medium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Remembered across recompositions, so the animated scrolls launched from the click
        // callbacks keep running after the callback returns; the scope is cancelled when this row
        // leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // The font size converts the theme's label size to sp with the current density, overriding
        // the size in the base label style.
        TWText(
            text = uiState.chartLabel,
            modifier = Modifier
                .padding(top = values.paddings.small)
                .semanticModifier(testTag = "kids_watch_monthly_chart_label"),
            color = colours.text.primary,
            style = getLabelTextStyle().copy(
                fontSize = with(LocalDensity.current) { LocalTWValues.current.literals.labelTextSize.toSp() }
            )
        )
        Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            val selectedTab = uiState.selectedStepTab
            // Back arrow. Alpha only fades it, so the button still takes its space and the forward
            // arrow never shifts when the back arrow disappears.
            IconButton(
                onClick = {
                    // scroll the pager of the selected tab one page back
                    when (uiState.selectedStepTab) {
                        StepsTabs.WEEKLY.route -> coroutineScope.launch {
                            weeklyPagerState.animateScrollToPage(weeklyPagerState.currentPage - 1)
                        }
                        StepsTabs.MONTHLY.route -> coroutineScope.launch {
                            monthPagerState.animateScrollToPage(monthPagerState.currentPage - 1)
                        }
                        else -> coroutineScope.launch {
                            dailyPagerState.animateScrollToPage(dailyPagerState.currentPage - 1)
                        }
                    }
                }, modifier = Modifier.alpha(
                    when (selectedTab) {
                        // Hidden only on the first page: a pager on page 3 gives alpha 1, and page
                        // 0 gives alpha 0.
                        StepsTabs.DAILY.route -> if (dailyPagerState.currentPage != 0) 1f else 0f
                        StepsTabs.WEEKLY.route -> if (weeklyPagerState.currentPage != 0) 1f else 0f
                        StepsTabs.MONTHLY.route -> if (monthPagerState.currentPage != 0) 1f else 0f
                        else -> if (dailyPagerState.currentPage != 0) 1f else 0f
                    }
                )
                )
            {

                chartArrowIcon(colours, values)
            }

          // Forward arrow, the mirror of the back arrow: it moves the selected tab's pager one
          // page ahead.
          IconButton(
                onClick = {
                    // scroll the pager of the selected tab one page forward
                    when (uiState.selectedStepTab) {
                        StepsTabs.WEEKLY.route -> coroutineScope.launch {
                            weeklyPagerState.animateScrollToPage(weeklyPagerState.currentPage + 1)
                        }
                        StepsTabs.MONTHLY.route -> coroutineScope.launch {
                            monthPagerState.animateScrollToPage(monthPagerState.currentPage + 1)
                        }
                        else -> coroutineScope.launch {
                            dailyPagerState.animateScrollToPage(dailyPagerState.currentPage + 1)
                        }
                    }
                }, modifier = Modifier.alpha(
                    when (selectedTab) {
                        // Hidden only on the last page: with pageCount 5, page 4 gives 4 + 1 == 5,
                        // so alpha 0; page 3 gives alpha 1.
                        StepsTabs.DAILY.route -> if (dailyPagerState.currentPage + 1 != dailyPagerState.pageCount) 1f else 0f
                        StepsTabs.WEEKLY.route -> if (weeklyPagerState.currentPage + 1 != weeklyPagerState.pageCount) 1f else 0f
                        StepsTabs.MONTHLY.route -> if (monthPagerState.currentPage + 1 != monthPagerState.pageCount) 1f else 0f
                        else -> if (dailyPagerState.currentPage + 1 != dailyPagerState.pageCount) 1f else 0f
                    }
                )
            ) {
               ChartArrowIconContent(colours, values)()
           }
        }
    }
}

/**
 * Builds the chart screen for the selected tab from uiState and the given page counts. The page
 * counts size the three pagers; the bar data comes from uiState alone, not from the page index.
 */
@Composable
fun ShowStepsScreen(
    uiState: KidStepUIState,
    viewModel: KidStepViewModel,
    dayPageCount: Int,
    weekPageCount: Int,
    monthPageCount: Int
) {

    // The chart column takes 90% of the parent's height; StepsTab is emitted after this column,
    // into the parent layout, and uses the space below it.
    val percentHeightModifier = Modifier.fillMaxHeight(0.9f)

    Column(modifier = percentHeightModifier) {
        // These flags are plain locals, not remembered. Each effect below is keyed on a remembered
        // pager state, so it keeps running with the flags it captured on the first composition:
        // the first page 0 moves the pager to the latest page once, later pages reach the view
        // model.
        val isDailyPagerInitialised = Ref.BooleanRef()
        val isWeeklyPagerInitialised = Ref.BooleanRef()
        val isMonthlyPagerInitialised = Ref.BooleanRef()

        // One pager state per tab. Each is remembered, so switching tabs keeps every pager on the
        // page it was last on.
        val dailyPagerState = rememberPagerState(pageCount = { dayPageCount })
        val weeklyPagerState = rememberPagerState(pageCount = { weekPageCount })
        val monthlyPagerState = rememberPagerState(pageCount = { monthPageCount })

        val selectedTab = uiState.selectedStepTab
        val maxStepCount = uiState.maxStepCount
        // Bar data is built only for the weekly and daily tabs. The monthly tab gets an empty
        // list, because MonthlyPage reads uiState directly.
        val chartItems = when {
            selectedTab == StepsTabs.WEEKLY.route -> {
                mutableListOf<StepDailyAndWeeklyChartData>().apply {
                    // Weekly bars are scaled by the larger of maxStepCount and stepsGoalCount, so
                    // the goal sets the top when no day reached it. With goal 10000 and max 8000,
                    // 4000 steps gives 0.4; with max 12000, 6000 steps gives 0.5. Zero steps or a
                    // zero max gives 0 without dividing.
                    uiState.dailyActivityList.forEachIndexed { _, item ->
                        val progressFraction =
                            if (item.steps == 0 || maxStepCount == 0) 0f else
                                if (maxStepCount > uiState.stepsGoalCount)
                                    item.steps.toDouble().div(maxStepCount.toDouble()).toFloat()
                                else
                                    item.steps.toDouble().div(uiState.stepsGoalCount.toDouble())
                                        .toFloat()

                        // Reformats the ISO date into month/day for the tooltip. A ParseException
                        // is logged and leaves the tooltip empty instead of failing composition.
                        val formattedDate = try {
                            DateUtils.isoDateTimeFormat.parse(item.date)?.let {
                                DateUtils.monthDayFormat.format(it)
                            }
                        } catch (e: ParseException) {
                            Timber.e(e)
                            null
                        }

                        add(
                            StepDailyAndWeeklyChartData(
                                barHeight = progressFraction,
                                isSelected = false,
                                stepCount = item.steps,
                                tooltipDayOrTime = formattedDate?.replaceFirstChar { it.uppercase() } ?: "")
                        )
                    }
                    // Pads the week to seven bars with empty, unlabelled entries: four days of
                    // data gain three blank bars. Lists longer than seven are kept as they are.
                    while (this.size < 7) {
                        add(
                            StepDailyAndWeeklyChartData(
                                barHeight = 0f,
                                isSelected = false,
                                stepCount = 0,
                                tooltipDayOrTime = ""
                            )
                        )
                    }
                }
            }
            selectedTab == StepsTabs.DAILY.route -> {
                mutableListOf<StepDailyAndWeeklyChartData>().apply {
                    // A leading zero-height bar carries the night label with arguments 11 and 12,
                    // so the daily chart has one more entry than hourlyActivityList.
                    val label: String = viewModel.languageService.getTranslationWithArgs(
                        R.string.steps_screen_graph_daily_night, 11, 12
                    ).toString()
                    add(
                        StepDailyAndWeeklyChartData(
                            barHeight = 0f,
                            isSelected = false,
                            stepCount = 0,
                            tooltipDayOrTime = label
                        )
                    )
                    // Hourly bars scale by maxStepCount only, ignoring the goal: 300 steps with a
                    // max of 1200 gives 0.25.
                    uiState.hourlyActivityList.forEachIndexed { _, item ->
                        val progressFraction =
                            if (item.steps == 0 || maxStepCount == 0) 0f else item.steps.toDouble()
                                .div(maxStepCount).toFloat()

                        var label = ""

                        // Maps the hour of day 0..23 to a label with 12-hour clock numbers. Hours
                        // 0–10 use the am string, 11 the am_pm string, 12–22 the pm string and 23
                        // the night string. Any other value leaves the label empty.
                        when (item.temporalPeriod) {
                            0 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 12, 1
                                ).toString()
                            }
                            1 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 1, 2
                                ).toString()
                            }
                            2 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 2, 3
                                ).toString()
                            }
                            3 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 3, 4
                                ).toString()
                            }
                            4 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 4, 5
                                ).toString()
                            }
                            5 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 5, 6
                                ).toString()
                            }
                            6 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 6, 7
                                ).toString()
                            }
                            7 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 7, 8
                                ).toString()
                            }
                            8 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 8, 9
                                ).toString()
                            }
                            9 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 9, 10
                                ).toString()
                            }
                            10 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am, 10, 11
                                ).toString()
                            }
                            11 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_am_pm, 11, 12
                                ).toString()
                            }
                            // Noon is shown as the 12–1 pm slot, just as hour 0 is the 12–1 am
                            // slot.
                            12 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 12, 1
                                ).toString()
                            }
                            13 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 1, 2
                                ).toString()
                            }
                            14 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 2, 3
                                ).toString()
                            }
                            15 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 3, 4
                                ).toString()
                            }
                            16 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 4, 5
                                ).toString()
                            }
                            17 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 5, 6
                                ).toString()
                            }
                            18 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 6, 7
                                ).toString()
                            }
                            19 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 7, 8
                                ).toString()
                            }
                            20 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 8, 9
                                ).toString()
                            }
                            21 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 9, 10
                                ).toString()
                            }
                            22 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_pm, 10, 11
                                ).toString()
                            }
                            23 -> {
                                label = viewModel.languageService.getTranslationWithArgs(
                                    R.string.steps_screen_graph_daily_night, 11, 12
                                ).toString()
                            }
                        }

                        // Every bar is added unselected; this function never marks a selection.
                        add(
                            StepDailyAndWeeklyChartData(
                                barHeight = progressFraction,
                                isSelected = false,
                                stepCount = item.steps,
                                tooltipDayOrTime = label
                            )
                        )
                    }
                }
            }
            else -> emptyList()
        }

        // Each effect is keyed on its pager state object, so it starts once and restarts only if
        // that state object is replaced. Recompositions with new uiState do not restart it.
        LaunchedEffect(key1 = dailyPagerState) {
            collectDailyPageChanges(dailyPagerState, isDailyPagerInitialised, viewModel)
        }
        LaunchedEffect(key1 = weeklyPagerState) {
            collectWeeklyPageChanges(weeklyPagerState, isWeeklyPagerInitialised, viewModel)
        }
        LaunchedEffect(key1 = monthlyPagerState) {
            syncMonthPage(monthlyPagerState, isMonthlyPagerInitialised, viewModel)
        }
        KidStepHeader(uiState = uiState, viewModel = viewModel)

        ChartLabelAndArrowUi(uiState, dailyPagerState, weeklyPagerState, monthlyPagerState)

        // Only the selected tab's pager is composed. The pager states and effects above stay alive
        // for all three tabs.
        when (selectedTab) {
            StepsTabs.DAILY.route -> {
                // The page index is not used: every daily page renders the same chartItems built
                // from the current uiState.
                HorizontalPager(state = dailyPagerState) {
                    DailyChartPage(uiState, chartItems, viewModel)
                }
            }
            // The analytics effect is keyed on Unit inside this branch. It fires each time the
            // weekly branch enters composition, that is, on each switch to the weekly tab, and not
            // on recompositions while the tab stays selected.
            StepsTabs.WEEKLY.route -> {
                // start of  analytics screen event
                LaunchedEffect(Unit) {
                    viewModel.handleEvent(
                        KidStepEvents.OnAnalyticsEvent(
                            eventAction = "Weekly Steps Activity View Screen", attributeMap = hashMapOf(
                                "action" to "Screen",
                                "label" to "Weekly Steps Activity",
                                "screen_name" to "Weekly Steps Activity",
                                "page_view" to "1"
                            )
                        )
                    )
                }
                // end of analytics screen event
                HorizontalPager(state = weeklyPagerState) {
                    // Unlike the daily page, the weekly page also receives its pager state.
                    WeeklyChartPage(
                        uiState,
                        chartItems, viewModel , weeklyPagerState
                    )
                }
            }
            // Same once-per-selection analytics pattern as the weekly tab, with the monthly screen
            // attributes.
            StepsTabs.MONTHLY.route -> {

                // start of  analytics screen event
                LaunchedEffect(Unit) {
                    viewModel.handleEvent(
                        KidStepEvents.OnAnalyticsEvent(
                            eventAction = "Monthly Steps Activity View Screen",
                            attributeMap = hashMapOf(
                                "action" to "Screen",
                                "label" to "Monthly Steps Activity",
                                "screen_name" to "Monthly Steps Activity",
                                "page_view" to "1"
                            )
                        )
                    )
                }
                // end of analytics screen event
                HorizontalPager(state = monthlyPagerState) {
                    // The monthly page builds its content from uiState and its pager state, since
                    // no chartItems are prepared for this tab.
                    MonthlyPage(uiState, viewModel , monthlyPagerState)
                }
            }
        }
    }

    // Emitted outside the 90% column, so the tab bar sits below the charts in the caller's layout.
    StepsTab(uiState, viewModel)

}

/**
 * Entry composable: gets the view model from Hilt, logs the screen view, and shows the steps
 * screen with page counts from loaded data or from onboarding dates. uiState comes from the
 * caller, not from the view model obtained here.
 */
@Composable
fun StepsHomeScreen(uiState: KidStepUIState) {
    val viewModel: KidStepViewModel = hiltViewModel()
    // Keyed on Unit, so the screen view is logged once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        logStepsScreenView(viewModel)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, true) makes this column fill the space the parent Column leaves over.
        Column(
            modifier = Modifier
                .fillMaxHeight(1f)
                .weight(1f, true)
        ) {
            // The loading indicator does not replace the content: ShowStepsScreen below is
            // composed whether or not showLoading is set.
            if (uiState.showLoading) {
                TWFullPageProgressIndicator()
            }
            // Once data is loaded, the page counts come from the state, so the pagers match the
            // loaded graph ranges.
            if (uiState.isDataLoaded) {
                ShowStepsScreen(
                    uiState,
                    viewModel,
                    uiState.graphDaysCount,
                    uiState.graphWeeksCount,
                    uiState.graphMonthCount
                )
            } else {
                // Before data arrives, page counts are derived from the time since onboarding up
                // to now. Date() is evaluated again on every recomposition of this branch.
                ShowStepsScreen(
                    uiState,
                    viewModel,
                    DateUtils.getDaysSinceOnboarding(Date()),
                    DateUtils.getWeeksSinceOnboarding(Date()),
                    DateUtils.getMonthsSinceOnboarding(Date())
                )
            }
        }
    }


}

/**
 * Shows the tab bar for the steps tabs and hands tab changes to a StepTabSelectionHandler built
 * from the view model.
 */
@Composable
fun StepsTab(
    uiState: KidStepUIState,
    viewModel: KidStepViewModel,


    ) {
    val values = LocalTWValues.current

    Row(
        modifier = Modifier.padding(
            start = values.paddings.medium,
            end = values.paddings.medium,
            top = values.paddings.medium
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val tabs = uiState.tabList
        val currentItemCanon = uiState.selectedStepTab

        // indexOfFirst returns -1 when no tab has the selected route. takeIf turns that into null,
        // so the bar falls back to the first tab; a match at index 2 is used as is.
        val selectedIndex =
            tabs.indexOfFirst { it.route == currentItemCanon }.takeIf { it >= 0 } ?: 0

        TWTabBar(
            modifier = Modifier.fillMaxWidth(),
            tabList = tabs,
            selectedTabPosition = selectedIndex,
            onTabChanged = StepTabSelectionHandler(viewModel)
        )
    }
}
