/*
 * Draws one schedule entry as a column: a clock icon with a label, the start–end time range, then
 * a sideways-scrolling row of day chips. Every icon, text and chip border uses one colour, chosen
 * once per invocation from isEnabled, so a disabled entry dims as a whole. Compose calls invoke,
 * which mixes the values passed in with theme, spacing and language service read from composition
 * locals.
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.chips.TWRoundedChip
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.twcore.extensions.formatTime12h
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import java.time.format.TextStyle as DayTextStyle
import java.util.Locale

/**
 * Only values.literals spacing comes from the constructor; padding is read from LocalTWValues at
 * composition time, so the two can come from different TWValues instances.
 */
internal class ScheduleTimelineItemLambda2(
    private val isEnabled: Boolean,
    private val timeline: Timeline,
    private val values: TWValues,
) : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
            // Enabled entries use the theme's primary content colour; disabled ones use the same
            // colour with alpha 0.4, so an opaque colour drops to 40% opacity while keeping its
            // hue.
            val colour = if (isEnabled) {
                LocalTWTheme.current.currentColours().content.primary
            } else {
                LocalTWTheme.current.currentColours().content.primary.copy(alpha = 0.4f)
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(LocalTWValues.current.paddings.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The row carries the start-time accessibility description, so the icon below
                // passes a null description and adds nothing of its own for screen readers.
                Row(
                    modifier = Modifier.semanticModifier(
                        contentDescription = LocalLanguageService.current.getFormattedString(
                            R.string.a11y_ovo_schedule_timeslots_start_time,
                        ),
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_clock_plus),
                        contentDescription = null,
                        tint = colour,
                    )
                    Spacer(modifier = Modifier.width(values.literals.iconSpacing))
                    TWText(
                        LocalLanguageService.current.getFormattedString(R.string.ovo_schedule_timeline),
                        style = getLabelTextStyle().copy(color = colour),
                    )
                }

                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.contentPadding))

                // Joins the 12-hour renderings of the entry's start and end times with " - ", e.g.
                // "start - end".
                TWText(
                    text = "${timeline.startTime?.formatTime12h()} - ${
                        timeline.endTime?.formatTime12h()
                    }",
                    style = getHintTextStyle().copy(color = colour),
                )

                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.contentPadding))

                // The row fills the width and scrolls horizontally, so a long list of day chips
                // stays on one line instead of wrapping; spacedBy puts chipSpacing only between
                // chips.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(values.literals.chipSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each day becomes one chip in the collection's iteration order, and a null
                    // daysOfWeek leaves the row empty. Labels use the short display name in the
                    // device's default Locale rather than the language service, e.g. "Mon" under
                    // an English locale.
                    timeline.daysOfWeek?.toList()?.forEach {
                        // The background is left Color.Unspecified while text and border take the
                        // shared colour, so disabled chips dim with the rest of the entry.
                        TWRoundedChip(
                            chipText = it.getDisplayName(
                                DayTextStyle.SHORT,
                                Locale.getDefault(),
                            ),
                            backgroundColor = Color.Unspecified,
                            optionalChipTextColor = colour,
                            optionalChipBorderColor = colour,
                        )
                    }
                }
            }
        }}
