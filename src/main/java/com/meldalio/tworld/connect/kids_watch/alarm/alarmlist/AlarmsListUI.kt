/*
 * Renders the kids watch alarm list screen in Compose, driven entirely by an AlarmsListUIState and
 * reporting every user action through a single onEvent callback. AlarmsListUI picks one of three
 * states: a centred loader while loading, an illustrated empty state when the list is null or
 * empty, or a lazy list of alarm rows. An add button is drawn on top in every state. Each row
 * comes from SyncupAlarmsItem, which sends click and switch events carrying its alarm back through
 * the same callback, and AlarmsListUIPreview feeds one sample alarm to show the content state.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.alarmlist

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.connect.utils.DateUtils
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWFloatingActionButton
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun AlarmsListUI(
    uiState: AlarmsListUIState,
    onEvent: (event: AlarmListEvent) -> Unit
) {
    // Theme values, colours and the language service are read once here from composition locals
    // and shared by all three states and the floating button.
    val values: TWValues = LocalTWValues.current
    val colours: TWColours = LocalTWTheme.current.currentColours
    val languageService: LanguageService? = LocalLanguageService.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colours.background.screen),
        contentAlignment = Alignment.TopStart,
    ) {

        // Loading takes precedence over the list, so neither the empty nor the content state is
        // drawn while it is true. The floating button sits outside this if, so it still shows
        // during loading.
        if (uiState.loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(
                        testTag = "kids_watch_alarm_loader"
                    ),
                color = colours.primary.baseColor,
            )
        } else {

            // with() makes the list the receiver, so the when branches test the list itself.
            with(uiState.alarmsList) {
                when {

                    // A null list and an empty list both land here. For example, alarmsList = null
                    // shows the illustration and the two texts rather than an empty LazyColumn.
                    isNullOrEmpty() -> {

                        // Empty state
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            TWIllustration(
                                modifier = Modifier.padding(vertical = values.padding.extraLarge).semanticModifier(
                                    testTag = "kids_watch_alarm_empty_image"
                                ),
                                illustration = R.drawable.il_s_kids_watch_settings
                            )
                            Spacer(modifier = Modifier.height(height = values.padding.medium))
                            TWText(
                                modifier = Modifier
                                    .padding(horizontal = values.padding.large)
                                    .semanticModifier(
                                        testTag = "kids_watch_alarm_empty_label"
                                    ),
                                text = languageService.getFormattedString(R.string.connect_kids_watch_not_setup_syncup_tracker_screen_label_add_trusted),
                                style = getSubtitleTextStyle(),
                                lineHeight = 32.sp,
                            )
                            Spacer(modifier = Modifier.height(height = values.padding.medium))
                            TWText(
                                modifier = Modifier
                                    .padding(horizontal = values.padding.large)
                                    .semanticModifier(
                                        testTag = "kids_watch_alarm_empty_loader"
                                    ),
                                text = languageService.getFormattedString(R.string.connect_kids_watch_not_setup_syncup_tracker_screen_content_add),
                                style = getFootnoteTextStyle(),
                                textAlign = TextAlign.Center,
                            )
                        }
                    }

                    else -> {

                        // Content state
                        with(uiState) {

                            // This second loader covers a pause or unpause request. Unlike the
                            // initial loader it does not replace the list: it is drawn in the same
                            // Box just before the LazyColumn, so both stay on screen together.
                            if (isAlarmPauseUnpauseLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .semanticModifier(
                                            testTag = "kids_watch_alarm_loader"
                                        ),
                                    color = colours.primary.baseColor,
                                )
                            }
                        }

                        // The bottom padding of fabClearance lets the last row scroll clear of the
                        // floating button instead of ending up hidden beneath it.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = LocalTWValues.current.spacing.fabClearance)
                        ) {
                            // Keys tie each row's composition state to its alarm id across list
                            // changes, and the empty string stands in when an id is null. A
                            // divider goes under every row except the last: with three alarms,
                            // indices 0 and 1 get one and index 2 does not.
                            itemsIndexed(
                                items = uiState.alarmsList.orEmpty(),
                                key = { _, alarm ->
                                    alarm.id ?: ""
                                }
                            ) { index, alarm ->
                                SyncupAlarmsItem(
                                    index = index,
                                    alarm = alarm,
                                    shouldShowDivider = index != uiState.alarmsList.orEmpty().size - 1,
                                    onEvent = onEvent,
                                    uiState = uiState
                                )
                            }
                        }
                    }
                }
            }
        }

        // Declared after the main content in the Box, so it is drawn above the list and both
        // loaders, anchored bottom end. A tap only sends AddAlarmFABClicked; the screen that owns
        // onEvent decides what happens next.
        TWFloatingActionButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(values.padding.large)
                .semanticModifier(
                    testTag = "kids_watch_alarm_floating_button_add"
                ),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.tw_s_add),
                    contentDescription = languageService.getFormattedString(R.string.connect_kids_watch_safety_geo_main_button_add_safe_zone)
                )
            },
            contentDescription = languageService.getFormattedString(R.string.connect_kids_watch_safety_geo_main_button_add_safe_zone),
            action = {
                onEvent(AlarmListEvent.AddAlarmFABClicked)
            },
        )
    }
}

/**
 * Draws one alarm row (label column plus optional switch) followed by an optional divider. The
 * divider is emitted as a sibling of the Row, so both land in the caller's item scope.
 */
