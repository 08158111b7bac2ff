/*
 * Renders a month of step counts as a seven-column calendar. StepMonthlyView decides whether the
 * shown page is the current month and hands off to CalendarUi. CalendarUi turns the UI state's
 * daily activity list into a flat cell list: leading nulls, one entry per day, then zero-step
 * filler up to the month's length. CalendarDateItem picks each cell's colours against the step
 * goal and draws it through DateWithToolTip, which handles taps, a tooltip with the count and a
 * progress arc. Selection lives in the isSelected flags of that shared list, and a boolean state
 * flipped on each tap forces the grid to recompose.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.connect.kids_watch.steps.KidStepUIState
import com.meldalio.tworld.connect.kids_watch.steps.KidStepViewModel
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepMonthlyCalendarData
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.steps.StepsWeekDays
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import java.text.ParseException
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Lays the cell list out in a seven-column grid, so index 0 lands under the first weekday header.
 * Null entries still occupy a grid slot but emit nothing, which leaves the leading blank cells
 * empty.
 */
@Composable
fun CalendarDateItem(
    uiState: KidStepUIState,
    colors: TWColours,
    values: TWValues,
    isCurrentMonth: Boolean,
    stepMonthlyCalendarData: List<StepMonthlyCalendarData?>,
) {
    // The value itself means nothing; DateWithToolTip flips it on each accepted tap and only the
    // change matters, because the selection is stored in the list entries, which Compose does not
    // observe.
    val refreshMonthData = remember { mutableStateOf(false) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(vertical = values.padding.calendarEdge)
    ) {
        // below print is for ensuring the UI recompose on refresh data
        Timber.d(refreshMonthData.value.toString())
        items(stepMonthlyCalendarData.size) {
                if (stepMonthlyCalendarData[it] != null) {
                    // Only dates after today's day of month in the current month count as future;
                    // in any other month every date is treated as past, so all of them stay
                    // tappable.
                    val isGreaterThanCurrentDay = if (isCurrentMonth)
                        stepMonthlyCalendarData[it]?.date!! >
                                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    else false
                    // Colour priority is selected, then future, then goal. The goal counts as met
                    // when steps reach it, so a count equal to the goal gets the met background.
                    val dateBackgroundColor = if (stepMonthlyCalendarData[it]?.stepCount!! >= uiState.stepsGoalCount)
                        mutableStateOf(
                            if (stepMonthlyCalendarData[it]!!.isSelected) colors.lineGraph.highlightLine
                            else if (isGreaterThanCurrentDay) colors.screenBackground.main else colors.lineGraph.primaryLine
                        )
                    else mutableStateOf(
                        if (stepMonthlyCalendarData[it]!!.isSelected) colors.lineGraph.highlightLine
                        else if (isGreaterThanCurrentDay) colors.screenBackground.main else colors.imageBackGround.background
                    )
                    // Text is light on goal-met or selected cells, with selection taking
                    // onSurface; e.g. goal 10000 and 10000 steps unselected gives surface text,
                    // while 9999 steps unselected gives main.
                    val dateTextColor = if (stepMonthlyCalendarData[it]?.stepCount!! >=
                        uiState.stepsGoalCount || stepMonthlyCalendarData[it]!!.isSelected)
                        mutableStateOf(if (stepMonthlyCalendarData[it]!!.isSelected) colors.text.onSurface else colors.text.surface)
                    else
                        mutableStateOf(colors.text.main)
                    DateWithToolTip(
                        dateTextColor,
                        dateBackgroundColor,
                        stepMonthlyCalendarData,
                        it,
                        isGreaterThanCurrentDay,
                        isCurrentMonth,
                        refreshMonthData,
                        uiState.stepsGoalCount.toFloat()
                    )
                }
        }
    }
}

/**
 * Builds the cell list afresh on every composition of this function, so any selection made in the
 * grid is lost whenever CalendarUi itself recomposes. Example: a 30-day month whose first entry
 * falls on a Wednesday, with 10 entries, yields 3 nulls, dates 1 to 10, then 20 zero-step cells
 * dated 11 to 30, 33 cells in all.
 */
