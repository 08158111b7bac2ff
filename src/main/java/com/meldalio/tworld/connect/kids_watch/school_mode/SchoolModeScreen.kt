/*
 * Renders the kids-watch school mode screen from a SchoolModeScreenState and sends user
 * interactions out as SchoolModeEvent values through one callback. SchoolModeScreen shows a
 * loading spinner, an empty placeholder or the schedule list, always overlays an add button, and
 * opens a modal sheet when the state asks for it. The list hands each SilentScheduleResponse to
 * ScheduleItemView, which builds a title, a time line and, for recurring entries, a switch. That
 * switch reads its position from uiState.switchStates at the same index. The sheet content turns
 * its cancel button and checkbox back into events through wrapper lambdas built from the same
 * callback.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.connect.map.schoolmode.checkboxColors
import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.connect.utils.TimeStamp
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSecondaryAccentTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getAccentTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Placeholder shown when there are no schedules: an illustration, a large heading and a centred
 * body text, stacked from the top. The caller passes in values, which supplies the paddings used
 * here.
 */
@Composable
fun EmptySchedule(modifier: Modifier, values: TWValues) {
    Column(modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        TWIllustration(illustration = R.drawable.guide_light,
            modifier = Modifier.padding(vertical = values.paddings.xxLarge).semanticModifier(tag = "kids_watch_school_empty_image"))
        Spacer(modifier = Modifier.height(height = values.paddings.medium))
        TWText(text = LocalLanguageService.current.getFormattedString(R.string.kids_watch_add_schedule),
            fontSize = 32.sp, style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier.align(Alignment.CenterHorizontally).semanticModifier(tag = "kids_watch_school_empty_label"))
        Spacer(modifier = Modifier.height(16.dp))
        TWText(text = LocalLanguageService.current.getFormattedString(R.string.kids_watch_add_schedule_text),
            textAlign = TextAlign.Center, style = getFootnoteTextStyle(), color = LocalTWTheme.current.currentColours.text.primary,
            modifier = Modifier.semanticModifier(tag = "kids_watch_school_empty_body")
            )
    }
}

/**
 * Puts the sheet body in a LazyColumn with a single item, so the tall content can scroll inside
 * the fixed-height sheet. A trailing spacer leaves room under the last row.
 */
@Composable
fun OnDemandSchoolModeBottomSheetContent(
    uiState: SchoolModeScreenState,
    handleAction: (SchoolModeEvent) -> Unit
) {
    val values = LocalTWValues.current

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        item {
            // The wrappers are remembered per handleAction, so they are rebuilt only when the
            // callback instance changes. They are passed by position: onContinueClick becomes
            // BottomSheetContent's onDismiss, which the cancel button fires with true, and
            // onDoNotShowAgain becomes its onToggle, which fires on every checkbox change.
            val onContinueClick: (Boolean) -> Unit = remember(handleAction) { OnContinueClickLambda(handleAction) }
            val onDoNotShowAgain: (Boolean) -> Unit = remember(handleAction) { DoNotShowSchoolModeDialogLambda(handleAction) }
            BottomSheetContent(handleAction, uiState, onContinueClick, onDoNotShowAgain)
            Spacer(Modifier.fillMaxWidth().height(values.margins.large))
        }
    }
}


/**
 * Draws one schedule row. index must be a valid position in uiState.switchStates as well as in the
 * list, because the switch value is read by position and an index out of range throws. Recurring
 * schedules show a repeat label plus a time range. One-off schedules show a weekday date plus a
 * range. Parse failures are logged and leave less text or none, without breaking the row.
 */