@Composable
fun SyncupAlarmsItem(index: Int, alarm: KidsWatchAlarm, shouldShowDivider: Boolean = true, onEvent: (event: AlarmListEvent) -> Unit, uiState: AlarmsListUIState) {

    val values: TWValues = LocalTWValues.current


    // The semantics label uses the same title-then-start-time fallback as the visible label, with
    // a Button role. Because clickable comes after padding in the chain, the clickable area is the
    // content inside the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semanticModifier(
                testTag = "kids_watch_alarm_card_item_${index}",
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.connect_KidsWatch_AlarmInactive),
                role = Role.Button,
                label = alarm.title ?: alarm.startTime.orEmpty(),
            )
            .padding(
                horizontal = values.padding.large,
                vertical = values.padding.medium
            )
            .clickable {
                // The whole alarm object goes with the event, so the handler needs no lookup by
                // index or id.
                onEvent(AlarmListEvent.AlarmListItemClicked(alarm))
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {


        Column(
            modifier = Modifier.weight(
                weight = 1f,
                fill = true
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Shows the title, falling back to the start time. With title null and startTime
            // "07:30" the label reads "07:30"; when both are null it is blank.
            TWText(
                modifier = Modifier.semanticModifier(
                    testTag = "kids_watch_alarm_card_label_item_${index}",
                ),
                text = alarm.title ?: alarm.startTime.orEmpty(),
                style = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary)
            )

            Spacer(modifier = Modifier.height(values.spacing.small))

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The days line appears only when the alarm has days. It requires a
                // LanguageService in composition, since the non-null assertion throws otherwise.
                // The trailing space separates it from the time text that may follow.
                if (alarm.alarmDays.isNotEmpty()) {
                    TWText(
                        modifier = Modifier.semanticModifier(
                            testTag = "kids_watch_alarm_card_days_item_${index}",
                        ),
                        text = "${DateUtils.formatDaysList(alarm.alarmDays, LocalLanguageService.current!!)} ",
                        style = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours.text.secondary)
                    )
                }

                // The start time is repeated on the second line only when a non-blank title took
                // the label. With title "School" and startTime "07:30", the label reads School and
                // the second line shows the days then 07:30. Without a title the time is already
                // the label.
                if (alarm.title.isNullOrBlank().not()) {
                    TWText(
                        modifier = Modifier.semanticModifier(
                            testTag = "kids_watch_alarm_card_time_item_${index}",
                        ),
                        text = alarm.startTime.orEmpty(),
                        style = getSmallTextStyle().copy(color = LocalTWTheme.current.currentColours.text.secondary)
                    )
                }

            }
        }

        Spacer(modifier = Modifier.height(height = values.spacing.small))

        // The double negation equals isNotEmpty, so the switch appears only for alarms that have
        // days and a non-null active flag.
        if (alarm.alarmDays.isNotEmpty().not().not()) {
            // Copying active into a local lets Kotlin smart-cast it to a non-null Boolean for
            // isChecked, which a property read from another module would not allow.
            val active = alarm.active
            if (active != null) {
                // The switch is controlled: isChecked comes from alarm.active. A toggle only emits
                // UpdateAlarm with the new value and the alarm, and the switch shows the change
                // once uiState supplies the updated alarm.
                TWSwitch(
                    isChecked = active,
                    isEnabled = true,
                    layoutId = "kids_watch_alarm_card_switch_item_${index}",
                    onCheckedChange = {
                        onEvent.invoke(AlarmListEvent.UpdateAlarm(isChecked = it, alarmData = alarm))
                    }
                )
            }
        }

    }
    // Drawn outside the Row, so it spans below the whole row, inset by the large padding on both
    // sides.
    if (shouldShowDivider) {
        TWDivider(
            modifier = Modifier.padding(horizontal = values.padding.large)
        )
    }
}

/**
 * Shows the content state with one active alarm titled Temp on SUNDAY. That alarm has days and an
 * active flag, so its row shows the days text, the start time beside them and the switch.
 */
@Composable
internal fun AlarmsListUIPreview() {
    AlarmsListUI(
        uiState = AlarmsListUIState(
            alarmsList = remember {
                // The sample list is remembered so recomposition reuses the same list instance
                // instead of building a new one each time.
                mutableStateListOf(

                    KidsWatchAlarm(
                        title = "Temp",
                        alarmDays = mutableStateListOf("SUNDAY"),
                        active = true,
                    )
                )
            },
        ),
        onEvent = {},
    )
}