@Composable
fun CalendarUi(
    viewModel: KidStepViewModel,
    uiState: KidStepUIState,
    isCurrentMonth: Boolean,
) {
    val colors = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val stepMonthlyCalendarData = mutableListOf<StepMonthlyCalendarData?>()
    var totalDays = 0
    var blankDaysCount = 0
    // With an empty activity list, totalDays and blankDaysCount stay 0 and the list stays empty,
    // so the filler loop below never calls last() on it.
    if (uiState.dailyActivityList.isNotEmpty()) {
        // Year and month come from the first entry only; a failed parse falls back to 0.
        val year = DateUtils.parseYear(uiState.dailyActivityList[0].date) ?: 0
        val month = DateUtils.getMonthNumber(uiState.dailyActivityList[0].date) ?: 0
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, 1) // month - 1 because month is 0-indexed
        totalDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val date: String = uiState.dailyActivityList[0].date
        // A parse failure is logged and yields null, which the when below maps to no blank cells.
        val dayName: String? = try {
            val firstDay = DateUtils.isoDateFormat.parse(date)
            firstDay?.let { DateUtils.shortDayOfWeekFormat.format(it) }
        } catch (e: ParseException) {
            Timber.e(e)
            null
        }
        // The blank count equals the weekday's offset in a Sunday-first week, so day 1 lands in
        // the matching column; any unmatched name also gives 0.
        blankDaysCount = when (dayName) {
            StepsWeekDays.SUN.weekDay -> 0 // Sunday: no blank days
            StepsWeekDays.MON.weekDay -> 1 // Monday: 1 blank day
            StepsWeekDays.TUE.weekDay -> 2 // Tuesday: 2 blank days
            StepsWeekDays.WED.weekDay -> 3 // Wednesday: 3 blank days
            StepsWeekDays.THU.weekDay -> 4 // Thursday: 4 blank days
            StepsWeekDays.FRI.weekDay -> 5 // Friday: 5 blank days
            StepsWeekDays.SAT.weekDay -> 6 // Saturday: 6 blank days
            else -> 0
        }
    }
    // These nulls fill the columns before day 1 in the first grid row.
    repeat(blankDaysCount) {
        stepMonthlyCalendarData.add(null)
    }

    // Add actual step data
    for (i in uiState.dailyActivityList.indices) {
        // Dates are numbered from each entry's position in the list, not from the entry's own date
        // string.
        stepMonthlyCalendarData.add(
            StepMonthlyCalendarData(
                isSelected = false,
                stepCount = uiState.dailyActivityList[i].steps,
                date = i + 1
            )
        )
    }

    // Fill in blank days for the remaining days until the last day of the month
    val remainingDays = totalDays - uiState.dailyActivityList.size
    // If there are more entries than days, remainingDays is negative and repeat runs zero times.
    // Each filler takes the previous cell's date plus one; a null last cell yields 0.
    repeat(remainingDays) {
        val lastDate = stepMonthlyCalendarData.last()?.date
        stepMonthlyCalendarData.add(
            StepMonthlyCalendarData(
                isSelected = false,
                stepCount = 0,
                date = if (lastDate != null) lastDate + 1 else 0
            )
        )
    }
    // Header labels come from the view model and sit in their own seven-column grid above the
    // dates, so each label lines up over one column of dates.
    val dayList = viewModel.getWeekdayNames()

    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(end = (values.padding.calendarEdge))
            .background(colors.screenBackground.main)
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(7),
            modifier = Modifier.fillMaxWidth()
        ) {
            items(dayList.size) {
                Row(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .padding(top = values.padding.calendarEdge),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    TWText(
                        text = dayList[it],
                        color = colors.text.main,
                        style = getSmallTextStyle().copy(
                            fontSize = with(LocalDensity.current) { LocalTWValues.current.literal.smallTextSize.toSp() }
                        )
                    )
                }
            }
        }
        CalendarDateItem(uiState, colors, values, isCurrentMonth, stepMonthlyCalendarData)
    }
}