@Composable
fun ScheduleItemView(index: Int, scheduleItem: SilentScheduleResponse, uiState: SchoolModeScreenState,
                     handleAction: (SchoolModeEvent) -> Unit, showDivider: Boolean) {

    val values = LocalTWValues.current
    var switchState: Boolean = uiState.switchStates[index]
    // The whole row is clickable. Its handler gets a fresh BooleanRef holding the switch value
    // read during this composition, so the handler sees the value as of the last recomposition.
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = values.literals.cardSpacing)
            .semanticModifier(tag = "kids_watch_school_mode_card_item_$index")
            .clickable(
                onClick = ScheduleItemViewLambda(handleAction, scheduleItem, Ref.BooleanRef().apply { element = switchState }, uiState)
            ),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier.padding(top = values.literals.titleSpacing).weight(1f),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // A null title is shown as empty text, so the row keeps its layout.
                TWText(text = scheduleItem.title ?: "",
                    style = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary),
                    modifier = Modifier.semanticModifier(tag = "kids_watch_school_mode_card_label_item_$index")
                    )
                Spacer(modifier = Modifier.height(height = values.dividers.height))

                val time = if(scheduleItem.recurringSchedule != null) {
                    val languageService = LocalLanguageService.current
                    // Localized weekday names, Sunday first. A checked day counts only if it
                    // equals one of these strings exactly, so the schedule's day names must use
                    // the same localized text.
                    val daysList = arrayOf(
                        languageService.getFormattedString(R.string.kids_watch_sunday),
                        languageService.getFormattedString(R.string.kids_watch_monday),
                        languageService.getFormattedString(R.string.kids_watch_tuesday),
                        languageService.getFormattedString(R.string.kids_watch_wednesday),
                        languageService.getFormattedString(R.string.kids_watch_thursday),
                        languageService.getFormattedString(R.string.kids_watch_friday),
                        languageService.getFormattedString(R.string.kids_watch_saturday)
                    )

                    // Known day names are shortened to three letters with a capital first letter
                    val daysListModified = mutableListOf<String>()
                    // Entries that match no name are skipped. Each matched name needs at least
                    // three characters, since substring(0, 3) throws otherwise; for example, a
                    // checked "monday" that matches becomes "Mon".
                    scheduleItem.recurringSchedule?.allCheckedDays?.forEach { checkedDay ->
                        if (checkedDay in daysList) {
                            daysListModified.add(checkedDay.substring(0, 3).replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            })
                        }
                    }
                    // Without a startTime the time part is empty, so the line is just the repeat
                    // label followed by a space.
                    val timeText: String = scheduleItem.startTime?.let { startTime ->
                        val durationInMinutes = scheduleItem.duration ?: 0
                        val text: CharSequence? = try {
                            val dateFormat = TimeStamp.timeOnlyFormat
                            val startTimeDate = dateFormat.parse(startTime)
                            val amPmFormat = TimeStamp.amPmTimeFormat
                            val formattedStartTime = startTimeDate?.let { amPmFormat.format(it) }

                            // A missing or zero duration shows only the start time. It is
                            // uppercased with Locale.ROOT so the case mapping does not depend on
                            // the device locale.
                            if (durationInMinutes == 0) {
                                formattedStartTime?.uppercase(Locale.ROOT) ?: ""
                            } else {
                                // The end time is the start plus the duration in milliseconds. A
                                // 90-minute duration adds 90 * 60 * 1000 = 5,400,000 ms, so a
                                // start of 09:00 ends at 10:30.
                                val endTimeDate = startTimeDate?.let { Date(it.time + durationInMinutes * 60 * 1000) }
                                val formattedEndTime = endTimeDate?.let { amPmFormat.format(it) }

                                // DateUtils.isSameDay chooses which of the two localized range
                                // templates wraps the uppercased start and end strings.
                                val sameDay = DateUtils.isSameDay(startTimeDate, endTimeDate)
                                if (sameDay) {
                                    formattedStartTime?.uppercase(Locale.ROOT)?.let { start ->
                                        formattedEndTime?.uppercase(Locale.ROOT)?.let { end ->
                                            languageService?.getFormattedString(R.string.kids_watch_school_time_range_to_same_day, start, end).toString()
                                        }
                                    }
                                } else {
                                    formattedStartTime?.uppercase(Locale.ROOT)?.let { start ->
                                        formattedEndTime?.uppercase(Locale.ROOT)?.let { end ->
                                            languageService?.getFormattedString(R.string.kids_watch_school_time_range_to_next_day, start, end).toString()
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any parse or format error is logged, and the time part becomes empty
                            // without failing the whole row.
                            Timber.e(e)
                            ""
                        }
                        text.toString()
                    } ?: ""
                    // The shortened day names are copied into an ArrayList for
                    // DateUtils.getRepeatLabel. The label comes before the time, separated by a
                    // single space.
                    val repeatLabel = DateUtils.getRepeatLabel(ArrayList(daysListModified), languageService)
                    "$repeatLabel $timeText"
                } else {
                    // The start date is parsed and re-formatted with the same ISO date format,
                    // which normalizes it. On failure the error is logged and the value is null.
                    val startDateText: String? = try {
                        DateUtils.isoDateFormat.parse(scheduleItem.startDate ?: "")?.let {
                            DateUtils.isoDateFormat.format(it)
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                    // Date and time are joined with one space and parsed as a single value by
                    // TimeStamp.dateTimeFormat.
                    val date = "$startDateText ${scheduleItem.startTime}"
                    val dateTimeFormat = TimeStamp.dateTimeFormat
                    // If the parse fails or returns null, the current time is used instead.
                    val startDateTime = try {
                        dateTimeFormat.parse(date)
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    } ?: Date()
                    // Re-formatting with a fixed US-locale pattern sets seconds to 00 and gives
                    // formatTimeRange an ISO-style string. For example, a start at 14:05:37
                    // becomes ...T14:05:00.
                    val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:00", Locale.US)
                    val isoStartDate: String = isoFormat.format(startDateTime)
                    val languageService = LocalLanguageService.current

                    try {
                        // The ISO string is parsed back to build the weekday date label. If
                        // duration is null, the block yields null and no time line is shown; an
                        // exception is logged and gives the same result.
                        TimeStamp.isoDateTimeFormat.parse(isoStartDate)?.let { startDate ->
                            val startDateStr = TimeStamp.weekdayDateFormat.format(startDate)
                            scheduleItem.duration?.let {
                                val timeRange = DateUtils.formatTimeRange(
                                    languageService,
                                    isoStartDate,
                                    it.toInt()
                                )
                                "$startDateStr $timeRange"
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }

                }
                // Only the one-off branch can yield null here. Recurring rows always render a time
                // line, even if it holds only the repeat label.
                time?.let{
                    TWText(text = it,
                        modifier = Modifier.padding(bottom = values.paddings.medium).semanticModifier(tag = "kids_watch_school_mode_card_time_item_$index"),
                        style = getCaptionTextStyle().copy(color = LocalTWTheme.current.currentColours.text.secondary)
                    )
                }
            }

            // The switch appears only for recurring schedules whose active flag is non-null. Its
            // position comes from switchStates, not from active. Toggling passes the row index and
            // schedule to the analytics wrapper lambda.
            scheduleItem.recurringSchedule?.let {
                scheduleItem.active?.let { isActive ->
                    TWSwitch(
                        isChecked = switchState,
                        isEnabled = true,
                        layoutId = "kids_watch_school_mode_card_switch_item_$index",
                        onCheckedChange = ScheduleItemViewAnalyticsLambda(handleAction, index, scheduleItem)
                    )
                }
            }
        }

        // showDivider is false for the last row, so dividers only separate rows and never trail
        // the list.
        if (showDivider) {
            TWDivider(modifier = Modifier.padding(top = values.paddings.small))
        }
    }
}

/**
 * Lays out the schedules in a padded LazyColumn. The divider flag is index < lastIndex, so with
 * three schedules rows 0 and 1 get a divider and row 2 does not.
 */
@Composable
fun ScheduleList(modifier: Modifier, scheduleList: List<SilentScheduleResponse>, uiState: SchoolModeScreenState,
    onEvent: (SchoolModeEvent) -> Unit) {

    val values = LocalTWValues.current

    Column(
        modifier = modifier.padding(start = values.literals.listHorizontal, top = values.literals.listTop,
            end = values.literals.listHorizontal, bottom = values.literals.listBottom),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(modifier = Modifier) {
            itemsIndexed(scheduleList) { index, item ->
                ScheduleItemView(index, item, uiState, onEvent, index < scheduleList.lastIndex)
            }
        }
    }
}

/**
 * Top-level screen. A full-size Box stacks the content and the add button, and the sheet is
 * composed after the Box, outside that layout.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SchoolModeScreen(uiState: SchoolModeScreenState, onEvent: (SchoolModeEvent) -> Unit) {
    val values = LocalTWValues.current
    val colours = LocalTWTheme.current.currentColours
    Box(
        modifier = Modifier.fillMaxSize().background(colours.background.surface)
    ) {
        // While loading, only the spinner and the add button are shown; neither the list nor the
        // analytics effect is composed.
        if (uiState.loading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).semanticModifier(tag = "kids_watch_school_loader"),
                color = colours.brand.primary
            )
        } else {
            // A null or empty list shows the placeholder. isNullOrEmpty smart-casts the list to
            // non-null, so it can go straight to ScheduleList.
            if (uiState.scheduleList.isNullOrEmpty()) {
                EmptySchedule(modifier = Modifier, values)
            } else {
                ScheduleList(Modifier, uiState.scheduleList, uiState, onEvent)
            }
            // This call runs in an effect, so the analytics event is sent when the non-loading
            // branch enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                onEvent(
                    SchoolModeEvent.OnAnalyticsEvent(
                        eventAction = "School Mode View Screen",
                        action = "Screen",
                        additionalAttributes = hashMapOf(
                            "event_version" to 2,
                            "page_view" to "1"
                        )
                    )
                )
            }
        }
        // The add button sits outside the loading check, so it is shown while loading too. Each
        // tap builds a CreateNewSchoolModeAction from onEvent and invokes it.
        TWFloatingActionButton(
            content = { Icon(imageVector = Icons.Default.Add, contentDescription = null) },
            contentDescription = LocalLanguageService.current.getFormattedString(R.string.kids_watch_add_schedule),
            action = { CreateNewSchoolModeAction(onEvent)() },
            modifier = Modifier.align(Alignment.BottomEnd).padding(values.paddings.large).semanticModifier(tag = "kids_watch_school_floating_button_add"),
        )
    }
    // Both conditions must hold. The sheet state is remembered only while this block is composed,
    // so each time the sheet reappears it starts fresh, and the partially expanded state is
    // skipped.
    if (uiState.schoolModeBottomSheetState != SheetValue.Hidden && uiState.isAutomaticsSchoolModeDialogShowing) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // A dismiss request calls DismissSchoolModeDialogAction. The sheet only disappears once
        // the caller updates uiState so that the condition above is false.
        ModalBottomSheet(
            onDismissRequest = {
                DismissSchoolModeDialogAction(onEvent)()
            },
            modifier = Modifier.fillMaxWidth().height(values.literals.sheetHeight),
            sheetState = sheetState,
            containerColor = colours.surface.primary
        ) {
            OnDemandSchoolModeBottomSheetContent(uiState = uiState, handleAction = onEvent)
        }
    }
}

/**
 * Full-width button whose container and text colours both default to the brand primary colour, so
 * callers pass a contrasting contentColor. The background modifier draws the same colour behind
 * the Button, with corners rounded by 3 percent.
 */
@Composable
fun TWDetailItemButton(
    modifier: Modifier = Modifier,
    containerColor: Color = LocalTWTheme.current.currentColours.brand.primary,
    text: String,
    fontSize: TextUnit = 16.sp,
    onClick: () -> Unit,
    contentColor: Color = LocalTWTheme.current.currentColours.brand.primary
) {

    val values = LocalTWValues.current

    Button(
        onClick = { onClick() },
        modifier = modifier.fillMaxWidth()
            .background(color = containerColor, shape = RoundedCornerShape(3)),
        colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        contentPadding = PaddingValues(start = (values.paddings.small),
            top = values.paddings.small, end = values.paddings.small, bottom = values.paddings.small)
    ) {
        TWText(
            text = text,
            color = contentColor,
            fontSize = fontSize
        )
    }
}

/**
 * Row with an optional 24 dp icon and text. imageRes -1, the default, means no icon, so only the
 * padded text is drawn.
 */
@Composable
fun TwTextWithImage(
    modifier: Modifier = Modifier,
    background: Color = LocalTWTheme.current.currentColours.text.inverse,
    imageRes: Int = -1,
    text: String,
    fontSize: TextUnit = 16.sp,
    textColor: Color,
    iconTint: Color,
    ){

    val values = LocalTWValues.current
    Row(
        modifier = modifier.fillMaxWidth().background(color = background),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if(imageRes != -1) {
            Icon(
                painter = painterResource(id = imageRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconTint
            )
        }
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = values.paddings.medium),
            style = getAccentTextStyle(fontSize, 22.sp).copy(color = textColor)
        )
    }
}

/**
 * Body of the sheet: a heading with a hint, a column of icon-and-text rows, a cancel button and a
 * checkbox. The cancel button calls onDismiss(true) and the checkbox passes each new value to
 * onToggle; both default to no-ops.
 */
@Composable
fun BottomSheetContent(
    onAction: (SchoolModeEvent) -> Unit,
    state: SchoolModeScreenState,
    onDismiss: (Boolean) -> Unit = {},
    onToggle: (Boolean) -> Unit = {}
){
    val colours = LocalTWTheme.current.currentColours
    val values = LocalTWValues.current
    val languageService = LocalLanguageService.current
    //hint section
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        // weight(3f) is on the only child of the row, so this column takes the full row width
        // inside the 32 dp padding.
        Column(
            modifier = Modifier.fillMaxWidth().weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(text = languageService.getFormattedString(R.string.kids_watch_route_not_available),
                style = getAccentTextStyle(28.sp, 28.sp))
            Spacer(modifier = Modifier.height(4.dp))

            TwTextWithImage(
                modifier = Modifier.padding(top = values.paddings.small),
                imageRes = R.drawable.ic_info,
                text = languageService.getFormattedString(R.string.kids_watch_hint),
                textColor = colours.text.primary,
                iconTint = colours.icons.primary
            )
            Text(text = languageService.getFormattedString(R.string.kids_watch_kids_watch_kid_no_permission),
                modifier = Modifier.padding(start = 0.dp, top = values.paddings.medium, end = 0.dp, bottom = values.paddings.xSmall),
                style = getAccentTextStyle(16.sp, 22.sp).copy(color = colours.text.primary))
        }
    }

    //text with logo section
    Column(modifier = Modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        val selectionState = remember { mutableStateOf(false) }
        TwTextWithImage(
            modifier = Modifier.padding(top = values.paddings.medium),
            imageRes = R.drawable.ic_battery,
            text = languageService.getFormattedString(R.string.kids_watch_needs_charging),
            textColor = colours.text.primary,
            iconTint = colours.text.tertiary
        )

        TwTextWithImage(
            modifier = Modifier.padding(top = values.paddings.medium),
            imageRes = R.drawable.ic_power,
            text = languageService.getFormattedString(R.string.kids_watch_switch_off),
            textColor = colours.text.primary,
            iconTint = colours.text.tertiary
        )
        TwTextWithImage(
            modifier = Modifier.padding(top = values.paddings.medium),
            imageRes = R.drawable.ic_route,
            text = languageService.getFormattedString(R.string.kids_watch_move),
            textColor = colours.text.primary,
            iconTint = colours.text.tertiary
        )
        TwTextWithImage(
            modifier = Modifier.padding(top = values.paddings.medium),
            imageRes = R.drawable.ic_akku,
            text = languageService.getFormattedString(R.string.kids_watch_bad_signal),
            textColor = colours.text.primary,
            iconTint = colours.text.tertiary
        )
        TwTextWithImage(
            modifier = Modifier.padding(top = values.paddings.medium),
            imageRes = R.drawable.ic_kiddie,
            text = languageService.getFormattedString(R.string.kids_watch_is_sleeping),
            textColor = colours.text.primary,
            iconTint = colours.text.tertiary
        )
        // contentColor is set to text.inverse because the container defaults to brand primary, the
        // same colour as the default content colour.
        TWDetailItemButton(
            modifier = Modifier.padding(top = values.paddings.medium),
            text = languageService.getFormattedString(R.string.common_button_text_cancel),
            onClick = { onDismiss(true) },
            fontSize = 16.sp,
            contentColor = colours.text.inverse)
        //checkbox
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox value is kept locally and starts unchecked each time the sheet
                // content enters composition. The caller learns of changes only through onToggle.
                var checkedBox by remember { mutableStateOf(false) }
                Checkbox(
                    checked = checkedBox,
                    onCheckedChange = { isChecked ->
                        checkedBox = isChecked
                        onToggle(isChecked)
                    },
                    enabled = true,
                    colors = checkboxColors()
                )
                Text(text = languageService.getFormattedString(R.string.kids_watch_kids_watch_kids_watch_conditions),
                    style = getSecondaryAccentTextStyle(14.sp, 22.sp).copy(color = colours.text.secondary),
                    textAlign = TextAlign.Start)
            }
        }
    }
}