/**
 * Draws one date cell: a tappable coloured circle with the day number, an arc of progress toward
 * the goal, a tooltip with the step count and, for today, a dot below. It reads the entry by index
 * from the shared list because taps change the flags on other entries too.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateWithToolTip(
    dateTextColor: MutableState<Color>,
    dateBackgroundColor: MutableState<Color>,
    stepMonthlyCalendarData: List<StepMonthlyCalendarData?>,
    index: Int,
    isGreaterThanCurrentDay: Boolean,
    isCurrentMonth: Boolean,
    refreshMonthData: MutableState<Boolean>,
    goalTargetCount: Float,
) {
    val plainTooltipState = rememberTooltipState()
    val scope = rememberCoroutineScope()
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.currentColours
    Column(
        modifier = Modifier
            .size(values.literal.dateCellSize)
            .padding(values.padding.dateInset),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TooltipBox(
            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
            tooltip = {
                PlainTooltip(containerColor = Color.Transparent) {
                    StepTooltipUi(
                        stepMonthlyCalendarData[index]?.stepCount ?: 0, colors,
                        null, values.literal.tooltipWidth.value, values.literal.tooltipHeight.value
                    )
                }
            },
            state = plainTooltipState
        ) {
            Box(
                modifier =
                Modifier
                    .background(dateBackgroundColor.value, CircleShape)
                    .size(values.literal.dateCircleSize)
                    .padding(values.padding.dateInset)
                    .clickable {
                        // Future dates ignore taps. Otherwise every entry is cleared and the
                        // tapped one is set to the opposite of its old flag, so at most one date
                        // is selected and tapping the selected date clears it.
                        if (!isGreaterThanCurrentDay) {
                            val wasSelected = stepMonthlyCalendarData[index]?.isSelected == true
                            // Remove all selections
                            stepMonthlyCalendarData.forEach { data ->
                                data?.isSelected = false
                            }
                            stepMonthlyCalendarData[index]?.isSelected =
                                !wasSelected
                            // Flipping the flag is what redraws the grid, since the isSelected
                            // writes above are not observed.
                            refreshMonthData.value = !refreshMonthData.value
                            // The tooltip opens only on a new selection; show() suspends, hence
                            // the launch in the remembered scope.
                            if (stepMonthlyCalendarData[index]?.isSelected == true)
                                scope.launch {
                                    plainTooltipState.show()
                                }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // Steps as a fraction of the goal, in degrees: 2500 of 10000 gives 90. The cap
                // keeps over-goal counts at a full circle.
                val progress = (stepMonthlyCalendarData[index]?.stepCount?.toFloat() ?: 0f) /
                        goalTargetCount * 360f // Convert progress to degrees
                val sweepAngle = if (progress > 360f) 360f else progress

                // The arc appears only on unselected cells below the goal; with a goal of 0 no
                // count is below it, so no arc is drawn.
                if ((stepMonthlyCalendarData[index]?.stepCount ?: 0) < goalTargetCount
                    && stepMonthlyCalendarData[index]?.isSelected == false
                )
                    Canvas(modifier = Modifier.size(values.literal.dateCircleSize)) {
                        drawArc(
                            color = colors.primary.main,
                            startAngle = -90f, // Start at top
                            sweepAngle = sweepAngle,
                            useCenter = false, // Only draw the outline
                            style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
                        )
                    }
                TWText(
                    text = stepMonthlyCalendarData[index]?.date.toString(),
                    color = dateTextColor.value,
                    style = getSmallTextStyle().copy(
                        fontSize = with(LocalDensity.current) { LocalTWValues.current.literal.smallTextSize.toSp() }
                    )
                )
            }
        }

        // Today's dot shows only in the current month and is matched by day of month.
        if (isCurrentMonth && stepMonthlyCalendarData[index]?.date ==
            Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            Spacer(Modifier.height(values.literal.dotSpacing))
            DotUiForCurrentDate()
        }
    }
}

/**
 * Small filled circle in the goal-met background colour, marking today's date under its cell.
 */
@Composable
fun DotUiForCurrentDate(){
    val colors = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    Box(
        modifier = Modifier
            .background(colors.lineGraph.primaryLine, CircleShape)
            .size(values.padding.dotSize)
    )
}


/**
 * Decides whether this pager page shows the current month and passes that to CalendarUi. The page
 * matches when it equals monthNumber minus 1, e.g. monthNumber 3 and page 2; a monthNumber below 1
 * makes page 0 the current one.
 */
@Composable
fun StepMonthlyView(
    uiState: KidStepUIState,
    viewModel: KidStepViewModel,
    currentPage: Int,
) {
    val colors = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current

    Column(
        modifier =
        Modifier
            .fillMaxSize(1f)
            .padding(start = values.padding.calendarEdge, top = values.padding.chartTop)
            .background(colors.screenBackground.main)
            .semanticModifier(contentDescription = "kids_watch_monthly_chart")
    ) {
        val currentMonthIndex = viewModel.monthNumber
        val isCurrentMonth =
            if ((currentMonthIndex - 1) < 0) 0 == currentPage else currentMonthIndex - 1 == currentPage
        CalendarUi(viewModel, uiState, isCurrentMonth)
    }
}
